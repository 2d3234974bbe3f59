/*
 * Drives the member title at the top of the camera screen. refreshCurrentTargetMember fills in the
 * current member's name and age and then enables switching. After that, a tap posts an EventBus
 * event asking for the member-change dialog. The second text only forwards its clicks to the
 * first, so both share one anti-shake check and the outer listener.
 */
package com.seltanex.soltefen.views.mice2020.camera.config

import android.view.View
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.helper.ViewHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.views.mice2020.events.ShowCameraWaterMarkChangeDialog
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.utils.AntiShakeUtils
import com.soltefen.th_camera.views.BBCRecordView

import org.greenrobot.eventbus.EventBus

class CameraOwnerController(root: View, camera: BBCRecordView, listener: View.OnClickListener?) : CameraBaseController(camera) {

    private val titleTV = root.findViewById<View>(R.id.mice_camera_top_menu_tv) as TextView
    private val titleTV2 = root.findViewById<View>(R.id.mice_camera_top_menu_tv2) as TextView

    init {
        titleTV.setOnClickListener {
            showSwitchMemberDialog(it)
            listener?.onClick(it)
        }

        titleTV2.setOnClickListener {
            titleTV.performClick()
        }
    }

    private fun showSwitchMemberDialog(v: View?) {
        // Taps that the anti-shake check rejects are dropped before anything else.
        if(AntiShakeUtils.isInvalidClick(v!!)) {
            return
        }

        // Switching stays off until setCanChangeMember stores true under this key; a missing or
        // non-Boolean tag counts as false.
        val canChange = titleTV.getTag(R.string.changeBaby) as? Boolean ?: false
        if(!canChange) {
            return
        }

        // 切换成员
        EventBus.getDefault().post(ShowCameraWaterMarkChangeDialog(MemberProvider.getInstance().currentSelectedMemberId))
    }

    private fun setCanChangeMember(flag: Boolean) {
        titleTV.setTag(R.string.changeBaby, flag)
        // The arrow drawable is shown only while switching is allowed.
        ViewHelper.setTextViewDrawable(titleTV, 0, 0, if(flag) R.drawable.trangle_down_white else 0, 0)
    }

    fun refreshCurrentTargetMember(callback: BBSimpleCallback<Any>?) {
        var targetMember: IMember? = MemberProvider.getInstance().currentSelectedMember
        if(null == targetMember) {
            // The plain tag works as a one-time marker. The first call with no selected member
            // waits 1300 ms and retries. On the retry, it falls back to the member whose id is the
            // user id.
            if(null == titleTV.tag) {
                titleTV.tag = "Y"
                ThreadHelper.postOnUIDelayed({ refreshCurrentTargetMember(callback) }, 1300)
                return
            }
            targetMember = MemberProvider.getInstance().getMemberById("" + UserProvider.getUserId())
        }

        // If neither lookup finds a member, the title stays unchanged and the callback is not
        // called.
        if (null == targetMember) return

        titleTV.text = targetMember!!.mName
        // The age line is shown only when a birthday is known.
        if (null != targetMember!!.mBirthday) {
            titleTV2.text = targetMember!!.mDisplayBirthdayAge
            titleTV2.visibility = View.VISIBLE
        } else {
            titleTV2.visibility = View.GONE
        }
        setCanChangeMember(true)

        callback?.onCallback(null)
    }
}
