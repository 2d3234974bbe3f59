/*
 * Builds a dialog inviting family members to a child member. showIt decides, once per member,
 * whether to show it and stores the member id in the arguments. initView fills the invite text for
 * that member, then counts uploaded moments on an IO thread to set the count label and cover
 * image, or dismisses the dialog when there are none. The invite button opens the family-invite
 * screen, and both buttons dismiss the dialog.
 */
package com.seltanex.soltefen.views.cow2021.dialogs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider

class CowUpload2InviteDialog : BaseDialog() {
    // The member the dialog invites for; null means the current selected member. Read from the
    // arguments, so a dialog made again (a rotation, a restored process) keeps it.
    private val memberId: String?
        get() = arguments?.getString("memberId")

    /**
     * Falls back to the current selected member both when no id was passed and when the lookup by
     * id gives null.
     */
    private fun member() = memberId?.let { MemberProvider.getInstance().getMemberById(it) }
        ?: MemberProvider.getInstance().getCurrentSelectedMember()

    override fun initView(view: View) {
        super.initView(view)
        setCustomWidthAndHeight(DeviceUtils.dpToPx(290.0), null)
        THStatisticsUtils.recordEventOnlyToFB("A_invite_dialog_show")
        disableCancel()
        val cancelBtn = view.findViewById<View>(R.id.cow_upload_2_invite_dialog_btn2)
        // Cancel only dismisses; the shown-once flag was already written in showIt before the
        // dialog opened.
        cancelBtn?.setOnClickListener {
            THStatisticsUtils.recordEventOnlyToFB("A_invite_dialog_cancel")
            dismissAllowingStateLoss()
        }
        val textView = view.findViewById<TextView>(R.id.cow_upload_2_invite_dialog_tv)
        if (textView != null) {
            val member = member()
            textView.text = Global.getString(
                R.string.invite_more_dialog,
                member?.mDisplayName
            )
        }
        val inviteBtn = view.findViewById<View>(R.id.cow_upload_2_invite_dialog_btn1)
        inviteBtn?.setOnClickListener {
            THStatisticsUtils.recordEventOnlyToFB("A_invite_dialog_click")
            // The member is resolved again at click time. If none resolves, the invite screen is
            // launched with a null member id.
            val member = member()
            InviteFamilyGuideActivity.launchActivity(
                view.context,
                if (member == null) null else member.mId,
                null,
                "",
                "first_upload_dialog"
            )
            dismissAllowingStateLoss()
        }
        // Counting runs off the UI thread, and each view change is posted back through runOnUI.
        ThreadHelper.runOnIO {
            val allBabiesUploadedData =
                NMomentFactory.getInstance().getAllBabiesUploadedData(24)
            // With null or empty data the dialog closes itself right after opening, so it has no
            // count or cover to show.
            if (allBabiesUploadedData == null || allBabiesUploadedData.isEmpty()) {
                ThreadHelper.runOnUI { dismissAllowingStateLoss() }
            } else {
                var photoCount = 0
                var videoCount = 0
                for (moment in allBabiesUploadedData) {
                    if (moment.isVideo) {
                        videoCount++
                    } else {
                        photoCount++
                    }
                }
                // A count above 1 picks the _1 string and exactly 1 picks the _2 string. Example:
                // 2 photos and 1 video give photos_count_1 with 2, " & ", then videos_count_2 with
                // 1.
                val join = if (videoCount > 0 && photoCount > 0) {
                    val photosText =
                        if (photoCount > 1) Global.getString(
                            R.string.photos_count_1,
                            photoCount
                        ) else Global.getString(R.string.photos_count_2, photoCount)
                    photosText + " & " + if (videoCount > 1) Global.getString(
                            R.string.videos_count_1,
                            videoCount
                        ) else Global.getString(R.string.videos_count_2, videoCount)
                } else if (videoCount > 0) {
                    if (videoCount > 1) Global.getString(
                        R.string.videos_count_1,
                        videoCount
                    ) else Global.getString(R.string.videos_count_2, videoCount)
                } else {
                    // Reached only when there are no videos; the list is non-empty, so photoCount
                    // is at least 1 here.
                    if (photoCount > 1) Global.getString(
                        R.string.photos_count_1,
                        photoCount
                    ) else Global.getString(R.string.photos_count_2, photoCount)
                }
                ThreadHelper.runOnUI {
                    val textView = view.findViewById<TextView>(R.id.cow_upload_2_invite_dialog_ctv)
                    textView?.text = join
                    // The cover image comes from the last moment in the returned list.
                    val picture = allBabiesUploadedData[allBabiesUploadedData.size - 1].getPicture(
                        null,
                        ImageLoaderHelper.IMG_WIDTH_MIDDLE
                    )
                    val imageView = view.findViewById<ImageView>(R.id.cow_upload_2_invite_dialog_iv)
                    ImageLoaderHelper.getInstance().show(picture, imageView)
                }
            }
        }
    }

    override fun getLayoutInflate(): Int {
        return R.layout.cow_upload_2_invite_dialog
    }

    override fun removeDimAmount(): Boolean {
        return false
    }

    companion object {
        /**
         * Resolves the member the same way as member(). It shows the dialog only for a child
         * member with familyMembersCount of 2 or less, once per member id. The user preference
         * flag is written before show is called, so a second call for the same member returns
         * early. Example: the first call for such a child shows the dialog, and the second does
         * nothing.
         */
        fun showIt(fragmentManager: FragmentManager, memberId: String? = null) {
            val member = memberId?.let { MemberProvider.getInstance().getMemberById(it) }
                ?: MemberProvider.getInstance().getCurrentSelectedMember()
            if (member != null && member.familyMembersCount <= 2 && member.isChild) {
                // Shown only once per member
                if (SharedPreferenceProvider.getInstance().getUserSPBoolean(
                        "INVITE_DIALOG_" + member.mId, false
                    )
                ) return
                SharedPreferenceProvider.getInstance().putUserSPBoolean(
                    "INVITE_DIALOG_" + member.mId, true
                )
                // Stores the resolved member's mId rather than the memberId that was passed, so
                // the dialog names the same member even if the current selection changes.
                CowUpload2InviteDialog().apply { arguments = Bundle().apply { putString("memberId", member.mId) } }.show(fragmentManager)
            }
        }
    }
}
