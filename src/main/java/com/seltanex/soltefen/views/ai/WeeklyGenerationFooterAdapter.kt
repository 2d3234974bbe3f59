package com.seltanex.soltefen.views.ai

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R

/**
 * The row below the weeks for the history status: "available" shows a generate button that calls
 * onGenerate, "generating" shows a spinner; any other status, or null, shows no row.
 */
class WeeklyGenerationFooterAdapter(
    private val onGenerate: () -> Unit,
) : RecyclerView.Adapter<WeeklyGenerationFooterAdapter.FooterHolder>() {
    private var status: String? = null

    init {
        setHasStableIds(true)
    }

    fun show(value: String?) {
        val next = value?.takeIf { it == "available" || it == "generating" }
        if (next == status) return
        val wasVisible = status != null
        status = next
        when {
            wasVisible && next == null -> notifyItemRemoved(0)
            !wasVisible && next != null -> notifyItemInserted(0)
            else -> notifyItemChanged(0)
        }
    }

    override fun getItemCount() = if (status != null) 1 else 0

    // A single row, so one constant id is enough under isolated ids.
    override fun getItemId(position: Int) = 0L

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FooterHolder(FooterView(parent.context))

    override fun onBindViewHolder(holder: FooterHolder, position: Int) = holder.view.bind(status)

    class FooterHolder(val view: FooterView) : RecyclerView.ViewHolder(view)

    inner class FooterView(context: Context) : FrameLayout(context) {
        private val button = TextView(context).apply {
            setText(R.string.baby_avatars_daily_btn_generate)
            textSize = 14f
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            background = GradientDrawable().apply { setColor(Color.rgb(0xff, 0x8a, 0x65)); cornerRadius = dp(20).toFloat() }
            setPadding(dp(24), dp(10), dp(24), dp(10))
            setOnClickListener { onGenerate() }
        }
        private val spinner = ProgressBar(context)

        init {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT,
            )
            setPadding(0, dp(16), 0, dp(24))
            addView(button, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            addView(spinner, LayoutParams(dp(32), dp(32), Gravity.CENTER))
        }

        fun bind(value: String?) {
            button.isVisible = value == "available"
            spinner.isVisible = value == "generating"
        }

        private fun dp(value: Int) = (value * resources.displayMetrics.density + 0.5f).toInt()
    }
}
