/*
 * Shows a popup offering the four reactions, marks the currently chosen one, and reports a tap to
 * a caller-supplied handler. Callers configure it through chained setters (selection, click
 * handler, arrow offset, offsets, gravity) and then call one of the show methods. A tap pulses the
 * tapped icon and hands the type plus this popup to the handler after a delay. Selection can be
 * set before the views exist; it is stored and applied in onViewCreated. After showing, the
 * arrow's start margin is recomputed so it points at the anchor or the given point.
 */
package com.seltanex.soltefen.views.babybook.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.PopupLikeBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.views.babybook.beans.LikesType
import com.seltanex.soltefen.views.babybook.helper.LikeHelper
import com.soltefen.th_base.thread.ThreadHelper
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper

class LikePopup(context: Context): BasePopupWindow(context) {
    private lateinit var binding: PopupLikeBinding
    /**
     * Receives the chosen type and this popup; the click code does not dismiss the popup itself,
     * so the handler decides what happens next.
     */
    private var onClickAction: ((LikesType, LikePopup)->Unit)? = null
    private var selectLikesType: LikesType? = null
    /**
     * Extra pixels added to the arrow's start margin by both show paths.
     */
    private var arrowOffsetX = 0
    /**
     * Read only by show(anchorView); show(x, y) ignores it.
     */
    private var showGravity = Gravity.START or Gravity.TOP

    init {
        setContentView(R.layout.popup_like)
        // Layout direction follows DeviceUtils.isRtl, so the arrow's marginStart is measured from
        // the matching edge.
        setLayoutDirection(if(DeviceUtils.isRtl()) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR)
    }

    override fun onCreateShowAnimation(): Animation {
        return AnimationUtils.loadAnimation(context!!, R.anim.like_popup_show)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().toDismiss()
    }

    override fun onViewCreated(contentView: View) {
        binding = PopupLikeBinding.bind(contentView)

        binding.likeLayout.setOnClickListener {
            animDissmiss(binding.likeImageView, LikesType.Like)
        }
        binding.cuteLayout.setOnClickListener {
            animDissmiss(binding.cuteImageView, LikesType.Cute)
        }
        binding.funnyLayout.setOnClickListener {
            animDissmiss(binding.funnyImageView, LikesType.Funny)
        }
        binding.stunnedLayout.setOnClickListener {
            animDissmiss(binding.stunnedImageView, LikesType.Stunned)
        }

        // Applies a selection set through selected or selectedByStr before the views were created.
        refreshSelect(binding)
    }

    private fun animDissmiss(view: ImageView, type: LikesType) {
        // The icon grows to 1.3 times its size and back, on both axes together, over 380 ms.
        val x: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1.0F, 1.3F, 1.0F)
        val y: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1.0F, 1.3F, 1.0F)
        val set = AnimatorSet()
        set.play(x).with(y)
        set.duration = 380
        set.start()
        // The handler runs only after this delay, so the pulse has time to play before the caller
        // reacts.
        ThreadHelper.postOnUIDelayed({
            onClickAction?.invoke(type, this)
        }, 420)
    }

    private fun refreshSelect(binding: PopupLikeBinding) {
        binding.likeSelect.visibility = if(selectLikesType == LikesType.Like) View.VISIBLE else View.GONE
        binding.cuteSelect.visibility = if(selectLikesType == LikesType.Cute) View.VISIBLE else View.GONE
        binding.funnySelect.visibility = if(selectLikesType == LikesType.Funny) View.VISIBLE else View.GONE
        binding.stunnedSelect.visibility = if(selectLikesType == LikesType.Stunned) View.VISIBLE else View.GONE
    }

    fun selected(likesType: LikesType?): LikePopup {
        this.selectLikesType = likesType

        // Before onViewCreated the binding is unset; the value is kept and applied there instead.
        if(::binding.isInitialized) {
            refreshSelect(binding)
        }

        return this
    }

    fun selectedByStr(type: String?): LikePopup {
        // A null, empty or unknown string clears the selection.
        this.selectLikesType = LikeHelper.toLikeType(type)

        if(::binding.isInitialized) {
            refreshSelect(binding)
        }

        return this
    }

    fun onClick(action: (LikesType, LikePopup)->Unit): LikePopup {
        this.onClickAction = action
        return this
    }

    fun arrowOffsetX(offsetX: Int): LikePopup {
        arrowOffsetX = offsetX
        return this
    }

    override fun setOffsetX(offsetX: Int): LikePopup {
        super.setOffsetX(offsetX)
        return this
    }

    override fun setOffsetY(offsetY: Int): LikePopup {
        super.setOffsetY(offsetY)
        return this
    }

    fun showGravity(gravity: Int): LikePopup {
        this.showGravity = gravity
        return this
    }

    fun show(anchorView: View) {
        setBackground(0)
        // Horizontal placement aligns to the anchor's side and vertical placement is relative to
        // the anchor; linkTo keeps the popup tied to the anchor.
        setPopupGravity(showGravity)
        hideKeyboardOnShow(true)
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR)
        linkTo(anchorView)
        setFitSize(true)
        showPopupWindow(anchorView)
        // The arrow is positioned after showing because the centered case reads the popup's width.
        updateArrowOffsetX(anchorView)
    }

    fun show(x: Int, y: Int) {
        setBackground(0)
        setFitSize(true)
        hideKeyboardOnShow(true)
        // The popup's corner is placed 60dp left of and 92dp above the given point.
        showPopupWindow(x - DeviceUtils.dpToPx(60), y - DeviceUtils.dpToPx(92))

        (binding.arrowView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // With arrowOffsetX 0 the arrow sits dpToPx(67) from the start edge, 7dp beyond the
            // popup's 60dp shift, i.e. near the tapped x.
            val margin = arrowOffsetX + DeviceUtils.dpToPx(67)
            marginStart = margin
            binding.arrowView.layoutParams = this
        }
    }

    private fun updateArrowOffsetX(anchorView: View) {
        // The mask drops the relative-direction flag, so the default START gravity compares equal
        // to LEFT below.
        val gravity = getPopupGravity() and Gravity.HORIZONTAL_GRAVITY_MASK
        val margin = DeviceUtils.dpToPx(8)
        if(gravity == Gravity.CENTER_HORIZONTAL) {
            // Posted so width holds the laid-out popup width; e.g. width 600px, margin 24px and
            // offset 0 give a start margin of 276px, centering the arrow.
            binding.arrowView.post {
                val startMargin = arrowOffsetX + width / 2 - margin
                (binding.arrowView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = startMargin
                    binding.arrowView.layoutParams = this
                }
            }
        }
        else {
            val xy = IntArray(2)
            // Anchor position in window coordinates; e.g. anchor x 100px, width 80px, margin 24px
            // and offset 0 give 116px, just before the anchor's middle.
            anchorView.getLocationInWindow(xy)
            var startMargin: Int
            if(gravity == Gravity.LEFT) {
                startMargin = arrowOffsetX + xy[0] + anchorView.width / 2 - margin
            }
            else {
                // Any other gravity also counts from the anchor's position.
                startMargin = arrowOffsetX + xy[0] + anchorView.width / 2 - margin
            }
            (binding.arrowView.layoutParams as ConstraintLayout.LayoutParams).apply {
                marginStart = startMargin
                binding.arrowView.layoutParams = this
            }
        }
    }
}
