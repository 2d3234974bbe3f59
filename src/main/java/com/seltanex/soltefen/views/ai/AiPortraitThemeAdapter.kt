/*
 * Shows a vertical list of portrait themes in which each row holds its own horizontal list of
 * templates, run by an AiPortraitTemplateAdapter. The selected template id is held once here and
 * handed to every row's nested adapter when the row binds. setData and setSelected only change
 * state and never notify, so the caller must call notifyDataSetChanged afterwards to redraw the
 * rows.
 */
package com.seltanex.soltefen.views.ai

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.AiPortraitThemeItemBinding
import com.seltanex.soltefen.helper.ResourceUtils
import com.seltanex.soltefen.views.ai.data.AiPortraitTheme

class AiPortraitThemeAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val themes = mutableListOf<AiPortraitTheme>()
    /**
     * Not tied to any one theme; the same id reaches every row, and null is passed through as it
     * is.
     */
    var selectedTemplateId: String? = null

    /**
     * Replaces the list in place, so items from an earlier call are dropped rather than merged.
     */
    fun setData(data: List<AiPortraitTheme>) {
        themes.clear()
        themes.addAll(data)
    }

    fun setSelected(id: String?) {
        this.selectedTemplateId = id
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_portrait_theme_item, parent, false)
        return ThemeVH(view)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ThemeVH, whatever the viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ThemeVH).bindData(themes[position], selectedTemplateId)
    }

    override fun getItemCount(): Int = themes.size

    class ThemeVH(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val binding by lazy { AiPortraitThemeItemBinding.bind(itemView)}
        /**
         * Each row keeps one nested adapter for its lifetime and refills it on every rebind
         * instead of creating a new one.
         */
        var adapter = AiPortraitTemplateAdapter()

        init {
            binding.rvTemplates.layoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
            binding.rvTemplates.setPadding(AiPortraitCreateActivity.templatePadding, 0, AiPortraitCreateActivity.templatePadding, 0)
            binding.rvTemplates.adapter = adapter
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bindData(theme: AiPortraitTheme, selectedTemplateId: String?) {
            binding.tvThemeName.text = theme.name

            // Theme id, templates and selection are all set before the single full refresh, so the
            // nested list redraws once with consistent state.
            adapter.setTheme(theme.id)
            adapter.setData(theme.templates)
            adapter.setSelected(selectedTemplateId)
            adapter.notifyDataSetChanged()

            // Paid themes get the pro badge and a tinted background, and free ones get the free
            // badge and white; both branches set both views, so a recycled row never keeps the
            // other state.
            if (theme.requiresPayment) {
                binding.ivFreePro.setImageResource(R.drawable.ic_ai_portrait_theme_pro)
                binding.loRoot.setBackgroundColor(Color.parseColor("#33EDE6DF"))
            } else {
                binding.ivFreePro.setImageResource(R.drawable.ic_ai_portrait_theme_free)
                binding.loRoot.setBackgroundColor(ResourceUtils.getColorResource(R.color.white))
            }
        }
    }
}
