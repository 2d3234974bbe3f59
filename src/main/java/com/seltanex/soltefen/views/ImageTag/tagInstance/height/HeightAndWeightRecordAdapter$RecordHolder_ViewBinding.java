/*
 * Attaches a RecordHolder's child views and gesture handlers from an item view, and detaches them
 * again. The constructor looks up each required child in source and stores it on the holder. Three
 * views also receive listeners that forward to the holder's onClick and onLongClick: the image
 * layout and the data area get both a click and a long-click listener, and the item root gets only
 * a long-click listener. The three view fields keep those views so that unbind can remove their
 * listeners after clearing the holder's fields.
 */
package com.seltanex.soltefen.views.ImageTag.tagInstance.height;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class HeightAndWeightRecordAdapter$RecordHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the binding was already released.
     */
    private HeightAndWeightRecordAdapter.RecordHolder target;

    private View view7f0b099d;
    private View view7f0b09c5;
    private View view7f0b1096;

    public HeightAndWeightRecordAdapter$RecordHolder_ViewBinding(final HeightAndWeightRecordAdapter.RecordHolder target, View source) {
        this.target = target;

        View view;
        // Every lookup here is required, so an item layout that lacks any of these ids makes
        // binding fail instead of leaving a null field.
        target.divider = Utils.findRequiredView(source, R.id.view_tag, "field 'divider'");
        target.valueTv = Utils.findRequiredViewAsType(source, R.id.tv_height_value, "field 'valueTv'", TextView.class);
        target.unitTv = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'unitTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'timeTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
        target.numTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'numTv'", TextView.class);
        target.fakeBg = Utils.findRequiredViewAsType(source, R.id.fake_image_bg, "field 'fakeBg'", ViewGroup.class);
        target.imgBgIv = Utils.findRequiredViewAsType(source, R.id.iv_image_bg, "field 'imgBgIv'", ImageView.class);
        target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'imgIv'", ImageView.class);
        // rl_image is both stored on the holder and wired to two handlers; the message names all
        // three uses so that a failure says what needed the view.
        view = Utils.findRequiredView(source, R.id.rl_image, "field 'imageLayout', method 'onClick', and method 'onLongClick'");
        target.imageLayout = Utils.castView(view, R.id.rl_image, "field 'imageLayout'", RelativeLayout.class);
        view7f0b1096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The holder's return value is passed straight back, so onLongClick decides whether the
        // long press counts as handled.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // ll_data is only wired to handlers and is not stored on the holder. view7f0b099d is the
        // only reference kept, so unbind can reach it.
        view =
                Utils.findRequiredView(source, R.id.ll_data, "method 'onClick' and method 'onLongClick'");
        view7f0b099d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
        // The root gets only a long-press handler, so a long press anywhere on the row reaches
        // onLongClick.
        view = Utils.findRequiredView(source, R.id.record_item_root, "method 'onLongClick'");
        view7f0b09c5 = view;
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                return target.onLongClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HeightAndWeightRecordAdapter.RecordHolder target = this.target;
        // Calling unbind twice throws instead of working on fields that are already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.divider = null;
        target.valueTv = null;
        target.unitTv = null;
        target.timeTv = null;
        target.nameTv = null;
        target.numTv = null;
        target.fakeBg = null;
        target.imgBgIv = null;
        target.imgIv = null;
        target.imageLayout = null;

        // Each listener set in the constructor is removed here, including both listeners on the
        // two views that carry two.
        view7f0b1096.setOnClickListener(null);
        view7f0b1096.setOnLongClickListener(null);
        view7f0b1096 = null;
        view7f0b099d.setOnClickListener(null);
        view7f0b099d.setOnLongClickListener(null);
        view7f0b099d = null;
        view7f0b09c5.setOnLongClickListener(null);
        view7f0b09c5 = null;
    }
}
