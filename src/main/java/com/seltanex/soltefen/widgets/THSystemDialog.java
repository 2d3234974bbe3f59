/*
 * Shows a server-described announcement dialog whose content arrives as a THSystemDialogBean
 * posted as a sticky EventBus event. launch posts the bean and shows the dialog; initView takes
 * the event, removes it, and fills the plain title, content and button layout. A bean with a
 * background switches to the background layout, and a bean of type "vip" switches to the vip
 * layout. The bean's flags decide whether the dialog can be cancelled, whether its id is saved to
 * shared preferences, and whether a click closes it after opening the bean's path in onClick.
 */
package com.seltanex.soltefen.widgets;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.SolteFenApplication;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderListener;
import com.seltanex.soltefen.helper.SwitchToUriHelper;
import com.seltanex.soltefen.helper.statistics.THStatisticsUtils;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.THSystemDialogBean;
import com.soltefen.thcommon.SharedPreferenceProvider;

import org.greenrobot.eventbus.EventBus;

public class THSystemDialog extends BaseDialog implements View.OnClickListener
{
    private TextView mTitleTV;
    private TextView mContentTV;
    private ImageView mImageView;
    private TextView mBtn;

    /**
     * Taken from the sticky event in initView; it stays null if none was posted, and onClick then
     * only dismisses.
     */
    private THSystemDialogBean mBean;

    private ViewGroup mRoot;

    private ViewGroup mNewRoot;
    private ImageView mBGIV;
    private ImageView mNewBtn;

    private ViewGroup mOldRoot;

    private ViewGroup mVipRoot;

