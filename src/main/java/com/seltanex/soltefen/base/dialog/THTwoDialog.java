/*
 * A two-button confirm dialog, usually set up through its Builder, with a title, content and
 * buttons laid out either side by side or stacked. Each setter stores its value and also updates
 * the view if ButterKnife has already bound it; processData replays every stored value onto the
 * views, so settings made before binding still take effect. A click goes first to the general
 * dialog listener. It then goes to the cancel listener for the first button or the confirm
 * listener for the second, and the dialog is dismissed afterwards.
 */
package com.seltanex.soltefen.base.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;

public class THTwoDialog extends BaseDialog {
    /**
     * Orientation values for setBtnsOrientation; any value other than BTNS_HORIZONTAL shows the
     * stacked group.
     */
    public static final int BTNS_VERTICAL = 0;
    public static final int BTNS_HORIZONTAL = 1;
    private int btnsOrientation  = BTNS_HORIZONTAL;
    private int contentGravity = Gravity.CENTER;
    private boolean canCancel = true;
    /**
     * Text color for each button index, 0 for the first (cancel) and 1 for the second (confirm); a
     * value of 0 keeps the layout color. The values go straight to setTextColor as color ints, not
     * resource ids.
     */
    private final int[] colors = new int[2];
    private boolean isShowTitle = true;

    /**
     * Both groups hold the same two buttons, and the setters write to both, so switching
     * orientation needs no copying of text or color.
     */
    @BindViews({R.id.simple_two_dialog_h_btn1, R.id.simple_two_dialog_h_btn2})
    TextView[] hBtns;
    @BindViews({R.id.simple_two_dialog_v_btn1, R.id.simple_two_dialog_v_btn2})
    TextView[] vBtns;
    @BindView(R.id.simple_two_dialog_h_btns)
    ViewGroup hBtnsRoot;
    @BindView(R.id.simple_two_dialog_v_btns)
    ViewGroup vBtnsRoot;
    @BindView(R.id.simple_two_dialog_v_divider)
    View vDivider;
    @BindView(R.id.simple_two_top_content)
    TextView contentTV;
    @BindView(R.id.simple_two_top_title)
    TextView titleTV;
    @BindView(R.id.simple_two_top_iv)
    ImageView topIV;
    @BindView(R.id.simple_two_btns_divider)
    View btnsTopDivider;

    private BaseDialog.DialogBtnClickListener confirmListener;
    private BaseDialog.DialogBtnClickListener cancelListener;
    private String title;
    private String content;
    /**
     * The last texts given; processData passes them back to setBtnsTxt, so a single stored entry
     * reapplies single-button mode.
     */
    private String[] btns;

    @Override
    public void initView(View topView) {
        super.initView(topView);
        // Binding here fills the annotated view fields; until then they are null, which is the
        // condition the setters test to decide whether to touch views.
        ButterKnife.bind(this, topView);
        setCustomWidthAndHeight(DeviceUtils.dpToPx(320), null);
    }

    @OnClick({R.id.simple_two_dialog_h_btn1, R.id.simple_two_dialog_h_btn2, R.id.simple_two_dialog_v_btn1, R.id.simple_two_dialog_v_btn2})
    void onClick(View v) {
        DialogBtnClickListener listener = getDialogClickListener();
        if (listener != null) {
            getDialogClickListener().onBtnClicked(this, v);
        }
        // The first button in either layout is the cancel action and the second is the confirm
        // action.
        switch (v.getId()) {
            case R.id.simple_two_dialog_h_btn1:
            case R.id.simple_two_dialog_v_btn1: {
                if (cancelListener != null) cancelListener.onBtnClicked(this, v);
            }
            break;
            case R.id.simple_two_dialog_h_btn2:
            case R.id.simple_two_dialog_v_btn2: {
                if (confirmListener != null) confirmListener.onBtnClicked(this, v);
            }
            break;
        }
        // Dismisses after every click, whether or not any listener is set.
        this.dismiss();
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.simple_two_dialog;
    }

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public void processData() {
        // Calls each setter again now that the views are bound, turning the stored values into
        // view state.
        setBtnsOrientation(btnsOrientation);
        setCanCancel(canCancel);
        setBtnsTxt(btns);
        // Color slots still holding 0 return early in setBtnColor, so those buttons keep their
        // layout colors.
        for (int i = 0; i < colors.length; i++) {
            setBtnColor(i, colors[i]);
        }
        contentTV.setGravity(contentGravity);
        if(isShowTitle){
            titleTV.setVisibility(View.VISIBLE);
        }else{
            titleTV.setVisibility(View.GONE);
        }
        titleTV.setText(title);
        contentTV.setText(content);
    }

    public void setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;

