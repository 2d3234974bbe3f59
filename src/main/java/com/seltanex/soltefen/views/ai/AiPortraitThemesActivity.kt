/*
 * Screen that loads every portrait theme for one baby from the server and lets the user pick a
 * template before creating. Template picks arrive as AiPortraitTemplateSelectEvent on the EventBus
 * and are stored as a theme id and template id pair. Create then either opens
 * AiPortraitProActivity for an unpaid paid theme or posts AiPortraitTemplateConfirmEvent and
 * closes. A PurchaseInAppEvent for the same baby refetches the themes so their paid and bought
 * flags update. The bus is registered while the views are set up and unregistered in onDestroy.
 */
package com.seltanex.soltefen.views.ai

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.io.Serializable

import androidx.recyclerview.widget.LinearLayoutManager

import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.activity.BaseActivityV2
import com.seltanex.soltefen.databinding.AiPortraitThemesActivityBinding
import com.seltanex.soltefen.helper.ext.insetsFull
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.NormalServerFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.VideoSpace.models.PurchaseInAppEvent
import com.seltanex.soltefen.views.ai.data.AiPortraitTheme
import com.seltanex.soltefen.views.ai.event.AiPortraitTemplateConfirmEvent
import com.seltanex.soltefen.views.ai.event.AiPortraitTemplateSelectEvent
import com.seltanex.soltefen.widgets.THToast

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AiPortraitThemesActivity: BaseActivityV2() {
    companion object {
        fun getIntent(context: Context, babyId: Long?): Intent {
            val intent = Intent(context, AiPortraitThemesActivity::class.java)
            // The cast makes a null babyId go in as a null extra instead of failing the call.
            intent.putExtra("baby_id", babyId as Serializable?)
            return intent
        }

        fun launchActivity(context: Context, babyId: Long?) {
            context.startActivity(getIntent(context, babyId))
        }
    }

    private val binding by lazy { AiPortraitThemesActivityBinding.inflate(layoutInflater) }
    var babyId: Long? = null
    var selectTemplateId: String? = null
    var selectThemeId: String? = null

    var adapter = AiPortraitThemeAdapter()
    val themes = mutableListOf<AiPortraitTheme>()

    override fun onCreateBase(): Int = 0

    override fun initActivityBaseView() {
        binding.root.insetsFull()
        setContentView(binding.root)
        setTitle(R.string.ai_portrait_all_theme)

        EventBus.getDefault().register(this)
        // getLongExtra falls back to 0 when the extra is missing or null, so babyId is never null
        // after this point.
        babyId = intent.getLongExtra("baby_id", 0)

        binding.btnCreate.setOnClickListener {
            toCreate()
        }

        binding.rvThemes.layoutManager = LinearLayoutManager(this)
        binding.rvThemes.adapter = adapter
    }

    override fun loadDataOnCreate() {
        THStatisticsUtils.recordEvent(babyId, "art_portrait_themes_enter")
        queryThemes()
    }

    fun queryThemes() {
        // The `!!` depends on babyId having already been set in initActivityBaseView.
        NormalServerFactory.getAiPortraitAllThemes(babyId!!, object : THDataCallback<List<AiPortraitTheme>>() {
            override fun dataLoadSuccess(code: Int, list: List<AiPortraitTheme>?) {
                // A null list or a failed request leaves the current themes and rows as they were.
                list?.let {
                    themes.clear()
                    themes.addAll(it)
                    loadThemes()
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {

            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadThemes() {
        // The adapter copies into its own list, and this activity's themes list stays the one that
        // toCreate searches.
        adapter.setData(themes)
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {
    }

    @SuppressLint("NotifyDataSetChanged")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AiPortraitTemplateSelectEvent) {
        // Events that arrive while isResuming is false are dropped, and the earlier selection
        // stays as it was.
        if (isResuming) {
            selectThemeId = event.themeId
            selectTemplateId = event.templateId
            adapter.setSelected(event.templateId)
            adapter.notifyDataSetChanged()
            toggleEnableCreate()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PurchaseInAppEvent) {
        // Purchases for other babies are ignored. For example, a PurchaseInAppEvent with babyId 5
        // on a screen opened for 7 shows no toast and does not refetch.
        if (event.babyId == babyId) {
            THToast.show(R.string.video_space_purchase_success_for_baby)
            refreshVIP()
        }
    }

    fun refreshVIP() {
        queryThemes()
    }

    fun toggleEnableCreate() {
        // Only the template id decides the button state; the theme id is checked later in
        // toCreate.
        if (selectTemplateId == null) {
            binding.btnCreate.isEnabled = false
        } else {
            binding.btnCreate.isEnabled = true
        }
    }

    fun toCreate() {
        if (selectThemeId == null || selectTemplateId == null) {
            toggleEnableCreate()
            return
        }

        // The lookup uses the most recently fetched list. If no theme matches, theme stays null
        // and control falls through to the confirm branch.
        val theme = themes.firstOrNull {
            it.id == selectThemeId
        }

        // A theme with requiresPayment true and boughtAiPortrait false opens the pro screen and
        // keeps this one open. Free or already bought themes post the confirm event with both ids
        // and finish.
        if (theme != null && theme.requiresPayment && !theme.boughtAiPortrait) {
            AiPortraitProActivity.launchActivity(this, babyId, theme)
            return
        } else {
            EventBus.getDefault().post(AiPortraitTemplateConfirmEvent(selectThemeId, selectTemplateId))
            finish()
        }
    }
}
