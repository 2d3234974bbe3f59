/*
 * Shows a tab label with an indicator view that is visible only while the tab is selected.
 * `setTitle` must run before `name` is read, because `name` is `lateinit`.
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

class BBTabMenu : LinearLayout {
    lateinit var bb_tab_menu_cb: View
    lateinit var bb_tab_menu_tv: TextView
    /**
     * Set only by `setTitle`; reading it earlier throws.
     */
    lateinit var name: String

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        init()
    }

    private fun init() {
        LayoutInflater.from(getContext()).inflate(R.layout.bb_tab_menu, this, true)
        bb_tab_menu_cb = findViewById(R.id.bb_tab_menu_cb)
        bb_tab_menu_tv = findViewById(R.id.bb_tab_menu_tv)
    }

    fun setTitle(title: String): BBTabMenu {
        name = title
        bb_tab_menu_tv.text = title
        return this
    }

    override fun setSelected(flag: Boolean) {
        super.setSelected(flag)

        // `INVISIBLE` rather than `GONE` keeps the indicator's space, so the tab's size doesn't
        // change when selection moves.
        bb_tab_menu_cb.visibility = if(flag) View.VISIBLE else View.INVISIBLE
        // The unselected state is shown by a text color (white_70), not by lowering alpha, so
        // alpha is always reset to full.
        bb_tab_menu_tv.setTextColor(ResourceUtils.getColorResource(if(flag) R.color.white else R.color.white_70))
        bb_tab_menu_tv.alpha = 1f
    }
}
