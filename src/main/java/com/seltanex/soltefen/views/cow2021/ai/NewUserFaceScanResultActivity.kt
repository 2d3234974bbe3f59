/*
 * Shows the photos found by a face scan in a grid, all preselected, and uploads the ones the user
 * keeps. The list arrives through a sticky EventBus post made by launchActivity and removed in
 * getIntentDataInActivityBase, and the screen closes itself if the data or its member is missing.
 * Confirming hands the adapter's selected URI set and beans to toUpload. toUpload builds moments
 * on an IO thread and attaches each one to an event for its day. It then passes them to
 * uploadMoment4AI, which saves them, recounts each day's photos and videos, and triggers reloads.
 * A second IO task records an upload mask for the same moments.
 */
package com.seltanex.soltefen.views.cow2021.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray

import androidx.recyclerview.widget.GridLayoutManager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.FaceScanResultActivityBinding
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.models.NMomentUploaded
import com.seltanex.soltefen.moment.MomentPostOffice
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.db.NMomentUploadedHelperOrm
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm
import com.seltanex.soltefen.repository.db.dba.NMomentUploadedDaoOfflineDBA
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.seltanex.soltefen.views.ImageTag.upload.event.ClearMainAIRefreshCacheEvent
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionResultActivity
import com.seltanex.soltefen.views.baby.circle.facedetection.NewFaceDetectionBean
import com.seltanex.soltefen.views.cow2021.beans.CloseTimelinAIEvent
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent
import com.seltanex.soltefen.views.pig2019.timeline.adapters.BabyBookMultifunctionBarModel
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.th_base.utils.AntiShakeUtils
import com.soltefen.th_base.utils.CollectionUtils

import java.util.HashSet

import velvenor.freedom.tools.LogHelper

import org.greenrobot.eventbus.EventBus


