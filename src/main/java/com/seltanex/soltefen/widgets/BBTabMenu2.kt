/*
 * Shows a tab label with a selection indicator, like `BBTabMenu` but using grey colors and an
 * optional custom color for the selected text. The selected state is also kept in the text view's
 * tag, so a color set later can be applied straight away.
 */
package com.seltanex.soltefen.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.ResourceUtils

class BBTabMenu2 : LinearLayout {
    lateinit var bb_tab_menu_cb: View
    lateinit var bb_tab_menu_tv: TextView
    lateinit var name: String
    /**
     * When null, selected text falls back to grey_6.
     */
    var selectedColorRes: Int? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.bb_tab_menu2, this, true)
        bb_tab_menu_cb = findViewById(R.id.bb_tab_menu_cb)
        bb_tab_menu_tv = findViewById(R.id.bb_tab_menu_tv)
    }

    fun setTitle(title: String): BBTabMenu2 {
        name = title
        bb_tab_menu_tv.text = title
        return this
    }

    /**
     * The tag is null until `setSelected` first runs, so before that the new color is only stored.
     */
    fun setSelectedColorRes(colorRes: Int): BBTabMenu2 {
        selectedColorRes = colorRes
        if(bb_tab_menu_tv.tag == true) {//如果当前还处于选中状态，立马变色
            bb_tab_menu_tv.setTextColor(ResourceUtils.getColorResource(colorRes))
        }
        return this
    }

    override fun setSelected(flag: Boolean) {
        super.setSelected(flag)

        bb_tab_menu_cb.visibility = if(flag) View.VISIBLE else View.INVISIBLE
        bb_tab_menu_tv.setTextColor(ResourceUtils.getColorResource(if(flag) selectedColorRes?:R.color.grey_6 else R.color.grey_23))
        // Kept so `setSelectedColorRes` can tell whether to recolor at once; `isSelected` on this
        // view would carry the same flag.
        bb_tab_menu_tv.tag = flag
        bb_tab_menu_tv.alpha = 1f
    }
}
