/*
 * Binds a MiceTagMemberAdapter.VH to its row view: four required views go into the holder's
 * fields, and a debounced click on the row root calls clickRoot. unbind reverses both and throws
 * if called twice.
 */
package com.seltanex.soltefen.views.mice2020.tag;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MiceTagMemberAdapter$VH_ViewBinding implements Unbinder {
  private MiceTagMemberAdapter.VH target;

  private View vhRootView;

  public MiceTagMemberAdapter$VH_ViewBinding(final MiceTagMemberAdapter.VH target, View source) {
    this.target = target;

    View view;
    target.addView = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_avatar_add, "field 'addView'", ImageView.class);
    target.cv = Utils.findRequiredView(source, R.id.pig_2019_album_member_avatar_bg, "field 'cv'");
    target.iv = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_avatar_iv, "field 'iv'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.pig_2019_album_member_vh_tv, "field 'tv'", TextView.class);
    // The root is looked up only for its click handler and has no holder field, so vhRootView is
    // the only reference unbind can use to remove the listener.
    view = Utils.findRequiredView(source, R.id.pig_2019_album_member_vh_root, "method 'clickRoot'");
    vhRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MiceTagMemberAdapter.VH target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addView = null;
    target.cv = null;
    target.iv = null;
    target.tv = null;

    vhRootView.setOnClickListener(null);
    vhRootView = null;
  }
}
