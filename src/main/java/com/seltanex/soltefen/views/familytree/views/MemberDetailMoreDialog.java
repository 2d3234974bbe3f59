/*
 * Bottom-sheet menu of actions for one family member. The constructor inflates the sheet and makes
 * each option and its divider visible only when the member meets that option's rule. Tapping an
 * option opens the matching page for the member's baby id and then closes the sheet. The delete
 * option opens nothing: it only records the tap, which the caller reads through isClickDelete
 * after the sheet is dismissed.
 */
package com.seltanex.soltefen.views.familytree.views;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.VideoSpace.vipDetail.VIPDetail_PolicyV2_Activity;
import com.seltanex.soltefen.views.baby.changePrivacy.ChangeAllPrivacyActivity;
import com.seltanex.soltefen.views.baby.duplicate.DuplicatesPhotosActivity;
import com.seltanex.soltefen.views.baby.revert.RecentDeleteActivity;
import com.seltanex.soltefen.views.pig2019.timeline.calendar.BaseBottomSheetDialog;

public class MemberDetailMoreDialog implements View.OnClickListener {

    private final IMember mMember;
    private final TextView btnVipStorage;
    private final TextView btnChangePrivacy;
    private final TextView btnRepeatPhotos;
    private final TextView btnRecentDelete;
    private final TextView btnDeleteBaby;
    private final TextView btnCancel;
    private final View vipLine;
    private final View privacyLine;
    private final View duplicatesLine;
    private final View recentDeleteLine;
    private final View deleteBabyLine;
    private final BottomSheetDialog dialog;
    /**
     * Becomes true only when the delete option is tapped and is never cleared in this class.
     * Callers typically check it from the listener given to addDismissListener.
     */
    private boolean clickDelete;

    public boolean isClickDelete() {
        return clickDelete;
    }

    public MemberDetailMoreDialog(Context context, IMember member) {
        mMember = member;

        // The view is inflated without a parent because the dialog becomes its container in
        // setContentView below.
        View view = LayoutInflater.from(context).inflate(R.layout.member_detail_more_bottom_sheet_dialog, null, false);

        btnVipStorage = view.findViewById(R.id.btnVipStorage);
        btnVipStorage.setOnClickListener(this);
        btnChangePrivacy = view.findViewById(R.id.btnChangePrivacy);
        btnChangePrivacy.setOnClickListener(this);
        btnRepeatPhotos = view.findViewById(R.id.btnRepeatPhotos);
        btnRepeatPhotos.setOnClickListener(this);
        btnRecentDelete = view.findViewById(R.id.btnRecentDelete);
        btnRecentDelete.setOnClickListener(this);
        btnDeleteBaby = view.findViewById(R.id.btnDeleteBaby);
        btnDeleteBaby.setOnClickListener(this);
        btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);
        vipLine = view.findViewById(R.id.vip_line);
        privacyLine = view.findViewById(R.id.privacy_line);
        duplicatesLine = view.findViewById(R.id.duplicates_line);
        recentDeleteLine = view.findViewById(R.id.recent_delete_line);
        deleteBabyLine = view.findViewById(R.id.delete_baby_line);

        // Storage for our own family is offered only when the app is set to English, Japanese or
        // Korean, as reported by Global.
        if (mMember.isOurFamily() && (Global.isEnglish() || Global.isJapan() || Global.isKorea())) {
            btnVipStorage.setVisibility(View.VISIBLE);
            vipLine.setVisibility(View.VISIBLE);
        }
        // Privacy and duplicate-photo tools need an admin member who is not the current user; both
        // options share this one check.
        if (mMember.isAdmin() && !mMember.isMyself()) {
            btnChangePrivacy.setVisibility(View.VISIBLE);
            privacyLine.setVisibility(View.VISIBLE);

            btnRepeatPhotos.setVisibility(View.VISIBLE);
            duplicatesLine.setVisibility(View.VISIBLE);
        }
        if (mMember.canUpload()) {
            btnRecentDelete.setVisibility(View.VISIBLE);
            recentDeleteLine.setVisibility(View.VISIBLE);
        }
        // Deletion is offered for any member except the current user, so a member cannot remove
        // their own entry from this menu.
        if (!mMember.isMyself()) {
            btnDeleteBaby.setVisibility(View.VISIBLE);
            deleteBabyLine.setVisibility(View.VISIBLE);
        }

        dialog = new BaseBottomSheetDialog(context);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
    }

    public void addDismissListener(DialogInterface.OnDismissListener listener) {
        // Dialog keeps a single dismiss listener, so calling this again replaces the previous one.
        dialog.setOnDismissListener(listener);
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
        // Ids are compared one by one, so a view that matches no option, such as Cancel, falls
        // through and only closes the sheet.
        if (v.getId() == R.id.btnVipStorage) {
            VIPDetail_PolicyV2_Activity.startVIPDetail_PolicyV2_Activity(v.getContext(), mMember.getBabyId(), "storage");
        } else if (v.getId() == R.id.btnChangePrivacy) {
            ChangeAllPrivacyActivity.launchActivity(v.getContext(), mMember.getBabyId());
        } else if (v.getId() == R.id.btnRepeatPhotos) {
            DuplicatesPhotosActivity.launchActivity(v.getContext(), mMember.getBabyId());
        } else if (v.getId() == R.id.btnRecentDelete) {
            RecentDeleteActivity.launchActivity(v.getContext(), mMember.getBabyId());
        } else if (v.getId() == R.id.btnDeleteBaby) {
            clickDelete = true;
        }

        // Every tap closes the sheet, including the delete tap, which lets the dismiss listener
        // act on clickDelete.
        dialog.dismiss();
    }

}
