/*
 * Connects AlbumSocialAdapterCmtVH to its row layout. The constructor finds the root, the avatar,
 * and the name, content and time labels, and fills the holder's fields with them. It sends the
 * root's click and long click and the avatar's click to the holder's handlers. unbind clears those
 * fields and detaches the three listeners.
 */
package com.seltanex.soltefen.views.babybook.albumsocial.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class AlbumSocialAdapterCmtVH_ViewBinding implements Unbinder {
    private AlbumSocialAdapterCmtVH target;

    private View view7f0a0143;
    private View view7f0a0140;

    public AlbumSocialAdapterCmtVH_ViewBinding(final AlbumSocialAdapterCmtVH target, View source) {
        this.target = target;

        View view;
        // The root view is both a field and the target of two handlers, so one lookup serves all
        // three. A missing id throws while binding.
        view = Utils.findRequiredView(source, R.id.babybook_cmts_item_root, "field 'root', method 'clickCmt', and method 'longClickCmt'");
        target.root = Utils.castView(view, R.id.babybook_cmts_item_root, "field 'root'", ViewGroup.class);
        view7f0a0143 = view;
        // Debouncing drops clicks that arrive in quick succession, so a fast double tap starts
        // only one reply.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCmt();
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // The long click returns longClickCmt's result, which is always true, so the press
                // is consumed and the reply click does not follow.
                return target.longClickCmt();
            }
        });

        // The avatar's click goes to clickAvatar. That handler opens the detail page only for
        // admins.
        view = Utils.findRequiredView(source, R.id.babybook_cmts_item_avatar_iv, "field 'av' and method 'clickAvatar'");
        target.av = Utils.castView(view, R.id.babybook_cmts_item_avatar_iv, "field 'av'", ImageView.class);
        view7f0a0140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAvatar(p0);
            }
        });

        // These three labels have no listeners; they are only looked up and cast to TextView.
        target.mNameTv = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_name_tv, "field 'mNameTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_cmt_tv, "field 'mContentTv'", TextView.class);
        target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_time_tv, "field 'mTimeTv'", TextView.class);
    }

    @Override
    public void unbind() {
        AlbumSocialAdapterCmtVH target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.av = null;
        target.mNameTv = null;
        target.mContentTv = null;
        target.mTimeTv = null;

        // Both listeners on the root are removed before its reference is dropped, so the view no
        // longer calls back into a released holder.
        view7f0a0143.setOnClickListener(null);
        view7f0a0143.setOnLongClickListener(null);
        view7f0a0143 = null;
        view7f0a0140.setOnClickListener(null);
        view7f0a0140 = null;
    }
}
