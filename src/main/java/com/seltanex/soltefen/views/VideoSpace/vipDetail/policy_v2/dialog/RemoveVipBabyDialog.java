/*
 * Asks the user to confirm taking VIP from a baby and reports the choice through
 * RemoveVipListener. It shows the avatar, a title with the baby's name and a message filled in
 * from that name. setData supplies both the baby and the listener and must come before processData
 * renders. Cancel closes the dialog, while submit hands the baby to the listener.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.policy_v2.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.widgets.PressTextView;

public class RemoveVipBabyDialog extends BaseDialog {

    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_cancel)
    PressTextView btnCancel;
    @BindView(R.id.btn_submit)
    PressTextView btnSubmit;

    private Baby mBaby;
    private RemoveVipListener mListener;

    /**
     * Called by the submit button with the same Baby given to setData, which is null if setData
     * received null.
     */
    public interface RemoveVipListener {
        void confirmDelete(Baby baby);
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_remove_vip_baby;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);
    }

    public void setData(Baby baby, RemoveVipListener listener) {
        this.mBaby = baby;
        this.mListener = listener;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void processData() {
        super.processData();
        // Leaves the views as inflated when no baby was set. Otherwise the name is the first
        // format argument in both strings; the pronoun comes from cap_he or cap_she and is
        // lowercased with the default locale.
        if (mBaby == null) {
            return;
        }
        //头像
        ImageLoaderHelper.getInstance().showCircle(mBaby.getAvatar(), ivAvatar);
        //提示
        tvTitle.setText(String.format(Global.getString(R.string.label_remove_title), mBaby.getDisplayName()));
        //提示内容
        tvContent.setText(String.format(Global.getString(R.string.label_remove_vip_content),
                mBaby.getDisplayName(),
                Global.getString(mBaby.isBoy() ? R.string.cap_he : R.string.cap_she).toLowerCase()));
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                // Cancel closes without calling the listener.
                dismissAllowingStateLoss();
                break;
            case R.id.btn_submit:
                // With no listener, submit does nothing. This branch does not dismiss the dialog
                // itself.
                if (mListener != null) {
                    mListener.confirmDelete(mBaby);
                }
                break;
        }
    }
}
