/*
 * Shows a baby's future letters (time capsules) from the offline database and lets the user open
 * them, change a letter's recipient email, delete several at once and start a new one. The baby id
 * and an optional letter id come from the intent, or from saved state when the intent lacks them.
 * If a member exists for that baby, requestData reads the list on an IO thread and builds a fresh
 * adapter on the main thread. It then sets dataLoad and rebuilds the options menu so the delete
 * action appears. Select mode is entered from the menu or a long click and left through tvCancel;
 * deletes and email edits go to the server first and change local data only on success. EventBus
 * events from elsewhere remove items, reload the list or close the screen, and the activity
 * unregisters in onDestroy.
 */
package com.seltanex.soltefen.views.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.SimpleDialog
import com.seltanex.soltefen.base.dialog.THTwoDialog
import com.seltanex.soltefen.databinding.FamilyLetterListActivityBinding
import com.seltanex.soltefen.models.TimeCapsule
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.db.dba.TimeCapsuleOfflineDBA
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.TimeCapsuleServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.invite.InviteFamilyGuideActivity
import com.seltanex.soltefen.views.letter.adapter.FutureLetterListAdapter
import com.seltanex.soltefen.views.letter.adapter.FutureLetterSelectListener
import com.seltanex.soltefen.views.letter.beans.EventBus.DeleteTimeCapsuleEvent
import com.seltanex.soltefen.views.letter.dialog.EditEmailDialog
import com.seltanex.soltefen.views.letter.event.LetterBackHomeEvent
import com.seltanex.soltefen.views.letter.event.RefreshTimeCapsuleListEvent
import com.seltanex.soltefen.views.letter.helper.TimeCapsuleHelper
import com.seltanex.soltefen.widgets.THToast
import com.soltefen.thcommon.thread.BaseRxSubscriber
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class FutureLetterListActivity : BaseActivityV2(), FutureLetterSelectListener, View.OnClickListener {
    /**
     * Id of the letter to scroll to and open for email editing once the list loads; null when the
     * "id" extra was not given.
     */
    var mTimeCapsuleId: String? = null
    var mAdapter: FutureLetterListAdapter? = null

    private val binding: FamilyLetterListActivityBinding by lazy {
        FamilyLetterListActivityBinding.inflate(layoutInflater)
    }

    /**
     * -1 is the fallback when no "baby_id" extra or saved value exists.
     */
    private var currentBabyId: Long = -1

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        mTimeCapsuleId = intent.getStringExtra("id")
        currentBabyId = intent.getLongExtra("baby_id", -1)

        // Saved state is read only for values the intent did not supply, so an intent baby_id of 7
        // wins over any saved value.
        if (currentBabyId == -1L && savedInstanceState != null) {
            currentBabyId = savedInstanceState.getLong("baby_id", -1)
        }
        if (TextUtils.isEmpty(mTimeCapsuleId) && savedInstanceState != null) mTimeCapsuleId =
            savedInstanceState.getString("id")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("id", mTimeCapsuleId)
        outState.putLong("baby_id", currentBabyId)
    }

    override fun onCreateBase() = 0

    override fun initActivityBaseView() {
        setContentView(binding.root)
        // The isRegistered guard matters because EventBus throws if the same subscriber registers
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        title = ""

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.tvCancel.setOnClickListener(this)
        binding.flDelete.setOnClickListener(this)
    }

    override fun loadDataOnCreate() {
        val member = MemberProvider.getInstance().getMemberByBabyId(currentBabyId)
        // No member for this baby id (including the -1 fallback) closes the screen before anything
        // is loaded.
        if (member == null) {
            finish()
        } else {
            requestData()
        }
    }

    /**
     * Stays false until the first successful load; onCreateOptionsMenu inflates the delete menu
     * only when it is true.
     */
    private var dataLoad: Boolean = false
    fun requestData() {
        // The database read and filter run on Schedulers.io(); onNext runs on the main thread,
        // where the views are touched.
        rx.Single.just(currentBabyId)
            .map { babyId: Long ->
                val allTimeCapsule: List<TimeCapsule> =
                    TimeCapsuleOfflineDBA.getInstance().getTimeCapsuleList(babyId)
                val data: MutableList<TimeCapsule> = ArrayList()
                // Blocked letters are only listed for the user who wrote them
                data.addAll(allTimeCapsule.filter {
                    // Reduces to "not blocked, or written by the current user", so other users'
                    // blocked letters never reach the adapter.
                    !it.blocked || (it.blocked && it.user_id == UserProvider.getUserId())
                })
                data
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseRxSubscriber<List<TimeCapsule>>() {
                override fun onNext(data: List<TimeCapsule>) {
                    super.onNext(data)

                    dataLoad = true
                    // Makes the system call onCreateOptionsMenu again, now with dataLoad true, so
                    // the delete item shows.
                    invalidateOptionsMenu()

                    TimeCapsuleHelper.loadDataByBabyId(currentBabyId, false, true)

                    // Every load, including reloads from RefreshTimeCapsuleListEvent, replaces the
                    // adapter, so any earlier selection state is discarded.
                    mAdapter = FutureLetterListAdapter(currentBabyId, data.toMutableList())
                    mAdapter?.selectListener = this@FutureLetterListActivity

                    binding.recyclerView.adapter = mAdapter

                    // The ?: -1 covers a null adapter or a null result. Only an index above 0
                    // scrolls: a match at position 0 is already at the top, and -1 means no match.
                    binding.recyclerView.postDelayed({
                        val index = mAdapter?.clickEditEmail(mTimeCapsuleId) ?: -1
                        if (index > 0 && binding.recyclerView.layoutManager is LinearLayoutManager) {
                            (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                                index,
                                0
                            )
                        }
                    }, 200)
                }

                // Failures go only to the base subscriber; dataLoad stays false, so the delete
                // menu never appears.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (dataLoad) {
            menuInflater.inflate(R.menu.family_future_letter_menu, menu)
            val item = menu.findItem(R.id.menu_delete)
            // The menu title is built from an HTML string resource, so markup in that string takes
            // effect.
            item?.title =
                Html.fromHtml(Global.getString(R.string.action_time_capsule_delete))
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Enters select mode: the action bar is replaced by the cancel / select-all strip and the
        // delete bar.
        if (item.itemId == R.id.menu_delete) {
            disableActionBarShowHideAnimation()
            hideActionBar()
            mAdapter?.setSelectMode(true)
            binding.flDelete.visibility = View.VISIBLE
            binding.clActionSelectAll.visibility = View.VISIBLE
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        // Undoes everything menu_delete and longClickMutiSelect set up; deleteMail also reaches
        // this branch through performClick after a successful delete.
        if (binding.tvCancel == v) {
            disableActionBarShowHideAnimation()
            showActionBar()
            mAdapter?.setSelectMode(false)
            binding.flDelete.visibility = View.GONE
            binding.clActionSelectAll.visibility = View.GONE
        } else if (binding.flDelete == v) {
            // The confirm dialog opens only when at least one letter is selected; otherwise a
            // toast asks the user to choose.
            if (mAdapter != null && mAdapter!!.hadSelect()) {
                THTwoDialog.Builder()
                    .setTitle(
                        Global.getString(R.string.label_time_capsule_list_delete_letter)
                    )
                    .setContent(
                        Global.getString(R.string.label_time_capsule_list_delete_letter_content)
                    )
                    .setRightBtnTxt(Global.getString(R.string.confirm))
                    .setCancelable(false)
                    .setConfirmClickListener { baseDialog, view -> deleteMail() }
                    .show(supportFragmentManager)
            } else {
                THToast.show(R.string.toast_time_capsule_list_delete_letter)
            }
        }
    }

    private fun deleteMail() {
        // The selected ids are read once, so the server request and the local cleanup below act on
        // the same list.
        val selectId = mAdapter?.getSelectId()
        showDataLoadProgressDialog()
        TimeCapsuleServerFactory.batchDelete(
            currentBabyId,
            selectId,
            object : THDataCallback<ResponseBody>() {
                override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                    hideProgressDialog()
                    THToast.show(R.string.prompt_deleted)
                    // Local removal happens only on success; on failure the items and their
                    // selection stay in place.
                    mAdapter?.deleteSelectItem()
                    TimeCapsuleHelper.deleteItems(selectId)
                    TimeCapsuleHelper.loadDataByBabyId(currentBabyId)

                    // Leaves select mode through the same path as a tap on tvCancel.
                    binding.tvCancel.performClick()
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    hideProgressDialog()
                    THToast.show(R.string.prompt_deleted_fail)
                }
            })
    }

    override fun writeLetter() {
        val member = MemberProvider.getInstance().getMemberByBabyId(currentBabyId)
        if (member != null) {
            // Example: a non-MVIP member with 2 family members and 2 letters already listed gets
            // the invite dialog; with only 1 letter, or 3 family members, writing proceeds.
            if (!member.isMVIP && member.getFamilyMembersCount() <= 2 && (mAdapter?.data?.size ?: 0) >= 2) {
                SimpleDialog()
                    .setTitle(
                        Global.getString(R.string.label_time_capsule_list_invite_title),
                        R.color.th_gray_dark
                    )
                    .setContent(
                        Global.getString(R.string.label_time_capsule_list_invite_content),
                        R.color.black_60
                    )
                    .setBtns(
                        arrayOf(Global.getString(R.string.label_time_capsule_list_invite_btn_text)),
                        booleanArrayOf(true),
                        intArrayOf(R.color.th_gray_dark)
                    )
                    .setDialogListener { dialog, which ->
                        dialog?.dismiss()
                        // The dialog's only button dismisses it and opens the invite guide for
                        // this member, tagged with "letter_list".
                        InviteFamilyGuideActivity.launchActivity(
                            this@FutureLetterListActivity,
                            member.mId,
                            null,
                            null,
                            "letter_list"
                        )
                    }
                    .setCanCancel(true)
                    .show(supportFragmentManager)
            } else {
                // A cached draft for this baby reopens the editor with an empty letter id; without
                // one the user first chooses a letter type.
                val tc =
                    TimeCapsuleOfflineDBA.getInstance().getCacheTimeCapsule(currentBabyId)
                if (tc == null) {
                    ChooseFutureTypeActivity.launchActivity(this, currentBabyId)
                } else {
                    FutureLetterWriteActivity.launchEditActivity(
                        this@FutureLetterListActivity,
                        "",
                        currentBabyId
                    )
                }
            }
        }
    }

    override fun editReceiveEmail(item: TimeCapsule?) {
        val dialog = EditEmailDialog()
        dialog.setEmail(item?.mail_to)
        // Confirming a new address closes the dialog and sends it to the server; the letter is not
        // changed before the reply.
        dialog.setOnChangeEmailDialogListener { email ->
            dialog.dismiss()
            updateEmail(item, email)
        }
        dialog.show(supportFragmentManager)
    }

    private fun updateEmail(item: TimeCapsule?, email: String) {
        showDataLoadProgressDialog()
        TimeCapsuleServerFactory.updateEmail(
            item?.id,
            email,
            object : THDataCallback<ResponseBody>() {
                override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                    hideProgressDialog()
                    THToast.show(R.string.update_success)
                    // The item is updated in memory only after the server accepts the new address,
                    // and then passed to the helper and the adapter.
                    item?.mail_to = email
                    TimeCapsuleHelper.updateEmail(item)
                    TimeCapsuleHelper.loadDataByBabyId(currentBabyId)
                    // When item is null, the server call still runs, but there is nothing to
                    // refresh in the adapter.
                    item?.let { mAdapter?.refreshEmail(it) }
                }

                override fun dataLoadFail(code: Int, serverError: ServerError?) {
                    hideProgressDialog()
                    THToast.show(R.string.prompt_modify_fail)
                }
            })
    }

    override fun longClickMutiSelect(item: TimeCapsule?) {
        disableActionBarShowHideAnimation()
        hideActionBar()
        // A long click starts the same select mode as the menu, with the pressed letter passed to
        // the adapter.
        item?.let { mAdapter?.setSelectMode(it) }
        binding.flDelete.visibility = View.VISIBLE
        binding.clActionSelectAll.visibility = View.VISIBLE
    }

    override fun clickView(item: TimeCapsule?) {
        // Opening a letter is left to the TimeCapsule itself, given this activity and the baby id.
        item?.jumpLetter(this, currentBabyId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: DeleteTimeCapsuleEvent) {
        // Removes one letter from the adapter without reloading the list.
        mAdapter?.deleteItem(event.tc)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshTimeCapsuleListEvent) {
        // Reloads from the database and rebuilds the adapter.
        requestData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LetterBackHomeEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initActivityBaseView so the bus stops delivering events to a
        // destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    companion object {
        fun launchActivity(context: Context, babyId: Long) {
            context.startActivity(getIntent(context, babyId))
        }

        /**
         * The extra keys here must match the ones read in getIntentDataInActivityBase.
         */
        fun getIntent(context: Context, babyId: Long): Intent {
            return Intent(context, FutureLetterListActivity::class.java)
                .putExtra("baby_id", babyId)
        }

        /**
         * Passing timeCapsuleId makes the list scroll to that letter and open its email editor
         * after loading.
         */
        fun getIntent(context: Context, babyId: Long, timeCapsuleId: String): Intent {
            return Intent(context, FutureLetterListActivity::class.java)
                .putExtra("baby_id", babyId)
                .putExtra("id", timeCapsuleId)
        }
    }
}
