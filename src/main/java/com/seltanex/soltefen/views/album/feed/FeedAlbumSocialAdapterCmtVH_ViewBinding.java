/*
 * Wires a comment-row holder to its views. The constructor finds the row root, the name, content
 * and time text views and the bottom line inside source, and stores them on the target. Clicks on
 * the root reach clickCmt through a debouncing listener. unbind reverses this by nulling each
 * field and the root's listener, so the holder no longer reaches those views.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedAlbumSocialAdapterCmtVH_ViewBinding implements Unbinder {
  private FeedAlbumSocialAdapterCmtVH target;

  /**
   * Kept only so unbind can remove the click listener that was set on the root view.
   */
  private View topRootView;

  @UiThread
  public FeedAlbumSocialAdapterCmtVH_ViewBinding(final FeedAlbumSocialAdapterCmtVH target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has the wrong type. The message
    // text names the field and method for that error.
    view = Utils.findRequiredView(source, R.id.babybook_cmts_item_root, "field 'mTopRoot' and method 'clickCmt'");
    target.mTopRoot = Utils.castView(view, R.id.babybook_cmts_item_root, "field 'mTopRoot'", ViewGroup.class);
    topRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCmt(p0);
      }
    });
    target.mNameTV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_name_tv, "field 'mNameTV'", TextView.class);
    target.mContentTV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_cmt_tv, "field 'mContentTV'", TextView.class);
    target.mTimeTV = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_time_tv, "field 'mTimeTV'", TextView.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedAlbumSocialAdapterCmtVH target = this.target;
    // Binding works once: the target is cleared first, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopRoot = null;
    target.mNameTV = null;
    target.mContentTV = null;
    target.mTimeTV = null;
    target.bottomLine = null;

    topRootView.setOnClickListener(null);
    topRootView = null;
  }
}
