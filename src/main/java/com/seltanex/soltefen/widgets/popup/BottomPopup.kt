/*
 * Base bottom-anchored popup that waits until show() to inflate its ViewBinding, then slides in
 * from the bottom and out to the bottom over 180 ms. show() sets the binding before the content
 * view, so subclasses can use binding in onViewBindingCreated, which is reached through the
 * library's onViewCreated. Each show() inflates a new binding, and isBindingInitialized lets
 * callers check before the first show.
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
import razerdp.basepopup.BasePopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

abstract class BottomPopup<VB: ViewBinding>: BasePopupWindow {
    /**
     * Stored by whichever constructor is used, whether Context, Fragment or Dialog, and invoked
     * only in show().
     */
    private val inflate: (layoutInflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) -> VB
    lateinit var binding: VB
        private set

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

    /**
     * It is false until show() has run once; reading binding before then throws.
     */
    fun isBindingInitialized(): Boolean {
        return this::binding.isInitialized
    }

    open fun show() {
        // A new binding is created on every show, replacing any earlier one.
        this.binding = this.inflate.invoke(LayoutInflater.from(context), null, false)
        popupGravity = Gravity.BOTTOM
        // The binding is assigned before the content view, so onViewBindingCreated sees the new
        // binding.
        contentView = binding.root
        showPopupWindow()
    }

    abstract fun onViewBindingCreated()

    override fun onViewCreated(contentView: View) {
        onViewBindingCreated()
    }

    /**
     * Both animations use 180 ms translations.
     */
    override fun onCreateShowAnimator(): Animator
        = AnimationHelper.asAnimator().withTranslation(TranslationConfig.FROM_BOTTOM.duration(180)).toShow()

    override fun onCreateDismissAnimator(): Animator
        = AnimationHelper.asAnimator().withTranslation(TranslationConfig.TO_BOTTOM.duration(180)).toDismiss()
}
