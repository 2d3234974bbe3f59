/*
 * Lets the user pick family members to share one captured moment with, then inserts that moment
 * once per selected member. The launcher hands the moment over as a sticky EventBus event, which
 * the activity removes when it reads its intent data. loadDataOnCreate closes the screen if the
 * original photo file is missing; otherwise it sizes the preview to the photo's aspect ratio and
 * builds the member list. The nested Adapter owns a set of selected member ids, and every VH it
 * binds toggles entries in that same set; post() reads it. A RESULT_OK return from the photo
 * editor swaps in the edited moment and redraws the preview.
 */
package com.seltanex.soltefen.views.mice2020.home

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.MomentPostOffice
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.ImageTag.upload.event.RefreshAndToTopEvent
import com.seltanex.soltefen.views.mice2020.beautify.MiceBeautify4PhotoActivity
import com.seltanex.soltefen.views.mice2020.beautify.MiceBeauty4PhotoEnterBean
import com.seltanex.soltefen.widgets.THToast

import java.util.HashSet
import java.util.UUID

import kotlinx.android.synthetic.main.mice_photo_share_activity.*
import kotlinx.android.synthetic.main.mice_photo_share_adapter_item.view.*

import velvenor.freedom.os.io.FileUtils

import org.greenrobot.eventbus.EventBus

class Mice2020PhotoShareActivity : BaseActivityV2() {
    private var moment: NMoment? = null

    companion object {
        /**
         * The moment travels as a sticky event instead of an Intent extra, so it must be posted
         * before the activity reads it in getIntentDataInActivityBase. Only an Activity has
         * startActivityForResult, so any other context gets a plain start.
         */
        fun launchActivity(context: Context, moment: NMoment) {
            val intent = Intent(context, Mice2020PhotoShareActivity::class.java)
            EventBus.getDefault().postSticky(EnterBean(moment))
            if (context is Activity) {
                context.startActivityForResult(intent, 755)
            } else {
                context.startActivity(intent)
            }
        }
    }

