/*
 * Lets the user choose the photo order within a day, either "asc" for the natural sort button or
 * "desc" for the reverse sort button. It follows the same flow as the age display setting. The
 * local model seeds order, the server settings fetched in loadDataOnCreate replace it, and each
 * tap redraws and then submits. submit saves locally on a background thread and sends the order to
 * the server.
 */
package com.seltanex.soltefen.views.MyInfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.fragment.FragmentBase
import com.seltanex.soltefen.databinding.SettingAlbumOrderFragmentBinding
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.SettingServerFactory
import com.seltanex.soltefen.repository.server.model.NotificationSettingModel
import com.seltanex.soltefen.repository.server.model.ServerError
import com.soltefen.th_base.thread.ThreadHelper

class SettingAlbumOrderFragment  : FragmentBase() {
    private var _binding: SettingAlbumOrderFragmentBinding? = null
    private val binding: SettingAlbumOrderFragmentBinding get() = _binding!!
    private var settings = NotificationSettingModel.getNotificationSettingModel()
    /**
     * Used when the stored photo_order_in_day is null or empty.
     */
    private var order: String = "asc"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = SettingAlbumOrderFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initActivityBaseView() {
        if (settings.photo_order_in_day?.isNotEmpty() == true) {
            order = settings.photo_order_in_day
        }
        refresh()
        binding.btnNaturalSort.setOnClickListener {
            order = "asc"
            refresh()
            submit()
        }
        binding.btnReverseSort.setOnClickListener {
            order = "desc"
            refresh()
            submit()
        }
    }

    override fun loadDataOnCreate() {
        // 刷新最新的设置
        SettingServerFactory.getSettings(object : THDataCallback<NotificationSettingModel>() {
            // A null photo_order_in_day from the server keeps the current order, which
            // saveSettings then writes into the fetched model. On failure nothing changes.
            override fun dataLoadSuccess(code: Int, model: NotificationSettingModel?) {
                if (model != null) {
                    settings = model
                    if (settings.photo_order_in_day != null) {
                        order = settings.photo_order_in_day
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
     * Only "asc" and "desc" change the buttons. Any other value, such as an empty string taken
     * from the server, leaves both icons as they were.
     */
    private fun refresh() {
        if ("asc" == order) {
            binding.btnNaturalSort.setImageResource(R.drawable.chk_check_bb)
            binding.btnNaturalSort.setColorFilter(ResourceUtils.getColorResource(R.color.th_green))
            binding.btnReverseSort.setImageResource(R.drawable.chk_unselected_blue)
            binding.btnReverseSort.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray))
        } else if ("desc" == order) {
            binding.btnNaturalSort.setImageResource(R.drawable.chk_unselected_blue)
            binding.btnNaturalSort.setColorFilter(ResourceUtils.getColorResource(R.color.th_gray))
            binding.btnReverseSort.setImageResource(R.drawable.chk_check_bb)
            binding.btnReverseSort.setColorFilter(ResourceUtils.getColorResource(R.color.th_green))
        }
    }

    /**
     * The local save is queued before the server put, and the put's null callback means its result
     * is not handled here.
     */
    private fun submit() {
        saveSettings(settings)
        SettingServerFactory.putSettingPhotoOrder(order, null)
    }

    /**
     * Writes the order held when the block runs into the model after clearing authentications.
     * Unlike the age display screen, it posts no timeline refresh event.
     */
    private fun saveSettings(settings: NotificationSettingModel) {
        ThreadHelper.runOnBG {
            settings.authentications = null
            settings.photo_order_in_day = order
            settings.saveNotificationSettingModel()
        }
    }

    override fun getIntentDataInActivityBase(savedInstanceState: Bundle?) {  }

    override fun onCreateBase(): Int { return 0 }
}
