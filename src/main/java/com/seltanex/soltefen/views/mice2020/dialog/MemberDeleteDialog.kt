/*
 * Shows a bottom-sheet dialog that confirms deleting or removing a family member, then reports the
 * choice to a listener and closes. Its text, visible views and checks depend on one of three
 * cases, tested in this order: an owner member is given, the member's permission counts as
 * manager, or neither. In the manager case the user must type a keyword and, when the member
 * belongs to only one family, tick a check box before the delete goes through. The check box state
 * is passed on as the clear-data flag.
 */
package com.seltanex.soltefen.views.mice2020.dialog

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.animation.AnimationUtils
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.LocalizationUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.base.Role
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.familytree.model.FamilyRelation
import com.seltanex.soltefen.widgets.THToast

/**
 * When ownerMember is non-null the dialog uses the remove-from-family wording; a null listener
 * still lets the button dismiss the dialog.
 */
class MemberDeleteDialog(context: Context, val member: IMember, val ownerMember: IMember?, val listener: MemberDeleteListener?): BottomBaseDialog(context) {

    companion object{
        /**
         * Builds and shows the dialog, returning it so the caller can dismiss it later.
         */
        fun showIt(context: Context, member: IMember, ownerMember: IMember?, listener: MemberDeleteListener): BottomBaseDialog {
            val dialog = MemberDeleteDialog(context, member, ownerMember, listener)
            dialog.show()
            return dialog
        }
    }

    override fun setContentViewRes(): Int {
        return R.layout.member_delete_dialog_2
    }

    override fun processData() {
        // This flag drives check box visibility, the button's starting enabled state and the extra
        // checks in the click handler.
        val isManager = Role.isManager(member.permissionTo)
        member.showMemberAvatar(findViewById(R.id.member_delete_iv))
        // If any of these views is missing, setup stops here and no listeners are attached.
        val memberDeleteTitle = findViewById<TextView>(R.id.member_delete_title_tv) ?: return
        val memberDeleteTitleDesc = findViewById<TextView>(R.id.member_delete_tv) ?: return
        val memberDeleteEditText = findViewById<EditText>(R.id.member_delete_et) ?: return
        val memberDeleteEditTextTips = findViewById<TextView>(R.id.member_delete_input_tv) ?: return
        val checkBox = findViewById<CheckBox>(R.id.check_box) ?: return
        checkBox.isVisible = isManager
        checkBox.text = Global.getHtmlFormatStr(R.string.text_delete_count_check_tips)
        // Only a tick made by the user's touch is undone, since the reset below changes the box
        // without pressing it. A member in more than one family, for example count 2, can never
        // keep the box ticked.
        checkBox.setOnCheckedChangeListener{buttonView, isChecked->
            if (isChecked && buttonView.isPressed && member.familyMembersCount > 1) {
                checkBox.isChecked = false
                THToast.show(Global.getString(R.string.format_child_has_other_family, member.reallyName))
            }
        }
        val confirmStr = Global.getString(R.string.delete_baby_keywords)
        val memberDeleteBtn = findViewById<TextView>(R.id.member_delete_btn) ?: return
        // A manager with no owner member starts with the button disabled until the keyword
        // matches; every other case starts enabled.
        memberDeleteBtn.isEnabled = !isManager || ownerMember != null
        memberDeleteBtn.setOnClickListener {
            if(isManager){
                // Managers must type the confirm keyword before deleting
                if(memberDeleteEditText.text.toString() != confirmStr){
                    THToast.show(R.string.family_member_delete_confirm_hint)
                    return@setOnClickListener
                }
                // With a count of exactly 1 and the box unticked, the box shakes and the dialog
                // stays open. With a count of 2 the box cannot be ticked, so the delete proceeds
                // with clearData false.
                if(member.familyMembersCount == 1 ){
                    if(!checkBox.isChecked){
                        checkBox.startAnimation(AnimationUtils.loadAnimation(memberDeleteBtn.context, R.anim.shake_h_twice_anim))
                        return@setOnClickListener
                    }
                }
            }
            // The box state is sent whatever the role.
            listener?.onMemberDelete(member, checkBox.isChecked)
            dismiss()
        }
        // Enabled only on an exact, case-sensitive match with the keyword, so extra spaces keep
        // the button disabled.
        memberDeleteEditText.doAfterTextChanged {
            memberDeleteBtn.isEnabled = (memberDeleteEditText.text.toString() == confirmStr)
        }
        // The owner case wins even when the member is also a manager.
        if(ownerMember != null){
            memberDeleteTitle.isVisible = false
            memberDeleteTitleDesc.text = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.remove_family_desc, member.mDisplayName, member.mDisplayName, ownerMember.mDisplayName))
            memberDeleteBtn.setText(R.string.remove_family)
        }else if(isManager){
            memberDeleteTitle.text = Global.getString(R.string.remove_baby_title, LocalizationUtils.getArticleString(member.mDisplayName, true))
            memberDeleteTitle.isVisible = true
            memberDeleteEditText.isVisible = true
            memberDeleteBtn.setText(R.string.delete_baby)
            memberDeleteTitleDesc.isVisible = false
            // France uses the article form of the name, as the title above does.
            if(DeviceUtils.isFrance()){
                memberDeleteTitleDesc.text = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.family_member_delete_confirm_text, LocalizationUtils.getArticleString(member.mDisplayName, true)))
            }else{
                memberDeleteTitleDesc.text = LocalizationUtils.maybeDealEnglishSS(Global.getString(R.string.family_member_delete_confirm_text, member.mDisplayName))
            }
        }else{
            memberDeleteTitle.isVisible = false
            memberDeleteBtn.setText(R.string.remove_baby)
            memberDeleteTitleDesc.text = Global.getString(R.string.remove_baby_desc, member.mDisplayName, Global.getString(if(member.isFemale) R.string.cap_her else R.string.cap_his))
        }
        // The hint shows only when the edit text is visible, which this method sets only in the
        // manager branch.
        memberDeleteEditTextTips.isVisible = memberDeleteEditText.isVisible
        if (memberDeleteEditTextTips.isVisible) {
            // Highlight the confirm keyword inside the hint
            val tipStr = Global.getString(R.string.family_member_delete_confirm_hint)
            val confirmStrBeginIndex = tipStr.indexOf(confirmStr)
            // For a keyword of length 6 found at index 10, the red span covers characters 10 to
            // 16.
            val confirmStrEndIndex = confirmStrBeginIndex + confirmStr.length
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(tipStr)
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.th_red)),
                confirmStrBeginIndex,
                confirmStrEndIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Wraps the builder in an immutable copy before handing it to the view.
            memberDeleteEditTextTips.text = SpannedString(spannableStringBuilder)
        }
    }

    /**
     * True only when the member is a FamilyRelation whose creator_id string equals the current
     * user id converted to a string.
     */
    fun isCreator(): Boolean{
        return member is FamilyRelation && member.creator_id == UserProvider.getUserId().toString()
    }

    /**
     * Callback receiving the member and whether its data should be cleared.
     */
    interface MemberDeleteListener{
        fun onMemberDelete(member: IMember, clearData: Boolean)
    }

}
