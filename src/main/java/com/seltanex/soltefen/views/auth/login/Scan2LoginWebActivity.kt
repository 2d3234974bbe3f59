/*
 * Screen that confirms a web login requested by a scanned QR code. The code passed to
 * launchActivity travels in the "tag" extra and is sent through UserServerFactory.authByQRCode
 * when the confirm button is tapped. A result whose status is "done" posts Scan2LoginWebSuccess on
 * the default EventBus and closes the screen. A missing auth token, any other status or a failed
 * call shows one shared error dialog instead. The cancel button only goes back.
 */
package com.seltanex.soltefen.views.auth.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.base.dialog.SimpleDialog
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.network.THNetworkHelper
import com.seltanex.soltefen.repository.server.factory.UserServerFactory
import com.seltanex.soltefen.repository.server.model.AuthByQRCodeResult
import com.seltanex.soltefen.repository.server.model.ServerError
import org.greenrobot.eventbus.EventBus

class Scan2LoginWebActivity : BaseActivityV2() {
    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {

    }

    /**
     * The layout is given by resource id, so the base class inflates it.
     */
    override fun onCreateBase()= R.layout.scan_login_web

    override fun initActivityBaseView() {

    }

    /**
     * The click listeners are wired here rather than in initActivityBaseView, which is left empty.
     */
    override fun loadDataOnCreate() {
        findViewById<View>(R.id.scan_login_btn).setOnClickListener { toAuth() }
        findViewById<View>(R.id.scan_login_cancel).setOnClickListener { onBackPressed() }
    }

    private fun toAuth() {
        // Without a stored auth token the server call is skipped and the error dialog shows at
        // once.
        if (TextUtils.isEmpty(THNetworkHelper.getAuthToken())) {
            showError()
            return
        }
        // The "tag" extra is read from the launching intent, so it is null unless launchActivity
        // or another caller set it.
        UserServerFactory.authByQRCode(intent.getStringExtra("tag"), object : THDataCallback<AuthByQRCodeResult>() {
            override fun dataLoadSuccess(code: Int, authByQRCodeResult: AuthByQRCodeResult?) {
                // The literal is compared first, so a null result or a null status falls through
                // to the error branch.
                if ("done" == authByQRCodeResult?.status) {
                    EventBus.getDefault().post(Scan2LoginWebSuccess())
                    onBackPressed()
                } else {
                    showError()
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {
                showError()
            }
        })
    }

    /**
     * The error dialog has one OK button whose listener only dismisses it, so the user stays on
     * this screen and can retry.
     */
    private fun showError() {
        SimpleDialog()
            .setTitle(Global.getString(R.string.loginFail), R.color.th_gray_dark)
            .setContent(Global.getString(R.string.auth_2login_fail), R.color.th_gray_dark)
            .setBtns(arrayOf(Global.getString(R.string.ok)), booleanArrayOf(true), intArrayOf(R.color.th_blue_dark))
            .setDialogListener { dialogView, which -> dialogView?.dismiss() }
            .showIt(supportFragmentManager)
    }


    companion object {
        /**
         * The scanned content is stored under "tag", the key toAuth reads back.
         */
        fun launchActivity(context: Context, content: String) {
            val intent = Intent(context, Scan2LoginWebActivity::class.java)
            intent.putExtra("tag", content)
            context.startActivity(intent)
        }
    }
}
