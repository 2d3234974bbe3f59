/*
 * Fills a header with two cards and a horizontal row of emotion stickers. The flashback card uses
 * the first video cover item, the monthly-best card uses a single moment, and the sticker row
 * loads for the currently selected member. The constructor finds every view, gives both cards the
 * same width and wires the "more" link. bindData styles each card as filled or empty, then starts
 * an asynchronous sticker load through AIEmotionManager. emotionLoadedBabyId is the state shared
 * with the callbacks: it stops repeat loads for the same member and lets late results for an
 * earlier member be dropped.
 */
package com.seltanex.soltefen.views.mice2020.tag

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.FeatureConfig
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.models.AIAvatarsListModel
import com.seltanex.soltefen.models.EmotionStickersListModel
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.views.ImageTag.tagDetails.VideoCoverDetailActivity
import com.seltanex.soltefen.views.ai.MonthlyBestActivity
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerItem
import com.seltanex.soltefen.views.pig2019.timeline.adapters.EmotionStickerAdapter
import com.seltanex.soltefen.views.pig2019.timeline.helper.AIEmotionManager
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.util.ViewUtils

class TagListAIHeaderVH : BaseViewHolder<Any> {
    var loOtd: View? = null
    var ivOtdCover: ImageView? = null
    var ivOtdShadow: View? = null
    var ivOtdTitle: ImageView? = null
    var tvOtdTitle: TextView? = null
    var tvOtdDesc: TextView? = null

    var loMb: View? = null
    var ivMbCover: ImageView? = null
    var ivMbShadow: View? = null
    var ivMbTitle: ImageView? = null
    var tvMbTitle: TextView? = null
    var tvMbDesc: TextView? = null

    // 表情贴纸
    var loEmotion: View? = null
    var tvMoreEmotions: View? = null
    var rvEmotions: RecyclerView? = null

    private var stickerAdapter: EmotionStickerAdapter? = null
    /**
     * Id of the member whose stickers were last requested. 0 means none, so the next bind with
     * stickers enabled starts a fresh load, and any pending callback for an older id is ignored.
     */
    private var emotionLoadedBabyId = 0L

    constructor(itemView: View) : super(itemView) {
        loOtd = itemView.findViewById(R.id.loOtd)
        ivOtdCover = itemView.findViewById(R.id.ivOtdCover)
        ivOtdShadow = itemView.findViewById(R.id.ivOtdShadow)
        ivOtdTitle = itemView.findViewById(R.id.ivOtdTitle)
        tvOtdTitle = itemView.findViewById(R.id.tvOtdTitle)
        tvOtdDesc = itemView.findViewById(R.id.tvOtdDesc)

        loMb = itemView.findViewById(R.id.loMb)
        ivMbCover = itemView.findViewById(R.id.ivMbCover)
        ivMbShadow = itemView.findViewById(R.id.ivMbShadow)
        ivMbTitle = itemView.findViewById(R.id.ivMbTitle)
        tvMbTitle = itemView.findViewById(R.id.tvMbTitle)
        tvMbDesc = itemView.findViewById(R.id.tvMbDesc)

        loEmotion = itemView.findViewById(R.id.loEmotion)
        tvMoreEmotions = itemView.findViewById(R.id.tv_more_emotions)
        rvEmotions = itemView.findViewById(R.id.rv_emotions)

        // Both cards get five elevenths of the screen width less 30dp. For example, a 1080 px
        // screen where 30dp is 90 px gives (1080 - 90) * 5 / 11 = 450 px per card.
        val wP = (DeviceUtils.screenWPixels - DeviceUtils.dpToPx(30)) * 5 / 11
        ViewUtils.setViewWH(loOtd, wP, -1)
        ViewUtils.setViewWH(loMb, wP, -1)

        tvMoreEmotions?.setOnClickListener {
            AIEmotionManager.toMoreEmotions(it.context)
        }
    }

