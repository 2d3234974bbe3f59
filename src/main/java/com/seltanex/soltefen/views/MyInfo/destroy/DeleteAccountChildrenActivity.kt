/*
 * Lets the user choose which managed children to remove along with their account, and then sends
 * the deletion request. The child list is built from MemberProvider and keeps only members whose
 * permission passes Role.isManager. A tap on a child deselects it, selects it if it belongs to
 * exactly one family, or opens MultiFamilyPopup if it belongs to several. The delete button is
 * enabled only while a child is selected. It leads through a confirmation dialog and then
 * DeleteAccountDialog, whose typed text goes to deleteAccountToServer. On success the app logs out
 * and restarts at LoadingActivity in a cleared task.
 */
package com.seltanex.soltefen.views.MyInfo.destroy

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.THTwoDialog
import com.seltanex.soltefen.databinding.ActivityDeleteAccountChildrenBinding
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.base.Role
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.auth.loading.LoadingActivity
import com.seltanex.soltefen.views.familytree.model.UserEntity
import com.seltanex.soltefen.views.familytree.views.MemberDetailActivity
import com.seltanex.soltefen.widgets.THToast

import okhttp3.ResponseBody

import rx.schedulers.Schedulers

class DeleteAccountChildrenActivity : BaseActivityV2() {
    private val binding: ActivityDeleteAccountChildrenBinding by lazy {
        ActivityDeleteAccountChildrenBinding.inflate(layoutInflater)
    }

    /**
     * An already selected child (matched by babyId) is simply deselected. An unselected child goes
     * through checkFamily, so the family-count rule applies before it can be selected.
     */
    private val childrenSelectAdapter: ChildrenSelectAdapter by lazy {
        ChildrenSelectAdapter().apply {
            setOnItemClickListener { _, _, position ->
                val item = data[position]
                if (selected().contains(item.babyId)) {
                    this.toggleSelected(item)
                    notifyButtonUI()
                } else {
                    checkFamily(item)
                }
            }
        }
    }

    /**
     * Enabled state and alpha both follow the selection. With nothing selected the button is
     * disabled and dimmed to 0.4; with one or more selected it is enabled at full opacity.
     */
    private fun notifyButtonUI() {
        val isEnable = childrenSelectAdapter.selected().isNotEmpty()
        binding.deleteAccountBtn.isEnabled = isEnable
        binding.deleteAccountBtn.alpha = if (isEnable) 1f else .4f
    }

    /**
     * A child in more than one family is never selected here; the popup's confirm opens
     * MemberDetailActivity for item.mId and dismisses the popup. Exactly one family toggles
     * selection, and a count of 0 or less shows the load-failed toast.
     */
    private fun checkFamily(item: UserEntity) {
        if (item.families_count > 1)
            MultiFamilyPopup(this).babyName(item.name).onClick({
                MemberDetailActivity.launchActivity(this, item.mId)
                it.dismiss()
            }).show()
        else if (item.families_count == 1) {
            childrenSelectAdapter.toggleSelected(item)
            notifyButtonUI()
        } else
            toastError()
    }

    /**
     * Assigned in getIntentDataInActivityBase and later sent with the feedback and statistics
     * calls in deleteAccountToServer.
     */
    private lateinit var deleteReason: String

    companion object {
        private const val KEY_DELETE_REASON = "DELETE_REASON"

        @JvmStatic
        fun launchActivity(context: Context, deleteReason: String) {
            val intent = Intent(context, DeleteAccountChildrenActivity::class.java)
                .putExtra(KEY_DELETE_REASON, deleteReason)
            context.startActivity(intent)
        }
    }

    override fun onCreateBase(): Int = 0

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // A missing extra becomes an empty string, so the lateinit field is always initialised.
        deleteReason = intent.getStringExtra(KEY_DELETE_REASON) ?: ""

        setContentView(binding.root)
    }

    override fun initActivityBaseView() {
        binding.recyclerView.adapter = childrenSelectAdapter

        binding.deleteAccountBtn.setOnClickListener {
            // Deletion takes two confirmations: this dialog, then DeleteAccountDialog. A null text
            // from that dialog is sent as an empty string.
            THTwoDialog.Builder()
                .showTitle(false)
                .setContent(getString(R.string.text_delete_account_dialog_content))
                .setConfirmClickListener { _, _ ->
                    DeleteAccountDialog.showIt(this,BBSimpleCallback { content ->
                        deleteAccountToServer(content ?: "")
                    })
                }
                .setCancelClickListener { _, _ ->

                }
                .show(supportFragmentManager)
        }
    }

    override fun onResume() {
        super.onResume()
        // The list is rebuilt from MemberProvider each time the screen resumes, for example after
        // returning from MemberDetailActivity.
        loadDataOnCreate()
    }

    override fun loadDataOnCreate() {
        // The !! throws if timelineShowAllMembers is null.
        childrenSelectAdapter.setList(MemberProvider
            .getInstance()
            .timelineShowAllMembers!!
            .map { member -> member.userEntity }
            .filter { entity ->
                Role.isManager(entity.permission_to)
            })
    }

    private fun toastError() {
        THToast.show(R.string.load_failed)
    }

    /**
     * Called only from the DeleteAccountDialog callback with the text the user typed.
     */
    fun deleteAccountToServer(content: String) {
        THStatisticsUtils.recordEventOnlyToOurServer("delete_account_reason", deleteReason);
        showDataLoadProgressDialog();
        val babyId = MemberProvider
            .getInstance()
            .getBabyIdByMemberId(UserProvider.getUserId().toString());
        // The feedback request is fire-and-forget: it runs on the io scheduler, and both its
        // result and its error are ignored. Account deletion does not wait for it.
        UserServerFactory.feedback(
            babyId,
            "[Delete Account] $deleteReason",
            null,
            "delete_account",
            null
        ).subscribeOn(Schedulers.io()).subscribe({ }, { });

        // The selected child ids are sent as strings. The boolean argument is true only when at
        // least one child is selected.
        val selectChildren = childrenSelectAdapter.selected().map { it.toString() }

        UserServerFactory.deleteAccount(content, selectChildren.isNotEmpty(), selectChildren,
            object : THDataCallback<ResponseBody>() {
                override fun dataLoadSuccess(callTag: Int, result: ResponseBody?) {
                    THStatisticsUtils.recordEventOnlyToOurServer("delete_count", "success");
                    hideProgressDialog();

                    Global.logout(this@DeleteAccountChildrenActivity, "DelAccount");
                    val intent: Intent = LoadingActivity.getLaunchIntent(this@DeleteAccountChildrenActivity)
                    // NEW_TASK with CLEAR_TASK empties the back stack, so the user cannot navigate
                    // back into screens of the deleted account.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }

                // On failure the user stays on this screen; the progress dialog is hidden and an
                // error is shown.
                override fun dataLoadFail(callTag: Int, error: ServerError?) {
                    hideProgressDialog();
                    toastError()
                    THStatisticsUtils.recordEventOnlyToOurServer("delete_count", "failed");
                }
            })

        // This event is recorded as soon as the request is started, before its result is known.
        THStatisticsUtils.recordEventOnlyToFB("delete_account_reason");
    }

}
