package com.seltanex.soltefen.views.ImageTag.tagInstance;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagmanager.TagUtil;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.AddTagRspForServer;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.NTagServerBean;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.milestone.bean.SpecialTagEntity;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.seltanex.soltefen.views.upload.OnlineGallery.OnlineGalleryActivity;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.THToast;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adds a height or weight record of a baby, with its date, privacy and photos, or edits or deletes
 * an existing one. Values are entered in the user's display unit and stored in cm or kg.
 */
public class HeightAndWeightFamilyRecordActivity extends BaseActivityV2 {

    @BindView(R.id.height_weight_group_tv1)         TextView dataGroupTV;
    @BindView(R.id.height_weight_group_ev1)         EditText dataGroupET;
    @BindView(R.id.height_weight_group_unit)        TextView dataGroupUnit;
    @BindView(R.id.height_weight_date_tv)           TextView dateTV;
    @BindView(R.id.height_weight_privacy_tv)        TextView privacyTV;
    @BindView(R.id.height_weight_privacy_root)      ViewGroup privacyRoot;
    @BindView(R.id.height_weight_privacy_divider)   View privacyDivider;
    @BindView(R.id.height_weight_record_delete_btn) ViewGroup deleteBtn;
    @BindView(R.id.height_weight_upload_tips)       View mUploadGuide;
    @BindView(R.id.height_weight_rv)                RecyclerView mRV;

    /**
     * The photos picked on the local or the online gallery, posted back to this screen.
     */
    public static class SelectPhotosResult {
        public LinkedHashSet<MediaEntity> mediaEntities;
        public List<NMoment> moments;

        public SelectPhotosResult(LinkedHashSet<MediaEntity> mediaEntities) {
            this.mediaEntities = mediaEntities;
        }

        public SelectPhotosResult(List<NMoment> moments) {
            this.moments = moments;
        }
    }

    /**
     * Adds a record of the given height or weight tag. The tag travels as a sticky event.
     */
    public static void launchActivity(Context context, NTagServerBean tag) {
        if (tag == null)
            return;
        EventBus.getDefault().removeStickyEvent(SpecialTagEntity.class);
        EventBus.getDefault().postSticky(tag);
        context.startActivity(new Intent(context, HeightAndWeightFamilyRecordActivity.class));
    }

    /**
     * Edits the given record. The record travels as a sticky event.
     */
    public static void launchActivity4Edit(Context context, SpecialTagEntity entity) {
        if (entity == null || entity.tag == null)
            return;
        EventBus.getDefault().removeStickyEvent(NTagServerBean.class);
        EventBus.getDefault().postSticky(entity);
        context.startActivity(new Intent(context, HeightAndWeightFamilyRecordActivity.class));
    }

    private NTagServerBean mTag;
    private SpecialTagEntity mEditEntity;
    private long mBabyId;
    private boolean isHeight;
    private String mUnit;
    private long mTakenAt;
    private String mPrivacy;
    private String mVisibleForIds;
    private HeightAndWeightFamilyRecordAdapter mAdapter;
    private DateSelectDialog dlgTakenAt;

