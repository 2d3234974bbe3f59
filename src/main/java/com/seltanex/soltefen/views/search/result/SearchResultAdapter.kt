/*
 * Feeds a RecyclerView with search results. Row 0 shows the result count, rows 1 through size show
 * mData entries, and the last row is a loading footer; an empty result collapses to a single
 * footer or empty row. getItemViewType picks a row kind from each entity's model,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the row to a convert
 * method that binds it with view binding. The chained setters for count, span count and keyword do
 * not notify, so they only show up at the next notify from setList, setData or state.
 */
package com.seltanex.soltefen.views.search.result

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.seltanex.soltefen.R
import com.seltanex.soltefen.app.Global
import com.seltanex.soltefen.databinding.ItemSearchDateBinding
import com.seltanex.soltefen.databinding.ItemSearchEventsNewBinding
import com.seltanex.soltefen.databinding.ItemSearchFooterBinding
import com.seltanex.soltefen.databinding.ItemSearchGridDairyNewBinding
import com.seltanex.soltefen.databinding.ItemSearchGridMediaNewBinding
import com.seltanex.soltefen.databinding.ItemSearchResultCountBinding
import com.seltanex.soltefen.helper.DeviceUtils
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.models.NEvents
import com.seltanex.soltefen.models.NMoment
import com.seltanex.soltefen.network.THDataCallback
import com.seltanex.soltefen.repository.server.model.ServerError
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean
import com.seltanex.soltefen.views.search.data.SearchEntity
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel
import java.util.regex.Pattern
import velvenor.freedom.tools.LogHelper

