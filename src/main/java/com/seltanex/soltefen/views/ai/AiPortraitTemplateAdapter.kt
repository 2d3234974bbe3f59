/*
 * Feeds a grid of AI portrait templates. The owner sets a theme id, the list, the selected id and
 * an enabled flag. Each bound card sizes itself, loads its cover, dims when disabled and marks the
 * selected template. The setters only store values and never notify, so changes show only when
 * rows rebind. An enabled tap posts an AiPortraitTemplateSelectEvent on the default EventBus.
 */
package com.seltanex.soltefen.views.ai

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.databinding.AiPortraitTemplateItemBinding
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.views.ai.data.AiPortraitTemplate
import com.seltanex.soltefen.views.ai.event.AiPortraitTemplateSelectEvent
import com.soltefen.thcommon.util.ViewUtils
import org.greenrobot.eventbus.EventBus

class AiPortraitTemplateAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var themeId: String? = null
    val templates: MutableList<AiPortraitTemplate> = mutableListOf()
    /**
     * Compared with each template's id while binding. A tap never changes it, so the mark moves
     * only through setSelected.
     */
    var selectedTemplateId: String? = null
    var enabled: Boolean? = true

    fun setTheme(themeId: String?) {
        this.themeId = themeId
    }

    fun setData(data: List<AiPortraitTemplate>) {
        templates.clear()
        templates.addAll(data)
    }

    fun setSelected(selectedId: String?) {
        this.selectedTemplateId = selectedId
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ai_portrait_template_item, parent, false)
        return TemplateVH(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TemplateVH).bindData(themeId, templates[position], selectedTemplateId, enabled)
    }

    override fun getItemCount(): Int {
        return templates.size
    }

    class TemplateVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding by lazy {
            AiPortraitTemplateItemBinding.bind(itemView)
        }

        /**
         * Gives a new card the default 9:16 size. For example, a templateWidth of 90 gives 90x160.
         */
        init {
            // 设置宽高
            val width = AiPortraitCreateActivity.templateWidth
            val height = (width * 16) / 9
            ViewUtils.setViewWH(binding.loRoot, width, height)
        }

        fun bindData(themeId: String?, template: AiPortraitTemplate, selectedTemplateId: String?, enabled: Boolean?) {
            // 真实宽高
            val rate = template.pictureRatio
            val defaultWidth = AiPortraitCreateActivity.templateWidth
            // Reset first because holders are reused, so a card doesn't keep a ratio-based size
            // from an earlier template.
            ViewUtils.setViewWH(binding.loRoot, defaultWidth, (defaultWidth * 16) / 9)
            if(!rate.isNullOrEmpty()) {
                val arr = rate.split(":")
                if(arr.size == 2) {
                    // For a ratio a:b, one side is 16/9 of templateWidth and the other is that
                    // value times a/b. With templateWidth 90 and 3:4, the sides are 160 and 120,
                    // set as 120 wide by 160 tall. Both parts must parse as integers, and the
                    // second must be non-zero.
                    val width = (AiPortraitCreateActivity.templateWidth * 16) / 9
                    val height = (width * arr[0].toInt()) / arr[1].toInt()
                    ViewUtils.setViewWH(binding.loRoot, height, width)
                }
            }

            ImageLoaderHelper.getInstance().show(template.picture, binding.ivCover)

            binding.ivCover.alpha = if(enabled == true) 1f else 0.5f

            binding.ivCover.setOnClickListener {
                // The flag is captured at bind time, so disabling blocks taps only after rows
                // rebind.
                if(enabled == true) {
                    EventBus.getDefault().post(AiPortraitTemplateSelectEvent(themeId, template.id))
                }
            }

            if(template.id == selectedTemplateId) {
                binding.ivSelected.visibility = View.VISIBLE
            }else {
                binding.ivSelected.visibility = View.INVISIBLE
            }
        }
    }
}
