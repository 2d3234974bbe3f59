/*
 * Shows a "more" settings page for one family member, whose data arrives as a sticky EventBus
 * event rather than as intent extras. getIntentDataInActivityBase takes that member.
 * initActivityBaseView then shows or hides rows based on the member's admin, family, view-only,
 * self and child flags. onClick either opens another screen with the member's babyId or calls a
 * server factory to toggle notifications, delete the member or refresh the timezone. On success it
 * updates MemberProvider's cache and posts EventBus events; mIMember, mMemberId and mnemonic are
 * the state these methods share.
 */
package com.seltanex.soltefen.views.familytree.views

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.blockchain.provider.PiggyHelper
import com.seltanex.soltefen.models.IMember
import com.seltanex.soltefen.moment.NEventsFactory
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.server.factory.BabyServerFactory
import com.seltanex.soltefen.repository.server.factory.FamilyServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity
import com.seltanex.soltefen.views.baby.changePrivacy.ChangeAllPrivacyActivity
import com.seltanex.soltefen.views.baby.duplicate.DuplicatesPhotosActivity
import com.seltanex.soltefen.views.baby.piggybank.PiggyBankRecoveryActivity
import com.seltanex.soltefen.views.baby.revert.RecentDeleteActivity
import com.seltanex.soltefen.views.familytree.events.MemberDeleteEvent
import com.seltanex.soltefen.views.familytree.events.MemberUpdateEvent
import com.seltanex.soltefen.views.familytree.model.UserRelation
import com.seltanex.soltefen.views.familytree.views.helper.TimezoneHelper
import com.seltanex.soltefen.views.mice2020.dialog.MemberDeleteDialog
import com.seltanex.soltefen.widgets.THToast
import com.seltanex.soltefen.widgets.SwitchButton
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus

class MemberDetailMoreActivity : BaseActivityV2(), View.OnClickListener {

    companion object {
        const val REQUEST_CODE_DELETE_REMOVE_BABY = 10001
    }

    //视图
    private lateinit var mIvBack: ImageView
    private lateinit var mVipStorage: ViewGroup
    private lateinit var mChangePrivacy: ViewGroup
    private lateinit var mDuplicateMoments: ViewGroup
    private lateinit var mRecentlyDelete: ViewGroup
    private lateinit var mCloseNotice: ViewGroup
    private lateinit var mPigMoney: ViewGroup
    private lateinit var mDeleteBaby: ViewGroup
    private lateinit var mUpdateTimeZone: ViewGroup
    private lateinit var mSwitchButton: SwitchButton
    private lateinit var mTvDeleteBaby: TextView

    var mMemberId: String? = null
    var mIMember: IMember? = null
    /**
     * Read through PiggyHelper.readLuck only for a child member whose baby has a non-empty
     * coin_addresses list. A null or empty value hides the piggy-bank row, and the value is handed
     * to PiggyBankRecoveryActivity.
     */
    private var mnemonic: String? = null


