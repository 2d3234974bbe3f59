/*
 * Shows a moment's image tags as chips in a RecyclerView, either wrapping with a flexbox manager
 * or in one horizontal row, followed by recommended and AI-suggested tag names. A chip tap either
 * calls the tag's own directTo, opens the search screen for an entry with no tag or user id, or
 * opens ImageTagDialog, whose save, modify and delete results come back through addSelectedTag,
 * modifyAddedTag and deleteAddedTag. Those methods find entries by id or name, ask the NMoment to
 * change its tags when one is set, and edit the adapter list on success, or at once when there is
 * no moment. Tapping a suggestion creates the tag on the server and posts a SendSelectedTagEvent
 * carrying momentId. setMoment or initWithoutMoment must run before chip taps do anything, since
 * they set the activity and the TagOperateHelper, which is destroyed on detach and re-registered
 * on attach.
 */
package com.seltanex.soltefen.views.ImageTag.tagmanager.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.GlobalData;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.network.THDataCallback;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.repository.server.model.ServerError;
import com.seltanex.soltefen.views.ImageTag.tagmanager.SearchImageTagForFamilyTreeActivity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagOperateHelper;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntityForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.event.SendSelectedTagEvent;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.action.TagChangedListener;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.action.TagViewAction;
import com.seltanex.soltefen.views.ImageTag.tagmanager.widget.ImageTagDialog;
import com.seltanex.soltefen.views.babybook.circle.widget.NestRecyclerView;
import com.seltanex.soltefen.views.milestone.base.BaseRecyclerAdapter;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class TagFlowView extends LinearLayout implements TagViewAction {

    /**
     * Values for pageSource; clickStatistics maps each one to its own statistics event name.
     */
    private static final String FROM_ALBUM_BATCH_PAGE = "album_batch_page";  //编辑照片
    private static final String FROM_UPLOAD_SINGLE_PAGE = "upload_single_page"; //图片标签-单张上传
    private static final String FROM_UPLOAD_MULTI_PAGE = "upload_multi_page";  //图片标签-多张上传

    private NestRecyclerView tagRV;
    /**
     * Its mDatas is the one list of shown tags; every lookup, add, modify and delete in this view
     * reads or edits it directly.
     */
    private TagAdapter mAdapter;
    private AppCompatActivity mActivity;
    /**
     * Null when no moment is set; then tag edits change only the local list and
     * showTagDetailDialog uses taken as the time.
     */
    private NMoment moment;
    /**
     * setMoment and setBabyId use the moment's or given id when positive, otherwise the default
     * uploader member's baby, or -1 if that member is missing; it stays 0 until one of them runs.
     */
    private long babyId;
    private long taken;
    /**
     * Set by any add, modify or delete that passes its lookup, even before the moment's callback
     * reports; nothing here resets it.
     */
    private boolean hasChanged = false;
    public boolean forBlackBg;
    /**
     * When false, taps on both tag entries and suggestion rows are ignored.
     */
    private boolean canClick = true;
    /**
     * True makes taps open the dialog or search screen; false makes them call TagEntity.directTo.
     * setEditMode sets it.
     */
    private boolean clickToDialog = true;
    /**
     * Only checked for emptiness, to tell the search screen whether any members exist.
     */
    public List<IMember> members;
    /**
     * When true, mDatas index 0 holds TagEntity.getDefault(), which getTags hides and which addTag
     * and addData insert after.
     */
    private boolean hasDefault;
    private boolean showTagIcon; //显示tag类型图标
    String momentId; //作用域参数
    private TagOperateHelper mHelper;
    /**
     * Read from the attributes before the layout manager is picked; holders also read it to choose
     * chip margins.
     */
    private int orientation = LinearLayout.VERTICAL;
    TagChangedListener mOnTagChangedListener; //tag 变化监听
    /**
     * One of the FROM_ constants or null; it picks the event that clickStatistics records.
     */
    private String pageSource;

    public TagFlowView(Context context) {
        this(context, null);
    }

    public TagFlowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * Orientation must be known before inflating, because it decides between a horizontal
     * LinearLayoutManager and the wrapping flexbox one; with no attribute set it stays VERTICAL.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TagFlowView);
            // Index 0 of the TagFlowView styleable; the TypedArray is recycled right after this
            // single read.
            orientation = typedArray.getInteger(0,
                    LinearLayout.VERTICAL);
            typedArray.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.view_simple_tag_vertical, this);
        tagRV = findViewById(R.id.rv_tag);
        tagRV.setItemAnimator(new DefaultItemAnimator());
        if (orientation == LinearLayout.HORIZONTAL) {
            tagRV.setLayoutManager(new LinearLayoutManager(getContext(),
                    LinearLayoutManager.HORIZONTAL, false));
        } else {
            setFlexLayoutManager();
        }
        mAdapter = new TagAdapter();
        tagRV.setAdapter(mAdapter);
        // Suggestion rows install their own itemView click listener in TagHolder.setData.
        mAdapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener<TagEntity>) (position, data) -> tagClick(data));
    }

    private void setFlexLayoutManager() {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        // WRAP with FLEX_START lays chips out from the start edge and breaks them onto new lines
        // when a row is full.
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        tagRV.setLayoutManager(flexboxLayoutManager);
    }

    public void setMoment(AppCompatActivity activity, NMoment moment) {
        // Delegates with taken = -1L, which showTagDetailDialog passes on only while moment is
        // null.
        setMoment(activity, moment, -1L);
    }

    /**
     * Leaves moment and momentId unset, so edits stay local, suggestion events carry a null
     * momentId, and the list starts with only the default entry.
     */
    public void initWithoutMoment(AppCompatActivity activity) {
        mActivity = activity;
        mHelper = new TagOperateHelper(this, null);
        mHelper.setSource(mActivity.getLocalClassName());
        setDatas(true, null);
    }

    public void setMoment(AppCompatActivity activity, NMoment nMoment, long taken) {
        mActivity = activity;
        moment = nMoment;
        this.taken = taken;
        // Without a moment a fresh random UUID becomes the scope id, so every such call yields a
        // new id for the helper and for posted events.
        this.momentId = nMoment != null ? nMoment.getId() : String.valueOf(UUID.randomUUID());
        // An existing helper is reused; only its moment id and source are refreshed.
        if (mHelper == null) {
            mHelper = new TagOperateHelper(this, momentId);
        } else {
            mHelper.setMomentId(momentId);
        }
        mHelper.setSource(mActivity.getLocalClassName());

        if (moment != null) {
            setBabyId(moment.baby_id);
        } else {
            babyId = getCurrentBabyId();
        }
    }

    public void setTaken(long taken) {
        this.taken = taken;
    }

    public void setBabyId(long babyId) {
        if (babyId > 0) {
            this.babyId = babyId;
        } else {
            this.babyId = getCurrentBabyId();
        }
    }

    private long getCurrentBabyId() {
        // Looks up the member chosen by GlobalData.gDefaultToUploaderMemberId and returns -1 when
        // the provider has no such member.
        IMember member = MemberProvider.getInstance().getMemberById(GlobalData.gDefaultToUploaderMemberId);
        return member != null ? member.getBabyId() : -1L;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    /**
     * Edit mode opens dialogs and hides type icons; view mode calls directTo and shows icons. The
     * change shows only on the next bind, since nothing is notified here.
     */
    public void setEditMode(boolean isEdit) {
        this.clickToDialog = isEdit;
        this.showTagIcon = !isEdit; //编辑状态不显示tag类型
    }

    public void setShowTagIcon(boolean showTagIcon){
        this.showTagIcon = showTagIcon;
    }

    /**
     * @return 是否有被修改
     */
    public boolean hasChanged() {
        return hasChanged;
    }

    private void tagClick(TagEntity data) {
        // Chip taps do nothing until an activity is set, or while clicks are disabled.
        if (mActivity == null || data == null) {
            return;
        }
        if (!canClick) {
            return;
        }
        if (!clickToDialog) {
            data.directTo(mActivity, babyId);
        } else {
            // An entry with neither tag_id nor user_id opens the search screen instead of a
            // dialog; the last argument says whether members is non-empty.
            if (TextUtils.isEmpty(data.tag_id) && TextUtils.isEmpty(data.user_id)) {
                clickStatistics();
                SearchImageTagForFamilyTreeActivity.launchActivity(
                        mActivity,
                        momentId,
                        babyId,
                        members != null && members.size() > 0
                );
                return;
            }
            showTagDetailDialog(data);
        }
    }

    /**
     * Returns the shown entry matching id, which can be the default entry at index 0 if that one
     * matches.
     */
    private TagEntity getAddedTag(String id) {
        int position = traverseList(id);
        if (position >= 0) {
            return mAdapter.mDatas.get(position);
        }
        return null;
    }

    @Override
    public void addTagEvent(TagEntity bean) {
        // Keys by tag_id, or by tag_name when the id is empty; a match shows the duplicate toast,
        // otherwise addSelectedTag runs the same check again.
        TagEntity local = getAddedTag(TextUtils.isEmpty(bean.tag_id) ? bean.tag_name : bean.tag_id);
        if (local == null) {
            addSelectedTag(bean);
        } else {
            THToast.show(R.string.repeat_add_tag_tips);
        }
    }

    /**
     * Case-insensitive linear search that compares id with both tag_id and tag_name of each entry,
     * so a name can match an id; the index counts any default entry. For example "abc" against
     * [default, entry with tag_id "ABC"] gives 1. An empty id or empty list gives -1.
     */
    private int traverseList(String id) {
        if (!TextUtils.isEmpty(id) && getTags() != null && mAdapter.mDatas.size() != 0) {
            final int size = mAdapter.mDatas.size();
            for (int j = 0; j < size; j++) {
                TagEntity entity = mAdapter.mDatas.get(j);
                if (entity != null && (id.equalsIgnoreCase(entity.tag_id) || id.equalsIgnoreCase(entity.tag_name))) {
                    return j;
                }
            }
            return -1;
        } else {
            return -1;
        }
    }

    //添加选中的Tag
    @Override
    public void addSelectedTag(final TagEntity tagEntity) {

        int position = traverseList(TextUtils.isEmpty(tagEntity.tag_id) ? tagEntity.tag_name : tagEntity.tag_id);
        if (position < 0) {
            // With a moment, the chip appears only after the moment reports success; a failure
            // only shows a toast.
            if (moment != null) {
                moment.addTagForMoment(tagEntity, new NMoment.onTagResultListener() {
                    @Override
                    public void onSuccessed() {
                        addTag(tagEntity);
                    }

                    @Override
                    public void onFailed() {
                        THToast.show(R.string.prompt_add_fail);
                    }
                });
                // When the moment's id passes StringHelper.isUUID the tag is also queued for
                // upload, right away and whatever the callback later reports.
                if (StringHelper.isUUID(moment.getId())) {
                    //缓存住新添加的tag
                    moment.addNeedTagForUpload(tagEntity);
                }
            } else {
                addTag(tagEntity);
            }
            // The listener and hasChanged are updated at once, not from the callback, so they
            // reflect the request even when the moment reports failure.
            if (mOnTagChangedListener != null) {
                mOnTagChangedListener.tagAdded(tagEntity);
            }
            hasChanged = true;

        } else {
            THToast.show(R.string.repeat_add_tag_tips);
        }
    }

    @Override
    public void deleteTagOnlyLocal(String tagId) {
    }

    //修改选中的Tag
    @Override
    public void modifyAddedTag(final TagEntity tagEntity) {
        // Unknown entries are ignored without a message. Only tag_field_info is copied into the
        // shown entry; its name and ids stay as they were.
        int position = traverseList(TextUtils.isEmpty(tagEntity.tag_id) ? tagEntity.tag_name : tagEntity.tag_id);
        if (position >= 0) {
            if (moment != null) {
                moment.modifyTagForMoment(tagEntity, new NMoment.onTagResultListener() {
                    @Override
                    public void onSuccessed() {
                        // Writes to the index found before the request, without searching again.
                        mAdapter.mDatas.get(position).tag_field_info = tagEntity.tag_field_info;
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed() {
                        THToast.show(R.string.prompt_modify_fail);
                    }
                });
            } else {
                mAdapter.mDatas.get(position).tag_field_info = tagEntity.tag_field_info;
                mAdapter.notifyDataSetChanged();
            }
            if (mOnTagChangedListener != null) {
                mOnTagChangedListener.tagModified(tagEntity);
            }
            hasChanged = true;
        }
    }

    @Override
    public void deleteAddedTag(final TagEntity tagEntity) {
        // No match means nothing happens. The callback looks the index up again, since other
        // removals may have shifted the list meanwhile.
        int position = traverseList(TextUtils.isEmpty(tagEntity.tag_id) ? tagEntity.tag_name : tagEntity.tag_id);
        if (position >= 0) {
            if (moment != null) {
                moment.removeTagFromMoment(tagEntity, new NMoment.onTagResultListener() {
                    @Override
                    public void onSuccessed() {
                        int current = traverseList(TextUtils.isEmpty(tagEntity.tag_id) ? tagEntity.tag_name : tagEntity.tag_id);
                        if (current >= 0) {
                            mAdapter.remove(current);
                        }
                    }

                    @Override
                    public void onFailed() {
                        THToast.show(R.string.prompt_deleted_fail);
                    }
                });
                // As in addSelectedTag, the upload queue drops the tag at once, whatever the
                // callback later reports.
                if (StringHelper.isUUID(moment.getId())) {
                    moment.removeNeedTagForUpload(tagEntity);
                }
            } else {
                mAdapter.remove(position);
            }
            if (mOnTagChangedListener != null) {
                mOnTagChangedListener.tagDeleted(tagEntity);
            }
            hasChanged = true;
        }
    }

    @Override
    public FragmentManager getFragmentManager() {
        // Null without an activity; showTagDetailDialog passes the result on unchecked.
        if (mActivity != null) {
            return mActivity.getSupportFragmentManager();
        }
        return null;
    }

    /**
     * New entries go right after the first one, so with a default entry they lead the user's tags:
     * [default, A, B] plus C gives [default, C, A, B]. A list of size 0 or 1 just appends.
     * contains relies on TagEntity.equals.
     */
    private synchronized void addTag(TagEntity bean) {
        //跳过已存在的标签
        if (mAdapter.mDatas.contains(bean)) {
            return;
        }
        if (mAdapter.mDatas.size() <= 1) {
            mAdapter.add(bean);
        } else {
            mAdapter.add(1, bean);
        }
    }

    public void setDatas(List<TagEntity> lists) {
        setDatas(true, lists);
    }

    /**
     * Replaces the whole list; the default entry, when asked for, sits at index 0 ahead of lists,
     * and a null or empty list leaves only that entry.
     */
    public void setDatas(boolean hasDefault, List<TagEntity> lists) {
        this.hasDefault = hasDefault;
        final List<TagEntity> all = new ArrayList<>();
        if (hasDefault) {
            all.add(TagEntity.getDefault());
        }
        if (lists != null && lists.size() > 0) {
            all.addAll(lists);
        }
        mAdapter.setData(all);
    }

    /**
     * 添加不重复的新数据
     *
     * @param dataList
     */
    public void addData(List<TagEntity> dataList) {
        // Filters out tags already shown, then inserts the rest at the front, after the default
        // entry when present, in batch order.
        // Duplicates inside dataList itself are not filtered.
        if (mAdapter != null && dataList != null && dataList.size() > 0) {
            final List<TagEntity> checkedTags = new ArrayList<>();
            for (TagEntity bean : dataList) {
                if (!mAdapter.mDatas.contains(bean)) {
                    checkedTags.add(bean);
                }
            }
            mAdapter.addData(hasDefault && mAdapter.mDatas.size() > 0 ? 1 : 0, checkedTags);
        }
    }

    /**
     * Returns a copy, so callers can change it without touching the adapter; index 0 is dropped
     * when hasDefault is set.
     */
    public List<TagEntity> getTags() {
        final List<TagEntity> tmp = new ArrayList<>(mAdapter.mDatas);
        if (hasDefault && tmp.size() > 0) {
            tmp.remove(0);
        }
        return tmp;
    }

    /**
     * The time given is the moment's taken_at_gmt, or taken without a moment. The second argument
     * is true only for a tag with field info that is not yet listed; a listed match opens with the
     * stored entry instead of the passed one.
     */
    private void showTagDetailDialog(TagEntity data) {
        if (data == null) {
            return;
        }
        if (data.tag_field_info != null) {
            TagEntity addedBean = getAddedTag(TextUtils.isEmpty(data.tag_id) ? data.tag_name : data.tag_id);
            if (addedBean == null) {
                ImageTagDialog.showDialog(getFragmentManager(),
                        true,
                        data,
                        moment == null ? taken : moment.taken_at_gmt,
                        onResultListener);
            } else {
                ImageTagDialog.showDialog(getFragmentManager(),
                        false,
                        addedBean,
                        moment == null ? taken : moment.taken_at_gmt,
                        onResultListener);
            }
        } else {
            ImageTagDialog.showDialog(getFragmentManager(),
                    false,
                    data,
                    moment == null ? taken : moment.taken_at_gmt,
                    onResultListener);
        }
    }

    /**
     * Sends the dialog's save, modify and delete back through the same checked paths that outside
     * callers use.
     */
    private final ImageTagDialog.OnResultListener onResultListener = new ImageTagDialog.OnResultListener() {
        @Override
        public void saveClick(TagEntity tag) {
            addSelectedTag(tag);
        }

        @Override
        public void modifyClick(TagEntity tag) {
            modifyAddedTag(tag);
        }

        @Override
        public void deleteClick(final TagEntity tag) {
            deleteAddedTag(tag);
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Paired with onAttachedToWindow, which re-registers the helper only if EventBus does not
        // already hold it, so it is never registered twice.
        if (mHelper != null) {
            mHelper.destory();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mHelper != null && !EventBus.getDefault().isRegistered(mHelper)) {
            mHelper.reRegister();
        }
    }

    public void setFromUploadMultiPage() {
        pageSource = FROM_UPLOAD_MULTI_PAGE;
    }

    public void setFromUploadSinglePage() {
        pageSource = FROM_UPLOAD_SINGLE_PAGE;
    }

    /**
     * Records one event per known page source; a null, empty or unknown source records nothing.
     */
    public void clickStatistics() {
        if (!TextUtils.isEmpty(pageSource)) {
            switch (pageSource) {
                case FROM_UPLOAD_SINGLE_PAGE:
                    THStatisticsUtils.recordEvent("tag_upload_single_photo_add");
                    break;
                case FROM_UPLOAD_MULTI_PAGE:
                    THStatisticsUtils.recordEvent("tag_upload_multi_photos_add");
                    break;
                case FROM_ALBUM_BATCH_PAGE:
                    THStatisticsUtils.recordEvent("tag_event_edit_photos_add");
                    break;
            }
        }
    }

    public void setOnTagChangeListener(TagChangedListener listener) {
        mOnTagChangedListener = listener;
    }

    public void setDataPadding(int leftPadding, int rightPadding) {
        // Only horizontal padding is set; top and bottom become 0.
        tagRV.setPadding(leftPadding, 0, rightPadding, 0);
    }

    public void setRecommendTags(List<NTagServerBean> rTags) {
        if (mAdapter != null) {
            // Suggestions are shown after mDatas; passing null removes them, since item counts
            // treat null as empty.
            mAdapter.setRecommendTags(rTags);
        }
    }

    public void setAIRecommTags(List<String>rTags) {
        if (mAdapter != null) {
            mAdapter.setAIRecommTags(rTags);
        }
    }

    /**
     * Adapter positions run through mDatas first, then recommendTags, then aiRecommTags: 3
     * entries, 2 recommended and 2 AI names give 7 rows, with positions 3 and 4 recommended and 5
     * and 6 AI.
     */
    public class TagAdapter extends BaseRecyclerAdapter<TagEntity> {
        private List<NTagServerBean> recommendTags;
        private List<String>aiRecommTags;

        public void setRecommendTags(List<NTagServerBean> rTags) {
            recommendTags = rTags;
            notifyDataSetChanged();
        }

        public void setAIRecommTags(List<String>aiRTags) {
            this.aiRecommTags = aiRTags;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return super.getItemCount() + (recommendTags != null ? recommendTags.size() : 0) + (aiRecommTags != null ? aiRecommTags.size() : 0);
        }

        @Override
        public RecyclerView.ViewHolder onCreate(ViewGroup parent, int viewType) {
            return new TagHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_tag, parent, false));
        }

        @Override
        public void onBind(RecyclerView.ViewHolder viewHolder, int RealPosition, TagEntity data) {
            // Positions inside mDatas bind as entries; every later position binds from the
            // suggestion lists and ignores data.
            if (RealPosition < (mDatas != null ? mDatas.size() : 0)) {
                ((TagHolder) viewHolder).setData(RealPosition, data);
            } else {
                ((TagHolder) viewHolder).setData(RealPosition, this);
            }
        }

        /**
         * One holder type serves entries and suggestions; rTag holds the suggestion bound last.
         */
        class TagHolder extends BaseHolder {

            @BindView(R.id.tvLabel)
            TextView mTextView;
            private NTagServerBean rTag;

            public TagHolder(View itemView) {
                super(itemView);
            }

            /**
             * Each suggestion list is indexed by subtracting the rows before it: with 3 entries
             * and 2 recommended, position 5 reads aiRecommTags.get(0).
             */
            public void setData(int position, TagAdapter adapter) {
                int size = mDatas != null ? mDatas.size() : 0;
                if (adapter.recommendTags != null && position < size + adapter.recommendTags.size()) {
                    rTag = adapter.recommendTags.get(position - size);
                    // A null recommended item leaves the row showing whatever it held before.
                    if (rTag == null) {
                        return;
                    }
                } else if (adapter.aiRecommTags != null && position < size + (adapter.recommendTags != null ? adapter.recommendTags.size() : 0) + adapter.aiRecommTags.size()) {
                    // AI names are plain strings, so a fresh bean is built for them to share the
                    // recommended-tag path.
                    rTag = new NTagServerBean();
                    rTag.tag_name = adapter.aiRecommTags.get(position - size - (adapter.recommendTags != null ? adapter.recommendTags.size() : 0));
                }
                // In a horizontal row position 0 gets 16dp in the first margin slot and other rows
                // 10dp; the flex layout gives every chip 10dp in the last two slots.
                if (orientation == LinearLayout.HORIZONTAL) {
                    ViewHelper.setMargins(itemView,  DeviceUtils.dpToPx(position == 0 ? 16 : 10), 0,  0, 0);
                } else {
                    ViewHelper.setMargins(itemView, 0, 0, DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10));
                }
                mTextView.setText(rTag.tag_name);
                ViewHelper.setTextViewDrawable(mTextView, 0, 0, 0, 0);
                // Suggestions are grey, or white on a black background, with no icons, unlike
                // chosen tags.
                mTextView.setTextColor(forBlackBg ? Color.WHITE : Color.parseColor("#AEAEAE"));
                mTextView.setBackgroundResource(R.drawable.f8_r45);
                mTextView.setPadding(DeviceUtils.dpToPx(15), 0, DeviceUtils.dpToPx(15), 0);

                // Taps are dropped while clicks are disabled or when AntiShakeUtils rates them as
                // repeats.
                itemView.setOnClickListener(v -> {
                    if (!canClick) {
                        return;
                    }
                    if (AntiShakeUtils.isInvalidClick(v)) {
                        return;
                    }
                    // Creates the tag on the server under the baby of the current user's member; a
                    // failed request changes nothing.
                    ImageTagServiceFactory.createTag(MemberProvider.getInstance().getBabyIdByMemberId("" + UserProvider.getUserId()), rTag.tag_name, new THDataCallback<TagEntityForServer>() {
                        @Override
                        public void dataLoadSuccess(int code, TagEntityForServer serverBean) {
                            // Without a server result or an item click listener on the adapter,
                            // the suggestion stays listed.
                            if (serverBean == null || getOnItemCLickListener() == null) {
                                return;
                            }
                            // Recommended beans are removed by object and AI suggestions by name,
                            // then every row is rebound.
                            if (adapter.recommendTags != null){
                                adapter.recommendTags.remove(rTag);
                            }
                            if (adapter.aiRecommTags != null) {
                                if (rTag != null) {
                                    adapter.aiRecommTags.remove(rTag.tag_name);
                                }
                            }
                            adapter.notifyDataSetChanged();
                            rTag = null;
                            // The new tag is not added to the list here; it is posted with
                            // momentId and the activity's class name, so the view's context must
                            // be an Activity or the cast throws.
                            EventBus.getDefault().post(new SendSelectedTagEvent(momentId, serverBean.tag, ((Activity) TagFlowView.this.getContext()).getLocalClassName()));
                        }

                        @Override
                        public void dataLoadFail(int code, ServerError error) {
                        }
                    });
                });
            }

            public void setData(int position, final TagEntity bean) {
                // Entry rows carry no suggestion, so rTag is cleared on each entry bind.
                rTag = null;
                if (bean == null) {
                    return;
                }
                if (orientation == LinearLayout.HORIZONTAL) {
                    ViewHelper.setMargins(itemView,  DeviceUtils.dpToPx(position == 0 ? 16 : 10), 0,  0, 0);
                } else {
                    ViewHelper.setMargins(itemView, 0, 0, DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(10));
                }
                // Sets the tag of the whole TagFlowView, not of the row, so it ends up holding the
                // id of the entry bound last.
                TagFlowView.this.setTag(bean.tag_id);
                // The leading entry is the default entry when hasDefault is set, drawn as a
                // filled "add" chip with a plus icon.
                if (hasDefault && position == 0) {
                    mTextView.setText(R.string.tag);
                    mTextView.setBackgroundResource(R.drawable.round_yellow_r45);
                    mTextView.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
                    mTextView.setPadding(DeviceUtils.dpToPx(15), 0, DeviceUtils.dpToPx(15), 0);
                    ViewHelper.setTextViewDrawable(mTextView, R.drawable.plus_black_sss, 0, 0, 0);
                } else {
                    mTextView.setBackgroundResource(R.drawable.hollow_yellow_white_r45);
                    mTextView.setText(bean.getName());
                    mTextView.setTextColor(ResourceUtils.getColorResource(forBlackBg?R.color.white:R.color.th_gray_dark));
                    // Left icon only when showTagIcon is set, white on a black background; right
                    // arrow only when the tag has field info entries. Left padding shrinks to 8dp
                    // while the icon shows.
                    ViewHelper.setTextViewDrawable(mTextView, showTagIcon ?
                                    forBlackBg ? R.drawable.tag_white_icon : R.drawable.mice_tag_normal
                                    : 0, 0,
                            bean.tag_field_info != null && bean.tag_field_info.size() > 0 ?
                                    R.drawable.icon_arrow_black : 0, 0);
                    mTextView.setPadding(DeviceUtils.dpToPx(showTagIcon?8:15), 0, DeviceUtils.dpToPx(15), 0);
                }
            }
        }
    }
}
