/*
 * A two-option relationship picker with an extra add button, configured entirely from XML
 * attributes. initView reads the two keys, labels and icons, plus the add button's text, icon,
 * padding and icon side. Tapping an option reports its key. Tapping add either fades the button
 * out, when both keys are set, or reports the first key.
 */
package com.seltanex.soltefen.views.familytree.create.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;

public class SelectRelationView extends RelativeLayout {
    private String relationKey1;
    private String relationKey1Des;
    private Drawable relationKey1Icon;

    private String relationKey2;
    private String relationKey2Des;
    private Drawable relationKey2Icon;

    @BindView(R.id.iv_relationship_1)
    ImageView relation1IV;
    @BindView(R.id.iv_relationship_2)
    ImageView relation2IV;

    @BindView(R.id.tv_relationship_1)
    TextView relation1TV;
    @BindView(R.id.tv_relationship_2)
    TextView relation2TV;

    @BindView(R.id.tv_add)
    TextView addTv;
    private String text;
    private Drawable icon;
    private float drawPadding;
    private int orientation;

    public OnRelationShipSelectListener listener;
    boolean needCheck;

    public SelectRelationView(Context context) {
        this(context, null);
    }

    public SelectRelationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        LayoutInflater.from(getContext()).inflate(R.layout.view_select_relation, this, true);

        ButterKnife.bind(this);

        // The numeric indices must match the attribute order in the SelectRelationView styleable.
        // Reordering the declared attributes would change which value each index reads.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SelectRelationView);
        relationKey1 = typedArray.getString(3);
        relationKey1Des = typedArray.getString(4);
        relationKey1Icon = typedArray.getDrawable(5);

        relationKey2 = typedArray.getString(6);
        relationKey2Des = typedArray.getString(7);
        relationKey2Icon = typedArray.getDrawable(8);

        text = typedArray.getString(9);
        icon = typedArray.getDrawable(1);
        drawPadding = typedArray.getDimension(2, 0);
        orientation = typedArray.getInteger(0, 0);
        // The TypedArray must not be read after recycle, so every value is copied into a field
        // first.
        typedArray.recycle();

        // Set to true only when both keys are non-empty; it switches the add button from reporting
        // a key to hiding itself.
        needCheck = !TextUtils.isEmpty(relationKey1) && !TextUtils.isEmpty(relationKey2);
        if(relationKey1Icon != null)
            relation1IV.setImageDrawable(relationKey1Icon);
        if(relationKey2Icon != null)
            relation2IV.setImageDrawable(relationKey2Icon);

        // Text, padding and icon are applied only when an icon is given; otherwise the layout's
        // own add-button content stays.
        if (icon != null) {
            addTv.setText(text);
            addTv.setCompoundDrawablePadding((int) drawPadding);
            // An orientation of 0 puts the icon on the left; any other value puts it on the right.
            addTv.setCompoundDrawablesWithIntrinsicBounds(orientation == 0 ? icon : null, null, orientation == 0 ? null : icon, null);

        }

        relation1TV.setText(relationKey1Des);
        relation2TV.setText(relationKey2Des);
    }

    /**
     * Every case that does not return ends by making the add button visible again.
     */
    @OnClick({R.id.layout_1, R.id.layout_2, R.id.tv_add})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.layout_1:
                if (listener != null)
                    listener.onSelected(relationKey1);
                break;
            case R.id.layout_2:
                if (listener != null)
                    listener.onSelected(relationKey2);
                break;
            case R.id.tv_add:
                if(needCheck){
                    // Alpha is reset to 1 before hiding, so a later VISIBLE shows the button fully
                    // opaque. Returning here keeps the VISIBLE below from cancelling the hide.
                    addTv.animate().alpha(0).setDuration(250).withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            addTv.setAlpha(1);
                            addTv.setVisibility(GONE);
                        }
                    }).start();
                    return;
                } else {
                    if (listener != null)
                        listener.onSelected(relationKey1);
                }
                break;
            default:
                break;
        }
        addTv.setVisibility(VISIBLE);
    }

    public void setListener(OnRelationShipSelectListener listener) {
        this.listener = listener;
    }

    public interface OnRelationShipSelectListener {
        void onSelected(String key);
    }
}