    override fun initActivityBaseView() {
        hideActionBar()
        mIvBack = findViewById(R.id.iv_detail_more_back)
        mVipStorage = findViewById(R.id.item_vip_storage)
        mChangePrivacy = findViewById(R.id.item_change_privacy)
        mDuplicateMoments = findViewById(R.id.item_duplicate_moments)
        mRecentlyDelete = findViewById(R.id.item_recently_delete)
        mCloseNotice = findViewById(R.id.item_close_notice)
        mUpdateTimeZone = findViewById(R.id.item_update_time_zero)
        mDeleteBaby = findViewById(R.id.item_delete_baby)
        mSwitchButton = findViewById(R.id.switch_button_notify)
        mPigMoney = findViewById(R.id.item_money_pig)
        mTvDeleteBaby = findViewById(R.id.tv_delete_baby)

        mIvBack.setOnClickListener(this)
        mVipStorage.setOnClickListener(this)
        mChangePrivacy.setOnClickListener(this)
        mDuplicateMoments.setOnClickListener(this)
        mRecentlyDelete.setOnClickListener(this)
        mCloseNotice.setOnClickListener(this)
        mUpdateTimeZone.setOnClickListener(this)
        mDeleteBaby.setOnClickListener(this)
        mPigMoney.setOnClickListener(this)

        // The whole block depends on mIMember already being set by getIntentDataInActivityBase. If
        // it is null, the block is skipped and every row keeps its layout visibility.
        mIMember?.let {
            mPigMoney.visibility = View.GONE
            // The switch is inverted: checked means notifications are off, so notifyEnable() ==
            // true leaves it unchecked.
            mSwitchButton.isChecked = !it.notifyEnable()

            // Non-admins lose the privacy and duplicate rows and see "remove" instead of "delete".
            // Outside our family they also lose recently-deleted and timezone, and view-only
            // members lose recently-deleted as well.
            if (!it.isAdmin) {
                mChangePrivacy.visibility = View.GONE
                mDuplicateMoments.visibility = View.GONE
                mTvDeleteBaby.setText(R.string.remove_baby)
                if (!it.isOurFamily) {
                    mRecentlyDelete.visibility = View.GONE
                    mUpdateTimeZone.visibility = View.GONE
                }

                if (it.isOnlyCanView) {
                    mRecentlyDelete.visibility = View.GONE
                }
            } else {
                mTvDeleteBaby.setText(R.string.delete_baby)
            }

            // The current user cannot delete or remove themselves here.
            if (it.isMyself) {
                mDeleteBaby.visibility = View.GONE
            }

            var baby = it.baby
            if (it.isChild && baby != null) {
                if (baby.coin_addresses != null && baby.coin_addresses.isNotEmpty()) {
                    mnemonic = PiggyHelper.readLuck(baby.id)
                }
            }
            // This check sets the piggy-bank row's visibility after the earlier GONE, so the
            // mnemonic alone decides it.
            if (mnemonic == null || mnemonic!!.isEmpty()) {
                mPigMoney.visibility = View.GONE
            } else {
                mPigMoney.visibility = View.VISIBLE
            }
        }

        if (Global.isJapan()) {
            mVipStorage.visibility = View.GONE
        }
    }

    override fun loadDataOnCreate() {

    }

    override fun onCreateBase(): Int = R.layout.activity_detail_more

    override fun getIntentDataInActivityBase(bundle: Bundle?) {
        // The sticky event is removed after reading, so it is consumed once and a later opening of
        // this screen cannot pick up the same member again.
        var eventBean = EventBus.getDefault().getStickyEvent(MemberDetailActivity.MemberDetailEnterBean::class.java)
        eventBean?.let {
            mIMember = it.member
            mMemberId = mIMember?.mId
            EventBus.getDefault().removeStickyEvent(MemberDetailActivity.MemberDetailEnterBean::class.java)
        }

        // Closes the screen when no event was found or the member has a null or empty mId.
        if (TextUtils.isEmpty(mMemberId)) {
            finish()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_detail_more_back -> finish()

            R.id.item_money_pig -> PiggyBankRecoveryActivity.launchActivity(this, mnemonic)
            R.id.item_vip_storage -> VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(this, mIMember!!.babyId, "storage")
            R.id.item_change_privacy -> ChangeAllPrivacyActivity.launchActivity(this, mIMember!!.babyId)
            R.id.item_update_time_zero -> {
                updateTimezone()
            }
            R.id.item_duplicate_moments -> {
                DuplicatesPhotosActivity.launchActivity(this, mIMember!!.babyId)
            }

            R.id.item_recently_delete -> RecentDeleteActivity.launchActivity(this, mIMember!!.babyId)
            R.id.item_close_notice -> {
                // The request sends the switch state from before the flip below, which is the new
                // enable value. Example: checked (notifications off) sends true, asking to enable.
                // On success the returned UserRelation replaces mIMember and the cache, and a
                // MemberUpdateEvent is posted. On failure the switch is reset from
                // mIMember.notifyEnable().
                FamilyServerFactory.changeBabyNotifyEnable(mMemberId, mSwitchButton.isChecked, object : THDataCallback<UserRelation>() {
                    override fun dataLoadSuccess(code: Int, userRelation: UserRelation?) {
                        MemberProvider.getInstance().updateMemberCache(userRelation)
                        mIMember = userRelation

                        EventBus.getDefault().post(MemberUpdateEvent(mIMember))
                    }

                    override fun dataLoadFail(code: Int, serverError: ServerError?) {
                        mIMember?.let { mSwitchButton.isChecked = !it.notifyEnable() }
                    }
                })
                // The switch is flipped right after the request is queued, without waiting for the
                // server reply; dataLoadFail reverts it if the call fails.
                mSwitchButton.isChecked = !mSwitchButton.isChecked
            }

            R.id.item_delete_baby -> {
                // Admins and non-admins take different method names but reach the same dialog and
                // server call.
                mIMember?.let {
                    if (it.isAdmin) {
                        deleteBaby()
                    } else {
                        removeBaby()
                    }
                }
            }
        }
    }

