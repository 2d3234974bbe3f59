/*
 * Connects BaseActivityV2's four header views to its view tree through ButterKnife. Each lookup
 * tolerates a missing id and leaves the field null. When the back image is found, it gets a
 * debounced click listener that calls onClickBaseBack. unbind clears the fields and detaches that
 * listener, and it can run only once.
 */
package com.seltanex.soltefen.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class BaseActivityV2_ViewBinding implements Unbinder {
  private BaseActivityV2 target;

  /**
   * Kept so that unbind can remove the listener from the same view after the target field is set
   * to null.
   */
  private View ivBaseBackView;

  @UiThread
  public BaseActivityV2_ViewBinding(BaseActivityV2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivityV2_ViewBinding(final BaseActivityV2 target, View source) {
    this.target = target;

    View view;
    view = source.findViewById(R.id.ivBaseBack);
    target.ivBaseBack = Utils.castView(view, R.id.ivBaseBack, "field 'ivBaseBack'", ImageView.class);
    if (view != null) {
      ivBaseBackView = view;
      // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap triggers a single
      // back press.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickBaseBack(p0);
        }
      });
    }
    target.tvBaseTitle = Utils.findOptionalViewAsType(source, R.id.tvBaseTitle, "field 'tvBaseTitle'", TextView.class);
    target.ivBaseMore = Utils.findOptionalViewAsType(source, R.id.ivBaseMore, "field 'ivBaseMore'", ImageView.class);
    target.tvBaseMore = Utils.findOptionalViewAsType(source, R.id.tvBaseMore, "field 'tvBaseMore'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivityV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBaseBack = null;
    target.tvBaseTitle = null;
    target.ivBaseMore = null;
    target.tvBaseMore = null;

    // Null when the layout had no back image, in which case no listener was set.
    if (ivBaseBackView != null) {
      ivBaseBackView.setOnClickListener(null);
      ivBaseBackView = null;
    }
  }
}
