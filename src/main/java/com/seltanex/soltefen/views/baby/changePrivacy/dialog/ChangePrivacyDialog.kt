/*
 * Shows a bottom sheet where the user picks a new privacy level and applies it to all of a baby's
 * moments in one server request. Callers chain the setters for baby id, current privacy and
 * callbacks before the sheet is shown, because onAttachedToWindow reads them to build the
 * subtitle, wire the listeners and fill the adapter. Family members are loaded only when the
 * adapter shows the custom option. They come from the selected member's cached list, or from a
 * server fetch that is then retried. Confirm runs the before callback, sends the batch change and
 * reports the result to the after callback.
 */
package com.seltanex.soltefen.views.baby.changePrivacy.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.BottomDialogChangeAllPrivacyBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.model.FamilyRelation
import com.seltanex.soltefen.views.pig2019.timeline.calendar.BaseBottomSheetDialog
import com.seltanex.soltefen.widgets.THToast
import okhttp3.ResponseBody

class ChangePrivacyDialog(context: Context): BaseBottomSheetDialog(context) {

    /**
     * Inflated without a parent because the view only gets one when setContentView attaches it in
     * init.
     */
    private val view = LayoutInflater.from(context).inflate(R.layout.bottom_dialog_change_all_privacy, null, false)
    private val binding by lazy { BottomDialogChangeAllPrivacyBinding.bind(view) }

    /**
     * Stays 0 unless setBabyId is called, and is sent as is in the batch request.
     */
    private var babyId = 0L
    /**
     * A null value removes no option from the list and makes the subtitle use the custom label.
     */
    private var currentPrivacy : String? = null
    private var onRequestPrivacyBeforeAction : (() -> Unit)? = null
    private var onRequestPrivacyAfterAction : ((isSuccess: Boolean, srcPrivacy: String?, dstPrivacy: String?) -> Unit)? = null
    private val adapter by lazy { ChangePrivacyAdapter() }

    /**
     * Stays null until the adapter reports a click, and is sent as the new privacy.
     */
    private var selectedPrivacy : String? = null

    init {
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setContentView(binding.root)

        // A peek height of the full screen height opens the sheet fully expanded, and a
        // non-hideable sheet cannot be swiped away.
        behavior.peekHeight = DeviceUtils.screenHPixels
        behavior.isHideable = false
        // If the sheet container is not found, its height is left unchanged.
        val dialog = findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (dialog != null) {
            val params = dialog.layoutParams as CoordinatorLayout.LayoutParams
            // The sheet fills the parent height.
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.layoutParams = params
        }
    }

    /**
     * The configured fields are read here, so setters called after attachment have no effect on
     * the subtitle or options.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        initViews()
        initListeners()
        loadData()
    }

    /**
     * Returns this so the setters can be chained.
     */
    fun setBabyId(babyId: Long) : ChangePrivacyDialog {
        this.babyId = babyId
        return this
    }

    private fun loadData() {
        val dataList = arrayListOf(
            "private",
            "parents",
            "myself",
            "public",
            "custom"
        )
        // Removes the option equal to the current privacy. For example, "public" leaves four
        // options, while null or an unknown key leaves all five.
        dataList.remove(currentPrivacy)
        adapter.setPrivacyList(dataList)
        loadMembers()
    }

    fun onChangeAllPrivacy(onBeforeAction : () -> Unit,
                           onAfterAction : (Boolean, String?, String?) -> Unit) : ChangePrivacyDialog {
        this.onRequestPrivacyBeforeAction = onBeforeAction
        this.onRequestPrivacyAfterAction = onAfterAction
        return this
    }

