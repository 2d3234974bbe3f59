/*
 * Asks the user whether to upload a screenshot with their feedback and reports the answer through
 * a Boolean callback. The confirm click gives true and the cancel click gives false.
 */
package com.seltanex.soltefen.views.MyInfo.feedback

import android.view.Gravity
import androidx.fragment.app.FragmentManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.dialog.THTwoDialog
import com.seltanex.soltefen.helper.ResourceUtils

class FeedbackScreenshotDialog : THTwoDialog() {
    /**
     * Builds a new dialog with THTwoDialog.Builder and shows it on the given manager, so the
     * instance this is called on is not the dialog that appears. The title, content and button
     * labels come from string resources. Button index 1 is colored red, and the content is
     * left-aligned.
     */
    fun show(manager: FragmentManager, callback: BBSimpleCallback<Boolean>) {
        THTwoDialog.Builder()
            .setTitle(Global.getString(R.string.tips))
            .setContent(Global.getString(R.string.feedback_screenshot))
            .setBtnsTxt(Global.getString(R.string.skip), Global.getString(R.string.upload))
            .setBtnColor(1, ResourceUtils.getColorResource(R.color.th_red))
            .setContentGravity(Gravity.LEFT)
            .setConfirmClickListener { _, _ ->
                callback.onCallback(true)
            }
            .setCancelClickListener { _, _ ->
                callback.onCallback(false)
            }
            .show(manager)
    }
}
