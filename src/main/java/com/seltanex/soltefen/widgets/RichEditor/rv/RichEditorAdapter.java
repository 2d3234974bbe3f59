/*
 * Binds the RichEditorView's item list to a RecyclerView, picking a view holder from each item's
 * type string and the content mode. In diary mode, header and footer items get diary holders. Text
 * items get an editable or a read-only holder depending on the edit flag given at construction. On
 * bind, each holder receives listeners that point back to the same RichEditorView, plus its item
 * data. The focused position also gets focus and a one-shot cursor restore. Background changes go
 * out as a "change_bg" payload so that only backgrounds are updated.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichBaseMediaViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichBaseViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichDiaryFooterVH;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichDiaryHeaderVH;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichEditImpl;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichEditTextHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichFooterViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichImageViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichLetterHeaderVH;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichTextViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichVideoViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichVoiceViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditorDataProvider;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditorFocusController;

import java.util.List;

/**
 * Uses the RichEditorView in five roles: data source, media input listener, text listener, focus
 * listener and focus controller. All item data and counts are read through it.
 */
public class RichEditorAdapter extends RecyclerView.Adapter<RichBaseViewHolder> {

    /**
     * Type strings for the header and footer items, compared case-insensitively in parseType.
     */
    public static final String TYPE_HEADER_STRING = "header";
    public static final String TYPE_FOOTER_STRING = "footer";

    /**
     * View-type ids returned by getItemViewType. TYPE_TEXT is also the fallback for any type
     * string that is not recognised.
     */
    public static final int TYPE_VIDEO= 1;
    public static final int TYPE_AUDIO= 2;
    public static final int TYPE_PICTURE= 3;
    public static final int TYPE_TEXT= 4;
    public static final int TYPE_HEADER= 5;
    public static final int TYPE_FOOTER= 6;
    public static final int TYPE_DIARY_HEADER= 7;
    public static final int TYPE_DIARY_FOOTER= 8;

    private final RecyclerView mRV;
    private final RichEditorDataProvider mRichEditorDataProvider;
    private final RichBaseMediaViewHolder.InputListener mInputListener;
    private final RichEditTextHolder.OnRichEditTextListener mOnRichEditTextListener;
    private final RichEditImpl.OnRichFocusChangeListener mOnRichFocusChangeListener;
    private final RichEditorFocusController mRichEditorFocusController;
    private final boolean autoShowKeyboard;

    /**
     * Set only in the constructor. It chooses between editable and read-only text holders and is
     * passed to every bindData call.
     */
    private boolean isEditState = false;
    /**
     * 0 means no background; a non-zero value is applied on full binds and on the "change_bg"
     * payload.
     */
    private int backResId;
    /**
     * Passed to the diary footer; whether it is empty tells the diary header if it shows a feed.
     */
    private String feedLikeAndCmtId;

    /**
     * Compared with RichEditorView.CONTENT_TYPE_DIARY to pick the header and footer holders, and
     * passed to the media and text holders.
     */
    private int mContentMode = 0;

    /**
     * Records the content mode as a debug event first, then throws IllegalArgumentException when
     * richEditorView is null.
     */
    public RichEditorAdapter(boolean editEnable, int mContentMode, RichEditorView richEditorView, RecyclerView rv, boolean autoShowKeyboard) {
        THStatisticsUtils.recordDebugEventOnlyToOurServer("content_Mode", "content_Mode"+mContentMode);
        if (richEditorView == null) {
            throw new IllegalArgumentException("Data is null");
        }
        mRV = rv;
        this.mContentMode=mContentMode;
        mRichEditorDataProvider = richEditorView;
        mInputListener = richEditorView;
        mOnRichEditTextListener = richEditorView;
        mOnRichFocusChangeListener = richEditorView;
        mRichEditorFocusController = richEditorView;
        this.isEditState = editEnable;
        this.autoShowKeyboard = autoShowKeyboard;
    }

