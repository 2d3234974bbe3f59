/*
 * Shows a non-cancelable prompt 300 dp wide whose only exit is its close button, opened through
 * showIt.
 */
package com.seltanex.soltefen.views.invite

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.repository.provider.MemberProvider

class InviteAfterUploadDialog: BaseDialog() {
    /**
     * Width in pixels, computed once per instance; setCustomWidthAndHeight receives null for the
     * height.
     */
    val size = DeviceUtils.dpToPx(300)

    override fun initView(view: View) {
        super.initView(view)

        setCustomWidthAndHeight(size, null)
        disableCancel()

        view.findViewById<TextView>(R.id.tv_desc)?.let {
            it.text = Html.fromHtml("Help to provide the <b>missing</b> pieces", Html.FROM_HTML_MODE_LEGACY)
        }

        view.findViewById<View>(R.id.btn_close)?.let {
            it.setOnClickListener {
                // Records the cancel event before dismissing, and dismissAllowingStateLoss does
                // not throw if the host state was already saved.
                THStatisticsUtils.recordEvent("upload_to_invite_cancel")
                dismissAllowingStateLoss()
            }
        }
    }

    override fun getLayoutInflate(): Int {
        return R.layout.dlg_invite_after_upload
    }

    override fun removeDimAmount(): Boolean {
        return false
    }


    companion object {
        fun showIt(fm: FragmentManager) {
            MemberProvider.getInstance().currentSelectedMember?.let {
                // Shown only for a selected member that is a child with at most 2 family members;
                // for example, a count of 3 shows nothing.
                if(it.familyMembersCount <= 2 && it.isChild) {
                    InviteAfterUploadDialog().show(fm)
                }
            }
        }
    }
}
