/*
 * Shows a one-button warning about a baby who cannot be added to VIP. It fills the avatar, name, a
 * formatted message and the baby's VIP state text from the Baby handed to setData. setData must be
 * called before processData fills the views.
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

public class AuthBabyVipWarnningDialog extends BaseDialog {

    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_space_usage)
    TextView tvSpaceUsage;
    @BindView(R.id.btn_confirm)
    PressTextView btnConfirm;

    private Baby mBaby;

    @Override
    public int getLayoutInflate() {
        return R.layout.dialog_auth_baby_vip_warnning;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        ButterKnife.bind(this, view);
        // Width is 280dp converted to pixels for the device.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280),null);
    }

    public void setData(Baby baby){
        this.mBaby = baby;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void processData() {
        super.processData();
        // With no baby, the method returns before touching any view, leaving the layout's inflated
        // defaults. Otherwise the content format receives the display name first and then a
        // pronoun chosen by isBoy: be_him for boys, be_her otherwise.
        if(mBaby == null){
            return;
        }
        //头像
        ImageLoaderHelper.getInstance().showCircle(mBaby.getAvatar(), ivAvatar);
        //提示
        tvTitle.setText(mBaby.getDisplayName());
        //提示内容
        tvContent.setText(String.format(Global.getString(R.string.label_cant_add_vip_content),
                mBaby.getDisplayName(),
                Global.getString(mBaby.isBoy() ? R.string.be_him : R.string.be_her)));
        //空间变化
        tvSpaceUsage.setText(mBaby.getVIPStateDesc());
    }

    @OnClick(R.id.btn_confirm)
    public void onViewClicked(View view) {
        // dismissAllowingStateLoss lets the tap close the dialog even after the host has saved its
        // state.
        dismissAllowingStateLoss();
    }
}
