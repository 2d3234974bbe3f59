/*
 * Bottom dialog with four upload entries: photos, diary, camera and short video. showIt creates
 * it, sets the member and optional title, then shows it, so both are in place when initView runs.
 * onCreateView sets the window to full width, 180 dp high and anchored at the bottom; initView
 * binds the title and buttons. onClick logs analytics events, opens the chosen screen and
 * dismisses the dialog.
 */
package com.seltanex.soltefen.views.pig2019.widgets;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.moment.NMomentFactory;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.repository.provider.UserProvider;
import com.seltanex.soltefen.views.cow2021.CowCameraActivity;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.soltefen.th_base.thread.ThreadHelper;

public class Pig2019UploadEnterMenu extends BaseDialog implements View.OnClickListener {

    ViewGroup mMediaBtn;
    ViewGroup mDiaryBtn;
    ViewGroup mMVBtn;
    /**
     * Set only through showIt; while it is null every click is ignored and the dialog stays open.
     */
    IMember mMember;
    String mTitle;
    TextView tvTitle;

    @Override
    public int getLayoutInflate() {
        return R.layout.pig_2019_upload_enter_menu;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        mMediaBtn = rootView.findViewById(R.id.pig_2019_upload_media_btn);
        mDiaryBtn = rootView.findViewById(R.id.pig_2019_upload_diary_btn);
        mMVBtn = rootView.findViewById(R.id.pig_2019_upload_mv_btn);

        tvTitle = rootView.findViewById(R.id.tvTitle);
        // If the layout lacks the title view, the dialog closes before any click listener is
        // attached.
        if(null == tvTitle) {
            dismiss();
            return;
        }

        // A null or empty title hides the title row entirely.
        if(TextUtils.isEmpty(mTitle)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(mTitle);
        }

        mMediaBtn.setOnClickListener(this);
        mDiaryBtn.setOnClickListener(this);
        mMVBtn.setOnClickListener(this);
        // The camera button has no field; it only needs a listener.
        rootView.findViewById(R.id.pig_2019_upload_camera_btn).setOnClickListener(this);

        THStatisticsUtils.recordEventOnlyToFB("A_menu_show");
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature must be removed before super.onCreateView inflates the content.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getDialog().getWindow();

        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = DeviceUtils.dpToPx(180);
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        // An empty ColorDrawable is transparent, so only the inflated layout is visible against
        // the dimmed screen.
        window.setBackgroundDrawable(new ColorDrawable());

        // Only for newly registered users, the picture count is read on a background thread; the
        // event fires when fewer than 3 pictures exist, e.g. 2 fires, 3 does not.
        if(UserProvider.getUser().isRegisterNow()) {
            ThreadHelper.Companion.runOnBG(() -> {
                if(NMomentFactory.getInstance().getPictureCount() < 3) {
                    THStatisticsUtils.recordEventOnlyToFB("new_bird_click_upload");
                }
            });
        }

        // Any error while inflating yields a null view instead of propagating.
        try {
            return super.onCreateView(inflater, container, savedInstanceState);
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public void onClick(View v) {
        if(mMember == null)
            return;
        Context activity = getContext();
        String from;
        // The source tag is "timeline_card" inside Mice2020MainActivity, otherwise the context's
        // simple class name, e.g. "DiaryActivity".
        if (activity instanceof Mice2020MainActivity) {
            from = "timeline_card";
        } else {
            from = activity.getClass().getSimpleName();
        }
        switch (v.getId()) {
            case R.id.pig_2019_upload_media_btn: {
                THStatisticsUtils.recordEventOnlyToFB("A_menu_photo");
                // The member id is mapped to a baby id and boxed as a Long for the event record.
                THStatisticsUtils.recordEvent(Long.valueOf(MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId())),
                        "upload_add_photos", "from", from);
                SimplePhotoLocalGridActivity.launchActivity(getContext(), mMember.getMId(), from, null);
                break;
            }
            case R.id.pig_2019_upload_diary_btn: {
                THStatisticsUtils.recordEventOnlyToFB("A_menu_diary");
                THStatisticsUtils.recordEvent(Long.valueOf(MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId())),
                        "upload_add_diary", "from", from);
                DiaryActivity.writeDiary(getContext(), MemberProvider.getInstance().getBabyIdByMemberId(mMember.getMId()), false);
                break;
            }
            case R.id.pig_2019_upload_camera_btn: {
                THStatisticsUtils.recordEventOnlyToFB("A_menu_camera");
                CowCameraActivity.Companion.launchActivity(getContext());
                break;
            }
            // The video entry logs only the FB event, with no baby-scoped record.
            case R.id.pig_2019_upload_mv_btn: {
                THStatisticsUtils.recordEventOnlyToFB("A_menu_mv");
                SimplePhotoLocalGridActivity.launch4SVideo(getContext());
                break;
            }
        }

        // Runs after every handled click, including ids that match no case.
        dismiss();
    }

    private void setMember(IMember member) {
        this.mMember = member;
    }

    private void setTitle(String title) {
        mTitle = title;
    }

    public static void showIt(FragmentManager manager, IMember member) {
        showIt(manager, member, null);
    }

    /**
     * A null member shows nothing; the setters run before show so initView can read the title.
     */
    public static void showIt(FragmentManager manager, IMember member, String title) {
        if(member == null)
            return;

        Pig2019UploadEnterMenu dlg = new Pig2019UploadEnterMenu();
        dlg.setMember(member);
        dlg.setTitle(title);
        dlg.show(manager);
    }
}