    fun loadMembers() {
        // Members matter only for the custom option, so nothing is loaded when the adapter does
        // not show it.
        if(!adapter.isShowCustom()) return

        val member = MemberProvider.getInstance().currentSelectedMember ?: return
        if (member.familyMembers?.isNotEmpty() == true ) {
            val familyMembers = member.familyMembers.toMutableList()
            // Put the current user at the top of the list
            var myself: IMember? = null
            for (m in familyMembers) {
                // Moves the current user to index 0 and keeps the order of the others.
                if (m.isMyself) {
                    myself = m
                    // Removing inside the loop is followed at once by break, so iteration never
                    // continues over the changed list.
                    familyMembers.remove(m)
                    break
                }
            }
            familyMembers.add(0, myself)
            adapter.setFamilyMembers(familyMembers)
        } else {
            FamilyServerFactory.getFamilyDetailById(
                member.mId,
                object : THDataCallback<FamilyRelation>() {
                    override fun dataLoadSuccess(
                        code: Int,
                        familyRelation: FamilyRelation?
                    ) {
                        // Stores the fetched families on the member so the retry finds them and
                        // does not fetch again.
                        member.setFamilyMembers(familyRelation?.families)
                        MemberProvider.getInstance().updateMemberCache(familyRelation)

                        // Runs again with the cached families only when the response held
                        // members, so it takes the list branch.
                        if (familyRelation?.families?.isNotEmpty() == true) {
                            loadMembers()
                        }
                    }

                    override fun dataLoadFail(code: Int, serverError: ServerError?) {
                        THToast.show(R.string.data_load_failed)
                    }
                })
        }
    }

    /**
     * The value must match one of the option keys, for example "parents", to be excluded and
     * labelled.
     */
    fun setCurrentPrivacy(privacy : String) : ChangePrivacyDialog {
        this.currentPrivacy = privacy
        return this
    }

    private fun initViews() {
        binding.recyclerView.adapter = adapter

        val tipStr = SpannableStringBuilder()
        val str = context.getString(R.string.format_change_all_privacy, getPrivacyStr())
        val subStr = context.getString(R.string.format_change_all_privacy_index, getPrivacyStr())
        // Finds where the shorter formatted text sits inside the full sentence so that only that
        // part is coloured red.
        val index: Int = str.indexOf(subStr)
        tipStr.append(str)
        tipStr.setSpan(
            ForegroundColorSpan(
                context.getColor(R.color.th_red)
            ), index, index + subStr.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        binding.subtitleTextView.text = SpannedString(tipStr)
    }

    /**
     * Only "myself", "public", "parents" and "private" get their own label. Any other value,
     * including "custom" and null, gets the custom label.
     */
    private fun getPrivacyStr(): String {
        when(currentPrivacy) {
            "myself" -> {
                return context.getString(R.string.rdo_visibility_myself)
            }
            "public" -> {
                return context.getString(R.string.rdo_visibility_public)
            }
            "parents" -> {
                return context.getString(R.string.rdo_visibility_parents)
            }
            "private" -> {
                return context.getString(R.string.rdo_visibility_private)
            }
            else -> {
                return context.getString(R.string.rdo_visibility_custom)
            }
        }
    }

    private fun initListeners() {
        adapter.onClickGroup { _, privacy ->
            binding.confirmButton.isEnabled = true
            selectedPrivacy = privacy
        }
        binding.cancelButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // Runs before the request is sent, so the caller can react before the server result
            // arrives.
            onRequestPrivacyBeforeAction?.invoke()
            changeAllPrivacy()
        }
    }

    private fun changeAllPrivacy() {
        // Both values are captured now, so the callbacks report what was sent even if the fields
        // change later.
        val newPrivacy = selectedPrivacy
        val oldPrivacy = currentPrivacy
        val customSelected = adapter.getCustomSelected()
        BabyServerFactory.batchChangeMomentPrivacy(
            babyId,
            object : THDataCallback<ResponseBody>() {
                override fun dataLoadSuccess(code: Int, responseBody: ResponseBody?) {
                    // Reports success as true with the old and new privacy in that order. The
                    // failure path below passes the same pair with false.
                    onRequestPrivacyAfterAction?.invoke(true, oldPrivacy, newPrivacy)
                    THToast.show(R.string.update_success)
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    onRequestPrivacyAfterAction?.invoke(false, oldPrivacy, newPrivacy)
                    THToast.show(R.string.data_load_failed)
                }
            },
            newPrivacy,
            customSelected,
            oldPrivacy
        )
    }

}
