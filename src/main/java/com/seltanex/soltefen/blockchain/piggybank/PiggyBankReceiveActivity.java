/*
 * Shows where a member can receive one coin: the coin's icon and symbol, the member's avatar and
 * name, the receive address from PiggyProvider, and a QR code of that address. The member and the
 * coin arrive together in a sticky EventBus bean, which is taken once on start. The address and
 * the QR bitmap are kept in fields, so the copy, share text and share QR buttons reuse what
 * loadDataOnCreate produced.
 */
package com.seltanex.soltefen.blockchain.piggybank;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.king.zxing.util.CodeUtils;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.blockchain.helper.CoinHelper;
import com.seltanex.soltefen.blockchain.model.CoinInfo;
import com.seltanex.soltefen.blockchain.provider.PiggyProvider;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.helper.SNSShareHelper;
import com.seltanex.soltefen.models.IMember;
import com.seltanex.soltefen.views.pig2019.chat.share.THNewShareHelper;
import com.seltanex.soltefen.widgets.THToast;

import org.greenrobot.eventbus.EventBus;

public class PiggyBankReceiveActivity extends BaseActivityV2 {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(com.seltanex.soltefen.bbmemo.R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(com.seltanex.soltefen.bbmemo.R.id.tvName)
    TextView tvName;
    @BindView(R.id.ivCoin)
    ImageView ivCoin;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.tvAddress)
    TextView tvAddress;

    /**
     * Set in loadDataOnCreate; the copy and share buttons read it.
     */
    private String address;
    /**
     * QR code of the address. It stays null if generation threw, and then the QR share button does
     * nothing.
     */
    private Bitmap bitmap;
    private EnterBean mEnterBean;

    public static class EnterBean {
        IMember member;
        CoinInfo coinInfo;

        public EnterBean setMember(IMember member) {
            this.member = member;
            return this;
        }

        public EnterBean setCoinInfo(CoinInfo coinInfo) {
            this.coinInfo = coinInfo;
            return this;
        }
    }

    public static void launchActivity(Context context, EnterBean bean) {
        Intent starter = new Intent(context, PiggyBankReceiveActivity.class);
        EventBus.getDefault().postSticky(bean);
        context.startActivity(starter);
    }

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        // The bean is removed as it is read, so it serves only this launch.
        mEnterBean = EventBus.getDefault().removeStickyEvent(EnterBean.class);
    }

    @Override
    protected void initActivityBaseView() {
        hideActionBar();
    }

    @Override
    protected void loadDataOnCreate() {
        // Without a bean there is no coin or member to show, so the page closes.
        if (mEnterBean == null) {
            finish();
            return;
        }
        ivCoin.setImageResource(CoinHelper.getCoinIcon(mEnterBean.coinInfo.id));
        tvBaseTitle.setText(ResourceUtils.getString(R.string.piggybank_receive) + " " + mEnterBean.coinInfo.symbol);
        mEnterBean.member.showMemberAvatar(ivAvatar);
        tvName.setText(mEnterBean.member.getMName());
        address = PiggyProvider.getInstance().getAddressByCoin(mEnterBean.member.getBabyId(), mEnterBean.coinInfo);
        tvAddress.setText(address);
        tvTip.setText(ResourceUtils.getString(R.string.piggybank_receive_tip, mEnterBean.coinInfo.name, mEnterBean.coinInfo.symbol));

        try {
            // The QR code is drawn at the screen's width in pixels. A null bitmap closes the page
            // with a toast, while an exception is only printed and the page stays open without a
            // code.
            bitmap = CodeUtils.createQRCode(address, DeviceUtils.screenWPixels);
            if (bitmap == null) {
                THToast.show(R.string.getQRCodeFail);
                finish();
            } else {
                iv.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.ivCopy, R.id.ivQrCode, R.id.ivShare, R.id.tvBaseMore})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivCopy:
                ClipboardManager cm = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    // "address" is only the clip's label; the copied text is the address itself.
                    ClipData mClipData = ClipData.newPlainText("address", address);
                    cm.setPrimaryClip(mClipData);

                    THToast.show(R.string.piggybank_copied);
                } else {
                    THToast.show(R.string.copyToClipboardFail);
                }
                break;
            case R.id.ivShare:
                SNSShareHelper.shareTextToSystem(this, address);
                break;
            case R.id.ivQrCode:
                // For coinId c1 and baby id 42 the file is c1_address_qr_42.jpg in the external
                // cache, so the same coin and member always use the same path.
                if (bitmap != null) {
                    // Save the QR code to the cache before sharing it as a photo
                    String path = getExternalCacheDir().getAbsolutePath() + java.io.File.separator +
                            mEnterBean.coinInfo.coinId +
                            "_address_qr_"
                            + mEnterBean.member.getBabyId()
                            + ".jpg";
                    ImageHelper.saveBitmapToFile(bitmap, path);
                    // The share helper is given the saved file's path, not the bitmap.
                    THNewShareHelper.Companion.shareSinglePhoto(this, "SHARE_SYSTEM", path).share();
                }
                break;
            case R.id.tvBaseMore:
                // The more button in the title bar acts as back on this page.
                onBackPressed();
                break;
        }
    }

    @Override
    public int onCreateBase() {
        return R.layout.piggy_bank_receive_activity;
    }
}
