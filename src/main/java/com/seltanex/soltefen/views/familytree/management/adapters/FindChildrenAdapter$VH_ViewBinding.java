/*
 * Binds a FindChildrenAdapter.VH row to its item layout. The constructor finds the row's views,
 * stores them on the holder and forwards debounced clicks on the row root to clickRoot. unbind
 * clears those fields and the listener. The class is an Unbinder on its own, with no base binding
 * to chain to.
 */
package com.seltanex.soltefen.views.familytree.management.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FindChildrenAdapter$VH_ViewBinding implements Unbinder {
  private FindChildrenAdapter.VH target;

  private View rootClickView;

  public FindChildrenAdapter$VH_ViewBinding(final FindChildrenAdapter.VH target, View source) {
    this.target = target;

    View viewRoot = Utils.findRequiredView(source, R.id.add_family_or_friends_item, "field 'mRoot' and method 'clickRoot'");
    // The root is cast to ViewGroup for the holder's field, and the uncast reference is kept so
    // the listener can be removed later.
    target.mRoot = Utils.castView(viewRoot, R.id.add_family_or_friends_item, "field 'mRoot'", ViewGroup.class);
    this.rootClickView = viewRoot;
    viewRoot.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_age, "field 'age'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_cb, "field 'cb'", ImageView.class);
  }

  @Override
  public void unbind() {
    FindChildrenAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.avatar = null;
    target.name = null;
    target.age = null;
    target.cb = null;

    // Detaching the listener releases the anonymous class that captures the holder.
    this.rootClickView.setOnClickListener(null);
    this.rootClickView = null;
  }
}
