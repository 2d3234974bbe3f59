/*
 * Connects AlbumSocialAdapterAlbumExpandVH to its item layout. The constructor finds the image,
 * the count label and the root layout, stores them in the holder's fields, and routes their clicks
 * and long clicks to the holder's handler methods. unbind clears the fields and detaches those
 * listeners.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

public class AlbumSocialAdapterAlbumExpandVH_ViewBinding implements Unbinder {
    private AlbumSocialAdapterAlbumExpandVH target;

    /**
     * These two views are kept so unbind can remove the listeners attached to the image and to the
     * count label.
     */
    private View view7f0a0dbd;
    private View view7f0a0ebc;

    public AlbumSocialAdapterAlbumExpandVH_ViewBinding(final AlbumSocialAdapterAlbumExpandVH target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from the layout, so a layout without any
        // of these views fails while binding rather than on first use.
        view = Utils.findRequiredView(source, R.id.three_photos_iv, "field 'imageView', method 'clickImage', and method 'onPhotoLongClick'");
        target.imageView = Utils.castView(view, R.id.three_photos_iv, "field 'imageView'", VideoStateImageView.class);
        view7f0a0dbd = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid
        // double tap reaches clickImage only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickImage(p0);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The handler's result is passed through unchanged. onPhotoLongClick returns true
                // on every path, so the press is always consumed.
                return target.onPhotoLongClick(p0);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_more_count, "field 'tvMoreCount' and method 'moreClick'");
        target.tvMoreCount = Utils.castView(view, R.id.tv_more_count, "field 'tvMoreCount'", TextView.class);
        view7f0a0ebc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.moreClick(p0);
            }
        });

        // The root layout gets no listener; it is only looked up with its type checked, for
        // bindData's margin changes.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.album_diary_photo_root, "field 'rootLayout'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        AlbumSocialAdapterAlbumExpandVH target = this.target;
        // A second unbind is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.tvMoreCount = null;
        target.rootLayout = null;

        // Detaching the listeners ends the views' references back to the holder through them.
        view7f0a0dbd.setOnClickListener(null);
        view7f0a0dbd.setOnLongClickListener(null);
        view7f0a0dbd = null;
        view7f0a0ebc.setOnClickListener(null);
        view7f0a0ebc = null;
    }
}
