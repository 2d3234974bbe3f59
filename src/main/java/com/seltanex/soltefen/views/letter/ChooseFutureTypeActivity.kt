/*
 * Lets the user choose one of six letter categories, then opens the writer with that category and
 * the current baby id. The baby id comes from the launch intent, or from saved state when the
 * intent lacks it. Each tap on a category row records the chosen key, shows only that row's check
 * mark and enables the write button. The screen registers with the default EventBus and finishes
 * itself when a PostTimeCapsuleEvent arrives. It unregisters in onDestroy.
 */
package com.seltanex.soltefen.views.letter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.ActivityChooseFutterTypeBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.views.letter.beans.EventBus.PostTimeCapsuleEvent
import com.seltanex.soltefen.widgets.THToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseFutureTypeActivity : BaseActivityV2(), View.OnClickListener {

    private val binding by lazy {
        ActivityChooseFutterTypeBinding.inflate(layoutInflater)
    }

    /**
     * Stays null until a row is tapped, then holds one of six fixed keys, such as "wedding" or
     * "common".
     */
    private var currentType: String? = null

    /**
     * -1 marks a missing id.
     */
    private var currentBabyId = -1L

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        // The intent extra wins; saved state is read only when the extra is absent or -1. For
        // example, a missing extra with a saved value of 42 gives 42.
        currentBabyId = intent.getLongExtra("baby_id", -1)
        if (currentBabyId == -1L && savedInstanceState != null) {
            currentBabyId = savedInstanceState.getLong("baby_id", -1)
        }
    }

    override fun onCreateBase(): Int = 0

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that a recreated screen whose intent lacks the id can still recover it in
        // getIntentDataInActivityBase.
        outState.putLong("baby_id", currentBabyId)
    }

    override fun initActivityBaseView() {
        setContentView(binding.root)
        // The guard avoids a second register call for the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        title = ""
        binding.btnWrite.setOnClickListener(this)
        binding.llType1.setOnClickListener(this)
        binding.llType2.setOnClickListener(this)
        binding.llType3.setOnClickListener(this)
        binding.llType4.setOnClickListener(this)
        binding.llType5.setOnClickListener(this)
        binding.llType6.setOnClickListener(this)
        // On devices where DeviceUtils.isFrance() is true, the birthday row shows the
        // happy_birthday string.
        if (DeviceUtils.isFrance()) {
            binding.tvBirthday.setText(R.string.happy_birthday)
        }
    }

    override fun loadDataOnCreate() {

    }

    override fun onClick(v: View?) {
        when(v) {
            binding.btnWrite -> {
                // isEmpty is true for null, so a write tap before any row is chosen shows a toast.
                // The early return also skips the statistics call below.
                if ( TextUtils.isEmpty(currentType) ) {
                    THToast.show(R.string.toast_time_capsule_write_choose_type)
                    return
                }
                // This screen does not finish here; it stays open until a PostTimeCapsuleEvent
                // arrives.
                FutureLetterWriteActivity.launchEditActivity(this, currentType, currentBabyId)
            }
            // Each row branch follows the same pattern: set the key, show only its own check, and
            // enable write. Together these keep exactly one check visible.
            binding.llType1 -> {
                currentType = "high_school_graduate"
                binding.ivCheck1.visibility = View.VISIBLE
                binding.ivCheck2.visibility = View.GONE
                binding.ivCheck3.visibility = View.GONE
                binding.ivCheck4.visibility = View.GONE
                binding.ivCheck5.visibility = View.GONE
                binding.ivCheck6.visibility = View.GONE
                binding.btnWrite.isEnabled = true
            }
            binding.llType2 -> {
                currentType = "college_graduate"
                binding.ivCheck1.visibility = View.GONE
                binding.ivCheck2.visibility = View.VISIBLE
                binding.ivCheck3.visibility = View.GONE
                binding.ivCheck4.visibility = View.GONE
                binding.ivCheck5.visibility = View.GONE
                binding.ivCheck6.visibility = View.GONE
                binding.btnWrite.isEnabled = true
            }
            binding.llType3 -> {
                currentType = "wedding"
                binding.ivCheck1.visibility = View.GONE
                binding.ivCheck2.visibility = View.GONE
                binding.ivCheck3.visibility = View.VISIBLE
                binding.ivCheck4.visibility = View.GONE
                binding.ivCheck5.visibility = View.GONE
                binding.ivCheck6.visibility = View.GONE
                binding.btnWrite.isEnabled = true
            }
            binding.llType4 -> {
                currentType = "became_parent"
                binding.ivCheck1.visibility = View.GONE
                binding.ivCheck2.visibility = View.GONE
                binding.ivCheck3.visibility = View.GONE
                binding.ivCheck4.visibility = View.VISIBLE
                binding.ivCheck5.visibility = View.GONE
                binding.ivCheck6.visibility = View.GONE
                binding.btnWrite.isEnabled = true
            }
            binding.llType5 -> {
                currentType = "birthday"
                binding.ivCheck1.visibility = View.GONE
                binding.ivCheck2.visibility = View.GONE
                binding.ivCheck3.visibility = View.GONE
                binding.ivCheck4.visibility = View.GONE
                binding.ivCheck5.visibility = View.VISIBLE
                binding.ivCheck6.visibility = View.GONE
                binding.btnWrite.isEnabled = true
            }
            binding.llType6 -> {
                currentType = "common"
                binding.ivCheck1.visibility = View.GONE
                binding.ivCheck2.visibility = View.GONE
                binding.ivCheck3.visibility = View.GONE
                binding.ivCheck4.visibility = View.GONE
                binding.ivCheck5.visibility = View.GONE
                binding.ivCheck6.visibility = View.VISIBLE
                binding.btnWrite.isEnabled = true
            }
        }

        // Reached after a row tap, carrying the new key, or after a write tap once a key is
        // chosen. Repeated taps record repeated events.
        THStatisticsUtils.recordEvent(currentBabyId, "choose_capsule_category", "category_name", currentType)
    }

    /**
     * MAIN mode delivers the event on the main thread, so finish runs there no matter which thread
     * posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PostTimeCapsuleEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in initActivityBaseView so the bus stops calling into this
        // destroyed screen.
        EventBus.getDefault().unregister(this)
    }

    companion object {
        fun launchActivity(context: Context, babyId: Long) {
            context.startActivity(
                Intent(context, ChooseFutureTypeActivity::class.java).putExtra("baby_id", babyId)
            )
        }
    }

}