    private final View.OnClickListener onDateSet = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mTakenAt = dlgTakenAt.getDateSelected().getTime();
            refreshDate();
            dlgTakenAt.dismiss();
        }
    };

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        mEditEntity = EventBus.getDefault().removeStickyEvent(SpecialTagEntity.class);
        if (mEditEntity != null) {
            // The record's own tag carries the attributes and values the record was saved with.
            mTag = new NTagServerBean();
            mTag.id = mEditEntity.getTagId();
            mTag.tag_name = mEditEntity.tag.tag_name;
            mTag.tag_flag = mEditEntity.tag.tag_flag;
            mTag.tagging_record = mEditEntity.tag;
            mTag.l_babyId = mEditEntity.getBabyId();
        } else {
            mTag = EventBus.getDefault().removeStickyEvent(NTagServerBean.class);
        }
        if (mTag == null) {
            return;
        }
        mBabyId = mTag.l_babyId;
        isHeight = TagUtil.isHeightTagId(mTag.id) || TagEntity.TAG_HEIGHT.equals(mTag.tag_flag);
        mUnit = isHeight ? TagUtil.getHeightUnit() : TagUtil.getWeightUnit();
    }

    @Override
    public int onCreateBase() {
        return R.layout.height_weight_family_record_activity;
    }

    @Override
    protected void initActivityBaseView() {
        if (mTag == null) {
            finish();
            return;
        }
        EventBus.getDefault().register(this);
        setTitle(mTag.getFixedTagName());

        mAdapter = new HeightAndWeightFamilyRecordAdapter();
        mRV.setLayoutManager(new GridLayoutManager(this, 3));
        mRV.setAdapter(mAdapter);

        dataGroupTV.setText(mTag.getFixedTagName());
        dataGroupUnit.setText(mUnit);

        if (mEditEntity != null) {
            dataGroupET.setText(mEditEntity.getHeightOrWeightValue(mUnit));
            mTakenAt = mEditEntity.taken_at_gmt * 1000L;
            mPrivacy = mEditEntity.tag.privacy;
            mVisibleForIds = mEditEntity.tag.visible_for_ids_str;
            mAdapter.addData(mEditEntity.moments);
            deleteBtn.setVisibility(View.VISIBLE);
        } else {
            mTakenAt = System.currentTimeMillis();
            deleteBtn.setVisibility(View.GONE);
        }
        refreshDate();
        refreshPrivacy();
        refreshUploadGuide();
    }

    @Override
    protected void loadDataOnCreate() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_save_btn) {
            save();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void refreshDate() {
        dateTV.setText(DateHelper.prettifyDate(new Date(mTakenAt)));
    }

    private void refreshPrivacy() {
        privacyTV.setText(PrivacyAdapter.getPrivacyName(TextUtils.isEmpty(mPrivacy) ? "public" : mPrivacy));
    }

    /**
     * The guide to add photos shows only while no photo is picked.
     */
    private void refreshUploadGuide() {
        mUploadGuide.setVisibility(mAdapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.height_weight_group_unit)
    void clickUnitBtn(View v) {
        // The entered number is converted along with the unit, so it keeps its meaning.
        float value = StringHelper.valueToFloat(dataGroupET.getText().toString());
        float inBase = toBaseUnit(value);
        if (isHeight) {
            mUnit = TagUtil.isINCH() ? "cm" : "inch";
            TagUtil.saveHeightUnit(mUnit);
        } else {
            mUnit = TagUtil.isLB() ? "kg" : "lb";
            TagUtil.saveWeightUnit(mUnit);
        }
        dataGroupUnit.setText(mUnit);
        if (value > 0) {
            dataGroupET.setText(TagUtil.getHeightOrWeightValue(String.valueOf(inBase), isHeight ? "cm" : "kg", mUnit));
        }
    }

    @OnClick(R.id.height_weight_privacy_root)
    void clickPrivacy(View v) {
        final PrivacyAdapter privacyAdapter = new PrivacyAdapter(new long[]{mBabyId}, false);
        privacyAdapter.initData();
        new AlertDialog.Builder(this)
                .setAdapter(privacyAdapter, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        mPrivacy = privacyAdapter.getPrivacy(which);
                        refreshPrivacy();
                    }
                }).show();
    }

    @OnClick(R.id.height_weight_record_delete_btn)
    void clickDeleteBtn(View v) {
        if (mEditEntity == null) {
            return;
        }
        // The screen closes once the server has dropped the records.
        new AlertDialog.Builder(this)
                .setMessage(R.string.dlg_confirm_delete_record)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) ->
                        TagUtil.toDelete(this, 0, mEditEntity.tagRecordIds, mTag.id, mBabyId, false, true, mEditEntity.moments))
                .show();
    }

    @OnClick(R.id.height_weight_upload_tips)
    void clickAddPic() {
        String[] items = {Global.getString(R.string.height_weight_add_local_photos), Global.getString(R.string.height_weight_add_online_photos)};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, which) -> {
                    if (which == 0) {
                        SimplePhotoLocalGridActivity.launchActivityForHeightOrWeight(this, null);
                    } else {
                        OnlineGalleryActivity.launchActivityForTag(this, mTag.getTag(), mBabyId);
                    }
                }).show();
    }

    @OnClick(R.id.height_weight_date_root)
    void clickDateBtn() {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date(mTakenAt));
        dlgTakenAt = new DateSelectDialog(this, R.style.theme_dialog_transparent2, c, onDateSet, false, mBabyId);
        dlgTakenAt.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectPhotosResult result) {
        if (result.mediaEntities != null) {
            mAdapter.addData(result.mediaEntities);
        } else {
            mAdapter.addData(result.moments);
        }
        refreshUploadGuide();
    }

    /**
     * The first cell of the grid is the add cell; a tap on it picks more photos.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HeightAndWeightFamilyRecordAdapter.ClickEvent event) {
        if (event.bean == null && !AntiShakeUtils.isInvalidClick(event.clickView)) {
            clickAddPic();
        }
    }

    private float toBaseUnit(float value) {
        if ("inch".equals(mUnit)) {
            return value / 0.3937f;
        } else if ("lb".equals(mUnit)) {
            return value / 2.2046f;
        }
        return value;
    }

    /**
     * A new record is added for the picked photos. Editing updates the record's own entries,
     * drops those of removed photos and adds the newly picked photos with the same value.
     */
    private void save() {
        float value = toBaseUnit(StringHelper.valueToFloat(dataGroupET.getText().toString()));
        if (value <= 0) {
            THToast.show(R.string.illegal_data);
            return;
        }

        List<NMoment> remoteMoments = new ArrayList<>();
        List<NMoment> localMoments = new ArrayList<>();
        HashSet<String> keptMomentIds = new HashSet<>();
        List<HeightAndWeightFamilyRecordAdapter.Bean> beans = mAdapter.getData();
        if (beans != null) {
            for (HeightAndWeightFamilyRecordAdapter.Bean bean : beans) {
                if (bean.moment != null) {
                    if (isRecordMoment(bean.moment)) {
                        keptMomentIds.add(bean.moment.id);
                    } else {
                        remoteMoments.add(bean.moment);
                    }
                } else if (bean.entity != null) {
                    localMoments.add(createLocalMoment(bean.entity));
                }
            }
        }

        showWaitingUncancelDialog();
        final long takenAt = mTakenAt;
        final String privacy = mPrivacy;
        final String visibleForIds = mVisibleForIds;
        ThreadHelper.runOnBG(() -> {
            boolean ok;
            if (mEditEntity == null) {
                ok = TagUtil.addHeightOrWeight(mTag, value, takenAt, privacy, visibleForIds, remoteMoments, localMoments) != null;
            } else {
                ok = updateRecord(value, takenAt, privacy, visibleForIds, keptMomentIds, remoteMoments, localMoments);
            }
            ThreadHelper.runOnUI(() -> {
                hideProgressDialog();
                if (ok) {
                    EventBus.getDefault().post(new HeightOrWeightChangeEvent());
                    finish();
                } else {
                    THToast.show(R.string.prompt_loading_failed);
                }
            });
        });
    }

    private boolean isRecordMoment(NMoment moment) {
        return mEditEntity != null && mEditEntity.moments != null && mEditEntity.moments.contains(moment);
    }

    private NMoment createLocalMoment(MediaEntity entity) {
        NMoment moment = NMoment.createByMediaEntity(entity);
        List<TagEntity> tags = new ArrayList<>();
        tags.add(mTag.getTag());
        moment.baby_id = mBabyId;
        moment.domain = "tag_record";
        moment.tags = tags;
        moment.tag_id = mTag.id;
        if (!TextUtils.isEmpty(mPrivacy)) {
            moment.setPrivacy(mPrivacy);
        }
        return moment;
    }

    /**
     * Runs off the main thread. The entries of removed photos are dropped, the remaining ones get
     * the new value and date, and new photos are added as a record of their own.
     */
    private boolean updateRecord(float value, long takenAt, String privacy, String visibleForIds, HashSet<String> keptMomentIds,
                                 List<NMoment> remoteMoments, List<NMoment> localMoments) {
        TagEntity tag = mTag.getTag();
        if (tag.tag_field_info != null) {
            for (TagEntity.TagAttribute attr : tag.tag_field_info) {
                if ("datetime".equals(attr.columns_type)) {
                    attr.columns_value = String.valueOf(takenAt / 1000);
                } else {
                    attr.columns_value = "" + value;
                    attr.data_unit = isHeight ? "cm" : "kg";
                }
            }
        }
        tag.privacy = privacy;
        tag.visible_for_ids_str = visibleForIds;

        HashSet<String> keptRecordIds = new HashSet<>();
        if (mEditEntity.tagRecordIds != null) {
            keptRecordIds.addAll(mEditEntity.tagRecordIds);
        }
        try {
            if (mEditEntity.moments != null) {
                for (NMoment moment : mEditEntity.moments) {
                    if (keptMomentIds.contains(moment.id)) {
                        continue;
                    }
                    int index = moment.traverseList(mTag.id);
                    if (index >= 0) {
                        String recordId = moment.tags.get(index).tag_record_id;
                        if (!TextUtils.isEmpty(recordId)) {
                            ImageTagServiceFactory.deleteTagInMoment(recordId).toBlocking().first();
                            keptRecordIds.remove(recordId);
                        }
                    }
                }
            }
            for (String recordId : keptRecordIds) {
                ImageTagServiceFactory.modifyTagInMoment(mBabyId, recordId, tag).toBlocking().first();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
        if (!remoteMoments.isEmpty() || !localMoments.isEmpty()) {
            AddTagRspForServer rst = TagUtil.addHeightOrWeight(mTag, value, takenAt, privacy, visibleForIds, remoteMoments, localMoments);
            return rst != null;
        }
        return true;
    }
}
