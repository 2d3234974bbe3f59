/*
 * Confirm screen for moments picked out by face recognition. The list arrives through a sticky
 * EventBus event and is shown in a three-column grid with every item preselected, and the tips
 * text is recounted whenever a cell toggles. The upload button passes the selection to toUpload,
 * which runs on an IO thread: it queues the selected moments for upload, deletes the rest and
 * drops events left without moments. Skip opens a confirmation dialog whose confirm path calls
 * toIgnore, then reloads the timeline and closes. launchActivity must post the sticky event before
 * starting the screen, because getIntentDataInActivityBase takes the list from there.
 */
package com.seltanex.soltefen.views.cow2021.ai

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.THTwoDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.moment.NMomentFactory
import com.seltanex.soltefen.repository.db.OfflineDataCacheHelperOrm
import com.seltanex.soltefen.repository.provider.BabyProvider
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.uploader.THUploadService
import com.seltanex.soltefen.uploader.helpers.THUploadTaskManager
import com.seltanex.soltefen.views.baby.circle.facedetection.FaceDetectionResultActivity
import com.seltanex.soltefen.views.pig2019.events.TimelineReloadDataFromDBEvent
import com.seltanex.soltefen.widgets.PressTextView
import com.soltefen.th_base.thread.ThreadHelper

import java.util.HashSet
import java.util.Locale

import org.greenrobot.eventbus.EventBus

/**
 * AI识别之后的确认上传界面
 */
