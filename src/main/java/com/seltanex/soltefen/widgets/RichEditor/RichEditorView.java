/*
 * Shows a rich-text document in a RecyclerView as three lists joined end to end: header models,
 * body models (text and media) and an optional footer, all addressed by one flat adapter position.
 * setData builds these lists, chooses which text row gets focus, and creates the adapter plus a
 * layout manager that, for read-only diaries, stretches the footer's empty area. Edit callbacks
 * from view holders go to a DataProcessHelper only while isEditState is true, and text edits are
 * written back into the models and reported through RichEditorListener. indexOfEditor,
 * getDataByPosition, addData and removeData read the header list directly, so setData must have
 * run before they are called.
 */
package com.seltanex.soltefen.widgets.RichEditor;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.CommentModel;
import com.seltanex.soltefen.models.NEvents;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.DataProcessHelper;
import com.seltanex.soltefen.widgets.RichEditor.rv.RichEditorAdapter;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichFooterDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichHeaderDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichTextDataModel;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichBaseMediaViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichBaseViewHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichEditImpl;
import com.seltanex.soltefen.widgets.RichEditor.rv.viewholder.RichEditTextHolder;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditText;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditTextBase;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditorDataProvider;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditorFocusController;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.RichEditorListener;
import com.seltanex.soltefen.widgets.RichEditor.rv.widgets.TextViewDrawLineHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements the view-holder callback interfaces so holders report edits and focus here, and the
 * RecyclerView item-touch listener so taps on empty space can be caught.
 */