class NewUserFaceScanResultActivity : BaseActivityV2() {
    private lateinit var adapter: NewUserFaceScanResultAdapter
    private var mData: BabyBookMultifunctionBarModel? = null
    private var member: IMember? = null
    private var mFrom: String? = null
    private val binding: FaceScanResultActivityBinding by lazy {
        FaceScanResultActivityBinding.inflate(layoutInflater)
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // Removing the sticky event, rather than only reading it, clears it so it does not linger
        // after this screen has taken it.
        mData = EventBus.getDefault().removeStickyEvent(BabyBookMultifunctionBarModel::class.java)
        member = MemberProvider.getInstance().getMemberById(mData?.memberId)
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        setTitle(R.string.upload)
        mFrom = intent.getStringExtra("from")
        setNavBarTransparent()
        binding.faceScanResultBtn.setOnClickListener {
            if (AntiShakeUtils.isInvalidClick(it)) return@setOnClickListener
            // The count is bucketed to tens by integer division; for example, 37 selected is
            // reported as "30" and 9 as "0".
            THStatisticsUtils.recordEventOnlyToOurServer(
                "AI_confirm_upload_num_upload",
                mFrom,
                (adapter.selected.size / 10 * 10).toString()
            )
            toUpload(
                this,
                member!!.mId,
                adapter.selected,
                (binding.faceScanResultRV.adapter as NewUserFaceScanResultAdapter).data
            )
            // finish runs as soon as toUpload returns; the upload work continues in the companion
            // object on the thread started by ThreadHelper.runOnIO.
            finish()
        }
        val llm = GridLayoutManager(this, GRID_SPAN_COUNT)
        llm.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val adapter = binding.faceScanResultRV.adapter!!
                // Items of view type 1 span the whole row; all others take one column.
                return if(adapter.getItemViewType(position) == 1) {
                    llm.spanCount
                } else {
                    1
                }
            }
        }
        binding.faceScanResultRV.layoutManager = llm
        binding.faceScanResultRV.addItemDecoration(FaceDetectionResultActivity.FaceDetectionResultDecoration())
    }

    override fun loadDataOnCreate() {
        // Without the handed-over model or a known member there is nothing to show or upload, so
        // the screen closes.
        if(mData == null || member == null) {
            finish()
            return
        }

        adapter = NewUserFaceScanResultAdapter()
        binding.faceScanResultRV.adapter = adapter

        // Beans are built off the UI thread and handed to the adapter back on the UI thread, where
        // refreshSelectedPhotosCount then reads the filled selection.
        ThreadHelper.runOnBG {
            val data = mData?.data
            if (CollectionUtils.isEmpty(data)) return@runOnBG
            THStatisticsUtils.recordEventOnlyToOurServer("AI_confirm_show", mFrom, ((data?.size ?: 0) / 10 * 10).toString())
            val list = mutableListOf<NewFaceDetectionBean>()
            for (entity in data!!) {
                val bean = NewFaceDetectionBean(entity!!, 999F)
                // Every photo starts selected; setXData also adds every URI to the shared set.
                bean.isSelected = true
                list.add(bean)
            }
            ThreadHelper.runOnUI {
                adapter.setXData(list)
                refreshSelectedPhotosCount()
            }
        }
    }

    fun refreshSelectedPhotosCount() {
        val selectedNum = adapter.selected.size
        // Falls back to an empty name when no member is currently selected.
        val currentSelectedMember = MemberProvider.getInstance().currentSelectedMember?.reallyName ?: ""
        binding.faceScanResultTipsTV.text = Global.getString(R.string.scan_new_user_result, selectedNum.toString(), currentSelectedMember)
    }

    companion object {
        fun launchActivity(context: Context, data: BabyBookMultifunctionBarModel?, from: String) {
            // An empty or missing list is only logged and never opens the screen.
            if(data?.data == null || data.data.isEmpty()) {
                THStatisticsUtils.recordEventOnlyToFB("AI_confirm_null")
                return
            }

            // The sticky post comes before startActivity so that the new activity can find the
            // data when it reads it.
            EventBus.getDefault().post(CloseTimelinAIEvent())
            EventBus.getDefault().postSticky(data)
            val intent = Intent(context, NewUserFaceScanResultActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }

        private fun toUpload(
            context: Context,
            memberId: String,
            selected: HashSet<String>?,
            data: List<NewFaceDetectionBean>?
        ) {
            if(data.isNullOrEmpty()) return
            MemberProvider.getInstance().getMemberById(memberId)?.let {
                // A baby that needs payment is sent to the VIP page instead, and nothing is
                // uploaded.
                if (it.baby?.isNeedMoney == true) {
                    VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(context, it.babyId, "post_photos");
                    return
                }
            }
            val babyId = MemberProvider.getInstance().getBabyIdByMemberId(memberId)
            ThreadHelper.runOnIO {
                // A baby id of -1 from getBabyIdByMemberId aborts the whole upload.
                if(babyId == -1L) return@runOnIO
                val relation = MemberProvider.getInstance().currentSelectedMember?.peerRelation
                    ?: "mom"

                val mDB = OfflineDataCacheHelperOrm.getHelper()

                val tmpEvents = SparseArray<NEvents>()
                val moments = mutableListOf<NMoment>()
                for (value in data) {
                    // Only beans whose URI is still in the selection are uploaded; a null
                    // selection skips every bean.
                    if(selected?.contains(value.entity?.uriString) != true) continue

                    val mMoment = NMoment.createByTHAIFast(babyId, relation, value.entity)

                    moments.add(mMoment)

                    val taken_at_gmt = mMoment.taken_at_gmt
                    // The day key is the taken time formatted as a year-month-day number, so all
                    // photos from one day share one event lookup.
                    val mInt = DateHelper.getYYYYMMDD(taken_at_gmt).toInt()
                    try {
                        // tmpEvents caches events per day: the first photo of a day finds or
                        // creates the event in the database, and later photos from that day reuse
                        // it.
                        var event = tmpEvents[mInt]
                        if (event == null) {
                            event = NEventsFactory.getInstance().getEventByDate(mMoment.baby_id, mDB, taken_at_gmt)
                            if (event == null) {
                                event = MomentPostOffice.createLiteEvent(
                                    mDB,
                                    mMoment.baby_id,
                                    taken_at_gmt,
                                    relation
                                )
                            }
                            tmpEvents.put(mInt, event)
                        }
                        mMoment.event_id = event!!.id
                    } catch (t: Throwable) {
                        LogHelper.e("ERROR:" + t.message);
                    }
                }

                MomentPostOffice.addUploader(babyId)

                uploadMoment4AI(mDB!!, babyId, relation, tmpEvents, moments);
            }
        }

        private fun uploadMoment4AI(
            mDB: OfflineDataCacheHelperOrm,
            babyId: Long,
            relation: String?,
            tmpEvents: SparseArray<NEvents>,
            moments: List<NMoment>
        ) {
            // With no selected moments, the database helper is closed and no reload is triggered.
            if (moments.isEmpty()) {
                mDB.close()
                return
            }
            NMomentFactory.getInstance().warn_addSuperUltraFast(mDB, moments)
            // The mask is written on a separate IO task, so it may finish before or after the rest
            // of this method.
            asyncSaveMomentUploadMask(moments)

            // Counts are recomputed from all moments stored for each touched day, so they include
            // moments already there, not just this batch.
            val size = tmpEvents.size()
            for (i in 0 until size) {
                val event = tmpEvents.valueAt(i)
                val dayMoments = NMomentFactory.getInstance()
                    .getMomentsByMD(mDB, event!!.months, event.days, event.baby_id, true)
                if (!dayMoments.isNullOrEmpty()) {
                    var p = 0
                    var v = 0
                    for (mMoment in dayMoments) {
                        if (mMoment.isVideo)
                            v++
                        else
                            p++
                    }

                    event.pictures_count = p
                    event.videos_count = v
                    NEventsFactory.getInstance().addOrUpdateDataToDBNoNotify(mDB, event)
                }
            }

            LogHelper.e("H4c", "V3")

            // The helper is closed only after all writes through mDB above, and before the reload
            // events are posted.
            mDB.close()
            Global.saveLastUploadPhotoTime(babyId)
            EventBus.getDefault().post(TimelineReloadDataFromDBEvent())
            THUploadTaskManager.getInstance().reloadAllData()

            LogHelper.e("H4c", "V6")
        }

        /**
         * Uses its own database helper, opened and closed inside this task, independent of the one
         * uploadMoment4AI closes.
         */
        private fun asyncSaveMomentUploadMask(moments: List<NMoment?>) {
            ThreadHelper.runOnIO {
                val helper = NMomentUploadedHelperOrm.getHelper()
                val list = mutableListOf<NMomentUploaded>()
                for (moment in moments)
                    // Null entries are skipped.
                    moment?.let { list.add(NMomentUploaded(it, 0)) }
                NMomentUploadedDaoOfflineDBA.getInstance().addDataFast(helper, list)
                helper.close()
                // Posted only after the mask records are written and the helper is closed.
                EventBus.getDefault().post(ClearMainAIRefreshCacheEvent())
            }
        }
    }
}
