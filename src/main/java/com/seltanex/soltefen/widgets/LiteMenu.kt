/*
 * A dialog that builds one full-width, 56dp text row per string in menu, with thin dividers
 * between rows. The rows are created in onViewCreated, so setData and setItemClickListener must be
 * called before the dialog's view is created. Tapping a row passes that row's string to the
 * listener and dismisses the dialog; the dialog width is set to 290dp.
 */
package com.seltanex.soltefen.widgets

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.seltanex.soltefen.R
import com.seltanex.soltefen.base.BaseDialog
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ResourceUtils

class LiteMenu : BaseDialog() {

    /**
     * A null or empty array produces a dialog with no rows.
     */
    var menu: Array<String>? = null

    /**
     * Optional; when it is null, a tap only dismisses the dialog.
     */
    private var onClickListener: ActionClickListener? = null

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var lite_menu_root: ViewGroup

    fun setData(menu: Array<String>): LiteMenu {
        this.menu = menu
        return this
    }

    fun setItemClickListener(clickListener: ActionClickListener): LiteMenu {
        this.onClickListener = clickListener
        return this
    }

    override fun removeDimAmount(): Boolean {
        return false
    }

    override fun getLayoutInflate(): Int {
        return R.layout.lite_menu
    }

    override fun initView(view: View) {
        super.initView(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lite_menu_root = view.findViewById(R.id.lite_menu_root)
        menu?.apply {
            this.forEachIndexed { index, s ->
                PressTextView(view.context).apply {
                    text = s
                    textSize = 16F
                    gravity = Gravity.CENTER
                    setTextColor(ResourceUtils.getColorResource(R.color.btn_darkgray))
                    setOnClickListener {
                        // The listener gets the item text, not its index, so duplicate entries
                        // cannot be told apart.
                        onClickListener?.apply {
                            this.onItemClick(s)
                        }
                        // Dismiss runs after the listener has returned.
                        dismiss()
                    }
                    lite_menu_root.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(56.toDouble())))
                }
                // Divider between items, none after the last one
                if (index != this.lastIndex) {
                    // For three items this adds two 0.5dp dividers, one after each of the first
                    // two rows.
                    View(view.context).apply {
                        setBackgroundColor(ResourceUtils.getColorResource(R.color.th_gray_light))
                        lite_menu_root.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DeviceUtils.dpToPx(0.5)))
                    }
                }
            }
        }
        // Height is passed as null; only the width is given, as 290dp converted to pixels.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(290.toDouble()), null)
    }

    companion object{
        fun newInstance(): LiteMenu {
            val fragment = LiteMenu()
            val args = Bundle()
            // The bundle is empty; menu and listener live only in fields set through the builder
            // methods.
            fragment.arguments = args
            return fragment
        }
    }
    interface ActionClickListener {
        fun onItemClick(element: String)
    }
}