@Deprecated("废弃")
class FaceScanResultActivity: BaseActivityV2() {
    /**
     * Set from the sticky event; null means the screen was opened without data and finishes at
     * once.
     */
    private var moments: List<NMoment>? = null
    private lateinit var adapter: FaceScanResultAdapter

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // Removing the sticky event instead of only reading it consumes it, so a later launch
        // without a fresh post sees null.
        moments = EventBus.getDefault().removeStickyEvent(FaceScanResultEnterBean::class.java)?.data
    }

    override fun initActivityBaseView() {
        if(moments == null) {
            finish()
            return
        }
        setTitle(R.string.upload)
        //FB
        THStatisticsUtils.recordEventOnlyToFB("AI_confirm_show")
        // With the back arrow hidden and onBackPressed empty, the screen is left through the
        // upload button or the skip dialog.
        hideBackBtn()
        findViewById<PressTextView>(R.id.face_scan_resultBtn).setOnClickListener {
            // adapter is lateinit and assigned in loadDataOnCreate; this listener reads it only
            // when tapped.
            THStatisticsUtils.recordEventOnlyToFB("AI_confirm_upload_num_upload", adapter.selected.size)
            THStatisticsUtils.recordEventOnlyToFB("AI_confirm_upload_num_total", moments!!.size)
            THStatisticsUtils.recordEventOnlyToFB("AI_confirm_upload")
            //to upload
            toUpload(adapter.selected, moments)
            // finish runs right away, while toUpload does its work on an IO thread after the
            // screen is gone.
            finish()
        }
        findViewById<RecyclerView>(R.id.face_scan_result_RV).layoutManager = GridLayoutManager(this, GRID_SPAN_COUNT)
        findViewById<RecyclerView>(R.id.face_scan_result_RV).addItemDecoration(FaceDetectionResultActivity.FaceDetectionResultDecoration())
    }

    override fun loadDataOnCreate() {
        adapter = FaceScanResultAdapter()
        findViewById<RecyclerView>(R.id.face_scan_result_RV).adapter = adapter
        // setXData also marks every moment as selected, so the count starts at the full list size.
        adapter.setXData(moments!!)
        refreshSelectedPhotosCount()
    }

    override fun onCreateBase(): Int {
        return R.layout.face_scan_result_activity
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.face_scan_result_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_skip_btn) {
            ignore()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun ignore() {
        // Maps the peer relation to the other parent: "dad" gives the mom string, "mom" the dad
        // string, any other value the parent string, each lowercased; null gives the family string
        // unchanged.
        var role = MemberProvider.getInstance().getMemberById(MemberProvider.getInstance().currentSelectedMemberId).getPeerRelation()
        role = if(role == null) Global.getString(R.string.relation_family) else {
            (if ("dad".equals(role, ignoreCase = true)) Global.getString(R.string.relation_mom)
            else if ("mom".equals(role, ignoreCase = true)) Global.getString(R.string.relation_dad)
            else Global.getString(R.string.relation_parent)).lowercase(Locale.getDefault())
        }
        // On Korean devices the title and button labels use fixed literal text instead of string
        // resources. The dialog can't be cancelled from outside, and the cancel button only logs
        // an event.
        THTwoDialog.Builder().setTitle(if(DeviceUtils.isKorea()) "취소하기" else Global.getString(R.string.ignore))
                .setContent(Global.getString(R.string.scan_result_delete, role)).setBtnsTxt(if(DeviceUtils.isKorea()) "아니오" else Global.getString(R.string.cancel)
                        , if(DeviceUtils.isKorea()) "예" else Global.getString(R.string.yes)).setCancelable(false).setConfirmClickListener { _, _ ->
                    showDataLoadProgressDialog()
                    // The callback runs on the UI thread, so it can hide the progress dialog, ask
                    // the timeline to reload from the database and close the screen.
                    toIgnore(moments, object : BBSimpleCallback<Boolean>{
                        override fun onCallback(t: Boolean?) {
                            hideProgressDialog()
                            EventBus.getDefault().post(TimelineReloadDataFromDBEvent())
                            finish()
                        }
                    })
                }.setCancelClickListener { _, _ ->
                    //FB
                    THStatisticsUtils.recordEventOnlyToFB("AI_confirm_ign_cc")
                }.show(supportFragmentManager)
    }

    fun refreshSelectedPhotosCount() {
        val cnt = adapter.selected.size
        // Falls back to the current member's display name when no baby is found for that member;
        // the pronoun falls back to an empty string.
        val babyName = BabyProvider.getInstance().getBabyById(MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().currentSelectedMemberId))?.displayName
                ?: MemberProvider.getInstance().currentSelectedMember?.mDisplayName
        val hisOrher = BabyProvider.getInstance().getBabyById(MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().currentSelectedMemberId))?.hisOrHer(false) ?: ""
        // Same relation mapping as in ignore().
        var role = MemberProvider.getInstance().getMemberById(MemberProvider.getInstance().currentSelectedMemberId).getPeerRelation()
        role = if(role == null) Global.getString(R.string.relation_family) else {
            (if ("dad".equals(role, ignoreCase = true)) Global.getString(R.string.relation_mom)
            else if ("mom".equals(role, ignoreCase = true)) Global.getString(R.string.relation_dad)
            else Global.getString(R.string.relation_parent)).lowercase(Locale.getDefault())
        }
        // Example: with 4 of 6 cells checked, the count argument is "4".
        findViewById<TextView>(R.id.face_scan_resultTipsTV).text = Global.getString(R.string.scan_result_confirm, cnt.toString(), babyName, hisOrher, role)
    }

    /**
     * 点击系统返回按钮不关闭页面
     */
    override fun onBackPressed() {
    }

    companion object {
        /**
         * A null or empty list is logged and the screen is not opened.
         */
        fun launchActivity(context: Context, moments: List<NMoment>?) {
            if(moments.isNullOrEmpty()) {
                //FB
                THStatisticsUtils.recordEventOnlyToFB("AI_confirm_null")
                return
            }
            EventBus.getDefault().postSticky(FaceScanResultEnterBean(moments))
            context.startActivity(Intent(context, FaceScanResultActivity::class.java))
        }

        fun toUpload(selected: HashSet<String>?, moments: List<NMoment>?) {
            if(moments.isNullOrEmpty()) return;
            ThreadHelper.runOnIO {
                val db = OfflineDataCacheHelperOrm.getHelper()
                moments.forEach { moment ->
                    if(selected == null || selected.contains(moment.id)) {
                        // Clears the AI flag on the in-memory object before the task is queued,
                        // alongside the database update by id.
                        moment.l_ai_upload = false
                        NMomentFactory.getInstance().updateMomentFromAIWait2Upload(moment.id)
                        THUploadTaskManager.getInstance().addMomentTask(moment)
                    } else {
                        //删除无效数据
                        NMomentFactory.getInstance().deleteMomentById(db, moment.id, false)
                    }
                }
                //最后再检查一下，把所有没有Moments的events去掉
                NEventsFactory.getInstance().getAllLocalEventsByBabyId(MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().currentSelectedMemberId))?.let {
                    // Only events of the baby linked to the currently selected member are checked;
                    // each one with no remaining sub-moment is deleted.
                    it.forEach { event ->
                        if(NMomentFactory.getInstance().getSubMomentByEventId(db, event.id, false).isNullOrEmpty()) {
                            NEventsFactory.getInstance().deleteNEventsInDBById(event.id)
                        }
                    }
                }
                // The helper is closed after every deletion that uses it, and then the upload
                // service is started for the queued tasks.
                db.close()
                THUploadService.start()
                // The timeline reload is posted only when some moments were dropped: 3 selected of
                // 5 posts it, while all 5 selected or a null set does not.
                if(selected != null && selected.size < moments.size) EventBus.getDefault().post(TimelineReloadDataFromDBEvent())
            }
        }

        fun toIgnore(moments: List<NMoment>?, callback: BBSimpleCallback<Boolean>?) {
            // Only the list's null-ness is checked and its items aren't read, since deletion goes
            // through deleteAllAIWait4Upload. A null list returns without invoking the callback.
            if(moments == null) return;
            ThreadHelper.runOnIO {
                NMomentFactory.getInstance().deleteAllAIWait4Upload()
                //最后再检查一下，把所有没有Moments的events去掉
                NEventsFactory.getInstance().getAllLocalEventsByBabyId(MemberProvider.getInstance().getBabyIdByMemberId(MemberProvider.getInstance().currentSelectedMemberId))?.let {
                    // Skips opening the database helper when the baby has no local events.
                    if(it.isNullOrEmpty()) return@let
                    val db = OfflineDataCacheHelperOrm.getHelper()
                    it.forEach { event ->
                        if(NMomentFactory.getInstance().getSubMomentByEventId(db, event.id, false).isNullOrEmpty()) NEventsFactory.getInstance().deleteNEventsInDBById(event.id)
                    }
                    db.close()
                }

                // The callback is switched to the UI thread because the shown caller updates views
                // from it.
                ThreadHelper.runOnUI {
                    callback?.onCallback(true)
                }
            }
        }

        private fun remove(db: OfflineDataCacheHelperOrm, m: NMoment) {
            //删除无效数据
            NMomentFactory.getInstance().deleteMomentById(db, m.id, false)
            //判断该AI事件是否还有其它子事件存在，如果没有也一并删除
            val moments = NMomentFactory.getInstance().getSubMomentByEventId(db, m.eventId, false)
            if(moments.isNullOrEmpty()) {
                NEventsFactory.getInstance().deleteNEventsInDBById(m.eventId)
            }
        }
    }
}
