/*
 * Binds the footer shown under a day's moments in the upload list: an editable caption and, unless
 * hidden, a tag strip. bindData stores the model, the day's moments and the context, then calls
 * initView. initView drops queued tags that no moment carries, loads the rest into the TagFlowView
 * and registers this holder as its listener. Tag add, modify and delete callbacks apply the change
 * to every moment of the day, and adds and deletes are mirrored into the model's queue.
 */
package com.seltanex.soltefen.views.ImageTag.upload.rv;

import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseHolder;
import com.seltanex.soltefen.base.DataCallback;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.TagFlowView;
import com.seltanex.soltefen.views.ImageTag.tagmanager.view.action.TagChangedListener;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadBaseModel;
import com.seltanex.soltefen.views.ImageTag.upload.bean.UploadFooterModel;
import com.seltanex.soltefen.widgets.SimpleEditCaptionDialog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadFooterVH extends BaseHolder implements TagChangedListener {

    @BindView(R.id.divide_view)
    View divideView;
    @BindView(R.id.tv_add_tips)
    TextView addTipsTv;
    @BindView(R.id.upload_tag_list_horizontal)
    TagFlowView tagListView;
    @BindView(R.id.tv_add_des)
    TextView mAddDesTv;
    @BindView(R.id.show_tag_layout)
    ViewGroup showTagLayout;

    private BaseActivityV2 mActivity;
    private int position = -1;
    SimpleEditCaptionDialog dialogEdit;
    UploadFooterModel model;
    boolean isLast;
    private List<NMoment> moments;
    private long babyId;
    private String mCaption;

    TagEntity tagEntity;
    boolean needHideTagView;

    public UploadFooterVH(View itemView) {
        super(itemView);
    }

    private void initView() {
        if (null == model) return;
        // Passing true restores the model's stored caption without copying it back onto the
        // moments.
        freshDescription(true, model.event_caption);

        if (needHideTagView) {
            showTagLayout.setVisibility(View.GONE);
        } else {
            showTagLayout.setVisibility(View.VISIBLE);
            // Filtering runs before setDatas, so the strip shows only queued tags that some moment
            // still carries.
            filterTag();

            tagListView.setMoment(mActivity, null);
            // A positive babyId wins; otherwise the first moment's baby_id is used, and -1 if
            // there are no moments. For example, babyId 0 with moments from baby 42 gives 42.
            tagListView.setBabyId((babyId > 0) ? babyId : ((moments != null && moments.size() > 0) ? moments.get(0).baby_id : -1));
            tagListView.setDatas(model.getNeedToAddTags());
            tagListView.setShowTagIcon(true);
            tagListView.setOnTagChangeListener(this);
            tagListView.setFromUploadMultiPage();
            refreshTip();
        }

        // The lambda reads fields at click time, so it follows the latest binding of this holder.
        mAddDesTv.setOnClickListener(view -> editCaptionListener());
        mAddDesTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        divideView.setVisibility(isLast ? View.GONE : View.VISIBLE);
    }

    private void refreshTip() {
        // The tip shows only while the strip holds no tags.
        addTipsTv.setVisibility(tagListView.getTags().size() > 0 ? View.GONE : View.VISIBLE);
    }

    public void bindData(final BaseActivityV2 baseActivity, final int position, UploadBaseModel footerModel, long babyId, boolean isLast, boolean needHideTagView, TagEntity tagEntity) {
        this.mActivity = baseActivity;
        this.position = position;
        // The adapter must pass an UploadFooterModel here; any other UploadBaseModel throws
        // ClassCastException.
        model = (UploadFooterModel) footerModel;
        this.isLast = isLast;
        this.needHideTagView = needHideTagView;
        this.babyId = babyId;
        this.tagEntity = tagEntity;
        moments = footerModel.dayMoments;
        initView();
    }

    public List<TagEntity> getTags() {
        return tagListView.getTags();
    }

    @Override
    public void tagAdded(TagEntity tagEntity) {
        // Each moment of the day gets the tag, then the model queues it so a later bind can
        // restore the strip through filterTag.
        for (NMoment moment : moments) {
            moment.addTagForMoment(tagEntity, null);
        }
        model.addNeedTag(tagEntity);
        refreshTip();
    }

    @Override
    public void tagModified(TagEntity tagEntity) {
        for (NMoment moment : moments) {
            moment.modifyTagForMoment(tagEntity, null);
        }
    }

    @Override
    public void tagDeleted(TagEntity tagEntity) {
        for (NMoment moment : moments) {
            moment.removeTagFromMoment(tagEntity, null);
        }
        // Removal uses TagEntity.equals; an absent tag leaves the queue unchanged.
        model.getNeedToAddTags().remove(tagEntity);
        refreshTip();
    }


    private void filterTag() {
        if (null == model.getNeedToAddTags() || model.getNeedToAddTags().size() == 0)
            return;

        List<TagEntity> rawTagList = TagUtil.getAllTags(moments);
        // Iterating a CopyOnWriteArrayList lets entries be removed inside the loop, because the
        // loop walks the snapshot taken when it began. For example, queued [A, B] with only A on
        // any moment leaves [A].
        CopyOnWriteArrayList<TagEntity> triedTags = new CopyOnWriteArrayList<>(model.getNeedToAddTags());
        for (TagEntity entity : triedTags) {
            if (!rawTagList.contains(entity)) {
                triedTags.remove(entity);
            }
        }
        // The filtered copy refills the model's own list, keeping that list's reference.
        model.setNeedAddTags(triedTags);
    }


    private void editCaptionListener() {
        // The dialog is built once per holder and reused; later opens only reload the current
        // caption. Its callback goes through freshDescription(String), which also copies the
        // caption onto the moments.
        if (dialogEdit == null) {
            dialogEdit = new SimpleEditCaptionDialog(mActivity, getCaption(), getHintStr(), new DataCallback<String>() {
                @Override
                public void dataLoadSuccess(String caption, Object... obj) {
                    freshDescription(caption);
                }

                @Override
                public void dataLoadFail(Object... obj) {

                }
            });
        } else {
            dialogEdit.setContent(getCaption());
        }
        dialogEdit.show();
    }

    public String getCaption() {
        return mCaption;
    }

    public void freshDescription(String caption) {
        freshDescription(false, caption);
    }

    public String getHintStr() {
        int strRes;
        // The hint depends only on whether the tag strip is hidden: add_desc when hidden,
        // label_add_daily_caption otherwise.
        if (needHideTagView) {
            if (null != tagEntity && tagEntity.isUnique()) {
                strRes = R.string.add_desc;
            } else {
                strRes = R.string.add_desc;
            }
        } else {
            strRes = R.string.label_add_daily_caption;
        }
        return Global.getString(strRes);
    }

    /**
     * introduceMoments true means the caption comes from the model during bind and is not pushed
     * to the moments; false means a user edit, which is copied onto every moment. The model always
     * receives it.
     */
    public void freshDescription(boolean introduceMoments, String caption) {
        mCaption = caption;
        // An empty or null caption shows the hint in light gray, while mCaption keeps the raw
        // value so the dialog opens empty.
        if (TextUtils.isEmpty(caption)) {
            mAddDesTv.setText(getHintStr());
            mAddDesTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray));
        } else {
            mAddDesTv.setText(caption);
            mAddDesTv.setTextColor(ResourceUtils.getColorResource(R.color.th_gray_dark));
            // The statistics event fires each time a non-empty caption is shown, including each
            // bind that restores one.
            THStatisticsUtils.recordEvent("upload_edit_photos_caption");
        }

        if (!introduceMoments && null != moments) {
            for (NMoment moment : moments) {
                moment.event_caption = caption;
            }
        }
        model.event_caption = caption;
    }

}
