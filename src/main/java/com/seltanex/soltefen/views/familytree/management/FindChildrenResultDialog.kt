/*
 * Shows the result of a child search in a dialog 300 dp wide. With no bean it shows only an
 * empty-state message and a close button. With a bean it shows the found owner's avatar, name, age
 * and a join prompt, with send and cancel buttons, and then shakes the send button. Send builds an
 * invitation for the owner and any selected babies, posts it through FamilyServerFactory.invite
 * and dismisses the dialog straight away. The toast and the optional callback come from the server
 * reply, and each path records its own analytics event.
 */
package com.seltanex.soltefen.views.familytree.management

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.StringHelper
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.familytree.management.beans.FindChildrenServerBean
import com.seltanex.soltefen.views.familytree.model.MemberInvitationBean
import com.seltanex.soltefen.views.invite.model.InviteBabyPermissionBean
import com.seltanex.soltefen.views.invite.model.PostInvitationBean
import com.seltanex.soltefen.widgets.THToast

import java.util.ArrayList

class FindChildrenResultDialog(private var bean: FindChildrenServerBean? = null,
                                private var callback: BBSimpleCallback<Boolean>? = null) :
    BaseDialog() {

    override fun getLayoutInflate(): Int {
        return R.layout.find_children_result_dialog
    }

    /**
     * A null bean shows the empty state and any other bean shows the invite state. Only the width
     * is fixed here; passing null for the height leaves it to setCustomWidthAndHeight.
     */
    override fun initView(view: View?) {
        super.initView(view)

        setCustomWidthAndHeight(DeviceUtils.dpToPx(300.0), null)

        if (bean == null) {
            showEmpty(view)
        } else {
            showInvite(view)
        }
    }

    override fun removeDimAmount(): Boolean {
        return false

    }

    /**
     * Makes the send and cancel buttons and the owner's avatar, name, age and join prompt visible,
     * then fills them from bean.owner. This method runs only when bean is non-null, so the !!
     * calls below hold.
     */
    private fun showInvite(view: View?) {
        view?.findViewById<View>(R.id.find_children_result_send_btn)?.setOnClickListener {
            THStatisticsUtils.recordEventOnlyToFB("search_baby_send")
            send()
            dismiss()
        }
        view?.findViewById<View>(R.id.find_children_result_send_btn)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_cancel_btn)?.setOnClickListener {
            THStatisticsUtils.recordEventOnlyToFB("search_baby_cancel")
            dismiss()
        }
        view?.findViewById<View>(R.id.find_children_result_cancel_btn)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_avatar_tips_tv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_avatar_name_tv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_avatar_birthday_tv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_avatar_iv)?.visibility = View.VISIBLE

        bean!!.owner.showMemberAvatar(view?.findViewById(R.id.find_children_result_avatar_iv))
        (view?.findViewById(R.id.find_children_result_avatar_name_tv) as TextView?)?.text = bean!!.owner.mDisplayName
        (view?.findViewById(R.id.find_children_result_avatar_birthday_tv) as TextView?)?.text = bean!!.owner.mDisplayBirthdayAge
        (view?.findViewById(R.id.find_children_result_avatar_tips_tv) as TextView?)?.text =
            Global.getString(R.string.apply_to_join_family, StringHelper.getSomebodysStr(bean!!.owner.mDisplayName))
        THStatisticsUtils.recordEventOnlyToFB("search_baby_find")
        // After 500 ms the send button is looked up again and the shake animation is started on
        // it.
        view?.findViewById<View>(R.id.find_children_result_send_btn)?.postDelayed({
            view?.findViewById<View>(R.id.find_children_result_send_btn)
                ?.let { it.startAnimation(AnimationUtils.loadAnimation(it.context, R.anim.shake_twice_anim)) }
        }, 500)
    }

    /**
     * Records the no-result event and shows only the empty text, the image and a button that
     * closes the dialog.
     */
    private fun showEmpty(view: View?) {

        THStatisticsUtils.recordEventOnlyToFB("search_baby_no")
        view?.findViewById<View>(R.id.find_children_result_empty_btn)?.setOnClickListener {
            dismiss()
        }
        view?.findViewById<View>(R.id.find_children_result_empty_btn)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_empty_tv)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.find_children_result_empty_iv)?.visibility = View.VISIBLE
    }

    /**
     * Called from the send button just before dismiss. The success toast is shown once the server
     * has taken the invite, a failure toast when it has not.
     */
    private fun send() {
        // The invite always targets the owner's id, with family set to true and permission_nil set
        // to true.
        val body = PostInvitationBean()
        body.family_invitation = PostInvitationBean.InnerFamilyInvitation()
        body.family_invitation.permission_nil = true
        body.family_invitation.invitee_id = bean!!.owner.mId
        body.family_invitation.family = true
        // 如果选择了要邀请的baby，则
        if(bean!!.babies != null && bean!!.l_SelectedBabies != null && !bean!!.l_SelectedBabies.isEmpty()) {
            for (b in bean!!.babies) {
                if(bean!!.l_SelectedBabies.contains(b.mId)) {
                    if(body.family_invitation.invitee_babies == null)
                        body.family_invitation.invitee_babies = ArrayList()
                    body.family_invitation.invitee_babies.add(InviteBabyPermissionBean(b ))
                }
            }
        }

        FamilyServerFactory.invite(body, object : THDataCallback<MemberInvitationBean>() {
            override fun dataLoadSuccess(code: Int, data: MemberInvitationBean?) {
                THToast.show(R.string.success)
                // The callback gets true once the server has taken the request.
                if(callback!=null)
                    callback!!.onCallback(true)
            }

            // On failure only the toast is shown; the callback is never called with false.
            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                THToast.show(R.string.request_failed)
            }
        })
    }

    companion object {
        /**
         * Creates and shows the dialog in one step. Passing a null bean shows the empty state.
         */
        fun showIt(
            fm: FragmentManager,
            bean: FindChildrenServerBean?,
            callback: BBSimpleCallback<Boolean>?
        ) {
            FindChildrenResultDialog(bean, callback).show(fm)
        }
    }
}