        if(titleTV != null) {
            if(isShowTitle){
                titleTV.setVisibility(View.VISIBLE);
            }else{
                titleTV.setVisibility(View.GONE);
            }
        }
    }

    public THTwoDialog setBtnsOrientation(int orientation) {
        btnsOrientation = orientation;
        // Before binding only the field is updated, and processData applies it later.
        if (hBtnsRoot == null || vBtnsRoot == null) return this;
        if (orientation == BTNS_HORIZONTAL) {
            hBtnsRoot.setVisibility(View.VISIBLE);
            vBtnsRoot.setVisibility(View.GONE);
        } else {
            hBtnsRoot.setVisibility(View.GONE);
            vBtnsRoot.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Hides the first button in both layouts and the stacked divider, so only the second (confirm)
     * slot remains; an empty name keeps that button's layout text.
     */
    public THTwoDialog setSingleBtnMode(String btnName, int txtColor) {
        // Stored as a one-element array so that processData's call to setBtnsTxt leads back here.
        btns = new String[]{btnName};
        if (vBtns == null || hBtns == null) return this;
        vBtns[0].setVisibility(View.GONE);
        vDivider.setVisibility(View.GONE);
        hBtns[0].setVisibility(View.GONE);
        if (!TextUtils.isEmpty(btnName)) {
            vBtns[1].setText(btnName);
            hBtns[1].setText(btnName);
        }
        if (txtColor != 0) setBtnColor(1, txtColor);
        return this;
    }

    /**
     * The second parameter holds a color value despite its name. It is stored even before binding,
     * but 0 leaves the views unchanged; index must be 0 or 1.
     */
    public THTwoDialog setBtnColor(int index, int selectedIndex) {
        colors[index] = selectedIndex;
        if (vBtns == null || hBtns == null) return this;
        if (selectedIndex == 0) return this;
        vBtns[index].setTextColor(selectedIndex);
        hBtns[index].setTextColor(selectedIndex);
        return this;
    }

    public THTwoDialog setBtnsTxt(String... btnTxts) {
        btns = btnTxts;
        // Null or empty input is stored as given and changes no view.
        if (btnTxts == null || btnTxts.length < 1 || vBtns == null || hBtns ==null) return this;
        // A single text switches to single-button mode with the default color.
        if (btnTxts.length == 1) {
            setSingleBtnMode(btnTxts[0], 0);
            return this;
        }
        // Empty entries are skipped so their buttons keep their layout text; setRightBtnTxt relies
        // on this by passing "" for the first slot. At most two entries fit the button arrays.
        for (int i = 0; i < btnTxts.length; i++) {
            final String btnTxt = btnTxts[i];
            if (TextUtils.isEmpty(btnTxt)) continue;
            vBtns[i].setText(btnTxt);
            hBtns[i].setText(btnTxt);
        }
        return this;
    }

    public THTwoDialog setContentGravity(int gravity) {
        contentGravity = gravity;
        if (contentTV != null)
            contentTV.setGravity(gravity);
        return this;
    }

    public THTwoDialog setTitle(String title) {
        this.title = title;
        if (titleTV != null) {
            titleTV.setText(title);
        }
        return this;
    }

    public THTwoDialog setContent(String content) {
        this.content = content;
        if (contentTV != null)
            contentTV.setText(content);
        return this;
    }

    public THTwoDialog setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
        // getDialog is null until the dialog has been created; processData calls this method again
        // later with the stored flag.
        if (getDialog() == null) return this;
        getDialog().setCancelable(canCancel);
        getDialog().setCanceledOnTouchOutside(canCancel);
        return this;
    }

    public THTwoDialog setConfirmClickListener(DialogBtnClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    public THTwoDialog setCancelClickListener(DialogBtnClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Every call forwards to the one dialog created with the builder. Since that happens before
     * the views exist, the values are stored and applied in processData.
     */
    public static final class Builder {

        final THTwoDialog dialog = new THTwoDialog();

        public Builder() {
        }

        public Builder(int btnsOrientation) {
            dialog.setBtnsOrientation(btnsOrientation);
        }

        public Builder showTitle(boolean isShowTitle){
            dialog.setShowTitle(isShowTitle);
            return this;
        }

        public Builder setTitle(String title) {
            dialog.setTitle(title);
            return this;
        }

        public Builder setContentGravity(int gravity) {
            dialog.setContentGravity(gravity);
            return this;
        }

        public Builder setContent(String content) {
            dialog.setContent(content);
            return this;
        }

        public Builder setContent(String content, int gravity) {
            dialog.setContent(content);
            dialog.setContentGravity(gravity);
            return this;
        }

        public Builder setSingleBtnMode(String btnName) {
            dialog.setSingleBtnMode(btnName, 0);
            return this;
        }

        public Builder setBtnsTxt(String... btnTxts) {
            dialog.setBtnsTxt(btnTxts);
            return this;
        }

        public Builder setBtnColor(int index, int selectedIndex) {
            dialog.setBtnColor(index, selectedIndex);
            return this;
        }

        public Builder setRightBtnTxt(String btnTxt) {
            return setBtnsTxt("", btnTxt);
        }

        /**
         * Sets the inherited cancelable flag and also the stored canCancel, which later controls
         * cancel-on-touch-outside on the created Dialog.
         */
        public Builder setCancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            dialog.setCanCancel(cancelable);
            return this;
        }

        public Builder setClickListener(DialogBtnClickListener dialogClickListener) {
            dialog.setDialogClickListener(dialogClickListener);
            return this;
        }

        public Builder setConfirmClickListener(DialogBtnClickListener confirmListener) {
            dialog.setConfirmClickListener(confirmListener);
            return this;
        }

        public Builder setCancelClickListener(DialogBtnClickListener cancelListener) {
            dialog.setCancelClickListener(cancelListener);
            return this;
        }

        /**
         * Shows the wrapped dialog and returns the builder rather than the dialog.
         */
        public Builder show(FragmentManager manager) {
            dialog.show(manager);
            return this;
        }
    }
}
