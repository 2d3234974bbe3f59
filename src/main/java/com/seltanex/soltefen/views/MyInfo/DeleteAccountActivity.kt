/*
 * Collects a free-text reason for account deletion, asks through DeleteAccountDialog for a second
 * input, and sends the deletion request with that input. The reason field enables or disables the
 * delete button through the TextWatcher callbacks. The button opens the dialog, and the dialog's
 * callback feeds deleteAccountToServer. That method posts the reason as feedback and requests
 * deletion; on success it logs out and restarts at LoadingActivity in a fresh task.
 */
package com.seltanex.soltefen.views.MyInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.repository.provider.UserProvider
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.auth.loading.LoadingActivity
import com.seltanex.soltefen.widgets.PressTextView

import okhttp3.ResponseBody

import rx.schedulers.Schedulers

class DeleteAccountActivity : BaseActivityV2(), TextWatcher {
    companion object {
        fun launchActivity(context: Context) {
            context.startActivity(getLaunchIntent(context))
        }

        fun getLaunchIntent(context: Context): Intent {
            return Intent(context, DeleteAccountActivity::class.java)
        }
    }

    /**
     * Reason last posted as feedback; it stays null until the first attempt, so the first attempt
     * always posts one.
     */
    private var deleteReason : String? = null

    override fun onCreateBase(): Int {
        return R.layout.delete_account_activity
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {}

    override fun initActivityBaseView() {
        findViewById<EditText>(R.id.delete_account_et).addTextChangedListener(this)
        findViewById<PressTextView>(R.id.delete_account_btn).setOnClickListener {
            showDeleteConfirmDialog()
        }
    }

    override fun loadDataOnCreate() {
        findViewById<TextView>(R.id.delete_account_subtitle_tv).text = Global.getHtmlFormatStr(R.string.delete_account_subtitle, UserProvider.getUser().display_name)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Ignores the Editable argument and rereads the field: typing one character gives length 1, so
     * the button becomes fully opaque and enabled, while clearing the field dims it to 0.4 and
     * disables it.
     */
    override fun afterTextChanged(s: Editable?) {
        if(findViewById<EditText>(R.id.delete_account_et).length() > 0) {
            findViewById<PressTextView>(R.id.delete_account_btn).alpha = 1.0f
            findViewById<PressTextView>(R.id.delete_account_btn).isEnabled = true
        }
        else {
            findViewById<PressTextView>(R.id.delete_account_btn).alpha = 0.4f
            findViewById<PressTextView>(R.id.delete_account_btn).isEnabled = false
        }
    }

    private fun showDeleteConfirmDialog() {
        DeleteAccountDialog.showIt(this, object : BBSimpleCallback<String> {
            override fun onCallback(t: String?) {
                // A null result from the dialog becomes an empty string, which
                // deleteAccountToServer rejects without making any request.
                deleteAccountToServer(t ?: "")
            }
        })
    }

    private fun deleteAccountToServer(content : String) {
        // Empty dialog input stops here, before the progress dialog is shown, so there is nothing
        // to hide.
        if(TextUtils.isEmpty(content)) {
            return;
        }

        showDataLoadProgressDialog()
        // Posts the reason only when it differs from the one sent last, so a retry with the same
        // text adds no second feedback entry; the call runs on the IO scheduler, and neither its
        // result nor its error is acted on.
        if (findViewById<EditText>(R.id.delete_account_et).text.toString() != deleteReason) {
            deleteReason = findViewById<EditText>(R.id.delete_account_et).text.toString()

            UserServerFactory.feedback(MemberProvider.getInstance().getBabyIdByMemberId(UserProvider.getUserId().toString()), "[Delete Account] ${deleteReason}", null, null, null)
                    .subscribeOn(Schedulers.io())
                    .subscribe({ }, { })
        }
        // Runs whether or not feedback was sent; the progress dialog opened above is hidden on
        // both success and failure.
        UserServerFactory.deleteAccount(content, false, null, object : THDataCallback<ResponseBody?>() {
            override fun dataLoadSuccess(code: Int, t: ResponseBody?) {
                hideProgressDialog()
                Global.logout(this@DeleteAccountActivity, "DelAccount")
                val intent = LoadingActivity.getLaunchIntent(this@DeleteAccountActivity)
                //清空当前Task中所有的Activity,并创建一个新的Task放置LoadingActivity
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                hideProgressDialog()
            }
        })

        // Recorded for every attempt that passes the empty check, before the server answers, so
        // failed deletions are counted too.
        THStatisticsUtils.recordEventOnlyToFB("delete_account_reason")
    }
}
