/*
 * Binds the view_vip_product layout, which is inflated straight into a caller-supplied parent
 * rather than into a separate root. inflate adds the layout's views to parent and then binds
 * against parent itself. The binding's root is therefore the caller's container, and the six
 * children are found under it. bind throws, naming the first missing ID.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * A view binding for {@link android.view.View}s inflated from
 * layout/view_vip_product.xml.
 */
public final class ViewVipProductBinding implements ViewBinding {
    /**
     * Typed as plain View because the root is whatever view bind receives. inflate passes the
     * parent container, and bind applies no cast.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView ivTag;

    @NonNull
    public final LinearLayout layoutPrice;

    @NonNull
    public final TextView tvFirstPurchase;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvPriceType;

    @NonNull
    public final TextView tvPriceUnit;

    private ViewVipProductBinding(@NonNull View rootView, @NonNull ImageView ivTag,
            @NonNull LinearLayout layoutPrice, @NonNull TextView tvFirstPurchase,
            @NonNull TextView tvPrice, @NonNull TextView tvPriceType, @NonNull TextView tvPriceUnit) {
        this.rootView = rootView;
        this.ivTag = ivTag;
        this.layoutPrice = layoutPrice;
        this.tvFirstPurchase = tvFirstPurchase;
        this.tvPrice = tvPrice;
        this.tvPriceType = tvPriceType;
        this.tvPriceUnit = tvPriceUnit;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload: this layout can be inflated only into an existing parent.
     */
    @NonNull
    public static ViewVipProductBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The @NonNull annotation does not stop a null at run time. This check turns it into a
        // NullPointerException with the message parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate with a non-null root attaches the inflated views to parent, so
        // afterwards they are children of parent.
        inflater.inflate(R.layout.view_vip_product, parent);
        // Binds against parent, not against the inflated view, so getRoot returns the caller's
        // container.
        return bind(parent);
    }

    @NonNull
    public static ViewVipProductBinding bind(@NonNull View rootView) {
        int id;
        // Each null lookup breaks out of this block with id holding the failing ID; the lookups
        // run in field order.
        missingId: {
            id = R.id.iv_tag;
            ImageView ivTag = ViewBindings.findChildViewById(rootView, id);
            if (ivTag == null) {
                break missingId;
            }

            id = R.id.layout_price;
            LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
            if (layoutPrice == null) {
                break missingId;
            }

            id = R.id.tvFirstPurchase;
            TextView tvFirstPurchase = ViewBindings.findChildViewById(rootView, id);
            if (tvFirstPurchase == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_price_type;
            TextView tvPriceType = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceType == null) {
                break missingId;
            }

            id = R.id.tv_price_unit;
            TextView tvPriceUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceUnit == null) {
                break missingId;
            }

            // rootView is stored as given, without a cast, so any View type is accepted as the
            // root.
            return new ViewVipProductBinding(rootView, ivTag, layoutPrice, tvFirstPurchase, tvPrice, tvPriceType, tvPriceUnit);
        }
        // Converts the failing ID to its resource name so the exception says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
