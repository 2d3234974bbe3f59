/*
 * Shows a guide with three HTML-formatted tips and a write button. The button opens
 * ChooseFutureTypeActivity with the same baby id and closes the guide. The baby id is read from
 * the intent, with a fallback to saved state. All view setup is done in loadDataOnCreate, and
 * initActivityBaseView is left empty. After the first layout pass, each tip's background may be
 * re-anchored to its text.
 */
package com.seltanex.soltefen.views.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.ActivityFutureLetterGuideBinding

class FutureLetterGuideActivity : BaseActivityV2() {

    private val binding by lazy {
        ActivityFutureLetterGuideBinding.inflate(layoutInflater)
    }

    private var currentBabyId = -1L

    override fun onCreateBase(): Int = 0

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        currentBabyId = intent.getLongExtra("baby_id", -1)
        // Same rule as the category screen: the saved id is used only when the intent extra is
        // missing or -1.
        if (currentBabyId == -1L && savedInstanceState != null) {
            currentBabyId = savedInstanceState.getLong("baby_id", -1)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("baby_id", currentBabyId)
    }

    override fun initActivityBaseView() {

    }

    override fun loadDataOnCreate() {
        setContentView(binding.root)
        title = Global.getString(R.string.title_time_capsule_guide)
        // fromHtml turns markup in the string resources into styled text.
        binding.tvTip1.setText(Html.fromHtml(Global.getString(R.string.label_time_capsule_tip_1)))
        binding.tvTip2.setText(Html.fromHtml(Global.getString(R.string.label_time_capsule_tip_2)))
        binding.tvTip3.setText(Html.fromHtml(Global.getString(R.string.label_time_capsule_tip_3)))
        binding.btnWrite.setOnClickListener {
            ChooseFutureTypeActivity.launchActivity(this@FutureLetterGuideActivity, currentBabyId)
            // Finishing here means back from the category screen does not return to this guide.
            finish()
        }
        // Extend each tip background down to its text when the text is taller than the icon
        binding.tvTip1.post {
            // Runs in a posted block after layout, so bottom holds measured pixels rather than 0.
            // For example, a text bottom of 240 against an icon bottom of 200 re-anchors the
            // background to the text.
            if (binding.tvTip1.bottom > binding.ivTip1.bottom) {
                val layoutParam = binding.ivBg1.layoutParams
                // Only ConstraintLayout params have bottomToBottom; any other type leaves the
                // background unchanged. Assigning the params back requests a new layout.
                if (layoutParam is ConstraintLayout.LayoutParams) {
                    layoutParam.bottomToBottom = binding.tvTip1.id
                    binding.ivBg1.layoutParams = layoutParam
                }
            }

            if (binding.tvTip2.bottom > binding.ivTip2.bottom) {
                val layoutParam = binding.ivBg2.layoutParams
                if (layoutParam is ConstraintLayout.LayoutParams) {
                    layoutParam.bottomToBottom = binding.tvTip2.id
                    binding.ivBg2.layoutParams = layoutParam
                }
            }

            if (binding.tvTip3.bottom > binding.ivTip3.bottom) {
                val layoutParam = binding.ivBg3.layoutParams
                if (layoutParam is ConstraintLayout.LayoutParams) {
                    layoutParam.bottomToBottom = binding.tvTip3.id
                    binding.ivBg3.layoutParams = layoutParam
                }
            }
        }
    }

    companion object {
        fun launchActivity(context: Context, babyId: Long) {
            context.startActivity(
                Intent(context, FutureLetterGuideActivity::class.java).putExtra("baby_id", babyId)
            )
        }
    }
}