    class EnterBean(val moment: NMoment)

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        /**
         * removeStickyEvent both returns and clears the event, so a later launch cannot pick up a
         * stale moment; moment stays null if nothing was posted.
         */
        moment = EventBus.getDefault().removeStickyEvent(EnterBean::class.java)?.moment
    }

    override fun initActivityBaseView() {
        setTitle(R.string.share)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.close_black_bold)
        mice_photo_share_rv.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    override fun loadDataOnCreate() {
        // Later steps dereference moment with !!, so the screen closes before wiring any views
        // when the original photo file is not found.
        if (!FileUtils.isFileExists(moment?.originalPhotoLocal)) {
            finish()
            return
        }

        if (isVideo()) {
            mice_photo_share_edit.text = Global.getString(R.string.header_edit_video)
        }

        mice_photo_share_edit.setOnClickListener {
            if (isVideo()) {
                editVideo()
            } else {
                editPhoto()
            }
        }
        mice_photo_share_btn.setOnClickListener {
            post()
        }
        initMembers()
        refreshMoments()
    }

    private fun refreshMoments() {
        val cs = ConstraintSet()
        cs.clone(mice_photo_share_root)
        // Keeps the preview card at the photo's aspect ratio; for example, a 4000x3000 photo gives
        // the ratio "4000:3000", so the card is three quarters as tall as it is wide.
        cs.setDimensionRatio(R.id.mice_photo_share_cv, "${moment!!.picture_width}:${moment!!.picture_height}")
        cs.applyTo(mice_photo_share_root)

        // Shows the beautified copy when one exists and falls back to the original photo
        // otherwise.
        ImageLoaderHelper.getInstance().show(moment!!.beautyPhotoLocal ?: moment!!.originalPhotoLocal, mice_photo_share_iv)
    }

    private fun initMembers() {
        val adapter = Adapter()
        val members = java.util.ArrayList<IMember>()
        // The list follows the serverTimelineSort order; ids that resolve to no member are
        // skipped.
        for (id in MemberProvider.getInstance().serverTimelineSort) {
            val member = MemberProvider.getInstance().getMemberById(id)
            //不允许上传照片的成员不可选（自己除外）
            if (member == null || (!member.canUpload() && !member.isMyself)) {
                continue
            }
            members.add(member)
        }
        adapter.setData(members)
        mice_photo_share_rv.adapter = adapter
    }

    private fun isVideo() = moment?.isVideo ?: false

    private fun editPhoto() {
        MiceBeautify4PhotoActivity.launchActivity(this, moment, false, false)
    }

    private fun editVideo() {
    }

    private fun post() {
        // The set holds member ids, not baby ids. The adapter seeds it with the current member, so
        // it is empty only if the user unticked everyone.
        val selected = (mice_photo_share_rv.adapter as Adapter).selected
        if (selected.isEmpty()) {
            THToast.show(R.string.no_selected)
            return
        }

        val local = MemberProvider.getInstance().currentSelectedMember
        // The upload time is recorded once per post, before the per-member inserts.
        Global.saveLastUploadPhotoTime(local?.babyId!!)
        Global.recordUploadTime(moment, System.currentTimeMillis())

        selected.forEach {
            val babyId = MemberProvider.getInstance().getBabyIdByMemberId(it)
            var moment: NMoment? = null
            //如果是同一个baby，那么直接插入
            if (this@Mice2020PhotoShareActivity.moment?.babyId == babyId) {
                moment = this@Mice2020PhotoShareActivity.moment
            } else {//不同的baby需要新建一个moments
                moment = NMoment(this@Mice2020PhotoShareActivity.moment)
                // The copy gets a new id, and client_id is set to that same id, so it does not
                // collide with the source moment.
                moment?.id = UUID.randomUUID().toString()
                //由于这里修改了client_id，所以需要手动赋值
                moment?.client_id = moment?.id
                moment?.baby_id = babyId
            }
            MomentPostOffice.insertSimpleMoment(null, null, moment)
        }

        // After all inserts, the activity broadcasts a refresh and returns RESULT_OK to the caller
        // that started it for result.
        EventBus.getDefault().post(RefreshAndToTopEvent())
        setResult(RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 776 is handled here. The edited moment arrives as a sticky
        // MiceBeauty4PhotoEnterBean, which is removed as it is read.
        if (requestCode == 776) {
            if (resultCode == Activity.RESULT_OK) {
                moment = EventBus.getDefault().removeStickyEvent(MiceBeauty4PhotoEnterBean::class.java).moment
                refreshMoments()
            }
        }
    }

    override fun onCreateBase() = R.layout.mice_photo_share_activity

    /**
     * Selection state lives here rather than in the view holders, so it survives view recycling;
     * each bound VH receives a reference to this same set and changes it directly.
     */
    class Adapter() : BaseRecycleViewAdapter<IMember, VH>() {
        //用MId
        var selected = HashSet<String>()

        init {
            //默认选中当前成员
            selected.add(MemberProvider.getInstance().currentSelectedMemberId!!)
        }

        override fun setData(data: MutableList<IMember>?) {
            super.setData(data)
            // Redraws the whole list after the base class stores the new data.
            notifyDataSetChanged()
        }
        override fun setLayoutContent(viewType: Int) = R.layout.mice_photo_share_adapter_item
        override fun createNewViewHolder(rootView: View?, viewType: Int) = VH(rootView!!)

        override fun onBaseBindViewHolder(holder: VH, position: Int) {
            holder.bindData(getDataWithPosition(position), selected)
        }
    }

    class VH(itemView: View) : BaseViewHolder<IMember>(itemView) {
        fun bindData(data: IMember, selected: HashSet<String>) {
            super.bindData(data)
            // Replaces the holder's own empty set with the adapter's shared set, so taps write
            // into the set that post() reads.
            this.selected = selected

            data.showMemberAvatar(itemView.mice_photo_share_adapter_item_iv)
            itemView.mice_photo_share_adapter_item_tv.text = data.mDisplayName

            refreshSelectedState()
        }

        init {
            // The listener is set once when the holder is created, but it reads mData at tap time,
            // so it always acts on the member that was bound last.
            itemView.mice_photo_share_adapter_item.setOnClickListener {
                if (selected.contains(mData!!.mId)) {
                    selected.remove(mData!!.mId)
                } else {
                    selected.add(mData!!.mId)
                }
                refreshSelectedState()
            }
        }

        private fun refreshSelectedState() {
            // INVISIBLE rather than GONE keeps the checkbox's space, so the item layout does not
            // shift when it is toggled.
            itemView.mice_photo_share_adapter_item_cb.visibility = if (selected.contains(mData!!.mId)) View.VISIBLE else View.INVISIBLE
        }

        private var selected = HashSet<String>()
    }
}
