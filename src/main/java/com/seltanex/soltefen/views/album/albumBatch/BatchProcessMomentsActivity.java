/*
 * Lets the user pick several moments from a grid, then delete, download, re-date or change the
 * privacy of the whole set at once. Input arrives as a sticky EnterBean that launchActivity posts
 * and getIntentDataInActivityBase takes off the bus. loadDataOnCreate then feeds its moments into
 * the BatchProcessMomentsAdapter built in initActivityBaseView, so that method must run first. The
 * adapter reports selection changes back through selectCount and selectAll, and each batch action
 * reads the current selection from it. Server calls send comma-joined ids on the IO scheduler, and
 * on success post BatchUpdateMomentsInTagEvent before most of them finish the activity.
 */
package com.seltanex.soltefen.views.album.albumBatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.moment.NEventsFactory;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.repository.server.factory.ImageTagServiceFactory;
import com.seltanex.soltefen.views.ImageTag.tagmanager.bean.TagEntity;
import com.seltanex.soltefen.views.album.albumBatch.adapter.BatchProcessMomentsAdapter;
import com.seltanex.soltefen.views.album.albumBatch.entity.EnterBean;
import com.seltanex.soltefen.views.milestone.event.BatchUpdateMomentsInTagEvent;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.widget.photo.DragSelectTouchListener;
import com.seltanex.soltefen.widgets.DateSelectDialog;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.SimpleDialogTwoBtn;
import com.seltanex.soltefen.widgets.THToast;
import com.soltefen.th_base.thread.ThreadHelper;
import com.soltefen.th_base.utils.AntiShakeUtils;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BatchProcessMomentsActivity extends BaseActivityV2 implements BatchProcessMomentsAdapter.OnBatchProcessMomentListener {

    /**
     * Taken from the sticky event bus rather than the intent. It stays null when no bean was
     * posted, and loadDataOnCreate then closes the screen.
     */
    public EnterBean mEnterBean;

    @BindView(R.id.batch_process_moments_bottom_root)
    ConstraintLayout mBottomRoot;
    @BindView(R.id.batch_process_moments_bottom_tv)
    TextView mBtnOnlyDownload;

    @BindView(R.id.batch_process_moments_rv)
    RecyclerView mRV;

    @BindView(R.id.album_social_multi_bottom_bar_date_btn)
    PressImageView mBtnDate;
    @BindView(R.id.album_social_multi_bottom_bar_delete_btn)
    PressImageView mBtnDelete;
    @BindView(R.id.album_social_multi_bottom_bar_download_lite_btn)
    PressImageView mBtnDownload;
    @BindView(R.id.album_social_multi_bottom_bar_privacy_ps)
    PressTextView mBtnSetPrivacy;

    @BindView(R.id.batch_process_moments_top_title_tv)
    TextView mTitleTV;

    @BindView(R.id.batch_process_moments_top_select_all_btn)
    TextView tvSelectAll;

    private BatchProcessMomentsAdapter mAdapter;
    /**
     * Kept as a field so the confirm callback built in clickDate can read the picked date from the
     * same dialog instance. It is cleared once the dialog is dismissed.
     */
    private DateSelectDialog mDateDialog;

    @OnClick({R.id.album_social_multi_bottom_bar_date_btn, R.id.album_social_multi_bottom_bar_delete_btn, R.id.album_social_multi_bottom_bar_download_lite_btn,
            R.id.album_social_multi_bottom_bar_privacy_ps, R.id.batch_process_moments_top_cancel_btn, R.id.batch_process_moments_bottom_tv,
            R.id.batch_process_moments_top_select_all_btn})
    void clickView(View view) {
        // Clicks that AntiShakeUtils rejects are dropped before any action runs, so a quick double
        // tap cannot start the same delete or download twice.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        switch (view.getId()) {
            case R.id.album_social_multi_bottom_bar_delete_btn:
                // Deletion runs only from the dialog's confirm callback, and deletePhotos repeats
                // the empty-selection check itself.
                SimpleDialogTwoBtn btn = new SimpleDialogTwoBtn(this, v -> deletePhotos());
                btn.setTitle(Global.getString(R.string.remove));
                btn.setDefMsgContent(Global.getString(R.string.dlg_confirm_delete_multiMoment));
                btn.show();
                break;
            case R.id.album_social_multi_bottom_bar_download_lite_btn:
            // The bottom-bar download icon and the standalone download text share one path. An
            // empty selection shows a toast instead of opening the download screen.
            case R.id.batch_process_moments_bottom_tv:
                if (mAdapter.getSelectCount() == 0) {
                    THToast.show(R.string.choose_image);
                    return;
                }
                downloadMoments();
                break;
            case R.id.album_social_multi_bottom_bar_privacy_ps:
                clickPrivacy();
                break;
            case R.id.album_social_multi_bottom_bar_date_btn:
                clickDate();
                break;
            case R.id.batch_process_moments_top_cancel_btn:
                finish();
                break;
            case R.id.batch_process_moments_top_select_all_btn:
                // Works as a toggle: the adapter's own all-selected state decides the direction.
                // The label is updated later through the selectAll callback.
                if (mAdapter.isSelectAll()) {
                    mAdapter.deselectAll();
                } else {
                    mAdapter.selectAll();
                }
                break;
        }
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle bundle) {
        // Removing the sticky event consumes it, so a later launch without a new bean cannot pick
        // up this one.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
        setNavBarIconDark();

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRV.setLayoutManager(layoutManager);
        // Spacing assumes three columns, with position modulo 3 picking the column. Column 0 gets
        // 10dp on the left, column 1 gets 5dp on each side and column 2 gets 10dp on the right.
        // Every cell therefore loses 10dp of width and the three stay equal; position 4 gives 4 %
        // 3 = 1, the middle column. All cells get 3dp below.
        mRV.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // The layout manager is checked on each call because loadDataOnCreate and
                // deletePhotos can swap in a LinearLayoutManager when one item remains.
                if (mRV.getLayoutManager() instanceof GridLayoutManager) {
                    switch (parent.getChildAdapterPosition(view) % 3) {
                        case 0:
                            outRect.set(DeviceUtils.dpToPx(10), 0,
                                    0, DeviceUtils.dpToPx(3));
                            break;
                        case 1:
                            outRect.set(DeviceUtils.dpToPx(5), 0,
                                    DeviceUtils.dpToPx(5), DeviceUtils.dpToPx(3));
                            break;
                        default:
                            outRect.set(0, 0,
                                    DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(3));
                            break;
                    }
                } else {
                    // In the single-column list the lone item gets 10dp on both sides, matching
                    // the outer edges of the grid.
                    outRect.set(DeviceUtils.dpToPx(10), 0,
                            DeviceUtils.dpToPx(10), DeviceUtils.dpToPx(3));
                }
            }
        });

        // Added as an item touch listener so a long press followed by a drag selects a run of
        // cells. Nothing needs to happen when the drag ends.
        DragSelectTouchListener listener = new DragSelectTouchListener()
                .withSelectListener(new DragSelectTouchListener.OnAdvancedDragSelectListener() {
                    @Override
                    public Boolean onSelectionStarted(int position) {
                        // Starting a drag selection is handed to the adapter, and its Boolean
                        // result goes back to the listener for the position that was pressed.
                        return mAdapter.longClickSelect(position);
                    }

                    @Override
                    public void onSelectChange(int start, int end, boolean isSelected) {
                        // Each drag step passes the affected position range and whether it became
                        // selected, so the adapter can mark the whole span in one call.
                        mAdapter.refreshRangeSelect(start, end, isSelected);
                    }

                    @Override
                    public void onSelectionFinished(int i) {
                    }
                }).withDebug(false);
        mRV.addOnItemTouchListener(listener);

        mAdapter = new BatchProcessMomentsAdapter();
        mAdapter.setOnBatchProcessMomentListener(this);
        mRV.setAdapter(mAdapter);

        // Shows the zero count in the title before any data is loaded.
        selectCount(0);
    }

    @Override
    protected void loadDataOnCreate() {
        if (mEnterBean == null) {
            finish();
            return;
        }

        // The bean's type picks which bottom control is made visible: 1 shows the full action bar
        // and 2 shows only the download text. Any other value leaves both as the layout defines
        // them.
        switch (mEnterBean.type) {
            case 1:
                mBottomRoot.setVisibility(View.VISIBLE);
                break;
            case 2:
                mBtnOnlyDownload.setVisibility(View.VISIBLE);
                break;
        }
        // The adapter must already exist here, which is why initActivityBaseView has to run before
        // this method.
        mAdapter.setData(mEnterBean.moments);

        //只有一项时，列表显示单列
        if (mEnterBean.moments != null) {
            if (mEnterBean.moments.size() == 1) {
                mRV.setLayoutManager(new LinearLayoutManager(this));
            } else {
                GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                mRV.setLayoutManager(layoutManager);
            }
        }

    }

    private void clickPrivacy() {
        if (mAdapter.getSelectCount() == 0) {
            THToast.show(Global.getString(R.string.choose_image));
            return;
        }

        ArrayList<NMoment> selectList = mAdapter.getSelectList();

        //校验选中的隐私设置是否一致
        String privacy = "";
        // The first non-empty privacy becomes the reference. A later moment with a different value
        // resets it to empty and stops the loop, so the permission screen is preset only when the
        // whole selection agrees. For example, "a","a" keeps "a", while "a","b" gives "". An empty
        // value seen before any non-empty one is skipped rather than counted as a mismatch.
        for (NMoment moment : selectList) {
            if (TextUtils.isEmpty(privacy)) {
                privacy = moment.getPrivacy();
                continue;
            }
            if (!TextUtils.equals(privacy, moment.getPrivacy())) {
                privacy = "";
                break;
            }
        }

        // The member, and so the id handed to the permission screen, comes from the first selected
        // moment's baby. If the lookup finds no member, null is passed.
        long baby_id = -1;
        if (selectList != null && !selectList.isEmpty()) {
            baby_id = selectList.get(0).baby_id;
        }
        IMember member = null;
        if (baby_id != -1) {
            member = MemberProvider.getInstance().getMemberByBabyId(baby_id);
        }
        PigUploadPermissionActivity.EnterBean enterBean = new PigUploadPermissionActivity.EnterBean(member == null ? null : member.getMId());
        enterBean.setPrivacy(privacy);

        //校验是否有他人上传的
        boolean hasOthersMoments = false;
        // If any moment's uploader differs from the current user, both flags below are set true
        // for the permission screen.
        for (NMoment moment : selectList) {
            if (moment.user_id != UserProvider.getUserId()) {
                hasOthersMoments = true;
                break;
            }
        }
        enterBean.myselfDisable = hasOthersMoments;
        enterBean.justMyself = hasOthersMoments;
        // The choice comes back in onActivityResult, which reads the result bean from the sticky
        // bus.
        PigUploadPermissionActivity.launchActivity(this, enterBean);

    }
    public void clickDate() {
        if (mAdapter.getSelectCount() == 0) {
            THToast.show(R.string.choose_image);
            return;
        }

        // The last selected moment seeds the dialog with its taken time and also supplies the baby
        // id for the update request.
        NMoment lastSelect = mAdapter.getLastSelect();
        Calendar calendar = Calendar.getInstance();
        // taken_at_gmt is used as milliseconds here, while changeDate receives seconds: a pick of
        // 1,500,000 ms is sent as 1,500.
        calendar.setTime(new Date(lastSelect.taken_at_gmt));
        mDateDialog = new DateSelectDialog(this
                , R.style.theme_dialog_transparent2
                , calendar
                , v -> {
            Date dateSelected = mDateDialog.getDateSelected();
            // Confirming an unchanged time skips the request and only closes the dialog.
            if (dateSelected.getTime() != lastSelect.taken_at_gmt) {
                changeDate(lastSelect.baby_id, dateSelected.getTime() / 1000);
            }
            mDateDialog.dismiss();
            mDateDialog = null;
        }, lastSelect.baby_id);
        mDateDialog.show();
    }
    private void changeDate(long babyId, long changeTime) {
        // The id string is built on an IO thread. observeOn delivers the server result back on the
        // main thread.
        ThreadHelper.runOnIO(() -> {
            showDataLoadProgressDialog();
            ArrayList<NMoment> list = mAdapter.getSelectList();
            StringBuilder ids = new StringBuilder();
            // Ids are comma-joined with no trailing comma, so moments 11, 12 and 13 give
            // "11,12,13".
            for (int i = 0; i < list.size(); i++) {
                NMoment moment = list.get(i);
                if (i != list.size() - 1) {
                    ids.append(moment.getId()).append(",");
                } else {
                    ids.append(moment.getId());
                }
            }
            NEventsFactory.getInstance().updateMultiDate(babyId, ids.toString(), changeTime).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseRxSubscriber<ResponseBody>() {
                @Override
                public void onNext(ResponseBody responseBody) {
                    hideProgressDialog();
                    EventBus.getDefault().post(new BatchUpdateMomentsInTagEvent());
                    // The changed moments are dropped from the adapter before the screen closes.
                    mAdapter.removeAnyMoment(list);
                    THToast.show(R.string.update_success);
                    finish();
                }

                @Override
                public void onError(Throwable e) {
                    hideProgressDialog();
                    THToast.show(com.seltanex.soltefen.R.string.prompt_modify_fail);
                }
            });
        });
    }
    private void deletePhotos() {
        if (mAdapter.getSelectCount() == 0) {
            THToast.show(R.string.choose_image);
            return;
        }

        ArrayList<NMoment> list = mAdapter.getSelectList();
        StringBuilder sb = new StringBuilder();
        long baby_id = -1;
        String tag_id = "";
        // baby_id ends up taken from the last selected moment, and tag_id from the last one that
        // carries tags. For each tagged moment only its first tag's record id is collected.
        // Moments without tags add nothing.
        for (int i = 0; i < list.size(); i++) {
            NMoment m = list.get(i);
            baby_id = m.baby_id;
            List<TagEntity> tags = m.tags;
            if (tags != null && !tags.isEmpty()) {
                tag_id = tags.get(0).tag_id;
                sb.append(tags.get(0).tag_record_id).append(",");
            }
        }
        // If no selected moment has a tag, the method returns with no toast and no request.
        if (baby_id == -1 || TextUtils.isEmpty(tag_id)) {
            return;
        }
        if (sb.length() <= 0) {
            return;
        }
        // The collected string ends in a comma, which substring strips: records r1 and r2 build
        // "r1,r2," and send "r1,r2".
        ImageTagServiceFactory.deleteTag(tag_id, baby_id, sb.substring(0, sb.length() - 1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<Response<String>>() {
                    @Override
                    public void onNext(Response<String> responseBodyResponse) {
                        hideProgressDialog();
                        EventBus.getDefault().post(new BatchUpdateMomentsInTagEvent());
                        mAdapter.removeAnyMoment(list);
                        THToast.show(R.string.prompt_deleted);

                        // An emptied list closes the screen. A single remaining item switches to
                        // the one-column layout, matching loadDataOnCreate's rule for one moment.
                        if (mAdapter.getItemCount() == 0) {
                            finish();
                        } else if (mAdapter.getItemCount() == 1) {
                            mRV.setLayoutManager(new LinearLayoutManager(BatchProcessMomentsActivity.this));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        THToast.show(R.string.prompt_modify_fail);
                    }
                });
    }
    private void downloadMoments() {
        // Only opens the download screen. An OK result from it, handled in onActivityResult,
        // closes this one.
        NMomentDownloadActivity.launchActivity(this, mAdapter.getSelectList());
        // Records the event when the download screen is opened, whatever that screen later does.
        THStatisticsUtils.recordEventOnlyToOurServer("moment_download", "event");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than OK leave the screen and the selection as they were.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NMomentDownloadActivity.REQUEST_CODE) {
                finish();
            } else if (requestCode == PigUploadPermissionActivity.REQUEST_COED) {
                //修改隐私
                PigUploadPermissionActivity.EnterBean privacyResult = EventBus.getDefault().removeStickyEvent(PigUploadPermissionActivity.EnterBean.class);
                updatePrivacy(privacyResult);
            }
        }
    }
    private void updatePrivacy(PigUploadPermissionActivity.EnterBean privacyResult) {
        ArrayList<NMoment> selectList = mAdapter.getSelectList();
        //moment_ids
        long baby_id = -1;
        StringBuilder sb = new StringBuilder();
        // As in clickDate, baby_id comes from the last selected moment. An empty selection leaves
        // it at -1, and the check below turns that into an invalidBabyId toast.
        for (int i = 0; i < selectList.size(); i++) {
            NMoment m = selectList.get(i);
            if (i == selectList.size() - 1) {
                baby_id = m.baby_id;
                sb.append(m.getId());
            } else {
                sb.append(m.getId()).append(",");
            }
        }
        StringBuilder sb2 = new StringBuilder();
        List<String> customSelectedMembersId = privacyResult.customSelectedMembersId;
        // Custom member ids from the permission screen are comma-joined the same way. If none were
        // chosen, an empty string is sent.
        if (customSelectedMembersId != null && !customSelectedMembersId.isEmpty()) {
            for (int i = 0; i < customSelectedMembersId.size(); i++) {
                String s = customSelectedMembersId.get(i);
                if (i == customSelectedMembersId.size() - 1) {
                    sb2.append(s);
                } else {
                    sb2.append(s).append(",");
                }
            }
        }
        if (baby_id != -1) {
            showDataLoadProgressDialog();
            ImageTagServiceFactory.updatePrivacy(baby_id, sb.toString(), privacyResult.getPrivacy(), sb2.toString())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseRxSubscriber() {
                        @Override
                        public void onNext(Object o) {
                            hideProgressDialog();
                            EventBus.getDefault().post(new BatchUpdateMomentsInTagEvent());
                            THToast.show(R.string.update_success);
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            hideProgressDialog();
                            THToast.show(R.string.prompt_modify_fail);
                        }
                    });
        } else {
            THToast.show(R.string.invalidBabyId);
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.batch_process_moments_activity;
    }

    /**
     * The bean travels as a sticky EventBus event rather than an intent extra. It is posted before
     * startActivity so that getIntentDataInActivityBase finds it.
     */
    public static void launchActivity(Context mContext, EnterBean bean) {
        Intent intent = new Intent(mContext, BatchProcessMomentsActivity.class);
        EventBus.getDefault().postSticky(bean);
        mContext.startActivity(intent);
    }

    @Override
    public void selectCount(int count) {
        // When DeviceUtils.isFrance() holds, a plurals resource picks the wording by count.
        // Otherwise a single string is formatted with the number.
        if (DeviceUtils.isFrance()) {
            mTitleTV.setText(Global.getQuantityString(R.plurals.selected_count, count, count));
        } else {
            mTitleTV.setText(Global.getString(R.string.selected_count, count));
        }
    }
    /**
     * Called by the adapter with whether everything is selected. It flips the toggle label so that
     * it names the next action, then refreshes the privacy button.
     */
    @Override
    public void selectAll(boolean select) {
        if (select) {
            tvSelectAll.setText(R.string.deselectAll);
        } else {
            tvSelectAll.setText(R.string.selectAll);
        }

        if (mBtnSetPrivacy != null) {
            // If the adapter reports no privacy, the button falls back to the generic
            // privacy-setting label.
            String str = mAdapter.getCurrentPrivacy();
            if (!TextUtils.isEmpty(str)) {
                mBtnSetPrivacy.setText(str);
            } else {
                mBtnSetPrivacy.setText(R.string.privacy_setting);
            }
        }
    }
}
