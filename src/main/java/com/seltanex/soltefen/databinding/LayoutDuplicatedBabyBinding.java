/*
 * Gives typed, non-null references to the eleven child views of the layout_duplicated_baby layout
 * under a LinearLayout root: btnDupYes and btnDupNo PressTextViews, an avatar and three moment
 * RoundImageViews, the loMoments LinearLayout and four TextViews for name, gender, birthday and
 * tip. inflate creates the view and passes it to bind, while bind alone wraps an existing root.
 * The object is built only after every child is found, so none of its fields is null.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class LayoutDuplicatedBabyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView btnDupNo;

  @NonNull
  public final PressTextView btnDupYes;

  @NonNull
  public final RoundImageView ivDupAvatar;

  @NonNull
  public final RoundImageView ivDupMoment1;

  @NonNull
  public final RoundImageView ivDupMoment2;

  @NonNull
  public final RoundImageView ivDupMoment3;

  @NonNull
  public final LinearLayout loMoments;

  @NonNull
  public final TextView tvDupBirthday;

  @NonNull
  public final TextView tvDupGender;

  @NonNull
  public final TextView tvDupName;

  @NonNull
  public final TextView tvDupTip;

  /**
   * Private, so bind is the only caller and every argument has already been null-checked.
   */
  private LayoutDuplicatedBabyBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView btnDupNo, @NonNull PressTextView btnDupYes,
      @NonNull RoundImageView ivDupAvatar, @NonNull RoundImageView ivDupMoment1,
      @NonNull RoundImageView ivDupMoment2, @NonNull RoundImageView ivDupMoment3,
      @NonNull LinearLayout loMoments, @NonNull TextView tvDupBirthday,
      @NonNull TextView tvDupGender, @NonNull TextView tvDupName, @NonNull TextView tvDupTip) {
    this.rootView = rootView;
    this.btnDupNo = btnDupNo;
    this.btnDupYes = btnDupYes;
    this.ivDupAvatar = ivDupAvatar;
    this.ivDupMoment1 = ivDupMoment1;
    this.ivDupMoment2 = ivDupMoment2;
    this.ivDupMoment3 = ivDupMoment3;
    this.loMoments = loMoments;
    this.tvDupBirthday = tvDupBirthday;
    this.tvDupGender = tvDupGender;
    this.tvDupName = tvDupName;
    this.tvDupTip = tvDupTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no LayoutParams from its layout_ attributes.
   */
  @NonNull
  public static LayoutDuplicatedBabyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDuplicatedBabyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; parent only shapes LayoutParams, and attaching is done
    // explicitly below so bind gets the new root itself.
    View root = inflater.inflate(R.layout.layout_duplicated_baby, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up btnDupNo first and tvDupTip last, and fails on the first ID not found.
   */
  @NonNull
  public static LayoutDuplicatedBabyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves the block with id still set to the ID that failed, which the code after the
    // block reports.
    missingId: {
      id = R.id.btnDupNo;
      PressTextView btnDupNo = ViewBindings.findChildViewById(rootView, id);
      if (btnDupNo == null) {
        break missingId;
      }

      id = R.id.btnDupYes;
      PressTextView btnDupYes = ViewBindings.findChildViewById(rootView, id);
      if (btnDupYes == null) {
        break missingId;
      }

      id = R.id.ivDupAvatar;
      RoundImageView ivDupAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivDupAvatar == null) {
        break missingId;
      }

      id = R.id.ivDupMoment1;
      RoundImageView ivDupMoment1 = ViewBindings.findChildViewById(rootView, id);
      if (ivDupMoment1 == null) {
        break missingId;
      }

      id = R.id.ivDupMoment2;
      RoundImageView ivDupMoment2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDupMoment2 == null) {
        break missingId;
      }

      id = R.id.ivDupMoment3;
      RoundImageView ivDupMoment3 = ViewBindings.findChildViewById(rootView, id);
      if (ivDupMoment3 == null) {
        break missingId;
      }

      id = R.id.loMoments;
      LinearLayout loMoments = ViewBindings.findChildViewById(rootView, id);
      if (loMoments == null) {
        break missingId;
      }

      id = R.id.tvDupBirthday;
      TextView tvDupBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvDupBirthday == null) {
        break missingId;
      }

      id = R.id.tvDupGender;
      TextView tvDupGender = ViewBindings.findChildViewById(rootView, id);
      if (tvDupGender == null) {
        break missingId;
      }

      id = R.id.tvDupName;
      TextView tvDupName = ViewBindings.findChildViewById(rootView, id);
      if (tvDupName == null) {
        break missingId;
      }

      id = R.id.tvDupTip;
      TextView tvDupTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDupTip == null) {
        break missingId;
      }

      return new LayoutDuplicatedBabyBinding((LinearLayout) rootView, btnDupNo, btnDupYes,
          ivDupAvatar, ivDupMoment1, ivDupMoment2, ivDupMoment3, loMoments, tvDupBirthday,
          tvDupGender, tvDupName, tvDupTip);
    }
    // Example: if ivDupMoment3 is missing, the first five lookups pass, the sixth breaks out, and
    // the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
