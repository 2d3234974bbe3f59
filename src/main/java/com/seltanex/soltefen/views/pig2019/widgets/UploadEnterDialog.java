/*
 * Full-screen transparent dialog that offers diary, camera and photo-upload entries for one
 * member, over a blurred background bitmap and today's date. Closing with back, a tap on the root
 * or the close button plays the MotionLayout transition back to its start state and only then
 * dismisses. Picking an entry records a statistics event, launches the matching activity and
 * dismisses without animation. A background bitmap passed before the views exist is held and
 * applied in onCreateView.
 */
package com.seltanex.soltefen.views.pig2019.widgets;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.LocalizationUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.models.User;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.cow2021.CowCameraActivity;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.soltefen.th_base.utils.AntiShakeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class UploadEnterDialog extends DialogFragment implements View.OnClickListener {

    private ConstraintLayout mRootView;
    private TextView mDayTV;
    private TextView mTimeTV;
    private TextView mDayOfWeekTV;
    private ImageView mBlurIV;
    private View mDiaryTV;
    private View mCameraTV;
    private TextView mUploadTV;
    private ImageView mBtnClose;
    private MotionLayout mMotionLayout;

    /**
     * Holds a bitmap only while no view exists to show it. It is cleared once handed to Glide and
     * recycled in reallyDismiss only if still held.
     */
    private Bitmap mBlurImg;


    /**
     * Stays null when the no-argument constructor is used, and is cleared in reallyDismiss. While
     * it is null onClick ignores every button, the close button included.
     */
    private IMember mMember;

    public UploadEnterDialog() {
    }

    /**
     * Style 0 is DialogFragment.STYLE_NORMAL; the theme gives the transparent full-screen window.
     */
    public UploadEnterDialog(IMember member) {
        mMember = member;
        setStyle(0, R.style.theme_dialog_transparent_fullscreen);
    }
    public interface onDismissListener{
        void dismiss();
    }

    /**
     * Fires at most once: both dismiss paths clear it after calling it.
     */
    private onDismissListener onDismissListener;
    public void setOnDismissListener(onDismissListener v) {
        onDismissListener = v;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.dialog_pig_album_upload, container, false);
        mRootView = convertView.findViewById(R.id.float_buttons_dialog_root);
        // A tap on the root area goes through the animated dismiss, the same as the close button.
        mRootView.setOnClickListener(v -> dismiss());

        mDayTV = convertView.findViewById(R.id.float_buttons_dayTV);
        mTimeTV = convertView.findViewById(R.id.float_buttons_timeTV);
        mDayOfWeekTV = convertView.findViewById(R.id.float_buttons_day_of_weekTV);
        mBlurIV = convertView.findViewById(R.id.float_buttons_blurBG);

        mMotionLayout = convertView.findViewById(R.id.motionLayout);

        mDiaryTV = convertView.findViewById(R.id.diary_tv);
        mCameraTV = convertView.findViewById(R.id.camera_tv);
        mUploadTV = convertView.findViewById(R.id.upload_tv);
        mBtnClose = convertView.findViewById(R.id.btn_close);

        mBtnClose.setOnClickListener(this);
        mUploadTV.setOnClickListener(this);
        mDiaryTV.setOnClickListener(this);
        mCameraTV.setOnClickListener(this);
        // A missing user or creation time keeps the camera entry visible.
        User user = UserProvider.getUser();
        //2024年7月1日(UTC+8)之后注册的用户不显示相机入口
        if (user != null && user.created_at != null && user.created_at.getTime() > 1719763200000L){
            mMotionLayout.removeView(mCameraTV);
        }

        if (DeviceUtils.isFrance()) {
            mUploadTV.setText(R.string.main_upload_sub);
        }

        ImmersionBar.with(this).statusBarDarkFont(true).
                navigationBarDarkIcon(true).
                navigationBarColorInt(Color.WHITE).init();

        initDate();

        // Applies a bitmap that was passed in before these views existed.
        setBlurImg(mBlurImg);

        return convertView;
    }

    /**
     * The day of the month is formatted with the default locale. The month line follows "MM/yyyy":
     * two-digit month, slash, four-digit year. Arabic devices get those digits converted by
     * LocalizationUtils.
     */
    private void initDate() {
        Calendar calendar = Calendar.getInstance();
        mDayTV.setText(String.format("%d", calendar.get(Calendar.DAY_OF_MONTH)));
        mDayOfWeekTV.setText(DateHelper.getWeekStr(calendar.getTimeInMillis()));

        SimpleDateFormat format = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
        String monthStr = format.format(calendar.getTime());
        if (DeviceUtils.isArabic()){
            monthStr = LocalizationUtils.convertArDigits(monthStr);
        }
        mTimeTV.setText(monthStr);
    }

    /**
     * Null or already recycled bitmaps are ignored. Before onCreateView has run, mBlurIV is null
     * and the bitmap is only stored.
     */
    public void setBlurImg(Bitmap img) {
        if (img == null || img.isRecycled()) return;

        try {
            if (mBlurIV != null) {
                Glide.with(mBlurIV).load(img).into(mBlurIV);
                // Glide may still be drawing it after a dismiss, so it is no longer kept for recycling.
                mBlurImg = null;
            } else
                mBlurImg = img;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Routes the back key through the animated dismiss instead of the default cancel.
        return new Dialog(getActivity(), getTheme()) {
            @Override
            public void onBackPressed() {
                UploadEnterDialog.this.dismiss();
            }
        };
    }

    /**
     * Needs the view to have been created, because mMotionLayout is used directly. The listener is
     * added after transitionToStart and removes itself on completion before reallyDismiss runs.
     * The dismiss listener fires at once, before the animation ends.
     */
    @Override
    public void dismiss() {

        mMotionLayout.transitionToStart();
        mMotionLayout.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                motionLayout.removeTransitionListener(this);
                reallyDismiss();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {

            }
        });

        if (onDismissListener != null) {
            onDismissListener.dismiss();
            onDismissListener = null;
        }
    }

    /**
     * The dismiss listener runs before the dialog is removed, the reverse of the animated path.
     */
    private void noAnimDismiss() {
        if (onDismissListener != null) {
            onDismissListener.dismiss();
            onDismissListener = null;
        }
        reallyDismiss();
    }

    /**
     * dismissAllowingStateLoss lets this run even after the host saved its state. Errors from the
     * clean-up are printed rather than thrown.
     */
    private void reallyDismiss() {
        try {
            super.dismissAllowingStateLoss();

            mBlurIV.setImageBitmap(null);

            if (mBlurImg != null) {
                mBlurImg.recycle();
                mBlurImg = null;
            }

            mMember = null;
        } catch (Throwable ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * AntiShakeUtils filters repeated clicks. Each entry records an event with the member's baby
     * id and this dialog's tag as "from". The close button returns early so it keeps its
     * animation; every other entry falls through to noAnimDismiss.
     */
    @Override
    public void onClick(View v) {
        if (AntiShakeUtils.isInvalidClick(v)) return;
        if (mMember == null) return;
        switch (v.getId()) {

            case R.id.camera_tv:
                THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId()),"upload_add_camera","from",getTag());
                CowCameraActivity.Companion.launchActivity(getContext());
                break;

            case R.id.diary_tv:
                THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId()),"upload_add_diary","from",getTag());
                DiaryActivity.writeDiary(getContext(), MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId()), false);
                break;

            case R.id.upload_tv:
                THStatisticsUtils.recordEvent(MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId()),"upload_add_photos","from",getTag());
                SimplePhotoLocalGridActivity.launchActivity(getContext(), mMember.getMId(), getTag(), null);
                break;
            case R.id.btn_close:
                dismiss();
                return;
        }

        noAnimDismiss();
    }
}
