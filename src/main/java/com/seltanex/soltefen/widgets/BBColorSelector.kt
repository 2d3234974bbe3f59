/*
 * Shows a horizontal strip of color swatches that the user picks from. The list comes first from a
 * JSON cache in shared preferences, then from the server, and the adapter holds whichever list
 * arrived last. The view holder reads `currentColor` and `specialColor` from the outer view, so
 * every change to the selection triggers a full adapter refresh. A tap stores the color, redraws
 * the strip and then tells `listener`; `show` and `setDefaultColor` set the selection from outside
 * and scroll it into view.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.base.BBSimpleCallback
import com.seltanex.soltefen.base.BaseRecycleViewAdapter
import com.seltanex.soltefen.base.BaseViewHolder
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.factory.MediaProcessFactory
import com.seltanex.soltefen.repository.server.model.ServerError
import com.soltefen.th_base.thread.ThreadHelper
import com.soltefen.thcommon.SharedPreferenceProvider
import java.util.Locale

class BBColorSelector : FrameLayout {
    interface BBColorSelectorListener {
        fun onColorSelected(color: String?)
    }

    /**
     * One swatch entry, built by Gson from the cached JSON or by the server callback.
     */
    inner class BBStickerColor {
        var key: String? = null
            set(value) {
                field = value
            }
        /**
         * The getter fixes the stored value the first time it is read: an empty or null color
         * becomes "#FFFFFF" and "FF0000" becomes "#FF0000", so callers always get a value that
         * starts with '#'.
         */
        var color: String? = null
            get() {
                if(TextUtils.isEmpty(field)) {
                    field = "#FFFFFF"
                }
                if(!field!!.startsWith("#")) {
                    field = "#${field}"
                }
                return field
            }
    }

    lateinit var bb_color_selector: RecyclerView
    var listener: BBColorSelectorListener? = null
    /**
     * Compared case-insensitively in `bindData` to decide which swatch shows the selection ring.
     */
    var currentColor: String? = null
    private var specialColor = hashSetOf<String>()

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(R.layout.bb_color_selector, this, true)
        bb_color_selector = findViewById(R.id.bb_color_selector)
        bb_color_selector.layoutManager = LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
        bb_color_selector.adapter = Adapter(this)

        //先加本地缓存，再拉取服务器
        loadColors()
    }

    fun show(color: String?) {
        setDefaultColor(color)
        visibility = View.VISIBLE
    }

    /**
     * Matching in `bindData` is against the uppercased "#RRGGBB" form, so entries only match when
     * they are added uppercase with the leading '#'.
     */
    fun addSpecialColor(color: String) {
        specialColor.add(color)
    }

    /**
     * A null color selects "#FFFFFF", but the index lookup below uses the raw argument, so a null
     * or unmatched color scrolls to the start.
     */
    fun setDefaultColor(color: String?) {
        currentColor = color?:"#FFFFFF"
        bb_color_selector.adapter?.notifyDataSetChanged()
        // `it.color` always starts with '#', and the match is exact and case-sensitive.
        val index = (bb_color_selector.adapter as Adapter).data?.indexOfFirst {
            it.color == color
        } ?: -1
        val p = if(index >= 0) index else 0
        // Beyond index 4 the list scrolls three items earlier so swatches before the selection
        // stay visible; index 7 scrolls to 4, while index 3 scrolls to 3.
        val position = if(p > 4) p - 3 else p
        val layoutManager = bb_color_selector.layoutManager as LinearLayoutManager
        layoutManager.scrollToPositionWithOffset(position, 0)
    }

    private fun loadColors() {
        loadColorsFromCache(object: BBSimpleCallback<ArrayList<BBStickerColor>> {
            override fun onCallback(t: ArrayList<BBStickerColor>?) {
                // Runs on the background thread; if the server list has already been shown, the
                // cached list is dropped so it never overwrites newer data.
                if(!hasColors()) {
                    ThreadHelper.runOnUI(Runnable {
                        showColors(t)
                    })
                }
            }
        })
        // Not gated by `hasColors`, so a server result always replaces the cached list.
        loadColorsFromServer(object: BBSimpleCallback<ArrayList<BBStickerColor>> {
            override fun onCallback(t: ArrayList<BBStickerColor>?) {
                showColors(t)
            }
        })
    }

    private fun loadColorsFromCache(callback: BBSimpleCallback<ArrayList<BBStickerColor>>?) {
        ThreadHelper.runOnBG(Runnable {
            val jsonArray = SharedPreferenceProvider.getInstance().getAppSPString("bb_colors_cache", null)
            // A missing or empty cache entry means the callback is never called, and the strip
            // stays empty until the server answers.
            if(!TextUtils.isEmpty(jsonArray)) {
                val data = Global.getGson().fromJson<ArrayList<BBStickerColor>>(jsonArray, object : TypeToken<ArrayList<BBStickerColor>>() {}.type)
                callback?.onCallback(data)
            }
        })
    }

    private fun loadColorsFromServer(callback: BBSimpleCallback<ArrayList<BBStickerColor>>) {
        MediaProcessFactory.getStickerColors(object : THDataCallback<ArrayList<BBStickerColor>>() {
            override fun dataLoadSuccess(code: Int, t: ArrayList<BBStickerColor>?) {
                callback.onCallback(t)
            }

            // Failures are ignored, which leaves the cached list, if any, on screen.
            override fun dataLoadFail(code: Int, serverError: ServerError?) {
            }
        }
        )
    }

    private fun showColors(colors: ArrayList<BBStickerColor>?) {
        (bb_color_selector.adapter as Adapter).setData(colors)
    }

    private fun hasColors(): Boolean {
        return bb_color_selector.adapter!!.itemCount > 0
    }

    inner class VH(var ui: BBColorSelector, itemView: View) : BaseViewHolder<BBStickerColor>(itemView) {

        init {
            // The whole adapter is refreshed, not just this item, so that the ring is also cleared
            // from the previously selected swatch.
            itemView.findViewById<View>(R.id.bb_color_selector_item_root).setOnClickListener {
                ui.currentColor = mData?.color
                ui.bb_color_selector.adapter?.notifyDataSetChanged()
                ui.listener?.onColorSelected(mData?.color)
            }
        }

        override fun bindData(data: BBStickerColor) {
            super.bindData(data)

            var c = data.color?:"#FFFFFF"
            if(!c.startsWith("#")) {
                c = "#${c}"
            }
            // Special swatches get a grey ring (#B5B5B5) instead of their own color and show an
            // extra marker; this helps when the swatch color is too close to the background.
            val isSpecial = ui.specialColor.contains(c.uppercase(Locale.getDefault()))
            // `Color.parseColor` throws `IllegalArgumentException` on a value it can't parse, so
            // malformed colors from the cache or server fail here.
            ViewCompat.setBackgroundTintList(itemView.findViewById(R.id.bb_color_selector_item_main), ColorStateList.valueOf(Color.parseColor(c)))
            ViewCompat.setBackgroundTintList(itemView.findViewById(R.id.bb_color_selector_item_selected), ColorStateList.valueOf(if(isSpecial) Color.parseColor("#B5B5B5") else Color.parseColor(c)))
            (itemView.findViewById<View>(R.id.bb_color_selector_item_selected)).visibility = if(c.uppercase(Locale.getDefault()) == ui.currentColor?.uppercase(Locale.getDefault())) View.VISIBLE else View.GONE
            (itemView.findViewById<View>(R.id.bb_color_selector_item_special)).visibility = if(!isSpecial) View.GONE else View.VISIBLE
        }
    }

    inner class Adapter (var ui: BBColorSelector) : BaseRecycleViewAdapter<BBStickerColor, VH>() {
        override fun setData(data: List<BBStickerColor>?) {
            super.setData(data)
            // Refreshes at once so that a new list from either source is drawn right away.
            notifyDataSetChanged()
        }
        override fun createNewViewHolder(rootView: View, viewType: Int) = VH(ui, rootView)
        override fun onBaseBindViewHolder(holder: VH, position: Int) {
            holder.bindData(getDataWithPosition(position))
        }
        override fun setLayoutContent(viewType: Int): Int = R.layout.bb_color_selector_item
    }
}