public class RichEditorView extends FrameLayout
        implements RichEditTextHolder.OnRichEditTextListener, RichEditImpl.OnRichFocusChangeListener, RichBaseMediaViewHolder.InputListener
        , RecyclerView.OnItemTouchListener, RichEditorDataProvider, RichEditorFocusController{

    /**
     * Static, so one hint value is shared by every instance of this view.
     */
    public static String editHint = null;
    /**
     * Flat adapter position (header + body + footer) of the focused row, or INVALID_DATA when no
     * row has focus.
     */
    public int focusOnPosition = INVALID_DATA;
    /**
     * Reset to 0 by the scroll that setData posts; otherwise only changed through
     * setCursorOnFocus.
     */
    public int cursorOnFocus = INVALID_DATA;

    /**
     * Body models; they sit at adapter positions from the header size up to header size plus body
     * size minus one.
     */
    public List<RichMetaDataModel> mData;
    private List<RichMetaDataModel> mHeaderData;
    /**
     * Stays null for diaries in edit state, and for read-only diaries opened without social info.
     */
    private List<RichMetaDataModel> mFooterData;
    private DataProcessHelper mDataProcessHelper;

    public RichEditorAdapter mAdapter;

    /**
     * Sentinel for "no position", used for focus and cursor positions.
     */
    public static final int INVALID_DATA = -1;
    /**
     * A future letter always gets a footer row; a diary gets one only in read mode with social
     * info.
     */
    public static final int CONTENT_TYPE_FUTURE_LETTER = 0;
    public static final int CONTENT_TYPE_DIARY = 1;

    public String relation;
    private int contentType;

    public boolean autoShowKeyboard;
    public boolean isEditState;

    private int backgroundResId;
    private long diaryOwnerBabyId;

    public String eventId;
    public String feedLikeAndCmtId;

    private RichEditorListener richEditorListener;

    /**
     * Copied into the header's privacy bean by setData; the member list is used only when the
     * value is "custom".
     */
    public String defaultPrivacy;
    public List<String> customPrivacyMembers;

    @BindView(R.id.rvRichEditor)
    public RecyclerView recyclerView;

    /**
     * setData always creates exactly one header, so adapter position 1 is the first body row,
     * which is the row refreshed here.
     */
    public void setEditHint(String editHint) {
        this.editHint = editHint;
        if(mAdapter != null){
            mAdapter.notifyItemChanged(1);
        }
    }

    public void setRichEditorListener(RichEditorListener listener){
        this.richEditorListener = listener;
    }

    /**
     * Outside edit state, content changes are not reported to the listener.
     */
    private void notifyChange(){
        if(isEditState && richEditorListener != null){
            richEditorListener.onRichContentChanged();
        }
    }

    public List<RichMetaDataModel> getData() {
        return mData;
    }

    private BaseActivityV2 activity;
    public void setActivity(BaseActivityV2 activity){
        this.activity = activity;
    }

    /**
     * Any exception, such as a null or empty header list before setData runs, falls back to
     * "public".
     */
    public String getPrivacy(){
        try{
            return mHeaderData.get(0).getPrivacy();
        }catch (Exception e){
            return "public";
        }
    }

    /**
     * Treats the content as a future letter, with no social info and no taken-at time.
     */
    public void setData(boolean isEditState, List<RichMetaDataModel> data) {
        setData(CONTENT_TYPE_FUTURE_LETTER, isEditState, data);
    }

    /**
     * Always opens in edit state without social info; the timestamp goes into the header model.
     */
    public void setData(int contentType, long takenAtTime, List<RichMetaDataModel> data) {
        setData(contentType, false, true, takenAtTime, null, data);
    }

    public void setData(int contentType, boolean isEditState, List<RichMetaDataModel> data) {
        setData(contentType, false, isEditState, null, null, data);
    }

    public void setData(int contentType, boolean showSocialInfo, boolean isEditState, Long takenAtTime, String birthDefine, List<RichMetaDataModel> data) {
        setData(contentType,showSocialInfo,isEditState,takenAtTime,birthDefine,data,null);
    }

    /**
     * Rebuilds the header, body and footer lists, the focus position, the helper and the adapter
     * in that order. Any exception is logged as a debug event and swallowed, so the fields set
     * before the failure keep their new values.
     */
    public void setData(int contentType, boolean showSocialInfo, boolean isEditState, Long takenAtTime, String birthDefine, List<RichMetaDataModel> data, NEvents miceEvent) {
        try {
                // Sends every argument to the debug statistics channel before any state is
                // touched.
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","contentType=" + contentType
                        + ",showSocial=" + showSocialInfo
                        + ",isEditState=" + isEditState
                        + ",takenAtTime" + takenAtTime
                        + ",birthdayStr" + birthDefine
                        + ",data=" + data);
            this.contentType = contentType;

            // The caller's list is kept, not copied, so the empty text rows added below also
            // appear in the caller's list.
            this.mData = data;
            if (mData == null) {
                this.mData = new ArrayList<>();
            }
            this.mHeaderData = new ArrayList<>();
            // Without a timestamp the header uses its no-argument constructor, and birthDefine is
            // ignored.
            RichHeaderDataModel headerData = takenAtTime == null ? new RichHeaderDataModel() : new RichHeaderDataModel(takenAtTime, birthDefine, null);
            headerData.miceEvent = miceEvent;
            // The baby id must be set through setBabyId before this call, or the header gets
            // whatever id is stored.
            headerData.baby_id = diaryOwnerBabyId;
            this.mHeaderData.add(0, headerData);
            // Privacy is written into the header only when a default privacy was set before this
            // call.
            if (!TextUtils.isEmpty(defaultPrivacy)) {
                PigUploadPermissionActivity.EnterBean bean = new PigUploadPermissionActivity.EnterBean("");
                bean.setPrivacy(defaultPrivacy);
                if ("custom".equals(defaultPrivacy)) {
                    bean.customSelectedMembersId = customPrivacyMembers;
                }
                mHeaderData.get(0).setPrivacy(bean);
            }
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","head data init finish");
            // An empty body in edit state gets one empty text row, so there is always a field to
            // type into.
            if (isEditState && mData.size() <= 0) {
                mData.add(new RichTextDataModel());
            }

            //找到最后的textView
            focusOnPosition = INVALID_DATA;
            // Focus goes to the last text row. With one header and body [text, image, image], the
            // loop finds index 0, so focus = 1. With body [image, image], no text is found, so
            // focus = 1 + 2 = 3 and a new text row is appended at that position. A body of size 1
            // gets focus 1 whatever its type.
            if (isEditState) {
                if (mData.size() != 1) {
                    for (int i = mData.size() - 1; i >= 0; i--) {
                        if ("text".equals(mData.get(i).type)) {
                            focusOnPosition = mHeaderData.size() + i;
                            break;
                        }
                    }
                    if (focusOnPosition == INVALID_DATA) {
                        focusOnPosition = mData.size() + mHeaderData.size();
                        mData.add(new RichTextDataModel());
                    }
                } else
                    focusOnPosition = mHeaderData.size();
            }
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","edit data init finish");

            // footer
            if (contentType == CONTENT_TYPE_FUTURE_LETTER) {
                this.mFooterData = new ArrayList<>();
                this.mFooterData.add(new RichFooterDataModel());
            } else if (isEditState) {
                if (this.mFooterData != null) {
                    this.mFooterData.clear();
                    this.mFooterData = null;
                }
            } else {
                if(this.mFooterData == null && showSocialInfo) {
                    this.mFooterData = new ArrayList<>();
                    RichFooterDataModel footerData = new RichFooterDataModel();
                    // eventId and relation must be set before this call to reach the new footer.
                    footerData.event_id = eventId;
                    footerData.relation = relation;
                    this.mFooterData.add(footerData);
                }
            }
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","footer data init finish");

            // Assigned only after the lists are built; notifyChange and every edit callback read
            // this field.
            this.isEditState = isEditState;

            // A new helper is made on each call, using whatever activity setActivity last stored.
            mDataProcessHelper = new DataProcessHelper(activity, this);
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","adapter init start");
            mAdapter = new RichEditorAdapter(isEditState, contentType, this, recyclerView, isEditState);
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","adapter init finish");
            mAdapter.setBackgroundResId(backgroundResId);
            mAdapter.setFeedLikeAndCmtId(feedLikeAndCmtId);
            // This layout manager only changes layout for read-only diaries; in every other mode
            // it behaves as a plain vertical list.
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()) {
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    int itemCount = state.getItemCount();
                    // Sums the measured heights of the children before the last one, walking
                    // attached children by index, so height holds the space used above the footer
                    // when the last child is reached.
                    if (itemCount > 0 && !isEditState && contentType == CONTENT_TYPE_DIARY) {
                        int height = 0, temp;
                        for (int i = 0; i < itemCount; i++) {
                            View view = recyclerView.getLayoutManager().getChildAt(i);
                            if (view != null) {
                                if (i == itemCount - 1) {
                                    if (mFooterData != null && mFooterData.size() > 0) {
                                        View emptyView = view.findViewById(R.id.empty_layout);
                                        // With no comments, the footer reserves 284dp, or 244dp
                                        // when there are also no likes (the likes view is then
                                        // hidden). If the space left is larger, the empty view's
                                        // height becomes the leftover plus 100dp. Example at
                                        // density 3: list 1800px, rows above 900px, reserve 852px;
                                        // 900 > 852, so height = 900 - 852 + 300 = 348px.
                                        if (((RichFooterDataModel) mFooterData.get(0)).cmtsModel == null || ((RichFooterDataModel) mFooterData.get(0)).cmtsModel.size() == 0) {
                                            temp = DeviceUtils.dpToPx(284);
                                            if (((RichFooterDataModel) mFooterData.get(0)).mLikeModel == null || ((RichFooterDataModel) mFooterData.get(0)).mLikeModel.list == null || ((RichFooterDataModel) mFooterData.get(0)).mLikeModel.list.size() == 0) {
                                                View likesView = view.findViewById(R.id.babybook_social_likesView);
                                                if (likesView != null) {
                                                    likesView.setVisibility(View.GONE);
                                                }
                                                temp = DeviceUtils.dpToPx(244);
                                            }
                                            int remainHeight = recyclerView.getHeight() - height;
                                            if (emptyView != null && remainHeight > temp) {
                                                temp = remainHeight - temp + DeviceUtils.dpToPx(100);
                                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) emptyView.getLayoutParams();
                                                lp.height = temp;
                                                emptyView.setLayoutParams(lp);
                                            }
                                        }
                                    }
                                }
                                height += view.getMeasuredHeight();
                            }
                        }
                    }
                }

                @Override
                protected int getExtraLayoutSpace(RecyclerView.State state) {
                    // Lays out 100dp beyond the visible area, so rows just off screen are already
                    // built.
                    return DeviceUtils.dpToPx(100);// 预留留空的 高度
                }
            });
            recyclerView.setAdapter(mAdapter);

            // Posted so the scroll runs after the new adapter has been attached and laid out.
            recyclerView.post(() -> {
                cursorOnFocus = 0;
                scrollToFocus(focusOnPosition);
            });
        } catch (Exception e) {
                THStatisticsUtils.recordDebugEventOnlyToOurServer("diary_setData","setDiaryData failed" + e.getMessage() + "/n" + Arrays.toString(e.getStackTrace()));
        }
    }

    /**
     * Copies only the time, relation and baby id into the existing header, leaving its privacy
     * untouched; a header index is also its adapter position.
     */
    public void refreshHeaderView(RichHeaderDataModel headerData, int index) {
        if (mHeaderData == null) {
            return;
        }
        if(mAdapter == null){
            return;
        }
        if (index >= 0 && index < mHeaderData.size()) {
            this.mHeaderData.get(index).taken_at_gmt = headerData.taken_at_gmt;
            this.mHeaderData.get(index).relation = headerData.relation;
            this.mHeaderData.get(index).baby_id = headerData.baby_id;
            mAdapter.notifyItemChanged(index);
        }
    }

    public List<RichMetaDataModel> getHeaderData() {
        return mHeaderData;
    }

    /**
     * The footer row's adapter position is header size + body size + footer index.
     */
    public void refreshFooterView(RichFooterDataModel footer, int index) {
        if(mFooterData == null || mAdapter == null){
            return;
        }
        if (index >= 0 && index < mFooterData.size()) {
            this.mFooterData.set(index, footer);
            mAdapter.notifyItemChanged(getEditorHeaderSize() + mData.size() + index);
        }

    }

    /**
     * Always edits the first footer. Removal depends on CommentModel equality, and the refreshed
     * position header + body is the first footer row.
     */
    public void freshCmts(CommentModel comment, boolean delete) {
        if (mFooterData == null || mAdapter == null || mFooterData.size()==0){
            return;
        }
        RichFooterDataModel footer = (RichFooterDataModel) mFooterData.get(0);
        if (delete) {
            if (footer.cmtsModel != null) {
                footer.cmtsModel.remove(comment);
            }
        } else {
            if (footer.cmtsModel == null) {
                footer.cmtsModel = new ArrayList<>();
                footer.cmtsModel.add(comment);
            } else {
                footer.cmtsModel.add(comment);
            }
        }

        mAdapter.notifyItemChanged(getEditorHeaderSize() + mData.size());
    }

    /**
     * The helper reports whether it changed the data; on a change the whole adapter is redrawn and
     * the content listener is told.
     */
    public void insertMediaData(RichMetaDataModel model) {
        if (!isEditState || mDataProcessHelper == null)
            return;
        boolean isChange = mDataProcessHelper.insertMediaData(model);
        if (isChange) {
            mAdapter.notifyDataSetChanged();
            notifyChange();
        }
    }

    /**
     * Unlike insertMediaData, no adapter refresh is issued here; only the content listener is
     * notified.
     */
    public void appendMediaData(RichMetaDataModel model) {
        if (!isEditState || mDataProcessHelper == null)
            return;
        boolean isChange = mDataProcessHelper.appendMediaData(model);
        if (isChange) {
            notifyChange();
        }
    }

    @Override
    public void onFocusChange(RichMetaDataModel model, boolean b) {
        itemFocusChange(model, b);
    }

    /**
     * Gaining focus records the model's flat position. Losing focus clears it only if it still
     * points at that model, so a late blur from the old row does not erase the focus another row
     * just took.
     */
    private void itemFocusChange(RichMetaDataModel textModel, boolean b) {
        if (!isEditState || mDataProcessHelper == null)
            return;
        if (b) {
            focusOnPosition = indexOfEditor(textModel);
        } else if (focusOnPosition == indexOfEditor(textModel))
            focusOnPosition = INVALID_DATA;
    }

    /**
     * Returns the helper's result, and false whenever the view is not in edit state.
     */
    @Override
    public boolean clickDelete(RichEditTextBase editText, RichTextDataModel richTextDataModel) {
        if (isEditState && mDataProcessHelper != null) {
            return mDataProcessHelper.clickDeleteText(editText, richTextDataModel);
        }
        return false;
    }

    /**
     * The position is passed to the helper unchanged.
     */
    @Override
    public void clickBtnDelete(int position) {
        if (isEditState && mDataProcessHelper != null) {
            mDataProcessHelper.deleteCurrent(position);
        }
    }

    @Override
    public void onTextChange(RichEditTextBase editText, final RichTextDataModel richTextDataModel) {
        if (!isEditState || mDataProcessHelper == null)
            return;
        //用来修改 mData
        saveEditTextToModel(editText, richTextDataModel);
    }

    /**
     * Returns whether the helper handled the typed text; always false outside edit state.
     */
    @Override
    public boolean inputSomething(RichMetaDataModel model, RichEditTextBase editText, CharSequence str) {
        if (isEditState && mDataProcessHelper != null) {
            return mDataProcessHelper.insertTextData(model, editText, str);
        }
        return false;
    }

    /**
     * Routes a media row's delete to the helper using only the model.
     */
    @Override
    public boolean clickDelete(RichMetaDataModel model, RichEditTextBase editText) {
        if (isEditState && mDataProcessHelper != null) {
            return mDataProcessHelper.clickDeleteMedia(model);
        }
        return false;
    }

    /**
     * A null editor text is stored as null content. The listener is notified even when the text is
     * unchanged.
     */
    public void saveEditTextToModel(RichEditTextBase editor, RichTextDataModel model) {
        if (editor != null && model != null) {
            model.content = editor.getText() == null ? null : editor.getText().toString();
            notifyChange();
        }
    }

    /**
     * Returns the selection start only when the focused view is a RichEditText tagged with a model
     * that belongs to this editor. It returns -1 when there are no rows, when the context is not
     * an Activity, or when focus is elsewhere.
     */
    public int getFocusedCursorPosition(){
        if(getEditorSize() == 0){
            return -1;
        }
        if (getContext() instanceof Activity) {
            View currentFocusView = ((Activity) getContext()).getCurrentFocus();
            if (currentFocusView instanceof RichEditText &&
                    currentFocusView.getTag(R.id.listview_tag1) != null &&
                    currentFocusView.getTag(R.id.listview_tag1) instanceof RichMetaDataModel &&
                    indexOfEditor((RichMetaDataModel)currentFocusView.getTag(R.id.listview_tag1)) >= 0) {
                return ((RichEditText) currentFocusView).getSelectionStart();
            }
        }
        return -1;
    }

    /**
     * Line paint built in the constructor from the styled attributes.
     */
    Paint mPaint;

    /**
     * Returns early in the layout preview, and when the last editor row has not yet scrolled into
     * view.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if(isInEditMode()){
            return;
        }
        if (getEditorSize() != 0) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int lastFocusItem = layoutManager.findLastVisibleItemPosition();
                if (lastFocusItem >= 0) {
                    if (lastFocusItem < getEditorSize() - 1) {
                        return;
                    }
                    View view = layoutManager.findViewByPosition(getEditorSize() - 1);
                    if (view != null) {
                        view.getBottom();
                        recyclerView.getTop();
                    }
                }
            }
        }

    }

    /**
     * Stores the offset as the focus even when it is out of range. It returns true only when a
     * scroll was issued; the row is refreshed in both branches.
     */
    public boolean scrollToFocus(int offset) {
        this.focusOnPosition = offset;
        if (offset >= 0 && offset < getEditorSize()) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstFocusItem = layoutManager.findFirstVisibleItemPosition();
                int lastFocusItem = layoutManager.findLastVisibleItemPosition();
                // The visible window is clipped to body rows. Example: one header, three body
                // rows, visible 0..2, focus 3; the window is max(0,1)=1 to min(2,3)=2, and since 3
                // > 2 it scrolls.
                if (focusOnPosition < Math.max(firstFocusItem, getEditorHeaderSize()) || focusOnPosition > Math.min(lastFocusItem, getEditorSizeBesidesFooter() - 1)) {
                    recyclerView.scrollToPosition(focusOnPosition);
                    mAdapter.notifyItemChanged(focusOnPosition);
                    return true;
                } else {
                    mAdapter.notifyItemChanged(focusOnPosition);
                }
            }
        }
        return false;
    }


    /**
     * Needs setData to have created the adapter first.
     */
    public void scrollToLast() {
        recyclerView.scrollToPosition(mAdapter.getItemCount() - 1);
    }

    /**
     * The target position, total minus footer minus one, is the last body row. The holder is read
     * from the view's tag, so nothing happens if that row is not currently laid out.
     */
    public void focusForLastEditableItem() {
        if (recyclerView.getLayoutManager() != null) {
            View view = recyclerView.getLayoutManager().findViewByPosition(getEditorSize() - getEditorFooterSize() - 1);
            if (view != null) {
                Object holderObj = view.getTag(R.id.rvRichEditor);
                if(holderObj  != null && holderObj instanceof RichBaseViewHolder) {
                    ((RichBaseViewHolder) holderObj).requestFocus();
                }
            }
        }
    }

    /**
     * A touch counts as a short tap only if it is released within this many milliseconds of going
     * down.
     */
    final private long LONG_CLICK_MAX_TIME = 1000;
    long downTime;

    /**
     * In edit state, a short tap on empty space with no child under the finger focuses the last
     * body row. It always returns false, so children still receive the events.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (isEditState) {
            if (e.getAction() == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime < LONG_CLICK_MAX_TIME) {
                if (rv.findChildViewUnder(e.getX(), e.getY()) == null) {
                    focusForLastEditableItem();
                }
            } else if (e.getAction() == MotionEvent.ACTION_DOWN) {
                downTime = System.currentTimeMillis();
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    /**
     * Searches header, then body, then footer by equality and returns a flat position, or -1 if
     * the model is in none of them. Example: one header, four body rows, footer model at index 0
     * gives 0 + 1 + 4 = 5.
     */
    public int indexOfEditor(RichMetaDataModel model) {
        int index = mHeaderData.indexOf(model);
        if (index >= 0) {
            return index;
        }
        index = mData.indexOf(model);
        if (index < 0) {
            if (mFooterData == null) {
                return index;
            }
            index = mFooterData.indexOf(model);
            if (index < 0) {
                return index;
            }
            return index + mHeaderData.size() + mData.size();
        }
        return index + mHeaderData.size();
    }

    /**
     * 获取指定索引位置的数据
     */
    public RichMetaDataModel getDataByPosition(int position) {
        // Any position past the body is read from the footer, so such a position throws when the
        // footer is null.
        if (position < mHeaderData.size())
            return mHeaderData.get(position);
        if (position < mHeaderData.size() + mData.size())
            return mData.get(position - mHeaderData.size());
        return mFooterData.get(position - mHeaderData.size() - mData.size());
    }

    /**
     * Both size getters tolerate null lists and count them as zero.
     */
    public int getEditorSizeBesidesFooter() {
        int size = 0;
        if (mHeaderData != null)
            size += mHeaderData.size();
        if (mData != null)
            size += mData.size();
        return size;
    }

    public int getEditorSize() {
        int size = 0;
        if (mHeaderData != null)
            size += mHeaderData.size();
        if (mData != null)
            size += mData.size();
        if (mFooterData != null)
            size += mFooterData.size();
        return size;
    }

    public int getEditorHeaderSize() {
        return mHeaderData == null ? 0 : mHeaderData.size();
    }

    public int getEditorFooterSize() {
        return mFooterData==null?0:mFooterData.size();
    }

    /**
     * Takes a flat position. With one header, addData(3, m) inserts at body index 2; a header
     * position is rejected, and an index past the body end fails in List.add.
     */
    public void addData(int index, RichMetaDataModel model) {
        if (index < mHeaderData.size())
            throw new IllegalArgumentException("不能添加header");
        mData.add(index - mHeaderData.size(), model);
    }

    /**
     * Appends at the end of the body, which is before any footer row.
     */
    public void addData(RichMetaDataModel model) {
        mData.add(model);
    }

    /**
     * Only body positions are accepted; header and footer positions throw.
     */
    public void removeData(int index) {
        if (index < mHeaderData.size())
            throw new IllegalArgumentException("不能 remove header");
        if (index >= mHeaderData.size() + mData.size())
            throw new IllegalArgumentException("不能 remove footer");
        mData.remove(index - mHeaderData.size());
    }

    public int getFocusOnPosition() {
        return focusOnPosition;
    }

    public int getCursorOnFocus() {
        return cursorOnFocus;
    }

    public void setCursorOnFocus(int cursorOnFocus) {
        this.cursorOnFocus = cursorOnFocus;
    }

    /**
     * Inflates the layout and binds the views; the layout preview returns before any styled
     * attributes are read.
     */
    public RichEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rich_editor_view, this, true);
        ButterKnife.bind(this);

        if (isInEditMode())
            return;
        int color;
        float strokeWidth,rich_text_line_margin;
        boolean drawShadow;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichEditorView);
        color = typedArray.getColor(R.styleable.RichEditorView_rev_lineColor, ResourceUtils.getColorResource(R.color.th_blue));
        strokeWidth = typedArray.getDimension(R.styleable.RichEditorView_rev_strokeWidth, DeviceUtils.dpToPx(0.5));
        rich_text_line_margin = typedArray.getDimension(R.styleable.RichEditorView_rev_lineMargin, DeviceUtils.dpToPx(15));
        drawShadow = typedArray.getBoolean(R.styleable.RichEditorView_rev_drawShadow, true);
        typedArray.recycle();
        // The margin goes into a static field of the helper, so the last view constructed sets it
        // for every instance.
        TextViewDrawLineHelper.rich_text_line_padding = rich_text_line_margin;

        mPaint = TextViewDrawLineHelper.getDrawStrokeLinePaint(color, strokeWidth, drawShadow);
        // Registering here is what delivers touches to onInterceptTouchEvent.
        recyclerView.addOnItemTouchListener(this);

        // Item animations are removed through ViewHelper.
        ViewHelper.removeRecyclerViewAnim(recyclerView);
    }

    /**
     * Jumps the last row to the top, then after layout re-aligns it so its bottom meets the list's
     * bottom: offset = list height - row height. Example: list 1600px, row 400px gives offset
     * 1200px.
     */
    public void scrollToBottom(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if(mAdapter == null || layoutManager == null)
            return;

        layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount()-1, 0);

        recyclerView.post(() -> {
            View v = layoutManager.findViewByPosition(mAdapter.getItemCount()-1);
            if(v != null) {
                layoutManager.scrollToPositionWithOffset(mAdapter.getItemCount() - 1, recyclerView.getMeasuredHeight() - v.getMeasuredHeight());
            }
        });
    }

    /**
     * Jumps to position 0, then after layout reapplies it with an offset of the list height minus
     * that row's measured height.
     */
    public void scrollToTop(){
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if(mAdapter == null || layoutManager == null)
            return;

        layoutManager.scrollToPositionWithOffset(0, 0);

        recyclerView.post(() -> {
            View v = layoutManager.findViewByPosition(0);
            if(v != null) {
                layoutManager.scrollToPositionWithOffset(0, recyclerView.getMeasuredHeight() - v.getMeasuredHeight());
            }
        });
    }

    /**
     * Only stored; the adapter receives it on the next setData.
     */
    public void setFeedLikeAndCmtId(String feedLikeAndCmtId) {
        this.feedLikeAndCmtId = feedLikeAndCmtId;
    }

    /**
     * Read by setData when it builds the header.
     */
    public void setBabyId(long id) {
        this.diaryOwnerBabyId = id;
    }

    /**
     * Applied at once if the adapter exists, and again on each setData.
     */
    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
        if(mAdapter != null){
            mAdapter.setBackgroundResId(backgroundResId);
        }
    }
}
