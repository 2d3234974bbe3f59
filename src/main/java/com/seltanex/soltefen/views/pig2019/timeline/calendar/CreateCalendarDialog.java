/*
 * Builds a bottom-sheet dialog for one calendar day of a baby, with the prettified date as title,
 * a diary prompt naming the member, and a preview of local media stored under that day's key. The
 * constructor inflates the layout and routes every clickable view to this object's onClick. It
 * also queries DBManager on an IO thread and fills the preview on the main thread. onClick closes
 * the dialog, opens DiaryActivity, or opens the local photo grid, and the last two also record a
 * statistics event.
 */
package com.seltanex.soltefen.views.pig2019.timeline.calendar;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.StatusBarHeightUtil;

import com.pribevia.calendar.model.THCalendar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.repository.provider.MemberProvider;
import com.seltanex.soltefen.views.diary.DiaryActivity;
import com.seltanex.soltefen.views.home.list.beans.MainCalendarBean;
import com.seltanex.soltefen.views.home.list.views.MainCalendarAlbumLayout;
import com.seltanex.soltefen.views.upload.LocalGallery.SimplePhotoLocalGridActivity;
import com.soltefen.lego.store.MimeType;
import com.seltanex.soltefen.widgets.TimelineImageView;
import com.soltefen.lego.entity.MediaEntity;
import com.soltefen.lego.manager.DBManager;
import com.soltefen.thcommon.thread.BaseRxSubscriber;

import java.util.Date;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CreateCalendarDialog implements View.OnClickListener {

    private final BottomSheetDialog dialog;
    private final ImageView btnClose;
    private final TextView tvDialogTitle;
    private final LinearLayout llDairyContent;
    private final TextView tvDairyContent;
    private final ViewGroup shadowPhoto;
    private final MainCalendarAlbumLayout albumLocalPhoto;
    private final TextView tvPhotoCount;
    private final View viewSpace;
    /**
     * Kept for onClick, which needs the baby id and the day's timestamp after construction.
     */
    private final long mBabyId;
    private final THCalendar mCalendar;

    public CreateCalendarDialog(Context context, THCalendar calendar, long babyId) {
        mBabyId = babyId;
        mCalendar = calendar;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_create_calendar_dialog, null, false);
        btnClose = view.findViewById(R.id.btn_close);
        tvDialogTitle = view.findViewById(R.id.tv_dialog_title);
        llDairyContent = view.findViewById(R.id.ll_dairy_content);
        tvDairyContent = view.findViewById(R.id.tv_dairy_content);
        shadowPhoto = view.findViewById(R.id.shadow_photo);
        albumLocalPhoto = view.findViewById(R.id.album_local_photo);
        tvPhotoCount = view.findViewById(R.id.tv_photo_count);
        viewSpace = view.findViewById(R.id.view_space);

        // The spacer height is full screen height minus status bar minus 40dp; e.g. 2340 - 80 -
        // 120 (40dp at 3x) gives 2140px.
        ViewHelper.resetLayoutParams(viewSpace)
                .setHeight(DeviceUtils.getFullScreenHeight()
                        - StatusBarHeightUtil.getStatusBarHeight(context)
                        - DeviceUtils.dpToPx(40))
                .requestLayout();

        // The member may be missing, in which case the prompt falls back to the generic baby
        // string.
        IMember iMember = MemberProvider.getInstance().getMemberByBabyId(babyId);
        tvDialogTitle.setText(DateHelper.prettifyDate(new Date(calendar.getTimeInMillis())));
        tvDairyContent.setText(Global.getString(R.string.babybookDiaryGuideTips2,
                iMember != null ? iMember.getMName() : Global.getString(R.string.baby)));
        btnClose.setOnClickListener(this);
        dialog = new BaseBottomSheetDialog(context);
        dialog.setContentView(view);
        llDairyContent.setOnClickListener(this);
        shadowPhoto.setOnClickListener(this);
        // Each preview image shares this listener; onClick tells them apart by view id.
        for (TimelineImageView tiv : albumLocalPhoto.ivs) {
            tiv.setOnClickListener(this);
        }
        // The media query runs on the IO scheduler, and the result is handled on the main thread
        // because it updates views.
        Single.just(calendar.getKey())
                .map(s -> {
                    // Matches media of all mime types stored under this calendar day's key.
                    List<MediaEntity> mediaEntities = DBManager.getInstance().queryMediaByDate(MimeType.ofAll(), calendar.getKey());
                    MainCalendarBean mainCalendarBean = new MainCalendarBean();
                    mainCalendarBean.setData(mediaEntities, true);
                    return mainCalendarBean;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRxSubscriber<MainCalendarBean>() {
                    @Override
                    public void onNext(MainCalendarBean o) {
                        super.onNext(o);
                        // With no media, the preview, count and shadow keep their visibility from
                        // the layout.
                        if (o.getData() != null && !o.getData().isEmpty()) {
                            // The preview width is screen width minus 30dp.
                            albumLocalPhoto.setData(o, false, DeviceUtils.screenWPixels - DeviceUtils.dpToPx(30));
                            // Only the overflow beyond three items is shown; e.g. 5 original items
                            // formats the tip with 2.
                            if (o.getOriginalData() != null && o.getOriginalData().size() > 3) {
                                tvPhotoCount.setVisibility(View.VISIBLE);
                                tvPhotoCount.setText(Global.getString(R.string.hint_calendar_photo_album_count_tip, o.getOriginalData().size() - 3));
                            }
                            shadowPhoto.setVisibility(View.VISIBLE);
                        }
                    }
                });
        // Tapping outside the sheet or pressing back dismisses it.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void addDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // The dialog holds one dismiss listener, so each call replaces the previous one.
        dialog.setOnDismissListener(dismissListener);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dialog.dismiss();
        } else if (v.getId() == R.id.ll_dairy_content) {
            // Opens the diary editor for this baby at the calendar day's timestamp.
            DiaryActivity.writeDiary(v.getContext(), mBabyId, false, mCalendar.getTimeInMillis());
            THStatisticsUtils.recordEvent(mBabyId, "calendar_upload", "value", "rich_text");
        } else if (v.getId() == R.id.album_layout_iv1
                || v.getId() == R.id.album_layout_iv2
                || v.getId() == R.id.album_layout_iv3
                || v.getId() == R.id.album_layout_click
                || v.getId() == R.id.shadow_photo) {
            // Passes the media list currently held by the preview layout, which is empty-handed if
            // the query has not finished, along with the member id looked up from the baby id.
            SimplePhotoLocalGridActivity.launchActivity(v.getContext(), MemberProvider.getInstance().getMemberIdByBabyId(mBabyId), albumLocalPhoto.getMediaList(), "calendar", null);
            THStatisticsUtils.recordEvent(mBabyId, "calendar_upload", "value", "picture");
        }
    }
}
