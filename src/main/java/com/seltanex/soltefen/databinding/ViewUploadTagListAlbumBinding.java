/*
 * Binds the view tree of the view_upload_tag_list_album layout to typed fields. The inflate
 * methods build the tree from the layout resource and pass it to bind. bind resolves every
 * required child by ID and either returns a binding holding all of them or throws, naming the
 * first ID it could not find. The children come in three parallel sets numbered 1 to 3; each set
 * holds an ImageView, a mark TextView, a location ImageView, a SqureLayout, a bottom background
 * View and a duration TextView. All fields are final, so a binding keeps pointing at the views
 * found when it was built.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.milestone.view.SqureLayout;

/**
 * A view binding for {@link android.view.View}s inflated from
 * layout/view_upload_tag_list_album.xml.
 */
public final class ViewUploadTagListAlbumBinding implements ViewBinding {
    /**
     * The LinearLayout at the top of the layout, returned by getRoot; bind fills it by casting the
     * view it was given.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * First of the three image slots; imageView2 and imageView3 below hold the same kind of view
     * for slots 2 and 3.
     */
    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    /**
     * TextViews for slots 1 to 3, looked up under R.id.iv_tag_mark1 to iv_tag_mark3.
     */
    @NonNull
    public final TextView ivTagMark1;

    @NonNull
    public final TextView ivTagMark2;

    @NonNull
    public final TextView ivTagMark3;

    @NonNull
    public final ImageView layoutHasLocation1;

    @NonNull
    public final ImageView layoutHasLocation2;

    @NonNull
    public final ImageView layoutHasLocation3;

    /**
     * SqureLayout containers for slots 1 to 3, resolved from R.id.layoutItem1 to layoutItem3.
     */
    @NonNull
    public final SqureLayout layoutItem1;

    @NonNull
    public final SqureLayout layoutItem2;

    @NonNull
    public final SqureLayout layoutItem3;

    /**
     * Typed as plain View, so bind accepts any view class under tag_album_bottom_bg1 to 3.
     */
    @NonNull
    public final View tagAlbumBottomBg1;

    @NonNull
    public final View tagAlbumBottomBg2;

    @NonNull
    public final View tagAlbumBottomBg3;

    @NonNull
    public final TextView tvDuration1;

    @NonNull
    public final TextView tvDuration2;

    @NonNull
    public final TextView tvDuration3;

