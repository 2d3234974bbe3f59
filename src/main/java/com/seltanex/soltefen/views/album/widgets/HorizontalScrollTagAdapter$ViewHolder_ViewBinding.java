/*
 * Connects a HorizontalScrollTagAdapter.ViewHolder to its row view. It looks up the tag text view
 * and routes clicks and long clicks on the row root to the holder's clickView and longClickView.
 * unbind releases these references and listeners, and calling it a second time throws because
 * target has already been cleared.
 */
package com.seltanex.soltefen.views.album.widgets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class HorizontalScrollTagAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HorizontalScrollTagAdapter.ViewHolder target;

  private View albumBigTagRootView;

  public HorizontalScrollTagAdapter$ViewHolder_ViewBinding(final HorizontalScrollTagAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTV = Utils.findRequiredViewAsType(source, R.id.album_big_tag_tv, "field 'mTV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.album_big_tag_root, "method 'clickView' and method 'longClickView'");
    albumBigTagRootView = view;
    // The debouncing listener filters out rapid repeated taps, so one burst of taps opens the
    // detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The holder's return value decides whether the long press is consumed. The holder always
        // returns true.
        return target.longClickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HorizontalScrollTagAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTV = null;

    // The listeners are removed before the reference is dropped, so the view no longer points back
    // at the holder.
    albumBigTagRootView.setOnClickListener(null);
    albumBigTagRootView.setOnLongClickListener(null);
    albumBigTagRootView = null;
  }
}
