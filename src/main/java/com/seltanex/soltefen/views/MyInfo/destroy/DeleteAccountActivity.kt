/*
 * Runs the account-deletion screen: the user types a reason, may tick a box to also remove data of
 * children they manage, confirms through dialogs, and enters text in DeleteAccountDialog that goes
 * with the delete request. On each resume the children list (baby members whose permission_to is a
 * manager role) is rebuilt from MemberProvider. That list decides whether the box is shown and
 * which path deleteAccount and checkFamily take. The box becomes checked only through checkFamily,
 * which requires no listed child to be in more than one family. On success the user is logged out
 * and the app restarts at LoadingActivity in a fresh task.
 */
package com.seltanex.soltefen.views.MyInfo.destroy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.THTwoDialog
import com.seltanex.soltefen.databinding.ActivityDeleteAccountBinding
import com.seltanex.soltefen.helper.ext.autoHideInput
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.models.Baby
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

class DeleteAccountActivity : BaseActivityV2() {
    companion object {
        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }

        fun launchActivity(context: Context) {
            val intent = getLaunchIntent(context)
            context.startActivity(intent)
        }
    }

    private val binding by lazy { ActivityDeleteAccountBinding.inflate(layoutInflater) }

    /**
     * Read fresh on each access and trimmed, so leading or trailing spaces never count as part of
     * the reason.
     */
    private val deleteReason: String
        get() = binding.deleteAccountEt.text.trim().toString()

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        THStatisticsUtils.recordEventOnlyToOurServer("delete_count", "进入界面")
        binding.deleteAccountSubtitleTv.text = Global.getHtmlFormatStr(R.string.delete_account_subtitle, UserProvider.getUser()?.display_name ?: "")
        binding.checkBox.text = Global.getHtmlFormatStr(R.string.text_delete_count_check_tips)
        // A press that would tick the box is undone at once, and the tick is then set only by
        // checkFamily. The isPressed test keeps checkFamily's own setChecked from re-entering this
        // branch. Unticking by hand passes through unchanged.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked && buttonView.isPressed) {
                buttonView.isChecked = false
                if (isIgnoreReason()) {
                    shakeEditText()
                } else {
                    checkFamily()
                }
            }
        }
        binding.deleteAccountBtn.setOnClickListener {
            if (isIgnoreReason()) {
                shakeEditText()
            } else {
                deleteAccount()
            }
        }
        binding.deleteAccountEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Any non-empty text, even spaces only, enables the button; the reason is tested again
            // when the button is clicked.
            override fun afterTextChanged(s: Editable?) {
                notifyButtonUI(!s.isNullOrEmpty())
            }
        })
    }

    /**
     * Example with the box unticked: one child in one family makes the checkbox shake, two
     * children show the dialog saying their data stays, and no children show the plain confirm
     * dialog. Every path that continues ends in the text-entry dialog.
     */
    private fun deleteAccount() {
        if (binding.checkBox.isChecked) {
            showInputPwdDialog()
        } else {
            if (users.isEmpty()) {
                showDeleteConfirmDialog()
            } else if (users.size == 1 && isSingleFamily()) {
                shakeCheckBox()
            } else {
                showNotDeleteChildrenDialog()
            }
        }
    }

    /**
     * Example: child A in 1 family and B in 2 families gives not-single and size 2, so
     * DeleteAccountChildrenActivity opens with the reason. Only A, in 2 families, opens the popup
     * for A. With no children isSingleFamily is true, but the box is hidden then.
     */
    private fun checkFamily() {
        if (isSingleFamily()) {
            binding.checkBox.isChecked = true
        } else if (users.size > 1) {
            DeleteAccountChildrenActivity.launchActivity(this, deleteReason)
        } else {
            val baby = users[0].baby
            showMultiFamilyPopup(baby)
        }
    }

    private fun isSingleFamily(): Boolean {
        // Also true when users is empty, because none() on an empty list is true.
        return users.none { it.families_count > 1 }
    }

    private fun shakeEditText() {
        binding.deleteAccountEt.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_h_twice_anim))
    }

    override fun onResume() {
        // The children list is rebuilt on every resume, so it follows MemberProvider's current
        // state after returning from screens launched here.
        super.onResume()
        loadDataOnCreate()
    }

    override fun loadDataOnCreate() {
        notifyButtonUI(isIgnoreReason())
        loadBabies()
    }

    /**
     * Filled only by loadBabies in timelineShowAllMembers order; users[0] is the child used for
     * the popup and for the delete request.
     */
    private val users = mutableListOf<UserEntity>()

    private fun loadBabies() {
        users.clear()
        MemberProvider.getInstance().timelineShowAllMembers.forEach {
            val userEntity = it.userEntity
            if (userEntity.is_baby && Role.isManager(userEntity.permission_to)) {
                users.add(userEntity)
            }
        }
        // A hidden box means there are no children to include, so deleteAccount goes straight to
        // the plain confirm dialog.
        binding.checkBox.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showMultiFamilyPopup(t: Baby) {
        // Opens the child's member detail by user_id, then closes the popup.
        MultiFamilyPopup(this).babyName(t.name).onClick({
            MemberDetailActivity.launchActivity(this@DeleteAccountActivity, t.user_id.toString())
            it.dismiss()
        }).show()
    }

    private fun shakeCheckBox() {
        binding.checkBox.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake_h_twice_anim))
    }

    private fun showInputPwdDialog() {
        DeleteAccountDialog.showIt(this, object : BBSimpleCallback<String> {
            override fun onCallback(t: String?) {
                // A null result is sent as an empty string.
                deleteAccountToServer(t ?: "")
            }
        })
    }

    private fun notifyButtonUI(enable: Boolean) {
        binding.deleteAccountBtn.isEnabled = enable
        // A disabled button is drawn at 40% opacity.
        binding.deleteAccountBtn.alpha = if (enable) 1f else 0.4f
    }

    private fun showNotDeleteChildrenDialog() {
        // Confirm and cancel both re-enable the button; only confirm goes on to the text-entry
        // dialog.
        THTwoDialog.Builder()
            .showTitle(false)
            .setContent(getString(R.string.text_confirm_dont_delete_children_data))
            .setConfirmClickListener { _, _ ->
                notifyButtonUI(true)
                showInputPwdDialog()
            }
            .setCancelClickListener { _, _ -> notifyButtonUI(true) }
            .show(supportFragmentManager)
    }

    private fun showDeleteConfirmDialog() {
        THTwoDialog.Builder()
            .showTitle(false)
            .setContent(getString(R.string.text_delete_account_dialog_content))
            .setConfirmClickListener { _, _ ->
                notifyButtonUI(true)
                showInputPwdDialog()
            }
            .setCancelClickListener { _, _ -> notifyButtonUI(true) }
            .show(supportFragmentManager)
    }

    // A reason made only of filler characters, digits or throwaway words counts as no reason
    private fun isIgnoreReason(): Boolean {
        // A blank reason counts as no reason without clearing the field.
        if (deleteReason.isBlank()) {
            return true
        }
        // Each listed character or word is removed wherever it appears. Example: "12 34." becomes
        // " ", which counts as no reason.
        val replace = deleteReason
            .replace(".", "")
            .replace("ㅇ", "")
            .replace("ㅣ", "")
            .replace("ㅋ", "")
            .replace("ㅡ", "")
            .replace("ㄱ", "")
            .replace("ㄴ", "")
            .replace("ㅗ", "")
            .replace("ㄹ", "")
            .replace("あ", "")
            .replace("ㆍ", "")
            .replace("1", "")
            .replace("2", "")
            .replace("3", "")
            .replace("4", "")
            .replace("5", "")
            .replace("6", "")
            .replace("7", "")
            .replace("8", "")
            .replace("9", "")
            .replace("0", "")
            .replace("?", "")
            .replace("ㅎ", "")
            .replace("영구", "")
            .replace("삭제", "")
            .replace("그냥", "")
            .replace("없음", "")
            .replace("안씀", "")
        // A single leftover character also counts, for example "x1" leaves "x". The field is then
        // cleared, which runs the text watcher and disables the button, so even the resume path
        // through loadDataOnCreate can empty the input.
        if (replace.isBlank() || replace.length == 1) {
            binding.deleteAccountEt.text = null
            return true
        }
        return false
    }


    private fun deleteAccountToServer(content: String) {
        // The reason is logged before any request is made.
        THStatisticsUtils.recordEventOnlyToOurServer("delete_account_reason", deleteReason)
        showDataLoadProgressDialog()
        // Feedback is posted on the io scheduler with empty handlers: it is not awaited, and its
        // result or error never affects the delete request below.
        UserServerFactory.feedback(
            MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId().toString()),
            "[Delete Account] $deleteReason",
            null,
            "delete_account",
            null
        ).subscribeOn(Schedulers.io()).subscribe({ }, { })
        // Only the first child's babyId is sent, and only when the box is ticked and children
        // exist; otherwise null is sent.
        val babies = if (binding.checkBox.isChecked && users.isNotEmpty()) {
            listOf(users[0].babyId.toString())
        } else {
            null
        }
        // content is the text returned by DeleteAccountDialog, and the tick state is sent
        // alongside it.
        UserServerFactory.deleteAccount(content, binding.checkBox.isChecked, babies, object : THDataCallback<ResponseBody?>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                THStatisticsUtils.recordEventOnlyToOurServer("delete_account",  "success")
                hideProgressDialog()
                Global.logout(this@DeleteAccountActivity, "DelAccount")
                val it = LoadingActivity.getLaunchIntent(this@DeleteAccountActivity)
                // NEW_TASK with CLEAR_TASK drops the existing back stack, so LoadingActivity
                // starts a task with no earlier screens behind it.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(it)
                this@DeleteAccountActivity.finish()
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                // On failure the progress dialog is hidden and the user stays on this screen with
                // the input kept, free to try again.
                hideProgressDialog()
                THToast.show(R.string.load_failed)
                THStatisticsUtils.recordEventOnlyToOurServer("delete_count",  "failed")
            }
        })
        // Recorded on every call, whatever the outcome of the delete request.
        THStatisticsUtils.recordEventOnlyToFB("delete_account_reason")
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // When autoHideInput returns true, the touch is consumed and child views never receive it.
        return if (autoHideInput(ev)) true else super.dispatchTouchEvent(ev)
    }
}
