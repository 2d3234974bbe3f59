/*
 * Shows one switch that keeps a photo-date preference in the app's shared preferences under
 * USE_TAKEN_DATE_4_PIC, with a default of false.
 */
package com.seltanex.soltefen.views.MyInfo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Switch

import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.soltefen.thcommon.SharedPreferenceProvider

class OthersSettingActivity : BaseActivityV2() {
    companion object {
        fun launchActivity(context: Context) {
            var intent = Intent(context, OthersSettingActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreateBase(): Int {
        return R.layout.others_setting_activity
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    override fun initActivityBaseView() {
        setTitle(Global.getString(R.string.others_setting))
    }

    override fun loadDataOnCreate() {
        // The stored value is applied before the listener is attached, so restoring it writes
        // nothing back; each later toggle saves the new state at once.
        findViewById<Switch>(R.id.others_setting_photo_date_sw).isChecked = SharedPreferenceProvider.getInstance().getAppSPBoolean("USE_TAKEN_DATE_4_PIC", false)
        findViewById<Switch>(R.id.others_setting_photo_date_sw).setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceProvider.getInstance().putAppSPBoolean("USE_TAKEN_DATE_4_PIC", isChecked)
        }
    }
}
