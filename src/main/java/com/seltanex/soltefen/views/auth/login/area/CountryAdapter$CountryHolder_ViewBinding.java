/*
 * Butter Knife binding for a country row holder: the constructor looks up three text views in the
 * row view and assigns them to the holder's fields, and unbind clears them so the holder no longer
 * refers to those views.
 */
package com.seltanex.soltefen.views.auth.login.area;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CountryAdapter$CountryHolder_ViewBinding implements Unbinder {
  private CountryAdapter.CountryHolder target;

  public CountryAdapter$CountryHolder_ViewBinding(CountryAdapter.CountryHolder target, View source) {
    this.target = target;

    target.sortKeyTV = Utils.findRequiredViewAsType(source, R.id.country_catalog, "field 'sortKeyTV'", TextView.class);
    target.countryNameTV = Utils.findRequiredViewAsType(source, R.id.country_name, "field 'countryNameTV'", TextView.class);
    target.countryCodeTV = Utils.findRequiredViewAsType(source, R.id.country_number, "field 'countryCodeTV'", TextView.class);
  }

  @Override
  public void unbind() {
    CountryAdapter.CountryHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sortKeyTV = null;
    target.countryNameTV = null;
    target.countryCodeTV = null;
  }
}
