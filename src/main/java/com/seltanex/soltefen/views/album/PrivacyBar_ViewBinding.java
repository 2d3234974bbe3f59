/*
 * Connects PrivacyBar's annotated fields and click handler to the views in its inflated layout. It
 * looks up each required view by id, casts it to the field's type and sends debounced taps on the
 * root to clickPrivacyBar. unbind reverses this.
 */
package com.seltanex.soltefen.views.album;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class PrivacyBar_ViewBinding implements Unbinder {
  private PrivacyBar target;

  private View rootView;

  public PrivacyBar_ViewBinding(PrivacyBar target) {
    // Uses the bar itself as the view to search for the ids.
    this(target, target);
  }

  public PrivacyBar_ViewBinding(final PrivacyBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.privacy_bar_root, "field 'mRoot' and method 'clickPrivacyBar'");
    target.mRoot = Utils.castView(view, R.id.privacy_bar_root, "field 'mRoot'", LinearLayout.class);
    // Kept so unbind can remove the click listener.
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPrivacyBar(p0);
      }
    });
    target.mTv = Utils.findRequiredViewAsType(source, R.id.privacy_bar_tv, "field 'mTv'", TextView.class);
    target.mIv0 = Utils.findRequiredViewAsType(source, R.id.privacy_bar_iv0, "field 'mIv0'", ImageView.class);
    // Keeps the order iv1 to iv4 that refreshPrivacyState indexes by.
    target.mIvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.privacy_bar_iv1, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.privacy_bar_iv2, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.privacy_bar_iv3, "field 'mIvs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.privacy_bar_iv4, "field 'mIvs'", ImageView.class));
  }

  @Override
  public void unbind() {
    PrivacyBar target = this.target;
    // A second call to unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRoot = null;
    target.mTv = null;
    target.mIv0 = null;
    target.mIvs = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