    fun bindData(flashbacks:List<VideoCoverServerItem>?, wholeFamilyCover: NMoment?) {
        super.bindData(null)

        // Only the first flashback item is shown. Its cover comes from that item's first moment
        // and is skipped when the item has no moments.
        if(flashbacks?.isNotEmpty() == true) {
            ivOtdCover?.visibility = View.VISIBLE
            ivOtdShadow?.visibility = View.VISIBLE
            flashbacks[0].apply {
                if(this.moments?.isNotEmpty() == true) {
                    // Asks for a picture sized to a third of the screen width, which is smaller
                    // than the card.
                    ImageLoaderHelper.getInstance().show(this.moments!![0].getPicture4Timeline(DeviceUtils.screenWPixels/3), ivOtdCover)
                }
                tvOtdTitle?.setTextColor(ResourceUtils.getColorResource(R.color.white))
                tvOtdDesc?.setTextColor(ResourceUtils.getColorResource(R.color.white))
                // The title icon and texts turn white to read over the cover. The layout must
                // contain ivOtdTitle, because !! throws if it is missing.
                ivOtdTitle!!.let {
                    ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(it.context,
                        android.R.color.white))
                }
                // A click opens the detail screen for this item and reports it on the IO thread
                // through touchVideoCover. The report is skipped when the item has no id.
                loOtd?.setOnClickListener {
                    VideoCoverDetailActivity.launchActivity(it.context, this)
                    ThreadHelper.runOnIO {
                        this.id?.let { cId ->
                            ImageTagServiceFactory.touchVideoCover(cId)
                        }
                    }
                }
            }
        } else {
            // INVISIBLE keeps the card's space, so the header does not shift when there is no
            // data. Each branch sets its own listener, so a reused holder never keeps the previous
            // bind's click target.
            ivOtdCover?.visibility = View.INVISIBLE
            ivOtdShadow?.visibility = View.INVISIBLE
            // Grey texts and a black icon tint replace the white used over a cover, since there is
            // no image behind them.
            tvOtdTitle?.setTextColor(ResourceUtils.getColorResource(R.color.grey_6))
            tvOtdDesc?.setTextColor(ResourceUtils.getColorResource(R.color.grey_19))
            ivOtdTitle!!.let {
                ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(it.context,
                    android.R.color.black))
            }
            loOtd?.setOnClickListener {
                THToast.show(R.string.label_state_empty_data)
            }
        }

        // The monthly-best card follows the same filled-or-empty pattern as the flashback card,
        // driven by whether a moment was passed in.
        if (wholeFamilyCover != null) {
            ivMbCover?.visibility = View.VISIBLE
            ivMbShadow?.visibility = View.VISIBLE
            ImageLoaderHelper.getInstance().show(wholeFamilyCover.getPicture4Timeline(DeviceUtils.screenWPixels/3), ivMbCover)
            tvMbTitle?.setTextColor(ResourceUtils.getColorResource(R.color.white))
            tvMbDesc?.setTextColor(ResourceUtils.getColorResource(R.color.white))
            ivMbTitle!!.let {
                ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(it.context,
                    android.R.color.white))
            }
            loMb?.setOnClickListener {
                MonthlyBestActivity.launchActivity(it.context, "ai_discovery")
            }
        } else {
            ivMbCover?.visibility = View.INVISIBLE
            ivMbShadow?.visibility = View.INVISIBLE
            tvMbTitle?.setTextColor(ResourceUtils.getColorResource(R.color.grey_6))
            tvMbDesc?.setTextColor(ResourceUtils.getColorResource(R.color.grey_19))
            ivMbTitle!!.let {
                ImageViewCompat.setImageTintList(it, ContextCompat.getColorStateList(it.context,
                    android.R.color.black))
            }
            loMb?.setOnClickListener {
                THToast.show(R.string.label_state_empty_data)
            }
        }

        // ================ Emotion Sticker ================
        val currentBaby = MemberProvider.getInstance().getCurrentSelectedMember()
        // With stickers disabled, the id is reset so a later enable reloads, and the row is hidden
        // before returning.
        if (!FeatureConfig.babyStickersEnabled(currentBaby)) {
            emotionLoadedBabyId = 0L
            hideEmojiUI()
            return
        }

        // A load starts only when the selected member differs from the last requested one, so
        // rebinding for the same member leaves the row as it is. A null member gives a null id,
        // and then nothing is loaded.
        if(currentBaby?.getBabyId() != emotionLoadedBabyId) {
            val babyId = currentBaby?.getBabyId()
            if(babyId != null) {
                // The id is recorded before the call so the callbacks can tell whether they are
                // still current.
                emotionLoadedBabyId = babyId
                AIEmotionManager.load(babyId, object : AIEmotionManager.EmojiCallback {
                    override fun onSuccess(aiModel: AIAvatarsListModel?, stickerModel: EmotionStickersListModel?) {
                        val member = MemberProvider.getInstance().getCurrentSelectedMember()
                        // Results are dropped if a newer load has started, the selection has
                        // changed, or stickers are now disabled. For example, a load for member 5
                        // followed by a bind for member 7 sets the id to 7, so the result for 5
                        // returns here.
                        if (emotionLoadedBabyId != babyId
                            || member == null
                            || member.getBabyId() != babyId
                            || !FeatureConfig.babyStickersEnabled(member)) {
                            return
                        }
                        showEmojiUI(aiModel, stickerModel)
                    }

                    override fun onHide() {
                        // Hiding only checks that no newer load has replaced this one.
                        if (emotionLoadedBabyId != babyId) {
                            return
                        }
                        hideEmojiUI()
                    }
                })
            }
        }
    }

    private fun showEmojiUI(aiModel: AIAvatarsListModel?, stickerModel: EmotionStickersListModel?) {
        // Both models and a non-empty sticker list are required. Anything less hides the row
        // instead.
        if(aiModel == null || stickerModel == null || stickerModel.list == null || stickerModel.list.isEmpty()) {
            hideEmojiUI()
            return
        }
        loEmotion?.visibility = View.VISIBLE

        val context = itemView.context
        // The adapter and its horizontal layout manager are created once per holder and reused on
        // later loads.
        if(stickerAdapter == null) {
            stickerAdapter = EmotionStickerAdapter()
            rvEmotions?.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            rvEmotions?.adapter = stickerAdapter
        }
        stickerAdapter!!.let {
            it.setAvatars(aiModel.list)
            it.setList(stickerModel.list)
            // Returns to the first item so new data does not appear at an old scroll offset.
            rvEmotions?.scrollToPosition(0)
        }
        // After 600 ms on the UI thread, more emotions are preloaded using the context captured
        // when the row was shown.
        ThreadHelper.postOnUIDelayed({
            AIEmotionManager.preloadMoreEmotions(context)
        }, 600)
    }

    private fun hideEmojiUI() {
        // GONE removes the row from the layout entirely, unlike the cards, which keep their space.
        loEmotion?.visibility = View.GONE
    }
}
