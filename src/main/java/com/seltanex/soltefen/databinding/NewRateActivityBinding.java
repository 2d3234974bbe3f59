/*
 * Binds the rating screen layout, whose root is a FrameLayout. It holds a back PressImageView,
 * confirm and skip PressTextViews, five star ImageViews and a top image. inflate builds
 * R.layout.new_rate_activity and passes the root to bind. bind resolves the nine ids in a fixed
 * order and either builds a binding with every final field set or throws naming the first id it
 * cannot find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;

public final class NewRateActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PressImageView newRateBack;

  @NonNull
  public final PressTextView newRateConfirmBtn;

  @NonNull
  public final PressTextView newRateSkipBtn;

  /**
   * The five stars are separate fields, numbered 1 to 5 in the same order as their ids
   * new_rate_star1 to new_rate_star5, so code that needs them as a sequence must gather them
   * itself.
   */
  @NonNull
  public final ImageView newRateStar1;

  @NonNull
  public final ImageView newRateStar2;

  @NonNull
  public final ImageView newRateStar3;

  @NonNull
  public final ImageView newRateStar4;

  @NonNull
  public final ImageView newRateStar5;

  @NonNull
  public final ImageView topImage;

  /**
   * Private, so instances exist only after bind has found all nine views; the references are
   * stored unchecked.
   */
  private NewRateActivityBinding(@NonNull FrameLayout rootView,
      @NonNull PressImageView newRateBack, @NonNull PressTextView newRateConfirmBtn,
      @NonNull PressTextView newRateSkipBtn, @NonNull ImageView newRateStar1,
      @NonNull ImageView newRateStar2, @NonNull ImageView newRateStar3,
      @NonNull ImageView newRateStar4, @NonNull ImageView newRateStar5,
      @NonNull ImageView topImage) {
    this.rootView = rootView;
    this.newRateBack = newRateBack;
    this.newRateConfirmBtn = newRateConfirmBtn;
    this.newRateSkipBtn = newRateSkipBtn;
    this.newRateStar1 = newRateStar1;
    this.newRateStar2 = newRateStar2;
    this.newRateStar3 = newRateStar3;
    this.newRateStar4 = newRateStar4;
    this.newRateStar5 = newRateStar5;
    this.topImage = topImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent gives the root no container LayoutParams, which fits a root later passed whole
   * to an activity's setContentView.
   */
  @NonNull
  public static NewRateActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewRateActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's LayoutParams; addView attaches it
    // only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.new_rate_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order is back, confirm, skip, star1 to star5, then top_image. If star1 to star3 resolve but
   * new_rate_star4 does not, the block is left at the seventh check, the message names
   * new_rate_star4, and star5 and top_image are never looked up.
   */
  @NonNull
  public static NewRateActivityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.new_rate_back;
      PressImageView newRateBack = ViewBindings.findChildViewById(rootView, id);
      if (newRateBack == null) {
        break missingId;
      }

      id = R.id.new_rate_confirm_btn;
      PressTextView newRateConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (newRateConfirmBtn == null) {
        break missingId;
      }

      id = R.id.new_rate_skip_btn;
      PressTextView newRateSkipBtn = ViewBindings.findChildViewById(rootView, id);
      if (newRateSkipBtn == null) {
        break missingId;
      }

      id = R.id.new_rate_star1;
      ImageView newRateStar1 = ViewBindings.findChildViewById(rootView, id);
      if (newRateStar1 == null) {
        break missingId;
      }

      id = R.id.new_rate_star2;
      ImageView newRateStar2 = ViewBindings.findChildViewById(rootView, id);
      if (newRateStar2 == null) {
        break missingId;
      }

      id = R.id.new_rate_star3;
      ImageView newRateStar3 = ViewBindings.findChildViewById(rootView, id);
      if (newRateStar3 == null) {
        break missingId;
      }

      id = R.id.new_rate_star4;
      ImageView newRateStar4 = ViewBindings.findChildViewById(rootView, id);
      if (newRateStar4 == null) {
        break missingId;
      }

      id = R.id.new_rate_star5;
      ImageView newRateStar5 = ViewBindings.findChildViewById(rootView, id);
      if (newRateStar5 == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the cast then requires the root to be a
      // FrameLayout or throws ClassCastException.
      return new NewRateActivityBinding((FrameLayout) rootView, newRateBack, newRateConfirmBtn,
          newRateSkipBtn, newRateStar1, newRateStar2, newRateStar3, newRateStar4, newRateStar5,
          topImage);
    }
    // id still holds the failed lookup, and getResourceName turns it into the package:type/entry
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
