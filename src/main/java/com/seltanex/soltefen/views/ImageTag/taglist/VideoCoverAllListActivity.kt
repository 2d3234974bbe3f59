package com.seltanex.soltefen.views.ImageTag.taglist

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.ImageTag.tagDetails.events.FlashbackDeletedEvent
import com.seltanex.soltefen.views.cow2021.beans.VideoCoverServerBean

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Every flashback video of a member, newest first, one full-width card a row. The list is paged:
 * each answer gives the date to ask the next page from, and the next page is asked for when the
 * list is scrolled to its end.
 */
class VideoCoverAllListActivity : BaseActivityV2() {

    private var memberId: String? = null
    private var babyId: Long = -1
    private var since: String? = null
    private var hasNext = true
    private var isLoading = false

    private lateinit var mRV: RecyclerView
    private lateinit var mAdapter: TagListVideoCoverAdapter

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        memberId = intent.getStringExtra(KEY_MEMBER_ID)
        since = intent.getStringExtra(KEY_SINCE)
        if (memberId != null) {
            babyId = MemberProvider.getInstance().getBabyIdByMemberId(memberId)
        }
    }

    override fun onCreateBase(): Int {
        return R.layout.cow_tag_all_list_activity
    }

    override fun initActivityBaseView() {
        setTitle(R.string.memories)
        mRV = findViewById(R.id.cow_tag_all_list_rv)
        mRV.layoutManager = LinearLayoutManager(this)
        mAdapter = TagListVideoCoverAdapter(2)
        mRV.adapter = mAdapter
        mRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The next page is asked for once the list cannot scroll further down.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                    loadPage()
                }
            }
        })
        EventBus.getDefault().register(this)
    }

    override fun loadDataOnCreate() {
        // A member without a baby has no flashbacks to list.
        if (babyId <= 0) {
            finish()
            return
        }
        loadPage()
    }

    private fun loadPage() {
        if (isLoading || !hasNext) return
        isLoading = true
        if (mAdapter.isEmpty) showDataLoadProgressDialog()
        ImageTagServiceFactory.getVideoCovers(babyId, since, object : THDataCallback<VideoCoverServerBean>() {
            override fun dataLoadSuccess(code: Int, bean: VideoCoverServerBean?) {
                isLoading = false
                hideProgressDialog()
                if (isFinishing) return
                hasNext = bean?.next == true
                since = bean?.since
                val list = bean?.list
                if (!list.isNullOrEmpty()) {
                    mAdapter.addDataList(list)
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                isLoading = false
                hideProgressDialog()
            }
        })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FlashbackDeletedEvent) {
        event.id?.let { mAdapter.remove(it) }
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    companion object {
        private const val KEY_MEMBER_ID = "member_id"
        private const val KEY_SINCE = "since"

        /**
         * Lists the flashbacks of memberId's baby; since, when given, is the date the list starts
         * from (null: from the newest).
         */
        fun launchActivity(context: Context?, memberId: String?, since: String?) {
            if (context == null || memberId == null) return
            val intent = Intent(context, VideoCoverAllListActivity::class.java)
            intent.putExtra(KEY_MEMBER_ID, memberId)
            intent.putExtra(KEY_SINCE, since)
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
