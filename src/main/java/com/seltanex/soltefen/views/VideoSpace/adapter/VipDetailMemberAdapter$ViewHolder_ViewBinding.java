/*
 * Connects VipDetailMemberAdapter.ViewHolder to its inflated page. The constructor finds the card,
 * the description text and three arrays of three baby slots by id. unbind clears them so the
 * holder no longer refers to the views.
 */
package com.seltanex.soltefen.views.VideoSpace.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class VipDetailMemberAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VipDetailMemberAdapter.ViewHolder target;

  @UiThread
  public VipDetailMemberAdapter$ViewHolder_ViewBinding(VipDetailMemberAdapter.ViewHolder target, View source) {
    this.target = target;

    target.loCard = Utils.findRequiredView(source, R.id.loCard, "field 'loCard'");
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    // arrayFilteringNull drops null entries, but each required lookup throws when its id is
    // missing. Every array therefore holds all three views in the order 1, 2, 3, which matches the
    // indexes 0 to 2 that the holder uses.
    target.loBabies = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.loBaby1, "field 'loBabies'"), 
        Utils.findRequiredView(source, R.id.loBaby2, "field 'loBabies'"), 
        Utils.findRequiredView(source, R.id.loBaby3, "field 'loBabies'"));
    target.ivCrowns = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivCrown1, "field 'ivCrowns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivCrown2, "field 'ivCrowns'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivCrown3, "field 'ivCrowns'", ImageView.class));
    target.ivBabies = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ivBaby1, "field 'ivBabies'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBaby2, "field 'ivBabies'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.ivBaby3, "field 'ivBabies'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    VipDetailMemberAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loCard = null;
    target.tvDesc = null;
    target.loBabies = null;
    target.ivCrowns = null;
    target.ivBabies = null;
  }
}