    /**
     * Removing shares the delete flow entirely; only the row label set in initActivityBaseView
     * differs.
     */
    private fun removeBaby() {
        deleteBaby()
    }

    private fun deleteBaby() {
        // The dialog's clearData choice is forwarded unchanged to FamilyServerFactory.delete.
        MemberDeleteDialog.showIt(this, mIMember!!, null, object : MemberDeleteDialog.MemberDeleteListener {
            override fun onMemberDelete(member: IMember, clearData: Boolean) {
                showDataLoadProgressDialog()
                FamilyServerFactory.delete(mMemberId, null, clearData, object : THDataCallback<ResponseBody>() {
                    override fun dataLoadSuccess(code: Int, responseBody: ResponseBody?) {
                        // The baby id is resolved through MemberProvider and the local moments for
                        // that baby are dropped before the member is removed from the provider's
                        // cache.
                        NEventsFactory.getInstance().deleteNEventsByBabyId(MemberProvider.getInstance().getBabyIdByMemberId(mMemberId))

                        MemberProvider.getInstance().removeMemberFromCache(mMemberId)
                        EventBus.getDefault().post(MemberDeleteEvent(mMemberId))

                        hideProgressDialog()

                        // RESULT_OK lets the opening screen know the member no longer exists.
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    // On failure only the progress dialog is closed; the screen and caches stay as
                    // they were.
                    override fun dataLoadFail(code: Int, serverError: ServerError?) {
                        hideProgressDialog()
                    }
                })
            }
        })
    }

    /**
     * Throttles timezone refreshes per baby using the time TimezoneHelper saved after the last
     * successful call.
     */
    private fun updateTimezone() {
        val babyId = mIMember!!.babyId.toString()

        val latestTime = TimezoneHelper.latestTime(babyId)
        val now = System.currentTimeMillis()
        val offset = now - latestTime
        // Updated within the last two minutes: only show the remaining wait
        if (offset < 120000L) {
            // The dialog receives the elapsed seconds, not the remaining ones. Example: a refresh
            // 45000 ms ago gives offset / 1000 = 45.
            UpdateTimezoneDialog.showIt(supportFragmentManager, (offset / 1000).toInt())
            return
        }

        BabyServerFactory.timezone(babyId, object : THDataCallback<ResponseBody>() {
            override fun dataLoadSuccess(code: Int, responseBody: ResponseBody?) {
                // Only a successful call records the time, which starts the next two-minute
                // window; the dialog then gets 0.
                TimezoneHelper.saveLatestTime(babyId)

                UpdateTimezoneDialog.showIt(supportFragmentManager, 0)
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                // Nothing is saved on failure, so the user can retry at once.
                THToast.show(R.string.prompt_follow_fail)
            }
        })
    }
}
