/*
 * Binds the member row's image, text and check views to a PostMemberAdapter.VH, and routes taps on
 * the row root to its clickRoot. Required lookups throw if an id is missing or has the wrong type.
 * The debouncing listener drops taps that follow one another too quickly. unbind clears these
 * fields and the listener.
 */
package com.seltanex.soltefen.views.upload.post;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PostMemberAdapter$VH_ViewBinding implements Unbinder {
  private PostMemberAdapter.VH target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View rootView;

  public PostMemberAdapter$VH_ViewBinding(final PostMemberAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.iv = Utils.findRequiredViewAsType(source, R.id.post_member_adapter_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.post_member_adapter_tv, "field 'tv'", TextView.class);
    target.cb = Utils.findRequiredView(source, R.id.post_member_adapter_cb, "field 'cb'");
    view = Utils.findRequiredView(source, R.id.post_member_adapter_root, "method 'clickRoot'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PostMemberAdapter.VH target = this.target;
    // unbind can run only once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.tv = null;
    target.cb = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
