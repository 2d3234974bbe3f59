/*
 * Renders the header of a diary entry: the baby's age or a fallback on the first time line, the
 * formatted date on the second, and a privacy label. bindData reads the date and the baby's
 * birthday from the model, shows the edit icons only in edit mode, and refreshes the privacy text.
 * It then posts a runnable that widens the narrower of the time and privacy rows to match the
 * other. In edit mode, taps on the time views or the edit icon post a
 * FutureLetterWriteShowDateEvent with the current date. A tap on the privacy text opens
 * PigUploadPermissionActivity with the bean kept by freshPrivacy.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.models.event.FutureLetterWriteShowDateEvent;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.PigUploadPermissionActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichHeaderDataModel;
import com.seltanex.soltefen.widgets.adapter.PrivacyAdapter;
import com.soltefen.thcommon.util.ViewUtils;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class RichDiaryHeaderVH extends RichBaseViewHolder<RichHeaderDataModel> {
    @BindView(R.id.babybook_diary_time1TV)
    TextView mTimeTV1;
    @BindView(R.id.babybook_diary_time2TV)
    TextView mTimeTV2;
    @BindView(R.id.time_space_view)
    View mSapceView;
    @BindView(R.id.privacy_layout)
    LinearLayout privacyLayout;
    @BindView(R.id.time_layout)
    LinearLayout timeLayout;
    @BindView(R.id.diary_activity_privacy_tv)
    TextView mPrivacyTV;
    @BindView(R.id.rich_diary_header_privacyIV)
    ImageView privacyArrowIV;
    @BindView(R.id.rich_diary_header_editIV)
    ImageView editIV;

    /**
     * sendToDate starts as now and is replaced by the model's GMT timestamp on each bind that has
     * a model.
     */
    private Date        sendToDate;
    /**
     * Keeps its last value when a later model has no baby.
     */
    private Date        birthday;
    private boolean     isFeed;
    PrivacyAdapter      mPrivacyAdapter;
    /**
     * Created once per holder from the member id of the bound baby and updated on each bind; a
     * custom privacy replaces it with a new bean.
     */
    PigUploadPermissionActivity.EnterBean mPrivacyBean;

    public RichDiaryHeaderVH(View itemView) {
        super(itemView);

        sendToDate = new Date();
        isFeed = false;
    }

    public void setFeed(boolean f) {
        isFeed = f;
    }

    @Override
    public void clearFocus() {

    }

    @Override
    public void requestFocus() {

    }

    @Override
    public void bindData(RichHeaderDataModel richHeaderDataModel, boolean isEditMode) {
        super.bindData(richHeaderDataModel, isEditMode);
        THStatisticsUtils.recordDebugEventOnlyToOurServer("Holder_isEditMode", "isEditMode" + isEditMode);
        if (richHeaderDataModel != null) {
            sendToDate = new Date(richHeaderDataModel.getTaken_at_gmt());
            Baby baby = mData.getBaby();
            if (baby != null) {
                birthday = baby.getBirthday();
            }
        }

        if (isEditMode) {
            privacyArrowIV.setVisibility(View.VISIBLE);
            editIV.setVisibility(View.VISIBLE);

            // The privacy row is hidden when the host DiaryActivity is in MODE_WRITE.
            if (privacyLayout.getContext() instanceof DiaryActivity && ((DiaryActivity) privacyLayout.getContext()).getModeType() == DiaryActivity.MODE_WRITE) {
                privacyLayout.setVisibility(View.GONE);
            }
        } else {
            privacyArrowIV.setVisibility(View.GONE);
            editIV.setVisibility(View.GONE);
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(sendToDate.getTime());
        // First line precedence: a non-empty birthdayStr from the model, then a generic day label
        // when no birthday is known, otherwise the age from birthday to sendToDate.
        if(richHeaderDataModel != null && !TextUtils.isEmpty(richHeaderDataModel.birthdayStr)) {
            mTimeTV1.setText(richHeaderDataModel.birthdayStr);
        }else if (birthday == null) {
            mTimeTV1.setText(R.string.diary_for_day);
        } else {
            mTimeTV1.setText(DateHelper.ymddayFromBirthday(birthday, sendToDate));
        }
        mTimeTV2.setText(DateHelper.prettifyDate(calendar.getTime()));
        mTimeTV1.setTextColor(ResourceUtils.getColorResource(isEditMode ? R.color.th_gray_dark : R.color.th_gray));
        mSapceView.setSelected(!isEditMode);
        freshPrivacy();

        // Posted so the widths are read after layout has measured both rows.
        timeLayout.post(runnable);
    }

    // Gives the time row and the privacy row the same width
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            int w = Math.max(timeLayout.getWidth(), privacyLayout.getWidth());
            ViewUtils.setViewWH(timeLayout, w, timeLayout.getHeight());
            ViewUtils.setViewWH(privacyLayout, w, privacyLayout.getHeight());
        }
    };

    String privacy;

    /**
     * 'public', 'parents' and 'myself' each set a fixed type on the bean; 'custom' builds a new
     * bean that carries the visible ids; any other non-null string sets type 0. A null privacy
     * leaves the bean's type as it was.
     */
    private void freshPrivacy() {
        if(mPrivacyBean == null) {
            mPrivacyBean = new PigUploadPermissionActivity.EnterBean(MemberProvider.getInstance().getMemberIdByBabyId(mData.getBabyId()));
        }

        if(mData.getPrivacy() != null) {
            switch (mData.getPrivacy()) {
                case "public":
                    mPrivacyBean.type = 3;
                    break;
                case "parents":
                    mPrivacyBean.type = 1;
                    break;
                case "myself":
                    mPrivacyBean.type = 2;
                    break;
                case "custom":
                    mPrivacyBean = new PigUploadPermissionActivity.EnterBean(mPrivacyBean.memberId, mData.getPrivacy(), mData.getVisibleFoIds());
                    break;
                default:
                    mPrivacyBean.type = 0;
                    break;
            }
        }

        mPrivacyTV.setText(mPrivacyBean.getSimpleDesc());
        mPrivacyTV.setTextColor(ResourceUtils.getColorResource(isEditMode ? R.color.th_gray_dark : R.color.th_gray));
    }

    /**
     * Both branches return early outside edit mode, so in view mode these taps do nothing.
     */
    @OnClick({R.id.babybook_diary_time2TV,R.id.rich_diary_header_editIV,R.id.babybook_diary_time1TV,R.id.diary_activity_privacy_tv})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.babybook_diary_time1TV:
            case R.id.babybook_diary_time2TV:
            case R.id.rich_diary_header_editIV:        //编辑时间问题
                if (!isEditMode) return;

                EventBus.getDefault().post(new FutureLetterWriteShowDateEvent(sendToDate));
                break;
            case R.id.diary_activity_privacy_tv:       //编辑权限问题
                if (!isEditMode) return;

                // Builds the bean if no bind has done so yet, because the activity launch needs
                // it.
                if(mPrivacyBean == null) {
                    freshPrivacy();
                }

                // Casts the view's context to DiaryActivity to start the privacy screen.
                PigUploadPermissionActivity.launchActivity((DiaryActivity)v.getContext(), mPrivacyBean);
                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