    /**
     * Notifies every position with the "change_bg" payload, so the payload overload of
     * onBindViewHolder only resets backgrounds and does not rebind data.
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backResId = backgroundResId;
        notifyItemRangeChanged(0, getItemCount(), "change_bg");
    }

    /**
     * Inflates the shared media frame without attaching it to parent, as RecyclerView requires.
     * resOfChild is then inflated into the frame's layoutMediaContent container and attached
     * there.
     */
    public View generateMediaRootLayout(ViewGroup parent, int resOfChild) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_media_base_layout, parent, false);
        LayoutInflater.from(parent.getContext()).inflate(resOfChild, (ViewGroup) view.findViewById(R.id.layoutMediaContent), true);
        return view;
    }

    @Override
    public RichBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any unknown view type falls through to the text case.
        switch (viewType) {
            case TYPE_VIDEO:
                return new RichVideoViewHolder(mContentMode, generateMediaRootLayout(parent, R.layout.rich_video_layout));
            case TYPE_AUDIO:
                return new RichVoiceViewHolder(mContentMode, generateMediaRootLayout(parent, R.layout.rich_voice_layout));
            case TYPE_PICTURE:
                return new RichImageViewHolder(mContentMode, generateMediaRootLayout(parent, R.layout.rich_image_layout));
            case TYPE_HEADER:
                return new RichLetterHeaderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_letter_header_layout, parent, false));
            case TYPE_FOOTER:
                return new RichFooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_footer_layout, parent, false));
            case TYPE_DIARY_HEADER:
                return new RichDiaryHeaderVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_diary_header_layout, parent, false));
            case TYPE_DIARY_FOOTER:
                return new RichDiaryFooterVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_diary_footer_layout, parent, false),mRV);
            case TYPE_TEXT:
            default:
                if(isEditState)
                    return new RichEditTextHolder(mContentMode, LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_edit_text_layout, parent, false), autoShowKeyboard);
                else
                    return new RichTextViewHolder(mContentMode, LayoutInflater.from(parent.getContext()).inflate(R.layout.rich_text_layout, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RichBaseViewHolder holder, int position, List<Object> payloads) {
        if(!payloads.isEmpty()) {
            if(TextUtils.equals("change_bg", payloads.get(0).toString()) &&
                    backResId != 0) {
                holder.itemView.setBackgroundResource(backResId);
            }
        }else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(RichBaseViewHolder holder, int position) {
        if(backResId!=0 && holder!=null) {
            holder.setBackground(backResId);
        }
        if(holder instanceof RichEditTextHolder) {
            RichEditTextHolder richEditTextHolder = (RichEditTextHolder) holder;
            richEditTextHolder.setOnEditTextChangeListener(mOnRichEditTextListener);
            // The hint is shown only on the text holder bound at position 1.
            richEditTextHolder.setNeedHint(position == 1);
        }else if(holder instanceof RichBaseMediaViewHolder) {
            RichBaseMediaViewHolder richBaseMediaViewHolder = (RichBaseMediaViewHolder) holder;
            richBaseMediaViewHolder.setOnEditTextChangeListener(mOnRichEditTextListener);
            richBaseMediaViewHolder.setInputListener(mInputListener);
        }else if(holder instanceof RichDiaryFooterVH) {
            ((RichDiaryFooterVH) holder).setFeedLikeAndCmtId(feedLikeAndCmtId);
        } else if(holder instanceof RichDiaryHeaderVH) {
            ((RichDiaryHeaderVH) holder).setFeed(!TextUtils.isEmpty(feedLikeAndCmtId));
        }
        RichMetaDataModel dataModel = getDataByPosition(position);
        //设置焦点回调
        holder.setOnRichFocusChangeListener(mOnRichFocusChangeListener);
        //绑定数据
        try {
            // A bindData failure is caught and reported with the exception and the item type, and
            // binding then continues with the focus step.
            holder.bindData(dataModel, isEditState);
        }catch (Throwable e) {
            THStatisticsUtils.recordEventOnlyToOurServer("日记编辑错误", "E:"+e+"="+dataModel.type);
        }
        //请求焦点
        if(mRichEditorFocusController.getFocusOnPosition() == position) {
            // Only the holder at the controller's focus position takes focus. For an edit text, a
            // stored cursor within 0 to the content length is applied and then reset to -1. It is
            // therefore restored once, and later rebinds leave the selection alone.
            holder.requestFocus();
            if(holder instanceof RichEditTextHolder && dataModel instanceof RichTextDataModel) {
                // 如果光标位置有效，将光标定位回去
                if(mRichEditorFocusController.getCursorOnFocus()>=0 && mRichEditorFocusController.getCursorOnFocus()<=dataModel.content.length()) {
                    ((RichEditTextHolder) holder).richEditText.setSelection(mRichEditorFocusController.getCursorOnFocus());
                    mRichEditorFocusController.setCursorOnFocus(-1);
                }
            }
        }
    }

    @Override
    public void onViewRecycled(RichBaseViewHolder holder) {
        holder.clearFocus();
        holder.setOnRichFocusChangeListener(null);
        if(holder instanceof RichEditTextHolder)
            ((RichEditTextHolder) holder).setOnEditTextChangeListener(null);
        holder.onDestroy();
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemViewType(int position) {
        // The same type string can map to different ids depending on mContentMode.
        return parseType(getDataByPosition(position).type);
    }

    /**
     * Matching ignores case. Header and footer depend on diary mode, and audio, picture and video
     * map to their own ids. Everything else, including null and "text", becomes TYPE_TEXT. Each
     * header lookup also records a debug event.
     */
    private int parseType(String typeString) {
        if(TYPE_HEADER_STRING.equalsIgnoreCase(typeString)) {
            THStatisticsUtils.recordDebugEventOnlyToOurServer("mContentMode", "diary_header"+ mContentMode);
            if(mContentMode == RichEditorView.CONTENT_TYPE_DIARY) {
                return TYPE_DIARY_HEADER;
            }else {
                return TYPE_HEADER;
            }
        }
        if(TYPE_FOOTER_STRING.equalsIgnoreCase(typeString)) {
            if(mContentMode == RichEditorView.CONTENT_TYPE_DIARY) {
                return TYPE_DIARY_FOOTER;
            }else {
                return TYPE_FOOTER;
            }
        }
        if("audio".equalsIgnoreCase(typeString))
            return TYPE_AUDIO;
        if("audio".equalsIgnoreCase(typeString))
            return TYPE_AUDIO;
        if("picture".equalsIgnoreCase(typeString))
            return TYPE_PICTURE;
        if("video".equalsIgnoreCase(typeString))
            return TYPE_VIDEO;
        return TYPE_TEXT;
    }

    public RichMetaDataModel getDataByPosition(int position) {
        return mRichEditorDataProvider.getDataByPosition(position);
    }

    @Override
    public int getItemCount() {
        // Uses getEditorSize(), the same total that DataProcessHelper compares against the header
        // and footer sizes.
        return mRichEditorDataProvider.getEditorSize();
    }

    /**
     * Rebinds only position 0; other holders, such as the diary footer, see the new value only
     * when they are next bound.
     */
    public void setFeedLikeAndCmtId(String feedLikeAndCmtId) {
        this.feedLikeAndCmtId = feedLikeAndCmtId;
        notifyItemChanged(0);
    }
}
