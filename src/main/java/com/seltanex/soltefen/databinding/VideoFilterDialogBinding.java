/*
 * Binds the video filter dialog layout: a LinearLayout root with cancel and close buttons, a
 * title, a progress bar, a RecyclerView and a LinearLayout tab container. The inflate overloads
 * inflate the layout and pass the root to bind, which finds all six children in a fixed order and
 * throws on the first missing one, so a returned binding always has every field set. The object
 * holds no other state; callers read its public final fields to wire up clicks, the list and the
 * progress display.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;

public final class VideoFilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressImageView filterCancelBtn;

  @NonNull
  public final PressImageView filterDialogClose;

  @NonNull
  public final TextView filterDialogTitleTv;

  @NonNull
  public final AppMainProgressBar filterPb;

  @NonNull
  public final RecyclerView filterRv;

  @NonNull
  public final LinearLayout filterTab;

  /**
   * Only bind calls this, so the seven references it receives have already passed the lookup and
   * type checks.
   */
  private VideoFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PressImageView filterCancelBtn, @NonNull PressImageView filterDialogClose,
      @NonNull TextView filterDialogTitleTv, @NonNull AppMainProgressBar filterPb,
      @NonNull RecyclerView filterRv, @NonNull LinearLayout filterTab) {
    this.rootView = rootView;
    this.filterCancelBtn = filterCancelBtn;
    this.filterDialogClose = filterDialogClose;
    this.filterDialogTitleTv = filterDialogTitleTv;
    this.filterPb = filterPb;
    this.filterRv = filterRv;
    this.filterTab = filterTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoFilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater with attach false so layout params come from it;
    // attaching is done afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups share this block; id is reassigned before each so that, if filter_pb and
    // filter_rv are both absent, the error names filter_pb because it is checked first.
    missingId: {
      id = R.id.filter_cancel_btn;
      PressImageView filterCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (filterCancelBtn == null) {
        break missingId;
      }

      id = R.id.filter_dialog_close;
      PressImageView filterDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (filterDialogClose == null) {
        break missingId;
      }

      id = R.id.filter_dialog_title_tv;
      TextView filterDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (filterDialogTitleTv == null) {
        break missingId;
      }

      id = R.id.filter_pb;
      AppMainProgressBar filterPb = ViewBindings.findChildViewById(rootView, id);
      if (filterPb == null) {
        break missingId;
      }

      id = R.id.filter_rv;
      // The result is cast to RecyclerView on assignment; a view with this id of another type
      // throws ClassCastException rather than taking the missing-id path.
      RecyclerView filterRv = ViewBindings.findChildViewById(rootView, id);
      if (filterRv == null) {
        break missingId;
      }

      id = R.id.filter_tab;
      LinearLayout filterTab = ViewBindings.findChildViewById(rootView, id);
      if (filterTab == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the bound view is of another
      // type.
      return new VideoFilterDialogBinding((LinearLayout) rootView, filterCancelBtn, filterDialogClose,
          filterDialogTitleTv, filterPb, filterRv, filterTab);
    }
    // getResourceName turns the integer id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
