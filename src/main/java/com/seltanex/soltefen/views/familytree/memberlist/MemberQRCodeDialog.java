/*
 * Dialog that shows a member's avatar, name, birthday-age text, a spaced ID and a QR code of that
 * ID; tapping the ID or the copy text copies the raw identifier. showIt is the entry point: it
 * skips members without a baby, stores the member and shows the dialog. initView then fills the
 * layout, and dismisses instead if no member or baby is set.
 */
package com.seltanex.soltefen.views.familytree.memberlist;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.king.zxing.util.CodeUtils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.widgets.THToast;

public class MemberQRCodeDialog extends BaseDialog implements View.OnClickListener {

    private String idWithSpace;

    IMember member;

    /**
     * This is private, so the member can only be set through showIt, before the dialog is shown.
     */
    private void setData(IMember member) {
        this.member = member;
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.member_qrcode_dialog;
    }

    @Override
    public void initView(View parentView) {
        super.initView(parentView);
        // This check also catches a dialog rebuilt without showIt, where member is still null.
        if(member == null || member.getBaby() == null) {
            dismiss();
            return;
        }
        member.showMemberAvatar((ImageView) parentView.findViewById(R.id.member_qrcode_avatar_iv));
        ((TextView)parentView.findViewById(R.id.member_qrcode_name_tv)).setText(member.getMDisplayName());
        ((TextView)parentView.findViewById(R.id.member_qrcode_birthday_tv)).setText(member.getMDisplayBirthdayAge());
        // The regex matches each character that is not the last and appends a space after it, so
        // "ABC" becomes "A B C".
        idWithSpace= member.getBaby().identifier.replaceAll(".{1}(?!$)", "$0 ");
        TextView idtv=parentView.findViewById(R.id.member_qrcode_id_tv);
        TextView copytv=parentView.findViewById(R.id.tv_copy_member_qrcode_id);
        idtv.setText(Global.getString(R.string.qr_code_id,idWithSpace));
        idtv.setOnClickListener(this);
        copytv.setOnClickListener(this);

        try {
            // The QR code encodes the identifier without spaces, with each side at 220dp converted
            // to pixels.
            Bitmap bitmap= CodeUtils.createQRCode(member.getBaby().identifier, DeviceUtils.dpToPx(220));
            if(bitmap==null){
                THToast.show(R.string.getQRCodeFail);
            }else{
                ((ImageView)parentView.findViewById(R.id.member_qrcode_iv)).setImageBitmap(bitmap);
            }
        }catch (Exception e){
        }

    }

    public static void showIt(FragmentManager fm, IMember member) {
        if(member == null || member.getBaby() == null)
            return;

        MemberQRCodeDialog dialog = new MemberQRCodeDialog();
        dialog.setData(member);
        dialog.show(fm);
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void onClick(View v) {
        // The ID text and the copy text share this listener, so tapping either one copies.
        setClipboard();
    }

    /**
     * idWithSpace is null until initView has passed its member check. The raw identifier is
     * copied, without the display spaces, so it can be pasted into a search as is.
     */
    public void setClipboard(){
        DeviceUtils.copy2Clipboard(idWithSpace == null ? null : member.getBaby().identifier);
    }
}
