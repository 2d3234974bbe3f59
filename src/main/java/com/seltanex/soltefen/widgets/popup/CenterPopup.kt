/*
 * Base centered popup, fixed at 270 dp wide, that inflates its ViewBinding only in show() and
 * scales from the center both when showing and when dismissing, over 180 ms. show() sets the width
 * and binding before the content view, so onViewCreated can pass the fresh binding to the subclass
 * hook. Unlike BottomPopup, the binding is handed to onViewBindingCreated directly, and its setter
 * is public.
 */
package com.seltanex.soltefen.widgets.popup

import android.animation.Animator
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.seltanex.soltefen.helper.DeviceUtils
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.ScaleConfig

abstract class CenterPopup<VB: ViewBinding>: BasePopupWindow {
    private val inflate: (
        layoutInflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> VB
    /**
     * It is assigned on each show(); reading it before the first show throws.
     */
    lateinit var binding: VB

    constructor(mContext: Context, inflate: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB)
            : super(mContext) {
        this.inflate = inflate
    }

    constructor(mFragment: Fragment, inflate: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB)
            : super(mFragment) {
        this.inflate = inflate
    }

    constructor(mDialog: Dialog, inflate: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB)
            : super(mDialog) {
        this.inflate = inflate
    }

    open fun show() {
        // The width is converted from 270 dp to pixels through DeviceUtils and set before the
        // content view is attached.
        setWidth(DeviceUtils.dpToPx(270))
        binding = this.inflate.invoke(LayoutInflater.from(context), null, false)
        popupGravity = Gravity.CENTER
        contentView = binding.root
        showPopupWindow()
    }

    abstract fun onViewBindingCreated(binding: VB)

    override fun onViewCreated(contentView: View) {
        // This passes the binding assigned in show(), which runs before the content view is set.
        onViewBindingCreated(binding)
    }
    override fun onCreateShowAnimator(): Animator
            = AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER.duration(180)).toShow()

    override fun onCreateDismissAnimator(): Animator
            = AnimationHelper.asAnimator().withScale(ScaleConfig.CENTER.duration(180)).toDismiss()

    /**
     * It returns false before the first show(), unless a caller has assigned binding directly.
     */
    fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }
}
