/*
 * Shows a summary row for incoming invitations, with avatars of the requesting members, a count
 * message and a tap target. The click listener is installed lazily the first time binding is read,
 * which setData does. setData also fills values, which the listener reads to choose the next
 * screen.
 */
package com.seltanex.soltefen.views.notify.rv

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.ItemNotifyApplyBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.invite.beans.InvitationForFamiHouse
import com.seltanex.soltefen.views.mice2020.invite_and_request.RequestAcceptActivity
import com.seltanex.soltefen.views.notify.InvitationActivity

class NotifyApplyVH(itemView: View) : RecyclerView.ViewHolder(itemView) {

    var values = emptyList<InvitationForFamiHouse.Invitation>()

    private val binding by lazy {
        ItemNotifyApplyBinding.bind(itemView).apply {
            shadowView.setOnClickListener {
                // With zero or one invitation, the accept screen opens directly on that list. Two
                // or more invitations open the full InvitationActivity list instead.
                if (values.size < 2) {
                    val bean = InvitationForFamiHouse().apply {
                        family_invitations = values
                    }
                    RequestAcceptActivity.launchActivity(itemView.context, RequestAcceptActivity.EnterBean(bean))
                }
                else {
                    InvitationActivity.launchActivity(itemView.context)
                }
            }
        }
    }

    fun setData(data: HashMap<String, List<InvitationForFamiHouse.Invitation>>) {
        // Map keys serve as member ids for the avatar row, while all value lists are flattened
        // into values.
        val ids = data.keys.toTypedArray()
        val members = MemberProvider.getInstance().convert2MemberList(ids)
        values = data.values.flatten()

        binding.avatarList.setAvatarDpSize(40)
            .setBorderWidth(2)
            .setNeedFirstAvatarSpace(false)
            .setData(members)

        // On France, a plural resource picks the grammatical form for the count, such as 1 versus
        // 3. Elsewhere, a single format string takes the count.
        binding.tvMessage.text = if(DeviceUtils.isFrance()) {
            Global.getQuantityString(R.plurals.invitations_for_babies, values.size, values.size)
        } else {
            Global.getString(R.string.invitations_for_babies, values.size)
        }
    }
}
