/*
 * Binds the video holder's views on top of the base media binding, and wires the delete button to
 * the holder's delete method through a debouncing click listener. Unbind clears this class's
 * fields and the click listener first, then hands over to the base unbind.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RichEditor.VideoPlayerView;

public class RichVideoViewHolder_ViewBinding extends RichBaseMediaViewHolder_ViewBinding {
    private RichVideoViewHolder target;

    /**
     * Kept separately from the holder's field so the listener can still be removed in unbind after
     * the holder's reference has been nulled.
     */
    private View btnDeleteResView;

    public RichVideoViewHolder_ViewBinding(final RichVideoViewHolder target, View source) {
        super(target, source);
        this.target = target;

        target.divider = Utils.findRequiredView(source, R.id.rich_content_divider, "field 'divider'");
        target.root = Utils.findRequiredViewAsType(source, R.id.rich_media_base_root, "field 'root'", FrameLayout.class);
        target.videoPlayerView = Utils.findRequiredViewAsType(source, R.id.videoPlayerView, "field 'videoPlayerView'", VideoPlayerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_delete_res, "field 'btnDeleteRes' and method 'delete'");
        target.btnDeleteRes = view;
        btnDeleteResView = view;
        // DebouncingOnClickListener drops clicks that arrive before the previous one has been
        // handled, so rapid taps request one deletion.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RichVideoViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divider = null;
        target.root = null;
        target.videoPlayerView = null;
        target.btnDeleteRes = null;

        btnDeleteResView.setOnClickListener(null);
        btnDeleteResView = null;

        // The base fields are cleared last, after this level's own fields, mirroring the
        // constructor where super ran first.
        super.unbind();
    }
}
