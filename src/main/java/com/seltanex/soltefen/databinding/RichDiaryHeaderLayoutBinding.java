/*
 * Binds the rich diary header layout, rooted in a RelativeLayout that contains two time texts, a
 * privacy text and icon, an edit icon, two LinearLayout containers and a BLView. inflate builds it
 * and optionally attaches it to a parent. bind then resolves all eight children in a set order and
 * builds the holder only if none is missing. The first id not found is reported by resource name
 * in a NullPointerException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLView;

public final class RichDiaryHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView babybookDiaryTime1TV;

  @NonNull
  public final TextView babybookDiaryTime2TV;

  @NonNull
  public final TextView diaryActivityPrivacyTv;

  @NonNull
  public final LinearLayout privacyLayout;

  @NonNull
  public final AppCompatImageView richDiaryHeaderEditIV;

  @NonNull
  public final AppCompatImageView richDiaryHeaderPrivacyIV;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final BLView timeSpaceView;

  /**
   * Private, so the only instances are those bind creates after its eight checks pass.
   */
  private RichDiaryHeaderLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView babybookDiaryTime1TV, @NonNull TextView babybookDiaryTime2TV,
      @NonNull TextView diaryActivityPrivacyTv, @NonNull LinearLayout privacyLayout,
      @NonNull AppCompatImageView richDiaryHeaderEditIV,
      @NonNull AppCompatImageView richDiaryHeaderPrivacyIV, @NonNull LinearLayout timeLayout,
      @NonNull BLView timeSpaceView) {
    this.rootView = rootView;
    this.babybookDiaryTime1TV = babybookDiaryTime1TV;
    this.babybookDiaryTime2TV = babybookDiaryTime2TV;
    this.diaryActivityPrivacyTv = diaryActivityPrivacyTv;
    this.privacyLayout = privacyLayout;
    this.richDiaryHeaderEditIV = richDiaryHeaderEditIV;
    this.richDiaryHeaderPrivacyIV = richDiaryHeaderPrivacyIV;
    this.timeLayout = timeLayout;
    this.timeSpaceView = timeSpaceView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichDiaryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent and leaves the view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichDiaryHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false so the inflater returns the RelativeLayout root itself; the optional
    // attach follows as a separate addView.
    View root = inflater.inflate(R.layout.rich_diary_header_layout, parent, false);
    // A true flag needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichDiaryHeaderLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Example: if time_layout is present but time_space_view is not, seven lookups succeed, the
    // eighth breaks with id equal to R.id.time_space_view, and no holder is built.
    missingId: {
      id = R.id.babybook_diary_time1TV;
      TextView babybookDiaryTime1TV = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryTime1TV == null) {
        break missingId;
      }

      id = R.id.babybook_diary_time2TV;
      TextView babybookDiaryTime2TV = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryTime2TV == null) {
        break missingId;
      }

      id = R.id.diary_activity_privacy_tv;
      TextView diaryActivityPrivacyTv = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityPrivacyTv == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      LinearLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.rich_diary_header_editIV;
      AppCompatImageView richDiaryHeaderEditIV = ViewBindings.findChildViewById(rootView, id);
      if (richDiaryHeaderEditIV == null) {
        break missingId;
      }

      id = R.id.rich_diary_header_privacyIV;
      AppCompatImageView richDiaryHeaderPrivacyIV = ViewBindings.findChildViewById(rootView, id);
      if (richDiaryHeaderPrivacyIV == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_space_view;
      // The spacer is typed as BLView, so the view with this id must be that class or a subclass
      // for the assignment to succeed.
      BLView timeSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (timeSpaceView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root handed to bind is a RelativeLayout.
      return new RichDiaryHeaderLayoutBinding((RelativeLayout) rootView, babybookDiaryTime1TV,
          babybookDiaryTime2TV, diaryActivityPrivacyTv, privacyLayout, richDiaryHeaderEditIV,
          richDiaryHeaderPrivacyIV, timeLayout, timeSpaceView);
    }
    // getResourceName yields the package-qualified name of the failing id for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
