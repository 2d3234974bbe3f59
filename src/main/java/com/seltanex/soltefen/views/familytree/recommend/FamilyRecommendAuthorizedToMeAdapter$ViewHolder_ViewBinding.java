/*
 * Binds the six view fields of the adapter's ViewHolder to views looked up by id in the item
 * layout, and sets them back to null when unbind is called.
 */
package com.seltanex.soltefen.views.familytree.recommend;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FamilyRecommendAuthorizedToMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null means the bindings have already been cleared.
   */
  private FamilyRecommendAuthorizedToMeAdapter.ViewHolder target;

  public FamilyRecommendAuthorizedToMeAdapter$ViewHolder_ViewBinding(
      FamilyRecommendAuthorizedToMeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if the view is missing or has another type, and the quoted field name
    // appears in that error message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_avatar, "field 'avatar'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_name, "field 'name'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_age, "field 'age'", TextView.class);
    target.relationTitle = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_relation, "field 'relationTitle'", TextView.class);
    target.relationTV = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_relation_tv, "field 'relationTV'", TextView.class);
    target.permissionTV = Utils.findRequiredViewAsType(source, R.id.add_family_or_friends_item_permission_tv, "field 'permissionTV'", TextView.class);
  }

  @Override
  public void unbind() {
    FamilyRecommendAuthorizedToMeAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.name = null;
    target.age = null;
    target.relationTitle = null;
    target.relationTV = null;
    target.permissionTV = null;
  }
}
