/*
 * Feeds the search results list with a flat list of BasicModel rows plus one footer row for
 * paging. Each row's searchItemType selects a date header, result count line, photo/video grid
 * tile, event album, diary entry or blank placeholder. getItemViewType maps a position to a type,
 * and onCreateViewHolder inflates the matching layout; diary rows use a grid or linear holder
 * depending on mSpanCount. convert fills each row, handing event rows and linear diary rows to
 * their holders. The footer's look comes from the isLoading and isLoadFail flags set by
 * refreshLoading and refreshFail.
 */
package com.seltanex.soltefen.views.pig2019.search.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.model.BasicModel;
import com.seltanex.soltefen.views.pig2019.search.adapter.old.SearchCommonAdapter;
import com.seltanex.soltefen.views.pig2019.search.adapter.old.SearchViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.util.List;

public class SearchResultAdapter extends SearchCommonAdapter<BasicModel, SearchViewHolder> {
    /**
     * View type ids. Data rows carry them in searchItemType, while TYPE_LOADING is returned only
     * for the footer position.
     */
    public static final int TYPE_EMPTY = -1;
    public static final int TYPE_GRID_MOMENT_NORMAL = 0;
    public static final int TYPE_GRID_EVENT_NORMAL = 1;
    public static final int TYPE_DATE = 2;
    public static final int TYPE_DAIRY = 3;
    public static final int TYPE_RESULT_COUNT = -2;
    public static final int TYPE_LOADING = -3;

    /**
     * Footer state: loading takes precedence over failure, and when both are false the footer
     * shows the no-more label.
     */
    private boolean isLoading = false;
    private boolean isLoadFail = false;
    private int currentPage;
    private String key;
    private int mSpanCount;

    public SearchResultAdapter(List<BasicModel> data) {
        super(data);
    }

    /**
     * The footer is always the last position, so only that row is redrawn. Calling this also
     * clears an earlier failure.
     */
    public void refreshLoading(boolean loading, int page) {
        isLoading = loading;
        isLoadFail = false;
        this.currentPage = page;
        notifyItemChanged(getItemCount() - 1);
    }