    /**
     * Private so a binding is only created by bind, after every child has been found; it stores
     * the references without further checks.
     */
    private ViewUploadTagListAlbumBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull ImageView imageView3, @NonNull TextView ivTagMark1,
            @NonNull TextView ivTagMark2, @NonNull TextView ivTagMark3,
            @NonNull ImageView layoutHasLocation1, @NonNull ImageView layoutHasLocation2,
            @NonNull ImageView layoutHasLocation3, @NonNull SqureLayout layoutItem1,
            @NonNull SqureLayout layoutItem2, @NonNull SqureLayout layoutItem3,
            @NonNull View tagAlbumBottomBg1, @NonNull View tagAlbumBottomBg2,
            @NonNull View tagAlbumBottomBg3, @NonNull TextView tvDuration1,
            @NonNull TextView tvDuration2, @NonNull TextView tvDuration3) {
        this.rootView = rootView;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.ivTagMark1 = ivTagMark1;
        this.ivTagMark2 = ivTagMark2;
        this.ivTagMark3 = ivTagMark3;
        this.layoutHasLocation1 = layoutHasLocation1;
        this.layoutHasLocation2 = layoutHasLocation2;
        this.layoutHasLocation3 = layoutHasLocation3;
        this.layoutItem1 = layoutItem1;
        this.layoutItem2 = layoutItem2;
        this.layoutItem3 = layoutItem3;
        this.tagAlbumBottomBg1 = tagAlbumBottomBg1;
        this.tagAlbumBottomBg2 = tagAlbumBottomBg2;
        this.tagAlbumBottomBg3 = tagAlbumBottomBg3;
        this.tvDuration1 = tvDuration1;
        this.tvDuration2 = tvDuration2;
        this.tvDuration3 = tvDuration3;
    }

    /**
     * Returns the same LinearLayout that bind received, typed more narrowly than the View declared
     * by ViewBinding.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ViewUploadTagListAlbumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewUploadTagListAlbumBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from the parent's
        // type. attachToRoot false keeps the root detached until the explicit addView below.
        View root = inflater.inflate(R.layout.view_upload_tag_list_album, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree that holds these IDs, whether it came from inflate or not. rootView
     * must be a LinearLayout, because the constructor call casts it.
     */
    @NonNull
    public static ViewUploadTagListAlbumBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup, so that after a break the error message names
        // exactly the view that was missing.
        int id;
        // Any lookup that returns null breaks out of this labeled block and skips the return. The
        // checks run in field order, so when several IDs are missing only the first is reported,
        // imageView1 before imageView2 and so on.
        missingId: {
            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.iv_tag_mark1;
            TextView ivTagMark1 = ViewBindings.findChildViewById(rootView, id);
            if (ivTagMark1 == null) {
                break missingId;
            }

            id = R.id.iv_tag_mark2;
            TextView ivTagMark2 = ViewBindings.findChildViewById(rootView, id);
            if (ivTagMark2 == null) {
                break missingId;
            }

            id = R.id.iv_tag_mark3;
            TextView ivTagMark3 = ViewBindings.findChildViewById(rootView, id);
            if (ivTagMark3 == null) {
                break missingId;
            }

            id = R.id.layoutHasLocation1;
            ImageView layoutHasLocation1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutHasLocation1 == null) {
                break missingId;
            }

            id = R.id.layoutHasLocation2;
            ImageView layoutHasLocation2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutHasLocation2 == null) {
                break missingId;
            }

            id = R.id.layoutHasLocation3;
            ImageView layoutHasLocation3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutHasLocation3 == null) {
                break missingId;
            }

            id = R.id.layoutItem1;
            SqureLayout layoutItem1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem1 == null) {
                break missingId;
            }

            id = R.id.layoutItem2;
            SqureLayout layoutItem2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem2 == null) {
                break missingId;
            }

            id = R.id.layoutItem3;
            SqureLayout layoutItem3 = ViewBindings.findChildViewById(rootView, id);
            if (layoutItem3 == null) {
                break missingId;
            }

            id = R.id.tag_album_bottom_bg1;
            View tagAlbumBottomBg1 = ViewBindings.findChildViewById(rootView, id);
            if (tagAlbumBottomBg1 == null) {
                break missingId;
            }

            id = R.id.tag_album_bottom_bg2;
            View tagAlbumBottomBg2 = ViewBindings.findChildViewById(rootView, id);
            if (tagAlbumBottomBg2 == null) {
                break missingId;
            }

            id = R.id.tag_album_bottom_bg3;
            View tagAlbumBottomBg3 = ViewBindings.findChildViewById(rootView, id);
            if (tagAlbumBottomBg3 == null) {
                break missingId;
            }

            id = R.id.tvDuration1;
            TextView tvDuration1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration1 == null) {
                break missingId;
            }

            id = R.id.tvDuration2;
            TextView tvDuration2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration2 == null) {
                break missingId;
            }

            id = R.id.tvDuration3;
            TextView tvDuration3 = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration3 == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeed. The cast of rootView happens here,
            // after the lookups, so a root that is not a LinearLayout fails with
            // ClassCastException only once every child has been found.
            return new ViewUploadTagListAlbumBinding((LinearLayout) rootView, imageView1,
                    imageView2, imageView3, ivTagMark1, ivTagMark2, ivTagMark3, layoutHasLocation1,
                    layoutHasLocation2, layoutHasLocation3, layoutItem1, layoutItem2, layoutItem3,
                    tagAlbumBottomBg1, tagAlbumBottomBg2, tagAlbumBottomBg3, tvDuration1,
                    tvDuration2, tvDuration3);
        }
        // Turns the numeric ID of the failed lookup into its full resource name in
        // package:type/entry form, so a missing tvDuration2 gives a name ending in id/tvDuration2.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning a partial binding, so every field of a built binding is
        // non-null, as annotated.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
