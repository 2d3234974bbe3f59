/*
 * Dialog fragment that runs a three-step address pick in a single list. Provinces load when the
 * view is created, a province tap loads its cities, a city tap loads that city's districts, and a
 * district tap reports all three to the listener and closes the dialog. The current step is given
 * by which of mProvince and mCity are still null, so they must be filled in that order. Each
 * successful server reply replaces the list contents, and a failed city or district load clears
 * the choice that started it, so the next tap repeats that step.
 */
package com.raldevio.shop.ui.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldevio.shop.R
import com.raldevio.shop.beans.PMArea
import com.raldevio.shop.beans.PMAreas
import com.raldevio.shop.server.PMServerFactory
import com.raldevio.shop.server.networks.PMNetworkCallback
import com.raldevio.shop.server.networks.PMServerErr
import com.raldevio.shop.ui.orders.adapters.PMAreasAdapter

/**
 * ================================================
 * 地址选择弹窗
 *
 * ================================================
 */
class PMAreasDialog constructor(private var listener: PMAreasListener?) : DialogFragment() {
    /**
     * No-argument constructor, which fragment recreation uses; it leaves listener null, so no
     * selection is reported.
     */
    constructor() : this(null)

    private var mListView: RecyclerView? = null
    private var mProvince: PMArea? = null
    private var mCity: PMArea? = null
    private var mDistrict: PMArea? = null

    /**
     * 事件回调
     */
    interface PMAreasListener {
        /**
         * 地址选择完成
         */
        fun onAreasSelected(province: PMArea, city: PMArea, district: PMArea)
    }

    /**
     * Requested window size in pixels; it stays 0 unless setCustomWidthAndHeight is called, and
     * then the default size is kept.
     */
    private var mDialogWidth = 0
    private var mDialogHeight = 0

    /**
     * Call before the dialog starts, since onStart reads these values and applies them only when
     * both are above zero.
     */
    fun setCustomWidthAndHeight(width: Int, height: Int) {
        mDialogWidth = width
        mDialogHeight = height
    }

    override fun onStart() {
        super.onStart()

        if (mDialogHeight > 0 && mDialogWidth > 0) {
            val params = WindowManager.LayoutParams()
            // Copying the current attributes first keeps every other window setting and changes
            // only width and height.
            params.copyFrom(dialog?.window?.attributes)
            params.width = mDialogWidth
            params.height = mDialogHeight
            dialog?.window?.attributes = params
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v: View = inflater.inflate(R.layout.dialog_areas, null)
        // The inflated root is cast straight to RecyclerView, so the dialog_areas layout must have
        // a RecyclerView as its root.
        mListView = (v as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context)
        }
        mListView?.apply {
            val adapter = PMAreasAdapter()
            adapter.setOnItemClickListener { adapter, view, position ->
                if (mProvince == null) { // 省份选择，联动地区
                    mProvince = adapter.getItem(position) as PMArea
                    getCities(mProvince!!.code)
                } else if (mCity == null) { // 城市选择，联动区域
                    mCity = adapter.getItem(position) as PMArea
                    // Both codes are present here, because mProvince was set on an earlier tap and
                    // mCity has just been set.
                    getDistricts(mProvince?.code!!, mCity?.code!!)
                } else { // 区域选择，完成选择
                    mDistrict = adapter.getItem(position) as PMArea
                    // The listener is called before dismiss, and only with all three choices
                    // filled.
                    listener?.onAreasSelected(mProvince!!, mCity!!, mDistrict!!)
                    dismiss()
                }
            }
            this.adapter = adapter
        }
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 首次获取省份
        getProvinces()
    }

    /**
     * 获取省份
     */
    private fun getProvinces() {
        PMServerFactory.getProvinces(object : PMNetworkCallback<PMAreas>() {
            override fun dataLoadSuccess(code: Int, t: PMAreas?) {
                (mListView?.adapter as PMAreasAdapter).setList(t?.areas)
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {

            }
        })
    }

    /**
     * 获取市区
     */
    private fun getCities(provinceId: Int) {
        PMServerFactory.getCities(provinceId, object : PMNetworkCallback<PMAreas>() {
            override fun dataLoadSuccess(code: Int, t: PMAreas?) {
                (mListView?.adapter as PMAreasAdapter).setList(t?.areas)
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                // Clearing the province puts the dialog back on the province step, and the
                // province list stays on screen because setList was not called.
                mProvince = null
            }
        })
    }

    /**
     * 获取区域
     */
    private fun getDistricts(provinceId: Int, cityId: Int) {
        PMServerFactory.getDistricts(provinceId, cityId, object : PMNetworkCallback<PMAreas>() {
            override fun dataLoadSuccess(code: Int, t: PMAreas?) {
                (mListView?.adapter as PMAreasAdapter).setList(t?.areas)
            }

            override fun dataLoadFail(code: Int, err: PMServerErr?) {
                // Clearing the city returns the dialog to the city step while the city list is
                // still shown.
                mCity = null
            }
        })
    }

}
