/*
 * Binds a baby-list row holder: it sets the avatar, name, age and button fields from the row view
 * by id. It also puts a click handler on the button that calls the holder's clickRoot with the
 * tapped view. unbind nulls these fields and removes the listener, and calling it twice throws.
 */
package com.seltanex.soltefen.views.familytree.views.helper;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MemberDetailBabiesAdapter$VH_ViewBinding implements Unbinder {
  private MemberDetailBabiesAdapter.VH target;

  private View btnView;

  public MemberDetailBabiesAdapter$VH_ViewBinding(final MemberDetailBabiesAdapter.VH target,
      View source) {
    this.target = target;

    target.avatar = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_age, "field 'age'", TextView.class);
    View view;
    // The button is both a bound field and a click target, so the view is found once, then cast
    // for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.add_family_or_friends_item_btn, "field 'btn' and method 'clickRoot'");
    // castView throws if the found view is not a TextView, and the message names the field.
    target.btn = Utils.castView(view, R.id.add_family_or_friends_item_btn, "field 'btn'", TextView.class);
    btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so clickRoot can build its dialog from that view's context.
        target.clickRoot(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberDetailBabiesAdapter.VH target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.age = null;
    target.btn = null;

    // The listener is removed so the row view no longer refers to the holder.
    btnView.setOnClickListener(null);
    btnView = null;
  }
}
