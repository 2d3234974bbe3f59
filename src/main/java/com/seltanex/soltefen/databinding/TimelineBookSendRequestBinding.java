/*
 * Binds the timeline_book_send_request layout: an avatar inside a frame, a background image, name,
 * age and description texts, a loading ProgressBar, and pressable back and send controls. The
 * inflate overloads create the tree and pass its root to bind. bind fetches the nine required
 * children by id and only then builds the binding. The first child it finds missing aborts the
 * process with an exception naming that id. The binding holds references into that single tree.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

/**
 * A view binding for the {@code timeline_book_send_request.xml} layout resource.
 */
public final class TimelineBookSendRequestBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires the layout's root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The send control is a PressTextView, and the back control is a PressImageView, both from the
   * project's widgets package. The fields keep those exact types, so callers can use their own
   * methods without a cast.
   */
  @NonNull
  public final PressTextView btnSend;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final PressImageView ivBaseBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final FrameLayout loAvatar;

  @NonNull
  public final ProgressBar pgbLoading;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after confirming that all nine views exist.
   */
  private TimelineBookSendRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull PressTextView btnSend, @NonNull RoundImageView ivAvatar,
      @NonNull PressImageView ivBaseBack, @NonNull ImageView ivBg, @NonNull FrameLayout loAvatar,
      @NonNull ProgressBar pgbLoading, @NonNull TextView tvAge, @NonNull TextView tvDesc,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.ivAvatar = ivAvatar;
    this.ivBaseBack = ivBaseBack;
    this.ivBg = ivBg;
    this.loAvatar = loAvatar;
    this.pgbLoading = pgbLoading;
    this.tvAge = tvAge;
    this.tvDesc = tvDesc;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimelineBookSendRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes are not applied until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimelineBookSendRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so that inflate returns the layout's own root, which bind
    // expects. Attaching is done separately below.
    View root = inflater.inflate(R.layout.timeline_book_send_request, parent, false);
    // This branch dereferences parent, so a caller asking to attach must supply one.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimelineBookSendRequestBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id so the error can name it.
    int id;
    // Lookups share the id variable. After a break, id names the view that failed, because a
    // successful lookup always returns from inside the block.
    missingId: {
      // Order matters only for reporting: the first missing view in this sequence is the one
      // named.
      id = R.id.btnSend;
      PressTextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBaseBack;
      PressImageView ivBaseBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBaseBack == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.loAvatar;
      FrameLayout loAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loAvatar == null) {
        break missingId;
      }

      id = R.id.pgbLoading;
      ProgressBar pgbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgbLoading == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // All nine views were found. A root of any other type than ConstraintLayout fails this cast
      // with ClassCastException.
      return new TimelineBookSendRequestBinding((ConstraintLayout) rootView, btnSend, ivAvatar,
          ivBaseBack, ivBg, loAvatar, pgbLoading, tvAge, tvDesc, tvName);
    }
    // Example: if pgbLoading is missing, id equals R.id.pgbLoading here and the message names it
    // in package:id/pgbLoading form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
