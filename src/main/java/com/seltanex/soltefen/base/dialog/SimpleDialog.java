/*
 * A configurable alert dialog with an optional icon, title and content, and either three stacked
 * buttons or two side-by-side buttons. Callers chain the setters, for example setIcon, setTitle,
 * setBtns or setHorizontalBtns, and setDialogListener, and then call showIt. Each setter only
 * stores its value; processData applies the stored values to the views that initView looked up. A
 * button click passes the clicked view id to the SimpleDialogListener, which is how callers tell
 * the buttons apart.
 */
package com.seltanex.soltefen.base.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseDialog;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;

public class SimpleDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Drawable resource for the icon background; 0 hides the whole icon container.
     */
    private int mIconBgResId;
    private int mIconResId;

    private String mTitle;
    private int mTitleColorRes;

    private String mContent;
    private int mContentColorRes;

    /**
     * Button texts by slot: index i drives mBtns[i] or mHoriBtns[i]. The array may therefore hold
     * at most as many entries as the chosen group has slots, three stacked or two horizontal.
     */
    private String[] btnTexts;
    private boolean[] btnDividerShowFlags;
    private int[] btnColors;
    /**
     * Set by setHorizontalBtns; processData uses it to choose which of the two button groups to
     * fill and show.
     */
    boolean showHoriBtns = false;
    /**
     * Defaults to false, so unless setCanCancel(true) is called the dialog ignores back presses
     * and touches outside it.
     */
    private boolean mCanCancel;

    private boolean dismissAfterClick;

    ViewGroup mIconBg;
    ImageView mIconIv;

    TextView mTitleTV;
    TextView mContentTV;

    View [] mDividers;
    TextView [] mBtns;

    View [] mHoriDividers;
    TextView [] mHoriBtns;
    ViewGroup mHoriBtnLayout;

    private SimpleDialogListener mSimpleDialogListener;

    @Override
    public boolean removeDimAmount() {
        return false;
    }

    @Override
    public int getLayoutInflate() {
        return R.layout.simple_dialog;
    }

    @Override
    public void initView(View mTopView) {
        mIconBg = (ViewGroup) mTopView.findViewById(R.id.simple_dialog_icon_bg);
        mIconIv = (ImageView) mTopView.findViewById(R.id.simple_dialog_icon);
        mTitleTV = (TextView) mTopView.findViewById(R.id.simple_dialog_title);
        mContentTV = (TextView) mTopView.findViewById(R.id.simple_dialog_content);
        // The stacked group pairs three dividers with three buttons by index.
        mDividers = new View[3];
        mBtns = new TextView[3];
        mDividers[0] = mTopView.findViewById(R.id.simple_dialog_divider1);
        mDividers[1] = mTopView.findViewById(R.id.simple_dialog_divider2);
        mDividers[2] = mTopView.findViewById(R.id.simple_dialog_divider3);
        mBtns[0] = (TextView) mTopView.findViewById(R.id.simple_dialog_btn1);
        mBtns[1] = (TextView) mTopView.findViewById(R.id.simple_dialog_btn2);
        mBtns[2] = (TextView) mTopView.findViewById(R.id.simple_dialog_btn3);
        mBtns[0].setOnClickListener(this);
        mBtns[1].setOnClickListener(this);
        mBtns[2].setOnClickListener(this);

        // Only the first horizontal divider is looked up; slot 1 stays null, and initButtons
        // checks each divider entry for null before using it.
        mHoriDividers = new View[2];
        mHoriBtns = new TextView[2];
        mHoriBtnLayout = (ViewGroup) mTopView.findViewById(R.id.hori_btn_layout);
        mHoriDividers[0] = mTopView.findViewById(R.id.simple_dialog_hori_divider1);
        mHoriBtns[0] = (TextView) mTopView.findViewById(R.id.simple_dialog_hori_btn1);
        mHoriBtns[1] = (TextView) mTopView.findViewById(R.id.simple_dialog_hori_btn2);
        mHoriBtns[0].setOnClickListener(this);
        mHoriBtns[1].setOnClickListener(this);

        // Fixes the dialog width at 280dp and passes null for the height.
        setCustomWidthAndHeight(DeviceUtils.dpToPx(280), null);
    }

    @Override
    public void processData() {
        // A zero background id hides the icon container, but the icon image is still set from
        // mIconResId in either case.
        if(mIconBgResId != 0)
        {
            mIconBg.setBackgroundResource(mIconBgResId);
            mIconBg.setVisibility(View.VISIBLE);
        }
        else {
            mIconBg.setBackground(null);
            mIconBg.setVisibility(View.GONE);
        }
        mIconIv.setImageResource(mIconResId);

        // A null or empty title hides the view; the color resource is only resolved when there is
        // text to show.
        if (TextUtils.isEmpty(mTitle)) {
            mTitleTV.setVisibility(View.GONE);
        }
        else {
            mTitleTV.setText(mTitle);
            mTitleTV.setTextColor(ResourceUtils.getColorResource(mTitleColorRes));
            mTitleTV.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mContent)) {
            mContentTV.setVisibility(View.GONE);
        }
        else {
            mContentTV.setText(mContent);
            mContentTV.setTextColor(ResourceUtils.getColorResource(mContentColorRes));
            mContentTV.setVisibility(View.VISIBLE);
        }

        if(showHoriBtns) {
            mHoriBtnLayout.setVisibility(View.VISIBLE);
            initButtons(mHoriDividers, mHoriBtns);
        }
        else {
            mHoriBtnLayout.setVisibility(View.GONE);
            initButtons(mDividers, mBtns);
        }

        // When the dialog is not cancelable, the key listener returns true for the back key so
        // that press is consumed; other keys return false and keep their normal handling.
        if(!mCanCancel) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
    }

    /**
     * The parameters shadow the fields so one routine serves both groups. An empty text hides its
     * button and divider. Otherwise the text is set, the divider follows btnDividerShowFlags[i]
     * when that array reaches index i, and a color of 0 falls back to btn_blue. Example:
     * setBtn("OK") gives {"OK","",""}, so button 1 shows with its layout divider and color because
     * both arrays are null, while buttons 2 and 3 and their dividers are hidden.
     */
    private void initButtons(View[] mDividers, TextView[] mBtns) {
        if(btnTexts != null) {
            for (int i = 0; i < btnTexts.length; i++) {
                if (TextUtils.isEmpty(btnTexts[i])) {
                    mBtns[i].setVisibility(View.GONE);
                    if (mDividers[i] != null)
                        mDividers[i].setVisibility(View.GONE);
                } else {
                    mBtns[i].setText(btnTexts[i]);
                    mBtns[i].setVisibility(View.VISIBLE);
                    if (btnDividerShowFlags != null && i < btnDividerShowFlags.length && mDividers[i] != null)
                        mDividers[i].setVisibility(btnDividerShowFlags[i] ? View.VISIBLE : View.GONE);
                    if (btnColors != null && i < btnColors.length)
                        mBtns[i].setTextColor(ResourceUtils.getColorResource(btnColors[i] != 0 ? btnColors[i] : R.color.btn_blue));
                }
            }
        }
    }

    public SimpleDialog setIconBg(int iconBgResId) {
        mIconBgResId = iconBgResId;
        return this;
    }

    public SimpleDialog setIcon(int iconResId) {
        mIconResId = iconResId;
        return this;
    }

    public SimpleDialog setTitle(String title, int colorRes) {
        mTitle = title;
        mTitleColorRes = colorRes;
        return this;
    }

    public SimpleDialog setContent(String content, int colorRes) {
        mContent = content;
        mContentColorRes = colorRes;
        return this;
    }

    public SimpleDialog setCanCancel(boolean canCancel) {
        this.mCanCancel = canCancel;
        return this;
    }

    /**
     * Whether a button click dismisses the dialog, default is false.
     * @param dismissAfterClick if true when button click then dismiss dialog
     */
    private void setDismissAfterClick(boolean dismissAfterClick) {
        this.dismissAfterClick = dismissAfterClick;
    }

    public SimpleDialog setBtns(String[] texts, boolean[] dividerShowFlags, int[] btnColors) {
        this.btnTexts = texts;
        this.btnDividerShowFlags = dividerShowFlags;
        this.btnColors = btnColors;
        return this;
    }

    /**
     * 水平方向按钮
     *
     * @param texts            文字
     * @param dividerShowFlags 是否显示分隔线
     * @param btnColors        文字颜色
     * @return SimpleDialog
     */
    public SimpleDialog setHorizontalBtns(String[] texts, boolean[] dividerShowFlags, int[] btnColors) {
        showHoriBtns = true;
        // Because the flag is set here, a later setBtns call keeps the horizontal layout.
        return setBtns(texts, dividerShowFlags, btnColors);
    }

    /**
     * Fills the first slot and blanks the other two, so only one stacked button is visible.
     */
    public SimpleDialog setBtn(String text) {
        setBtns(new String[]{text, "", ""}, null, null);
        return this;
    }

    public SimpleDialog setDialogListener(SimpleDialogListener mSimpleDialogListener) {
        this.mSimpleDialogListener = mSimpleDialogListener;
        return this;
    }

    @Override
    public void onClick(View v) {
        // The id passed on is that of the clicked button, for example R.id.simple_dialog_btn1 or
        // R.id.simple_dialog_hori_btn1 depending on which group is showing.
        if(mSimpleDialogListener != null)
            mSimpleDialogListener.onDialogBtnClick(this, v.getId());
        // Unless dismissAfterClick is true the dialog stays open, so the listener has to dismiss
        // it itself.
        if (dismissAfterClick)
            dismiss();
    }

    /**
     * Returns this, so a caller can show the dialog and keep the reference in one expression.
     */
    public SimpleDialog showIt(FragmentManager fragmentManager) {
        super.show(fragmentManager);
        return this;
    }

    public interface SimpleDialogListener {
        void onDialogBtnClick(SimpleDialog dialog, int viewId);
    }
}
