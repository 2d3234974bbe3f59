/*
 * Shows the screen that ends the invite flow, with two buttons that close it in different ways.
 * The invite button leaves the way the back key would, while the cancel button sets RESULT_OK
 * before finishing. A caller that started the screen through the companion launcher with request
 * code 100 can tell the two exits apart by the result code.
 */
package com.seltanex.soltefen.views.invite

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.InviteDoneActivityBinding

class InviteDoneActivity : BaseActivityV2() {

    companion object {
        /**
         * Activity callers get request code 100 back in onActivityResult; any other context starts
         * this screen without waiting for a result, with the new-task flag that a start from outside
         * an activity needs.
         */
        fun startActivity(context: Context) {
            if (context is AppCompatActivity) {
                context.startActivityForResult(Intent(context, InviteDoneActivity::class.java), 100)
            } else {
                context.startActivity(Intent(context, InviteDoneActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }

    /**
     * Inflated on first access, which is the setContentView call in initActivityBaseView.
     */
    private val binding by lazy { InviteDoneActivityBinding.inflate(layoutInflater) }

    override fun onCreateBase(): Int {
        return 0
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {

    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        // Clearing the title leaves the bar without a caption.
        title = null
    }

    override fun loadDataOnCreate() {
        binding.inviteDoneInviteBtn.setOnClickListener {
            invite()
        }
        binding.inviteDoneCancelBtn.setOnClickListener {
            next()
        }
    }

    /**
     * No result is set on this path, so an activity caller gets the default RESULT_CANCELED
     * instead of RESULT_OK.
     */
    private fun invite() {
        onBackPressed()
    }

    private fun next() {
        // The result must be set before finish so that it reaches the caller's onActivityResult
        // for request code 100.
        setResult(Activity.RESULT_OK)
        finish()
    }
}
