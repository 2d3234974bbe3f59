/*
 * Shows a dialog with up to nine tappable tiles, each an icon and a title string resource, plus a
 * cancel control and an optional heading. The constructors copy icon and title ids into parallel
 * arrays, either from a list of PopupMenuIconItem or from two given arrays. onCreate then inflates
 * the layout, binds the nine fixed tile slots in initView and fills them in initData. When a
 * listener is set, a tile tap reports that tile's title id, together with any objects stored
 * through setTagObject, and every click then dismisses the dialog.
 */
package com.seltanex.soltefen.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;

import java.util.List;

import velvenor.freedom.controller.PopupMenuIconItem;

public class SquareShareDialog extends Dialog implements View.OnClickListener {

    private SquareShareDialogItemClickListener mListener;
    private final Context mContext;
    /**
     * Item count; initData uses it to reveal tile slots 1 up to this count minus one, so it
     * decides how many tiles beyond the first become visible.
     */
    private int mDialogRowCount = 1;
    private String dialogTitle;
    private final int[] iconRes;
    private final int[] titleStrs;
    private Object[] tagObject;

    /**
     * Nine fixed slots matching the nine tile ids in the layout; item i of the icon and title
     * arrays goes into slot i.
     */
    private final LinearLayout[] itemLLs = new LinearLayout[9];
    private final ImageView[] itemIVs = new ImageView[9];
    private final TextView[] itemTVs = new TextView[9];

    /**
     * Delegates to the list constructor, then sets the heading; initView applies it only when
     * non-empty, so null or an empty string keeps the layout's own heading.
     */
    public SquareShareDialog(Context context, List<PopupMenuIconItem> list, String title, SquareShareDialogItemClickListener listener) {
        this(context, list, listener);
        this.dialogTitle = title;
    }

    /**
     * The item count is the list size, and both arrays are filled in list order, so list position
     * i becomes tile i.
     */
    public SquareShareDialog(Context context, List<PopupMenuIconItem> list, SquareShareDialogItemClickListener listener) {
        super(context, R.style.theme_dialog_transparent2);
        mContext = context;

        int numItem = list.size();
        this.mDialogRowCount = numItem;
        iconRes = new int[numItem];
        titleStrs = new int[numItem];

        for (int i = 0; i< list.size(); i++) {
            PopupMenuIconItem info = list.get(i);
            iconRes[i] = info.icon;
            titleStrs[i] = info.titleId;
        }

        setItemCliclkListener(listener);
    }

    /**
     * Keeps the caller's arrays as given; the title array sets the item count, and iconRes may be
     * null, in which case initData sets no icons.
     */
    public SquareShareDialog(Context context, int[] iconRes, int[] titleStr, SquareShareDialogItemClickListener listener) {
        super(context, R.style.theme_dialog_transparent2);
        mContext = context;
        mDialogRowCount = titleStr.length;
        this.iconRes = iconRes;
        this.titleStrs = titleStr;
        setItemCliclkListener(listener);
    }

    /**
     * These objects are passed back unchanged with every tile click; the field stays null until
     * this is called.
     */
    public void setTagObject(Object... params) {
        this.tagObject = params;
    }

    public void setItemCliclkListener(SquareShareDialogItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, because its findViewById calls look up
        // views in this layout.
        setContentView(R.layout.square_share_dialog);
        setCanceledOnTouchOutside(true);
        initView();
        initData();
    }

