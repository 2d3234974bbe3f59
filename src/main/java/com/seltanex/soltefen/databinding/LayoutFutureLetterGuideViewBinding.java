/*
 * Binds the layout_future_letter_guide_view layout under a ConstraintLayout root and exposes five
 * children: a BLView background, the btnISee TextView, two ImageViews and a content TextView.
 * inflate creates the view and passes it to bind; bind alone wraps a root that already exists.
 * Each child must be present or bind throws, naming the first one missing.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLView;

public final class LayoutFutureLetterGuideViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLView bgColor;

  @NonNull
  public final TextView btnISee;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivMailbox;

  @NonNull
  public final TextView tvContent;

  /**
   * Private; bind calls it only once all five views were found.
   */
  private LayoutFutureLetterGuideViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLView bgColor, @NonNull TextView btnISee, @NonNull ImageView ivLine,
      @NonNull ImageView ivMailbox, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.btnISee = btnISee;
    this.ivLine = ivLine;
    this.ivMailbox = ivMailbox;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFutureLetterGuideViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFutureLetterGuideViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, only supplies LayoutParams, and attaching
    // happens explicitly next.
    View root = inflater.inflate(R.layout.layout_future_letter_guide_view, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks bg_color first and tv_content last, stopping at the first missing view.
   */
  @NonNull
  public static LayoutFutureLetterGuideViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bg_color;
      BLView bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.btn_i_see;
      TextView btnISee = ViewBindings.findChildViewById(rootView, id);
      if (btnISee == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.iv_mailbox;
      ImageView ivMailbox = ViewBindings.findChildViewById(rootView, id);
      if (ivMailbox == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only if all five lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new LayoutFutureLetterGuideViewBinding((ConstraintLayout) rootView, bgColor, btnISee,
          ivLine, ivMailbox, tvContent);
    }
    // Example: with tv_content absent, id still holds R.id.tv_content and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
