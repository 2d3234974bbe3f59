/*
 * Binds the clip_square_activity layout under a RelativeLayout root. The bound views include the
 * project's ClipSquareView and ClipSquareImageView widgets alongside stock ImageViews and
 * TextViews. inflate produces the tree, and bind resolves seven required descendants in a fixed
 * order, stopping at the first absent one with an exception. Otherwise all seven and the root go
 * to the private constructor.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.clipPhoto.ClipSquareImageView;
import com.seltanex.soltefen.widgets.clipPhoto.ClipSquareView;

public final class ClipSquareActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clFullImage;

  @NonNull
  public final TextView clipSquareCancelIV;

  /**
   * Typed as the project's own widget, so the view found under clipSquare_clipMask must be a
   * ClipSquareView for the assignment in bind to succeed.
   */
  @NonNull
  public final ClipSquareView clipSquareClipMask;

  @NonNull
  public final ClipSquareImageView clipSquareClipView;

  @NonNull
  public final ImageView clipSquareCutBtn;

  @NonNull
  public final TextView clipSquareDoneBtn;

  @NonNull
  public final ImageView clipSquareIV;

  private ClipSquareActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clFullImage, @NonNull TextView clipSquareCancelIV,
      @NonNull ClipSquareView clipSquareClipMask, @NonNull ClipSquareImageView clipSquareClipView,
      @NonNull ImageView clipSquareCutBtn, @NonNull TextView clipSquareDoneBtn,
      @NonNull ImageView clipSquareIV) {
    this.rootView = rootView;
    this.clFullImage = clFullImage;
    this.clipSquareCancelIV = clipSquareCancelIV;
    this.clipSquareClipMask = clipSquareClipMask;
    this.clipSquareClipView = clipSquareClipView;
    this.clipSquareCutBtn = clipSquareCutBtn;
    this.clipSquareDoneBtn = clipSquareDoneBtn;
    this.clipSquareIV = clipSquareIV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClipSquareActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a binding whose root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClipSquareActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. If attachToParent is true, the root is added with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.clip_square_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClipSquareActivityBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out and is reported by its resource name.
    int id;
    missingId: {
      // Setting id ahead of every lookup means a break leaves the missing view's id in place. With
      // cl_full_image present and clipSquare_cancelIV absent, the message names
      // clipSquare_cancelIV.
      id = R.id.cl_full_image;
      ConstraintLayout clFullImage = ViewBindings.findChildViewById(rootView, id);
      if (clFullImage == null) {
        break missingId;
      }

      id = R.id.clipSquare_cancelIV;
      TextView clipSquareCancelIV = ViewBindings.findChildViewById(rootView, id);
      if (clipSquareCancelIV == null) {
        break missingId;
      }

      id = R.id.clipSquare_clipMask;
      ClipSquareView clipSquareClipMask = ViewBindings.findChildViewById(rootView, id);
      if (clipSquareClipMask == null) {
        break missingId;
      }

      id = R.id.clipSquare_clipView;
      // As with the mask lookup, a view with this id but of another class fails the assignment
      // with ClassCastException rather than breaking.
      ClipSquareImageView clipSquareClipView = ViewBindings.findChildViewById(rootView, id);
      if (clipSquareClipView == null) {
        break missingId;
      }

      id = R.id.clipSquare_cutBtn;
      ImageView clipSquareCutBtn = ViewBindings.findChildViewById(rootView, id);
      if (clipSquareCutBtn == null) {
        break missingId;
      }

      id = R.id.clipSquare_doneBtn;
      TextView clipSquareDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (clipSquareDoneBtn == null) {
        break missingId;
      }

      id = R.id.clipSquare_IV;
      ImageView clipSquareIV = ViewBindings.findChildViewById(rootView, id);
      if (clipSquareIV == null) {
        break missingId;
      }

      // Every lookup succeeded; the root cast fails with ClassCastException if the root is not a
      // RelativeLayout.
      return new ClipSquareActivityBinding((RelativeLayout) rootView, clFullImage,
          clipSquareCancelIV, clipSquareClipMask, clipSquareClipView, clipSquareCutBtn,
          clipSquareDoneBtn, clipSquareIV);
    }
    // getResourceName gives the id's full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