    public void refreshFail() {
        isLoadFail = true;
        isLoading = false;
        notifyItemChanged(getItemCount() - 1);
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the data size is the extra footer row added by getItemCount.
        if (mData != null && position <= mData.size()) {
            if (position == mData.size())
                return TYPE_LOADING;
            else {
                BasicModel model = mData.get(position);
                // Events stored with the moment grid type are switched to the event type in the
                // model itself, so the change persists for later calls.
                if (model.searchItemType == TYPE_GRID_MOMENT_NORMAL && model instanceof NEvents)
                    model.searchItemType = TYPE_GRID_EVENT_NORMAL;
                return model.searchItemType;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Adds one row for the footer, but only when there is data, so an empty result shows
        // nothing rather than a lone footer.
        return super.getItemCount() == 0 ? 0 : super.getItemCount() + 1;
    }

    @Override
    public SearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        SearchViewHolder searchViewHolder = null;
        if (viewType == TYPE_DATE) {
            searchViewHolder = new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_date, viewGroup, false));
        } else if (viewType == TYPE_GRID_MOMENT_NORMAL || viewType == TYPE_EMPTY) {
            searchViewHolder = new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_grid_media, viewGroup, false));
        } else if (viewType == TYPE_GRID_EVENT_NORMAL) {
            searchViewHolder = new SearchEventHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_events, viewGroup, false));
        } else if (viewType == TYPE_DAIRY) {
            // convert casts to LinearDairyHolder on the same mSpanCount test, so the span count
            // has to be set before diary holders are created for the current layout.
            if (mSpanCount > 1)
                searchViewHolder = new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_grid_dairy, viewGroup, false));
            else
                searchViewHolder = new LinearDairyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_linear_dairy, viewGroup, false));
        } else if (viewType == TYPE_RESULT_COUNT) {
            searchViewHolder = new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_result_count, viewGroup, false));
        } else if (viewType == TYPE_LOADING) {
            searchViewHolder = new SearchViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_search_footer, viewGroup, false));
        }
        if (searchViewHolder != null) {
            // Click listeners are attached through the base adapter before the holder is returned.
            // Types not listed above fall through to the base class.
            bindViewClickListener(searchViewHolder);
            return searchViewHolder;
        }
        return super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    protected void convert(SearchViewHolder holder, BasicModel item) {
        // The type is recomputed from the holder's current adapter position, which also applies
        // the event type rewrite.
        int type = getItemViewType(holder.getAdapterPosition());
        if (type == TYPE_DATE) {
            NMoment moment = (NMoment) item;
            holder.setText(R.id.tv_date_title, moment.getAgeDateStr());
            holder.setText(R.id.tv_date_sub_title, " · " + moment.getPhotoDateStr());
        } else if (type == TYPE_RESULT_COUNT) {
            // Exactly one result picks the singular string; any other count uses the plural one.
            if (item.searchCount == 1)
                holder.setText(R.id.tv_result_count, Global.getString(R.string.label_search_result_count, item.searchCount));
            else
                holder.setText(R.id.tv_result_count, Global.getString(R.string.label_search_result_count_more, item.searchCount));
        } else if (type == TYPE_GRID_MOMENT_NORMAL) {
            NMoment moment = (NMoment) item;

            holder.setVisible(R.id.iv_photo, true);
            holder.showImage(R.id.iv_photo, moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE));
            holder.setVisible(R.id.view_shadow, false);
            holder.setVisible(R.id.tv_video_duration, false);
            if (moment.isVideo()) {
                holder.setVisible(R.id.view_shadow, true);
                holder.setVisible(R.id.tv_video_duration, true);
                // The duration is multiplied by 1000 as a long before formatting, so a large value
                // cannot overflow int.
                holder.setText(R.id.tv_video_duration, DateHelper.getDurationFromMill(moment.getDduration() * 1000L));
            }
            refreshSpaceLine(holder, item.searchSpanIndex, item.needTopSpace);

            if (moment.highlights != null && !moment.highlights.isEmpty()) {
                holder.setGone(R.id.tv_shadow_search_key, true);
                // Only the first highlight is shown, clipped to a window that shrinks as the
                // column count grows.
                holder.setText(R.id.tv_shadow_search_key, getSearchSpan(mSpanCount, moment.highlights.get(0), key));
            } else {
                holder.setGone(R.id.tv_shadow_search_key, false);
            }
        } else if (type == TYPE_GRID_EVENT_NORMAL) {
            SearchEventHolder eventHolder = (SearchEventHolder) holder;
            eventHolder.bindData(item, key, mSpanCount);
        } else if (type == TYPE_DAIRY) {//日记
            if (item instanceof NMoment) {
                NMoment data = (NMoment) item;
                if (mSpanCount > 1) {
                    // Grid diary cells show a one-text summary; the linear layout builds separate
                    // child views in LinearDairyHolder instead.
                    holder.setText(R.id.tv_dairy_content, getDairyContent(data, key));
                    refreshSpaceLine(holder, item.searchSpanIndex, item.needTopSpace);
                } else {
                    LinearDairyHolder linearHolder = (LinearDairyHolder) holder;
                    linearHolder.addDairyContent(data, this.key);
                }
            }
        } else if (type == TYPE_EMPTY) {//用于显示占位view
            // Placeholder tile: the photo area is filled with white.
            holder.setImageResource(R.id.iv_photo, R.color.white);
        } else if (type == TYPE_LOADING) {
            // Exactly one of the loading bar, the retry button and the no-more label is shown.
            if (isLoading) {
                holder.setGone(R.id.loading_bar, true);
                holder.setGone(R.id.btn_load_failed, false);
                holder.setGone(R.id.n_all_tag_empty_no_more, false);
            } else if (isLoadFail) {
                holder.setGone(R.id.loading_bar, false);
                holder.setGone(R.id.btn_load_failed, true);
                holder.setGone(R.id.n_all_tag_empty_no_more, false);
            } else {
                holder.setGone(R.id.loading_bar, false);
                holder.setGone(R.id.btn_load_failed, false);
                holder.setGone(R.id.n_all_tag_empty_no_more, true);
            }
        }
    }

    /**
     * True when the row just before position is a date header. Position 0 and positions past the
     * last data row give false.
     */
    public boolean isPrevDateCount(int position) {
        return position == 0 ? false : position <= mData.size() - 1
                && mData.get(position - 1).searchItemType == TYPE_DATE;
    }

    /**
     * Counts date header rows before position. For example, types DATE, MOMENT, MOMENT, DATE,
     * MOMENT with position 4 give 2. position must not exceed the data size.
     */
    public int getPrevDateCount(int position) {
        int count = 0;
        for (int i = 0; i < position; i++) {
            if (mData.get(i).searchItemType == TYPE_DATE) {
                count++;
            }
        }
        return count;
    }

    /**
     * Uses the same rule as the event holder: the left line is hidden in column 0, the right line
     * in the last column, and both are shown in between. top_line follows needTopSpace.
     */
    private void refreshSpaceLine(SearchViewHolder holder, int spanIndex, boolean needTopSpace) {
        if (spanIndex == 0) {
            holder.setVisible(R.id.left_line, false);
            holder.setVisible(R.id.right_line, true);
        } else if (spanIndex == mSpanCount - 1) {
            holder.setVisible(R.id.left_line, true);
            holder.setVisible(R.id.right_line, false);
        } else {
            holder.setVisible(R.id.left_line, true);
            holder.setVisible(R.id.right_line, true);
        }
        holder.setGone(R.id.top_line, needTopSpace);
    }

    /**
     * Builds the grid diary summary. For rich_text moments, each part adds, in order, a coloured
     * label for picture, audio or video, or its text with line breaks removed, clipped around the
     * key. Other moments show their plain content without line breaks or highlighting.
     */
    private Spannable getDairyContent(NMoment data, String key) {
        int spanCount = mSpanCount;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if ("rich_text".equals(data.type)) {
            data.initRichText();
            if (data.fields != null && data.fields.moments != null) {
                for (int i = 0; i < data.fields.moments.size(); i++) {
                    RichMetaDataModel model = data.fields.moments.get(i);
                    switch (model.type) {
                        case "picture":
                            builder.append(Global.getString(R.string.label_notification_diary_picture_label),
                                    new ForegroundColorSpan(Global.getColor(R.color.color_946D32)),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        case "audio":
                            builder.append(Global.getString(R.string.label_notification_diary_audio_label),
                                    new ForegroundColorSpan(Global.getColor(R.color.color_946D32)),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                        case "rich_text":
                            if (!TextUtils.isEmpty(model.content)) {
                                // Uses a base length of 60, split by the column count; with 2
                                // columns that gives a window of 30.
                                builder.append(getSearchSpan(spanCount, 60, model.content.replace("\n",""), key));
                            }
                            break;
                        case "text":
                            if (!TextUtils.isEmpty(model.content)) {
                                builder.append(getSearchSpan(spanCount, 60,model.content.replace("\n", ""), key));
                            }
                            break;
                        case "video":
                            builder.append(Global.getString(R.string.label_notification_diary_video_label),
                                    new ForegroundColorSpan(Global.getColor(R.color.color_946D32)),
                                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                            break;
                    }
                }
            }
        } else if (!TextUtils.isEmpty(data.content)) {
            builder.append(data.content.replace("\n", ""));
        }
        return builder;
    }

    public void setSpanCount(int mSpanCount) {
        this.mSpanCount = mSpanCount;
    }

    public static Spannable getSearchSpan(int spanCount, String context, String key) {
        // Default base length: 50 characters when the app language is English, 30 otherwise.
        return getSearchSpan(spanCount, Global.isEnglish() ? 50 : 30, context, key);
    }

    /**
     * Returns context with the first occurrence of key coloured. For a span count other than 1,
     * the text is first cut to a window of contentLength / spanCount around the key, with an
     * ellipsis at each cut end. Example: contentLength 60, spanCount 3, 100 characters, key of
     * length 3 at index 50 gives window 20, start 30 and end 67. The result is an ellipsis,
     * characters 30 to 66, and an ellipsis. An empty key, or one not found in context, returns the
     * text unchanged.
     */
    public static Spannable getSearchSpan(int spanCount, int contentLength, String context, String key) {
        if (!TextUtils.isEmpty(key) && context.contains(key)) {
            int keyIndex = context.indexOf(key);
            if (keyIndex >= 0) {
                if (spanCount != 1) {
                    int spanContentLength = contentLength / spanCount;
                    //截取关键字前后的内容
                    int startIndex = keyIndex - spanContentLength;
                    if (startIndex < 0)
                        startIndex = 0;
                    // The end is pulled back by the key length, so a key longer than the window
                    // leaves the end before the key's last character.
                    int endIndex = keyIndex + spanContentLength - key.length();
                    endIndex = endIndex < context.length() ? endIndex : context.length();
                    // Keeps the end no smaller than the start, so substring gets a valid range
                    // even when the key is longer than twice the window.
                    endIndex = Math.max(endIndex, startIndex);
                    boolean needEndEllips = endIndex < context.length() - 1;
                    context = context.substring(startIndex, endIndex);
                    context = needEndEllips ? context + "…" : context;
                    context = startIndex > 0 ? "…" + context : context;
                }
                SpannableStringBuilder builder = new SpannableStringBuilder(context);
                int start = context.indexOf(key);
                // The cut may have removed part of the key; in that case the trimmed text is
                // returned without colour.
                if (start == -1)
                    return new SpannableStringBuilder(context);
                int end = start + key.length();
                builder.setSpan(new ForegroundColorSpan(Global.getColor(R.color.th_yellow_light)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return builder;
            } else
                return new SpannableStringBuilder(context);
        } else
            return new SpannableStringBuilder(context);
    }
}