    @Override
    public int getLayoutInflate() {
        return R.layout.thsystem_dialog;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void initView(View convertView) {
        super.initView(convertView);

        mRoot = (ViewGroup) convertView.findViewById(R.id.thsystem_dialog_root);
        mNewRoot = (ViewGroup) convertView.findViewById(R.id.thsystem_dialog_new);
        mVipRoot = (ViewGroup) convertView.findViewById(R.id.thsystem_dialog_vip);
        mBGIV = (ImageView) convertView.findViewById(R.id.thsystem_dialog_bg_image);
        mImageView = (ImageView) convertView.findViewById(R.id.thsystem_dialog_image);
        mTitleTV = (TextView) convertView.findViewById(R.id.thsystem_dialog_title);
        mContentTV = (TextView) convertView.findViewById(R.id.thsystem_dialog_content);
        mNewBtn = (ImageView) convertView.findViewById(R.id.thsystem_dialog_new_btn);

        mOldRoot = (ViewGroup) convertView.findViewById(R.id.thsystem_dialog_old);

        mBtn = (TextView) convertView.findViewById(R.id.thsystem_dialog_btn);
        mBtn.setOnClickListener(this);

        // The bean reaches the dialog only through this sticky event, so it must be posted before
        // the dialog is shown.
        mBean = EventBus.getDefault().getStickyEvent(THSystemDialogBean.class);
        if (mBean == null) {
            // With no bean there is nothing to display, so the dialog closes; any error from
            // dismissing this early is swallowed.
            try{dismiss();}catch (Throwable e){}
            return;
        }

        // Removing the sticky event keeps a later dialog from reusing this bean.
        EventBus.getDefault().removeStickyEvent(THSystemDialogBean.class);
        mBean.showed = true;//已显示

        mTitleTV.setText(mBean.title);
        mContentTV.setText(mBean.content);
        if (!TextUtils.isEmpty(mBean.image)) {
            // Clears any earlier bitmap before the image loads.
            mImageView.setImageBitmap(null);
            ImageLoaderHelper.getInstance().show(mBean.image, mImageView);
        }
        mImageView.setVisibility(View.VISIBLE);

        // With no button text, both the button and its divider are hidden.
        if (TextUtils.isEmpty(mBean.button)) {
            convertView.findViewById(R.id.thsystem_divider).setVisibility(View.GONE);
            mBtn.setVisibility(View.GONE);
        } else {
            mBtn.setText(mBean.button);
        }
        // 293dp wide for the plain layout; the background variant below overrides this with 330dp.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(293), null);

        // When closed is false the dialog can't be cancelled by an outside touch or the back key;
        // the key listener consumes BACK by returning true and lets every other key through.
        if (!mBean.closed) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                       return true;
                    }
                    return false;
                }
            });
        }

        if (!mBean.continuous) {
            // Saves the bean id under a fixed key only when continuous is false.
            SharedPreferenceProvider.getInstance().putAppSPLong("SYSTEM_DIALOG_READED_ID", mBean.id);
        }

        // 新的带背景的弹窗
        if (!TextUtils.isEmpty(mBean.background)) {
            // The background image and the image button both go to onClick, which opens the bean's
            // path.
            mBGIV.setOnClickListener(this);
            mNewBtn.setOnClickListener(this);
            ImageLoaderHelper.getInstance().showFitByWidth(mBean.background, mBGIV, DeviceUtils.dpToPx(330), new ImageLoaderListener() {
                @Override
                public void OnImageLoaderSuccess(String imgUri, final Bitmap bmp) {
                    // The close control is revealed only after the background has loaded, and only
                    // when closing is allowed.
                    if (mBean.closed) {
                        convertView.findViewById(R.id.thsystem_dialog_new_close).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void OnImageLoaderFail(String imgUri, int iFailReason) {
                }
            });
            setCustomWidthAndHeight(DeviceUtils.dpToPx(330), null);
            mNewRoot.setVisibility(View.VISIBLE);
            mOldRoot.setVisibility(View.GONE);
            // With no button image the image button is hidden, leaving the background as the tap
            // target besides close.
            if (!TextUtils.isEmpty(mBean.button_background)) {
                ImageLoaderHelper.getInstance().showFitByHeight(mBean.button_background, mNewBtn, DeviceUtils.dpToPx(36), null);
            } else {
                mNewBtn.setVisibility(View.GONE);
            }
            if (!mBean.closed) {
                convertView.findViewById(R.id.thsystem_dialog_new_close).setVisibility(View.GONE);
            } else {
                // Close dismisses directly and bypasses onClick, so it never opens the path.
                convertView.findViewById(R.id.thsystem_dialog_new_close).setOnClickListener(view -> dismiss());
            }
        }

        // VIP提示窗口
        if ("vip".equals(mBean.type)) {
            // The vip layout replaces the plain one; if a background was also set, the background
            // layout stays visible as well.
            mVipRoot.setVisibility(View.VISIBLE);
            mOldRoot.setVisibility(View.GONE);
            ((TextView)convertView.findViewById(R.id.tvVipTitle)).setText(mBean.title);
            ((TextView)convertView.findViewById(R.id.tvVipDesc)).setText(mBean.content);
            TextView btnVipRenew = convertView.findViewById(R.id.btnVip);
            btnVipRenew.setText(mBean.button);
            btnVipRenew.setOnClickListener(this);
            if (null != mBean.path) {
                // Takes the text after "baby_id=" up to the next "&". For example, the path
                // "x?baby_id=42&y=1" yields 42, and that baby's avatar is loaded if it is found. A
                // path that starts with "baby_id=" gives index 0 and fails the > 0 check.
                int posBabyId = mBean.path.indexOf("baby_id=");
                if (posBabyId > 0) {
                    String[] arrBabyId = mBean.path.substring(posBabyId + "baby_id=".length()).split("&");
                    try {
                        Long babyId = Long.valueOf(arrBabyId[0]);
                        Baby baby = BabyProvider.getInstance().getBabyById(babyId);
                        if (null != baby) {
                            ImageLoaderHelper.getInstance().show(baby.getAvatar(), (ImageView) convertView.findViewById(R.id.ivVipAvatar));
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // A path ending in "download" opens with the browser target and any other path in the
        // in-app webview; paths ending in "insurance" are also recorded as a statistics event.
        if (mBean != null && !TextUtils.isEmpty(mBean.path)) {
            if (mBean.path.endsWith("insurance")) {
                THStatisticsUtils.recordEvent(null,"letter_insurance_webpage", "from", "dialog");
            }
            String target = mBean.path.endsWith("download") ? "browser" : "main_webview";
            SwitchToUriHelper.switchTo(SolteFenApplication.getInstance(), mBean.path, target);

            // After navigating, the dialog stays open unless disappear is set.
            if (mBean.disappear)
                dismiss();
        } else {
            dismiss();
        }
    }

    /**
     * A null bean posts nothing, so the dialog shows an earlier sticky bean if one is still
     * waiting, and otherwise dismisses itself in initView.
     */
    public static void launch(THSystemDialogBean bean, FragmentManager fm) {
        THSystemDialog dialog = new THSystemDialog();
        if(bean != null)
            EventBus.getDefault().postSticky(bean);
        dialog.show(fm);
    }
}
