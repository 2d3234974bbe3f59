/*
 * Builds a bottom popup menu of edit, remove, merge and cancel entries through chainable setters
 * that return the popup. Visibility flags and click callbacks may be set before or after the view
 * binding exists: onViewBindingCreated applies the stored flags, and the setters update the views
 * at once when the binding is ready. Each callback receives the popup, which closes itself first
 * only when autoDismissWhenClicked was called.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails

import android.content.Context
import android.view.View
import com.seltanex.soltefen.databinding.PopupTagMenuBinding
import com.seltanex.soltefen.widgets.popup.BottomPopup

class TagMoreMenuPopup(context: Context): BottomPopup<PopupTagMenuBinding>(context,PopupTagMenuBinding::inflate){

    var isShowEditTag:Boolean = true
        private set
    var isShowMergeTag:Boolean = true
        private set
    /**
     * False by default, so the edit, remove and merge callbacks must dismiss the popup themselves
     * unless autoDismissWhenClicked was called.
     */
    private var autoDismiss = false
    private var onClickEditTagAction: ((TagMoreMenuPopup) -> Unit)? = null
    private var onClickRemoveTagAction: ((TagMoreMenuPopup) -> Unit)? = null
    private var onClickMergeTagAction: ((TagMoreMenuPopup) -> Unit)? = null

    /**
     * Applies flags set before the binding was inflated, since the setters skip the views until
     * then.
     */
    override fun onViewBindingCreated() {
        binding.editTagTextView.visibility = if (isShowEditTag) View.VISIBLE else View.GONE
        binding.mergeTagTextView.visibility = if (isShowMergeTag) View.VISIBLE else View.GONE
        initListeners()
    }

    private fun initListeners(){
        binding.editTagTextView.setOnClickListener {
            autoDismiss()
            onClickEditTagAction?.invoke(this)
        }
        binding.removeTagTextView.setOnClickListener {
            autoDismiss()
            onClickRemoveTagAction?.invoke(this)
        }
        binding.mergeTagTextView.setOnClickListener {
            autoDismiss()
            onClickMergeTagAction?.invoke(this)
        }
        // Cancel always dismisses, whatever autoDismiss is, and has no callback.
        binding.cancelTextView.setOnClickListener {
            dismiss()
        }

    }

    private fun autoDismiss(){
        if (autoDismiss){
            dismiss()
        }
    }

    fun showEditTag(isShow:Boolean): TagMoreMenuPopup {
        this.isShowEditTag = isShow
        // Before binding, the flag is only stored, and onViewBindingCreated applies it later.
        if (isBindingInitialized()){
            binding.editTagTextView.visibility = if (isShowEditTag) View.VISIBLE else View.GONE
        }
        return this
    }

    fun showMergeTag(isShow:Boolean):TagMoreMenuPopup{
        this.isShowMergeTag = isShow
        if (isBindingInitialized()){
            binding.mergeTagTextView.visibility = if (isShowMergeTag) View.VISIBLE else View.GONE
        }
        return this
    }

    /**
     * This overload takes no argument and reads the edit flag instead of setting it.
     */
    fun showEditTag(): Boolean {
        return isShowEditTag
    }

    fun onClickEditTag(action: (TagMoreMenuPopup) -> Unit):TagMoreMenuPopup{
        onClickEditTagAction = action
        return this
    }

    fun onClickRemoveTag(action: (TagMoreMenuPopup) -> Unit):TagMoreMenuPopup{
        onClickRemoveTagAction = action
        return this
    }

    fun onClickMergeTag(action: (TagMoreMenuPopup) -> Unit):TagMoreMenuPopup{
        onClickMergeTagAction = action
        return this
    }

    fun autoDismissWhenClicked():TagMoreMenuPopup{
        autoDismiss = true
        return this
    }


    /**
     * Replaces all three callbacks at once, overwriting any set through the single-action setters.
     */
    fun onClick(
        onClickEditTag: (TagMoreMenuPopup) -> Unit,
        onClickRemoveTag: (TagMoreMenuPopup) -> Unit,
        onClickMergeTag: (TagMoreMenuPopup) -> Unit
    ):TagMoreMenuPopup{
        onClickEditTagAction = onClickEditTag
        onClickRemoveTagAction = onClickRemoveTag
        onClickMergeTagAction = onClickMergeTag
        return this
    }



}