class SearchResultAdapter: RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

    private val mData = mutableListOf<SearchEntity>()
    /**
     * Read-only view of the same list that setList and setData mutate, so it always reflects the
     * current contents.
     */
    val data: List<SearchEntity> = mData

    private var state = LoadingState.Idle
    /**
     * Total reported by the caller, used only for the count label and for isEmpty; it can differ
     * from mData.size.
     */
    private var mResultCount = 0

    ////////////////////////////// 配置属性 is to set
    /**
     * 搜索关键字
     */
    private var mKeyword: String? = null
    /**
     * 如果是 [TYPE_GRID_MOMENT_NORMAL] 或  [TYPE_GRID_EVENT_NORMAL] 则有效
     */
    internal var mSpanCount = 2

    ////////////////////// -----------Outside functions---------------------------------------

    fun isEmpty(): Boolean {
        // True if either the reported count is zero or no entities are loaded, so a count of 5
        // with an empty list still counts as empty.
        return mResultCount == 0 || data.isEmpty()
    }

    fun state(state: LoadingState): SearchResultAdapter {
        this.state = state
        // size + 1 is the footer row, and an empty list has only row 0, so only that row is
        // rebound to show the new state.
        notifyItemChanged(if (isEmpty()) 0 else this.mData.size + 1)
        return this
    }

    fun state(): LoadingState { return state }

    override fun getItemCount(): Int {
        // One extra row for the count header and one for the footer, e.g. 10 entities give 12
        // rows; empty gives just one.
        return if (isEmpty()) 1 else data.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        // While empty, a first load or pending load shows the footer (spinner or blank) instead of
        // the empty layout.
        if ((state == LoadingState.Loading || state == LoadingState.Idle) && isEmpty()) {
            return TYPE_FOOTER
        }
        // Checked before position 0 so the footer still wins when data is empty and size + 1 is 1.
        if (position == (data.size + 1)) {
            return TYPE_FOOTER
        }
        // Reached only when empty and the state is Failed or NoMore, which shows the empty layout
        // at row 0.
        if (isEmpty()) {
            return TYPE_EMPTY
        }
        if (position == 0) {
            return TYPE_RESULT_COUNT
        }

        // Row positions are shifted by one because row 0 is the count header.
        val entity = data[position - 1]
        val model = entity.data
        // An entity without a model is a date header. A diary NEvents or diary NMoment becomes a
        // diary row. Any other NEvents is an event grid cell, and everything else falls to the
        // moment grid.
        return if (null == model) {
            TYPE_DATE
        } else if (model is NEvents) {
            if (model.isDiary()) {
                TYPE_DAIRY
            } else {
                TYPE_GRID_EVENT_NORMAL
            }
        } else {
            if (model is NMoment && model.isDiary()) {
                TYPE_DAIRY
            } else {
                TYPE_GRID_MOMENT_NORMAL
            }
        }
    }

    fun setResultCount(count: Int): SearchResultAdapter {
        mResultCount = count
        return this
    }

    fun setSpanCount(count: Int): SearchResultAdapter {
        mSpanCount = count
        return this
    }

    fun setKeyword(keyword: String?): SearchResultAdapter {
        mKeyword = keyword
        return this
    }

    /**
     * A null list is treated as empty. The whole list is rebound because the header and footer
     * positions move too.
     */
    fun setList(data: List<SearchEntity>?) {
        mData.clear()
        mData.addAll(data?: emptyList())
        notifyDataSetChanged()
    }

    fun setData(position: Int, data: SearchEntity) {
        // Adapter positions are one greater than list indices because of the count header.
        mData[position] = data
        notifyItemChanged(position + 1)
    }

    fun getRecyclerView(): RecyclerView {
        // The reference is stored only in onAttachedToRecyclerView, so this throws if called
        // before the adapter is attached.
        return recyclerViewOrNull ?: throw IllegalStateException("Please get it after onAttachedToRecyclerView()")
    }

    fun getContext(): Context {
        return getRecyclerView().context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        @LayoutRes val layout = when(viewType) {
            TYPE_EMPTY -> R.layout.item_search_empty
            TYPE_RESULT_COUNT -> R.layout.item_search_result_count
            TYPE_DATE -> R.layout.item_search_date
            TYPE_DAIRY -> R.layout.item_search_grid_dairy_new
            TYPE_GRID_EVENT_NORMAL -> R.layout.item_search_events_new
            TYPE_FOOTER -> R.layout.item_search_footer
            else -> R.layout.item_search_grid_media_new
        }

        val view = LayoutInflater.from(parent.context).inflate(
            layout, parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Converts the adapter position into an mData index; it is only used for entity rows,
        // where it is never negative.
        val realPosition = holder.bindingAdapterPosition - 1

        // The position is read again at click time, so clicks stay correct after rows shift. The
        // header reports -1 and the footer reports data.size.
        holder.itemView.setOnClickListener {
            onClickItemListener?.invoke(this@SearchResultAdapter, it, holder.bindingAdapterPosition - 1)
        }

        when(holder.itemViewType) {
            TYPE_EMPTY -> return
            TYPE_RESULT_COUNT -> convertResultCount(holder)
            TYPE_FOOTER -> convertFooter(holder)
            else -> {
                val entity = data[realPosition]
                when (holder.itemViewType) {
                    TYPE_DATE -> convertDate(holder, entity)
                    TYPE_GRID_EVENT_NORMAL -> convertEvents(holder, entity)
                    TYPE_DAIRY -> convertDairy(holder, entity)
                    // TYPE_GRID_MOMENT_NORMAL
                    else -> convertMediaGrid(holder, entity)
                }
            }
        }
    }

    private fun convertFooter(holder: ViewHolder) {
        val binding = ItemSearchFooterBinding.bind(holder.itemView)
        // At most one of the three footer views is visible. Idle hides all of them, leaving a
        // blank footer.
        binding.btnLoadFailed.visibility = if (state == LoadingState.Failed) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.nAllTagEmptyNoMore.visibility = if (state == LoadingState.NoMore) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.loadingBar.visibility = if (state == LoadingState.Loading) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.btnLoadFailed.setOnClickListener {
            onReloadAction?.invoke()
        }
    }

    private fun convertEvents(holder: ViewHolder, item: SearchEntity) {
        val binding = ItemSearchEventsNewBinding.bind(holder.itemView)
        val events = item.data as? NEvents ?: return
        // Clears the album first so a recycled view does not show the previous event's cover while
        // the new one loads.
        binding.eventAlbum.setData(null)
        // The event id is stored on the view so the async callback can detect that the view has
        // since been rebound to another event.
        binding.eventAlbum.tag = events.id
        events.familyVersionGetCoverBean(object: THDataCallback<MainAlbumBean>() {
            override fun dataLoadSuccess(code: Int, mainAlbumBean: MainAlbumBean?) {
                if (binding.eventAlbum.tag != events.id) return
                // Cover width is the screen width split across columns, e.g. 1080 px / 2 = 540 px.
                binding.eventAlbum.setData(mainAlbumBean, false, DeviceUtils.screenWPixels / mSpanCount)
            }

            // On failure the cleared album is left empty.
            override fun dataLoadFail(errorCode: Int, error: ServerError?) { }

        })
        binding.tvShadowSearchKey.visibility = if (events.highlights.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Event cells show the highlighted snippet trimmed when its first match starts past
        // character 20.
        val label = getSearchSpan(events.highlights, 20)
        binding.tvShadowSearchKey.text = label
    }

    private fun convertDate(holder: ViewHolder, item: SearchEntity) {
        val binding = ItemSearchDateBinding.bind(holder.itemView)
        binding.tvDateTitle.text = item.ageDateStr
        binding.tvDateSubTitle.text = item.photoDateStr
    }

    private fun convertResultCount(holder: ViewHolder) {
        val binding = ItemSearchResultCountBinding.bind(holder.itemView)
        binding.tvResultCount.text = String.format(getContext().getString(R.string.label_search_result_count), mResultCount)
    }

    private fun convertMediaGrid(holder: ViewHolder, item: SearchEntity) {
        val bind = ItemSearchGridMediaNewBinding.bind(holder.itemView)

        val baby : NMoment = item.data as? NMoment ?: return
        // The same width is used both to pick the picture URL and to load it, so the request
        // matches the cell size.
        val url = baby.getPicture(null, imageWidth())
        ImageLoaderHelper.getInstance().tigerShow(url, imageWidth(), bind.ivPhoto, null)
        bind.root.radius = imageCornerSize()
        bind.ivVideoShadow.visibility = if (baby.isVideo) { View.VISIBLE } else { View.GONE }
        bind.tvVideoDuration.visibility = if (baby.isVideo) { View.VISIBLE } else { View.GONE }
        bind.tvVideoDuration.text = baby.getVideoTimeFormat()

        bind.tvShadowSearchKey.visibility = if (baby.highlights.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }

        // Narrower cells in denser grids start trimming snippets earlier: after 20 characters for
        // two columns, otherwise after 14.
        val label = getSearchSpan(baby.highlights, if (mSpanCount == 2) 20 else 14)
        bind.tvShadowSearchKey.text = label
    }

    private fun imageCornerSize(): Float {
        // Two columns get 10 dp corners; any other count gets 5 dp.
        return (if (mSpanCount == 2) DeviceUtils.dpToPx(10.0) else DeviceUtils.dpToPx(5.0)).toFloat()
    }

    private fun imageWidth(): Int {
        // Two columns use the middle size and three use the small size; any other count, including
        // one, uses the big size.
        return when(mSpanCount) {
            2 -> ImageLoaderHelper.IMG_WIDTH_MIDDLE
            3 -> ImageLoaderHelper.IMG_WIDTH_SMALL
            else -> ImageLoaderHelper.IMG_WIDTH_BIG
        }
    }

    private fun convertDairy(holder: ViewHolder, item: SearchEntity) {
        val binding = ItemSearchGridDairyNewBinding.bind(holder.itemView)
        val entity = item.data as? NMoment
        // A model that is not an NMoment leaves the text null, which clears the row.
        binding.tvDairyContent.text = entity?.let { getDairyContent(it, mKeyword?: "") }
    }

    private var recyclerViewOrNull: RecyclerView? = null
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerViewOrNull = recyclerView
    }

    private fun getDairyContent(item: NMoment, key: String): Spannable {
        val stringBuilder = SpannableStringBuilder()

        // Rich-text moments are built from their parsed blocks; other moments fall back to their
        // plain content.
        if ("rich_text" == item.type) {
            item.initRichText()
            val fields = item.fields
            if (null != fields && null != fields.moments) {
                val momentList = fields.moments
                for (i in momentList.indices) {
                    val momentBean: RichMetaDataModel = momentList[i]
                    // Blocks with a null type are skipped; unknown types add nothing.
                    when (momentBean.type ?: continue) {
                        "text",
                        "rich_text" -> {
                            // When the search returned highlights, each text block shows the
                            // highlighted snippet, with a 60 character lead, instead of its own
                            // content.
                            if (!item.highlights.isNullOrEmpty()) {
                                stringBuilder.append(getSearchSpan(item.highlights, 60))
                            } else {
                                stringBuilder.append(momentBean.content)
                            }
                        }
                        "video" -> {
                            val videoStr = Global.getString(R.string.label_notification_diary_video_label)
                            // Media blocks become a gray label. INCLUSIVE_EXCLUSIVE lets text
                            // typed at the label's start share its color but not text appended
                            // after it.
                            stringBuilder.append(
                                videoStr,
                                ForegroundColorSpan(Global.getColor(R.color.th_gray)),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        "picture" -> {
                            val pictureStr = Global.getString(R.string.label_notification_diary_picture_label)
                            stringBuilder.append(
                                pictureStr,
                                ForegroundColorSpan(Global.getColor(R.color.th_gray)),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        "audio" -> {
                            val audioStr = Global.getString(R.string.label_notification_diary_audio_label)
                            stringBuilder.append(
                                audioStr,
                                ForegroundColorSpan(Global.getColor(R.color.th_gray)),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                }
            }
        } else if (!TextUtils.isEmpty(item.content)) {
            val content = item.content
            // Line breaks are removed so plain diary text runs on as one line in the row.
            stringBuilder.append(content.replace("\n", ""))
        }
        return stringBuilder
    }


    /**
     * Joins the highlight strings, removes each matched pair of em tags and colors the enclosed
     * word pink. For example, "a<em>cat</em>b" becomes "acatb" with "cat" colored at 1 to 4. It
     * returns null for null or empty input.
     */
    private fun getSearchSpan(highLight: List<String>?, showCount: Int): SpannedString? {
        if (highLight.isNullOrEmpty()) return null

        /**
         * 正则匹配 <em></em>
         */
        val sb = SpannableStringBuilder()
        for (str in highLight) {
            sb.append(str)
        }

        LogHelper.d(TAG, "正则匹配")
        // Only word characters between the tags match, so a highlight containing spaces or
        // punctuation keeps its tags and gets no color.
        val pattern = Pattern.compile("<em>\\w+</em>")
        val matcher = pattern.matcher(sb)
        var start = -1
        var end: Int
        var num = 0
        var spanStart = -1
        // Match positions refer to the original text; each handled match removed 9 tag chars before the next one
        while (matcher.find()) {
            start = matcher.start()
            end = matcher.end() //<em></em>
            // Remembers where the first match began; it drives the leading trim below.
            if (spanStart == -1) {
                spanStart = start
            }
            LogHelper.d(TAG, "start:$start , end:$end")
            // Each handled pair removes 4 + 5 = 9 characters ("<em>" plus "</em>"), which is why
            // offsets shift by 9 per earlier match.
            sb.replace(start - 9 * num, start - 9 * num + "<em>".length, "") // 前标签
            // After the opening tag is removed, the closing tag occupies the last 5 characters of
            // the match, ending 4 characters before the shifted end.
            sb.replace(end - 9 * num - 9, end - 9 * num - "<em>".length, "") // 后标签
            sb.setSpan(
                ForegroundColorSpan(Global.getColor(R.color.th_pink)), start - 9 * num, end - 9 * num - 9,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            num++
        }
        // When the first highlight starts after showCount, the text before it is cut so that only
        // 11 characters precede it, and the first of these becomes an ellipsis. For example, with
        // spanStart 30 and showCount 20, characters 0 to 18 are deleted.
        if (spanStart > showCount) {
            sb.delete(0, spanStart - 11)
            sb.replace(0, 1, "…")
        }

        return SpannedString(sb)
    }

    /**
     * Set through onClickItem; the click receives the adapter, the clicked view and the mData
     * index.
     */
    private var onClickItemListener: ((it: SearchResultAdapter, view: View, position: Int) -> Unit)? = null
    private var onReloadAction: (() -> Unit)? = null

    fun onClickItem(action:(it: SearchResultAdapter, view: View, position: Int) -> Unit): SearchResultAdapter {
        onClickItemListener = action
        return this
    }

    fun onClickReload(action:() -> Unit): SearchResultAdapter {
        onReloadAction = action
        return this
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    companion object {
        private const val TAG = "SearchResultAdapter"

        /**
         * Negative values keep the header, footer and empty types apart from the content types,
         * which start at 0.
         */
        const val TYPE_EMPTY = -1

        const val TYPE_RESULT_COUNT = -2

        const val TYPE_FOOTER = -3


        /**
         * 照片类型
         */
        const val TYPE_GRID_MOMENT_NORMAL = 0
        /**
         * 成长册类型
         */
        const val TYPE_GRID_EVENT_NORMAL = 1

        const val TYPE_DATE = 2

        const val TYPE_DAIRY = 3
    }
}
