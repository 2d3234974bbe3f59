/*
 * Lets the user pick an age display mode from "smart", "normal" and "dday". The starting mode
 * comes from the locally stored settings model. loadDataOnCreate then fetches the server copy,
 * adopts its mode and saves it locally. Each tap sets mode, redraws the check marks with refresh
 * and calls submit. submit stores the model locally through saveSettings and sends the mode to the
 * server. saveSettings always writes the field mode into the model, so mode must be set before it
 * is called.
 */
package com.seltanex.soltefen.views.MyInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.fragment.FragmentBase
import com.seltanex.soltefen.databinding.SettingAgeDisplayFragmentBinding
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.SettingServerFactory
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.pig2019.timeline.event.TimeLineRefreshEvent
import com.soltefen.th_base.thread.ThreadHelper
import org.greenrobot.eventbus.EventBus

class SettingAgeDisplayFragment : FragmentBase() {
    private var _binding: SettingAgeDisplayFragmentBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView has inflated the layout.
     */
    private val binding: SettingAgeDisplayFragmentBinding get() = _binding!!
    private var settings = NotificationSettingModel.getNotificationSettingModel()
    /**
     * Used when the stored age_display is null or empty.
     */
    private var mode: String = "smart"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingAgeDisplayFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initActivityBaseView() {
        if (settings.age_display?.isNotEmpty() == true) {
            mode = settings.age_display
        }
        refresh()
        binding.btnSmart.setOnClickListener {
            mode = "smart"
            refresh()
            submit()
        }
        binding.btnNormal.setOnClickListener {
            mode = "normal"
            refresh()
            submit()
        }
        binding.btnDay.setOnClickListener {
            mode = "dday"
            refresh()
            submit()
        }
    }

    override fun loadDataOnCreate() {
        // 刷新最新的设置
        SettingServerFactory.getSettings(object : THDataCallback<NotificationSettingModel>() {
            // A null age_display from the server keeps the current mode, and saveSettings then
            // writes that mode into the fetched model. An empty string is adopted as is, so
            // refresh checks no button. On failure nothing changes and the local mode stays.
            override fun dataLoadSuccess(code: Int, model: NotificationSettingModel?) {
                if (model != null) {
                    settings = model
                    if (settings.age_display != null) {
                        mode = settings.age_display
                        refresh()
                    }
                    saveSettings(settings)
                }
            }

            override fun dataLoadFail(code: Int, serverError: ServerError?) {

            }
        })
    }

    /**
     * All three buttons are first reset to gray and unchecked, then the one matching mode is
     * checked in green. A mode outside the three values leaves all of them unchecked.
     */
    private fun refresh() {
        binding.btnSmart.setImageResource(R.drawable.chk_unselected_blue)
        binding.btnSmart.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray))
        binding.btnNormal.setImageResource(R.drawable.chk_unselected_blue)
        binding.btnNormal.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray))
        binding.btnDay.setImageResource(R.drawable.chk_unselected_blue)
        binding.btnDay.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray))

        when (mode) {
            "smart" -> {
                binding.btnSmart.setImageResource(R.drawable.chk_check_bb)
                binding.btnSmart.setColorFilter(ResourceUtils.getColorResource(R.color.th_green))
            }
            "normal" -> {
                binding.btnNormal.setImageResource(R.drawable.chk_check_bb)
                binding.btnNormal.setColorFilter(ResourceUtils.getColorResource(R.color.th_green))
            }
            "dday" -> {
                binding.btnDay.setImageResource(R.drawable.chk_check_bb)
                binding.btnDay.setColorFilter(ResourceUtils.getColorResource(R.color.th_green))
            }
        }
    }

    /**
     * Runs on every tap, even when the same mode is tapped again. The server call passes a null
     * callback, so its result is not handled here.
     */
    private fun submit() {
        saveSettings(settings)
        SettingServerFactory.putSettingAgeDisplay(mode, null)
    }

    /**
     * Reads mode when the background block runs, not when it is queued. authentications is cleared
     * before the model is saved, and the timeline refresh is posted only after the save.
     */
    private fun saveSettings(settings: NotificationSettingModel) {
        ThreadHelper.runOnBG {
            settings.authentications = null
            settings.age_display = mode
            settings.saveNotificationSettingModel()
            // 刷新主页面显示
            EventBus.getDefault().post(TimeLineRefreshEvent())
        }
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {}

    override fun onCreateBase(): Int {
        return 0
    }
}
