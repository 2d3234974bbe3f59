/*
 * Lets the user turn AI features on and off for one member's baby. renderRows reads the member
 * from MemberProvider, keeps one row per setting key that has a value, and sets each switch
 * without firing its listener. A switch change goes to saveSetting, which blocks concurrent or
 * stale saves, calls CaptionAiHelper.updateSetting, then redraws and settles the switch on the
 * stored value, or on the original value after a failure. The saving flag is shared by all these
 * paths, so no redraw or second save starts while a request is pending. EventBus events, received
 * between onStart and onStop, trigger a redraw or close the screen.
 */
package com.seltanex.soltefen.views.baby.ai_caption

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.models.event.LogoutEvent
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiHelper
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.CaptionAiSession
import com.seltanex.soltefen.views.babybook.albumsocial.caption_ai.ChangeAiCaptionEnableEvent
import com.seltanex.soltefen.widgets.SwitchButton
import com.seltanex.soltefen.widgets.THToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiCaptionSettingActivity : BaseActivityV2() {
    /**
     * Null until initActivityBaseView finds the container; renderRows and addRow return early
     * while it is null.
     */
    private var rows: LinearLayout? = null
    /**
     * Stays true from the start of an update request until its callback runs; while it is set,
     * renderRows skips, row taps do nothing and saveSetting reverts the switch.
     */
    private var saving = false
    /**
     * Taken from saved state first, then from the launch extra, and empty if neither has it.
     */
    private var memberId: String = ""
    /**
     * Captured once per activity instance; once isCurrent is false, the switches are disabled and
     * the screen finishes on start or after a save.
     */
    private val session = CaptionAiSession.capture()
    /**
     * Insertion order follows the rendered rows, so comparing its key list with the filtered keys
     * shows when the rows must be rebuilt.
     */
    private val toggles = LinkedHashMap<String, SwitchButton>()

    override fun loadDataOnCreate() {}
    override fun onCreateBase(): Int = R.layout.activity_ai_caption_setting

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
        memberId = savedInstanceState?.getString(KEY_MEMBER_ID)
            ?: intent.getStringExtra(KEY_MEMBER_ID).orEmpty()
    }

    override fun initActivityBaseView() {
        setTitle(R.string.bb_ai_features_title)
        hideActionBarShadow()
        rows = findViewById(R.id.ai_feature_settings_rows)
        renderRows()
    }

    private fun renderRows() {
        val container = rows ?: return
        if (saving) return
        val member = MemberProvider.getInstance().getMemberById(memberId)
        // A key gets a row only if its value for this baby is non-null, so a missing member gives
        // no rows.
        val keys = CaptionAiHelper.settingKeys.filter { key ->
            CaptionAiHelper.settingValue(member?.baby, key) != null
        }
        // Rebuilds only when the keys or their order change; otherwise the existing rows and
        // listeners are kept and only refreshed.
        if (toggles.keys.toList() != keys) {
            container.removeAllViews()
            toggles.clear()
            keys.forEach { key -> addRow(key) }
        }
        // Switches stay visible but are disabled when the session is stale or the member cannot
        // upload.
        val enabled = session.isCurrent && member?.canUpload() == true
        toggles.forEach { (key, toggle) ->
            toggle.setCheckedImmediatelyNoEvent(
                CaptionAiHelper.settingValue(member?.baby, key) == true
            )
            toggle.isEnabled = enabled
            (toggle.parent as View).isEnabled = enabled
        }
    }

    private fun addRow(key: String) {
        // Both lists are indexed by the key's position in settingKeys, so they must keep that
        // order and length.
        val titles = listOf(
            R.string.bb_ai_caption_title,
            R.string.bb_ai_features_yesteryear,
            R.string.bb_ai_features_weekly,
            R.string.bb_ai_features_stickers,
        )
        val descriptions = listOf(
            R.string.bb_ai_caption_settings_description,
            R.string.bb_ai_features_yesteryear_description,
            R.string.bb_ai_features_weekly_description,
            R.string.bb_ai_features_stickers_description,
        )
        val container = rows ?: return
        // Every row after the first gets a divider above it, at least 1 px tall and inset 16 dp;
        // for example, density 2.75 gives a 2 px line with 44 px margins.
        if (container.childCount > 0) {
            container.addView(View(this).apply {
                setBackgroundColor(0xffe6e6e6.toInt())
            }, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                resources.displayMetrics.density.toInt().coerceAtLeast(1),
            ).apply {
                val mp = (16 * resources.displayMetrics.density).toInt()
                marginStart = mp
                marginEnd = mp
            })
        }
        val index = CaptionAiHelper.settingKeys.indexOf(key)
        val row = layoutInflater.inflate(R.layout.item_ai_feature_setting, container, false)
        row.findViewById<TextView>(R.id.ai_caption_setting_label).setText(titles[index])
        row.findViewById<TextView>(R.id.ai_feature_setting_description).setText(descriptions[index])
        val toggle = row.findViewById<SwitchButton>(R.id.ai_caption_setting_switch)
        toggle.setOnCheckedChangeListener { _, checked ->
            saveSetting(key, toggle, checked)
        }
        // A tap anywhere on the row flips the switch, which then runs the same change listener.
        row.setOnClickListener {
            if (!saving && toggle.isEnabled) toggle.toggle()
        }
        toggles[key] = toggle
        container.addView(row)
    }

    private fun saveSetting(key: String, toggle: SwitchButton, checked: Boolean) {
        val member = MemberProvider.getInstance().getMemberById(memberId)
        val original = CaptionAiHelper.settingValue(member?.baby, key)
        // Refuses the change if a save is pending, the session is stale, the member cannot upload,
        // the setting has no value or nothing changed, and puts the switch back to the stored
        // value when one exists.
        if (saving || !session.isCurrent || member?.canUpload() != true || original == null || original == checked) {
            original?.let(toggle::setCheckedImmediatelyNoEvent)
            return
        }
        saving = true
        showWaitingUncancelDialog()
        CaptionAiHelper.updateSetting(memberId, key, checked) { success ->
            saving = false
            if (isFinishing || isDestroyed) return@updateSetting
            hideProgressDialog()
            // If the session ended during the request, the screen closes instead of redrawing.
            if (!session.isCurrent) {
                finish()
                return@updateSetting
            }
            renderRows()
            val current = MemberProvider.getInstance().getMemberById(memberId)
            val baby = current?.baby
            // On success the stored value wins, falling back to the requested state if it can no
            // longer be read; on failure the value read before the request is restored.
            val restored = if (success) {
                CaptionAiHelper.settingValue(baby, key) ?: checked
            } else {
                original
            }
            if (toggle.isChecked != restored) {
                toggle.setCheckedImmediatelyNoEvent(restored)
            }
            if (!success) THToast.show(R.string.fail)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
        if (!session.isCurrent) {
            finish()
            return
        }
        renderRows()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChangeAiCaptionEnableEvent) {
        // Events for other members are ignored.
        if (event.memberId == memberId) renderRows()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: LogoutEvent) {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Keeps the member id so it can be read back when the activity is recreated.
        outState.putString(KEY_MEMBER_ID, memberId)
        super.onSaveInstanceState(outState)
    }

    companion object {
        private const val KEY_MEMBER_ID = "member_id"

        @JvmStatic
        fun launchActivity(context: Context, memberId: String) {
            context.startActivity(
                Intent(context, AiCaptionSettingActivity::class.java)
                    .putExtra(KEY_MEMBER_ID, memberId)
            )
        }
    }
}
