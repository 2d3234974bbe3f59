/*
 * Shows a confirmation dialog about granting VIP to one baby. The static show method fills the
 * fields through private setters and displays the dialog, then processData fills in the avatar,
 * name and message text. The baby's can_bind flag and the VIP state's remaining bind count choose
 * between two layouts. One is a Cancel/Confirm pair, whose Confirm reports the baby to the
 * listener; the other is a single OK button that only closes. Every button dismisses the dialog.
 */
package com.seltanex.soltefen.views.VideoSpace.vipDetail.vip_pig;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.StringHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.Baby;
import com.seltanex.soltefen.repository.provider.BabyProvider;
import com.seltanex.soltefen.repository.server.model.VipStateBean;

import java.util.Collection;
import java.util.Iterator;

public class VIPSelectBabyConfirmDialog extends BaseDialog {
    @BindView(R.id.vip_select_baby_confirm_dialog_avatar_iv)
    ImageView mAvatarIV;
    @BindView(R.id.vip_select_baby_confirm_dialog_vip_iv)
    ImageView mVIPIV;
    @BindView(R.id.vip_select_baby_confirm_dialog_title_tv)
    TextView mNameTV;
    @BindView(R.id.vip_select_baby_confirm_dialog_date_tv)
    TextView mDateTV;
    @BindView(R.id.vip_select_baby_confirm_dialog_content_tv)
    TextView mContentTV;
    @BindView(R.id.vip_select_baby_confirm_dialog_cancel_btn)
    TextView mCancelBtn;
    @BindView(R.id.vip_select_baby_confirm_dialog_confirm_btn)
    TextView mConfirmBtn;
    @BindView(R.id.vip_select_baby_confirm_dialog_ok_btn)
    TextView mOKBtn;

    /**
     * Never null once shown: show refuses a null baby, and processData reads it without checks.
     */
    Baby baby;
    /**
     * Text shown in place of a date when the baby's vip_expiration is 0 or negative.
     */
    private String defaultVIPExpiration;
    /**
     * Optional; when null, Confirm just closes the dialog like the other buttons.
     */
    VIPSelectBabyConfirmDialogListener mL;
    /**
     * May be null, which sends processData to the OK-only branch.
     */
    VipStateBean stateBean;

    @Override
    public int getLayoutInflate() {
        return R.layout.vip_select_baby_confirm_dialog;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
        // Fills the @BindView fields and wires clickBtn to the three buttons, so it must come
        // before anything touches those views.
        ButterKnife.bind(this, contentView);
        // Fixes the dialog width at 280 dp; the height argument is left null.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);
    }

    @Override
    public void processData() {
        super.processData();
        ViewHelper.showBabyCircleAvatar(baby, mAvatarIV);
        mNameTV.setText(baby.getDisplayName());

        // Confirm mode needs all three conditions: the baby can be bound, a VIP state exists, and
        // at least one bind remains. For example, rest_binded_count 0 or a null stateBean falls
        // through to the OK-only branch.
        if(baby.can_bind && stateBean != null && stateBean.rest_binded_count >= 1) {
            Baby tmpBaby = baby;
            if(tmpBaby == null) {
                Collection<Baby> babies = BabyProvider.getInstance().getBabies();
                if(babies != null) {
                    Iterator<Baby> iter = babies.iterator();
                    while(iter.hasNext()) {
                        Baby b = iter.next();
                        if(!b.isBuddy() && !b.isVipAccount()) {
                            tmpBaby = b;
                        }
                    }
                }
            }
            if(tmpBaby == null) {
                dismiss();
                return;
            }

            // An expiration of 0 or less shows defaultVIPExpiration; otherwise the stored value is
            // multiplied by 1000 before DateHelper formats it.
            mDateTV.setText(Global.getString(R.string.vip_expiration_date) + Global.getString(R.string.maohao) +
                    (tmpBaby.vip_expiration <= 0 ? defaultVIPExpiration : DateHelper.getYYYYMMDDFormat(tmpBaby.vip_expiration*1000)));

            // The pronoun here comes from isBoy(), lowercased, and fills the format's second slot
            // after the display name.
            mContentTV.setText(Global.getString(R.string.vip_select_baby_dialog_2, baby.getDisplayName(), (baby.isBoy()?Global.getString(R.string.cap_he):Global.getString(R.string.cap_she)).toLowerCase()));
            mCancelBtn.setVisibility(View.VISIBLE);
            mConfirmBtn.setVisibility(View.VISIBLE);
            mOKBtn.setVisibility(View.GONE);
        } else {
            mDateTV.setText(Global.getString(R.string.vip_expiration_date) + Global.getString(R.string.maohao) + (baby.vip_expiration <= 0 ? defaultVIPExpiration : DateHelper.getYYYYMMDDFormat(baby.vip_expiration*1000)));
            mCancelBtn.setVisibility(View.GONE);
            mConfirmBtn.setVisibility(View.GONE);
            mOKBtn.setVisibility(View.VISIBLE);
            // The pronoun here is chosen from the raw gender string: only "girl" or "female" give
            // she, and anything else, including null, gives he, because equals is called on the
            // literal.
            String he = "girl".equals(baby.gender) || "female".equals(baby.gender)?Global.getString(R.string.cap_she):Global.getString(R.string.cap_he);
            // This format takes three arguments: the possessive form of the name, the possessive
            // form of the pronoun, then the bare pronoun.
            mContentTV.setText(Global.getString(R.string.vip_select_baby_dialog_1,
                    StringHelper.getSomebodysStr(baby.getDisplayName()),
                    StringHelper.getSomebodysStr(he),
                    he));
        }
        mDateTV.setVisibility(View.GONE);
    }

    @OnClick({R.id.vip_select_baby_confirm_dialog_cancel_btn, R.id.vip_select_baby_confirm_dialog_confirm_btn, R.id.vip_select_baby_confirm_dialog_ok_btn})
    void clickBtn(View v) {
        // Only the Confirm button reports the baby; Cancel and OK fall through to the dismiss
        // below, as does Confirm when there is no listener.
        if(v.getId() == R.id.vip_select_baby_confirm_dialog_confirm_btn && mL != null) {
            mL.onMemberConfirm(baby);
        }
        dismiss();
    }

    private void setListener(VIPSelectBabyConfirmDialogListener mL) {
        this.mL = mL;
    }

    private void setBaby(Baby baby) {
        this.baby = baby;
    }

    private void setDefaultVIPExpiration(String defaultVIPExpiration) {
        this.defaultVIPExpiration = defaultVIPExpiration;
    }

    private void setVIPState(VipStateBean stateBean) {
        this.stateBean = stateBean;
    }

    /**
     * This is the only way to configure the dialog, since the setters are private. A null baby
     * returns without showing anything, which keeps processData from dereferencing null.
     */
    public static void show(FragmentManager fm, Baby baby, VipStateBean stateBean, String defaultVIPExpiration, VIPSelectBabyConfirmDialogListener l) {
        if(baby == null) {
            return;
        }

        VIPSelectBabyConfirmDialog dlg = new VIPSelectBabyConfirmDialog();
        dlg.setListener(l);
        dlg.setBaby(baby);
        dlg.setDefaultVIPExpiration(defaultVIPExpiration);
        dlg.setVIPState(stateBean);
        dlg.show(fm);
    }

    /**
     * Receives the same Baby passed to show, and only from the Confirm button.
     */
    public interface VIPSelectBabyConfirmDialogListener {
        void onMemberConfirm(Baby baby);
    }
}