    private void initView() {
        itemLLs[0] = findViewById(R.id.squareShareDialog_btn1);
        itemLLs[1] = findViewById(R.id.squareShareDialog_btn2);
        itemLLs[2] = findViewById(R.id.squareShareDialog_btn3);
        itemLLs[3] = findViewById(R.id.squareShareDialog_btn4);
        itemLLs[4] = findViewById(R.id.squareShareDialog_btn5);
        itemLLs[5] = findViewById(R.id.squareShareDialog_btn6);
        itemLLs[6] = findViewById(R.id.squareShareDialog_btn7);
        itemLLs[7] = findViewById(R.id.squareShareDialog_btn8);
        itemLLs[8] = findViewById(R.id.squareShareDialog_btn9);

        itemIVs[0] = findViewById(R.id.squareShareDialog_icon1);
        itemIVs[1] = findViewById(R.id.squareShareDialog_icon2);
        itemIVs[2] = findViewById(R.id.squareShareDialog_icon3);
        itemIVs[3] = findViewById(R.id.squareShareDialog_icon4);
        itemIVs[4] = findViewById(R.id.squareShareDialog_icon5);
        itemIVs[5] = findViewById(R.id.squareShareDialog_icon6);
        itemIVs[6] = findViewById(R.id.squareShareDialog_icon7);
        itemIVs[7] = findViewById(R.id.squareShareDialog_icon8);
        itemIVs[8] = findViewById(R.id.squareShareDialog_icon9);

        itemTVs[0] = findViewById(R.id.squareShareDialog_title1);
        itemTVs[1] = findViewById(R.id.squareShareDialog_title2);
        itemTVs[2] = findViewById(R.id.squareShareDialog_title3);
        itemTVs[3] = findViewById(R.id.squareShareDialog_title4);
        itemTVs[4] = findViewById(R.id.squareShareDialog_title5);
        itemTVs[5] = findViewById(R.id.squareShareDialog_title6);
        itemTVs[6] = findViewById(R.id.squareShareDialog_title7);
        itemTVs[7] = findViewById(R.id.squareShareDialog_title8);
        itemTVs[8] = findViewById(R.id.squareShareDialog_title9);

        // The cancel control shares this listener; its id matches no case in onClick, so clicking
        // it only dismisses.
        findViewById(R.id.squareShareDialog_cancelBtn).setOnClickListener(this);

        // All nine tiles get the listener, whether they end up visible or not.
        for(LinearLayout ll : itemLLs) {
            ll.setOnClickListener(this);
        }
        if (!TextUtils.isEmpty(dialogTitle)) {
            ((TextView)findViewById(R.id.squareShareDialog_title)).setText(dialogTitle);
        }

    }

    private void initData() {
        // Titles are set by item index; slots past the item count keep the layout's defaults.
        for (int i = 0; i< titleStrs.length; i++) {
            itemTVs[i].setText(titleStrs[i]);
        }
        // Icon views are made visible only for items that have an icon resource.
        if (iconRes != null) {
            for (int i = 0; i< iconRes.length ; i++) {
                itemIVs[i].setImageResource(iconRes[i]);
                itemIVs[i].setVisibility(View.VISIBLE);
            }
        }
            // Reveals slots from the item count down. For example, 3 items give mDialogRowCount 3,
            // so slots 2 and 1 are shown; slot 0 is never touched here and keeps its layout
            // visibility.
            if(mDialogRowCount > 8)
                itemLLs[8].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 7)
                itemLLs[7].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 6)
                itemLLs[6].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 5)
                itemLLs[5].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 4)
                itemLLs[4].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 3)
                itemLLs[3].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 2)
                itemLLs[2].setVisibility(View.VISIBLE);
            if(mDialogRowCount > 1)
                itemLLs[1].setVisibility(View.VISIBLE);
    }


    @Override
    public void onClick(View v) {
        // With no listener the click is ignored and the dialog stays open, even for the cancel
        // control.
        if(mListener == null)
            return;

        // Each tile id maps to the title id at the same index, so the value reported is a string
        // resource id, not a position.
        switch (v.getId()) {
            case R.id.squareShareDialog_btn1 :
                mListener.clickSquareShareDialogItem(titleStrs[0],tagObject);
                break;
            case R.id.squareShareDialog_btn2 :
                mListener.clickSquareShareDialogItem(titleStrs[1],tagObject);
                break;
            case R.id.squareShareDialog_btn3 :
                mListener.clickSquareShareDialogItem(titleStrs[2],tagObject);
                break;
            case R.id.squareShareDialog_btn4 :
                mListener.clickSquareShareDialogItem(titleStrs[3],tagObject);
                break;
            case R.id.squareShareDialog_btn5 :
                mListener.clickSquareShareDialogItem(titleStrs[4],tagObject);
                break;
            case R.id.squareShareDialog_btn6 :
                mListener.clickSquareShareDialogItem(titleStrs[5],tagObject);
                break;
            case R.id.squareShareDialog_btn7 :
                mListener.clickSquareShareDialogItem(titleStrs[6],tagObject);
                break;
            case R.id.squareShareDialog_btn8 :
                mListener.clickSquareShareDialogItem(titleStrs[7],tagObject);
                break;
            case R.id.squareShareDialog_btn9 :
                mListener.clickSquareShareDialogItem(titleStrs[8],tagObject);
                break;
        }
        // Reached for every click once a listener exists, so a tile or the cancel control closes
        // the dialog after the callback.
        dismiss();
    }

    /**
     * Receives the tapped tile's title resource id and the objects from setTagObject, which are
     * null if none were set.
     */
    public interface SquareShareDialogItemClickListener {
        void clickSquareShareDialogItem(int titleId, Object... params);
    }

}
