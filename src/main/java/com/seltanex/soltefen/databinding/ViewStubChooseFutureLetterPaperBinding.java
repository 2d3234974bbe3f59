/*
 * Binds view_stub_choose_future_letter_paper, a layout with its own ConstraintLayout root that can
 * be inflated detached or added to a parent. Both inflate overloads end in bind, which collects
 * four children by id. bind takes the root itself by cast, since the root is also exposed as
 * viewStubChoosePaperRoot. getRoot is narrowed to ConstraintLayout so callers get the root's real
 * type without casting.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLView;

public final class ViewStubChooseFutureLetterPaperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final RecyclerView rvPaper;

  @NonNull
  public final TextView tvChooseTitle;

  @NonNull
  public final BLView viewShadow;

  /**
   * Same object as rootView; bind assigns both from the one cast.
   */
  @NonNull
  public final ConstraintLayout viewStubChoosePaperRoot;

  private ViewStubChooseFutureLetterPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull RecyclerView rvPaper, @NonNull TextView tvChooseTitle,
      @NonNull BLView viewShadow, @NonNull ConstraintLayout viewStubChoosePaperRoot) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.rvPaper = rvPaper;
    this.tvChooseTitle = tvChooseTitle;
    this.viewShadow = viewShadow;
    this.viewStubChoosePaperRoot = viewStubChoosePaperRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChooseFutureLetterPaperBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the root is created detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChooseFutureLetterPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to build layout params for the root; attaching is left to the
    // next step so that root, not parent, is what gets bound. With attachToParent true the parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.view_stub_choose_future_letter_paper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChooseFutureLetterPaperBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.rv_paper;
      RecyclerView rvPaper = ViewBindings.findChildViewById(rootView, id);
      if (rvPaper == null) {
        break missingId;
      }

      id = R.id.tv_choose_title;
      TextView tvChooseTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseTitle == null) {
        break missingId;
      }

      id = R.id.view_shadow;
      BLView viewShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewShadow == null) {
        break missingId;
      }

      // Taken by cast rather than looked up. A root that is not a ConstraintLayout throws
      // ClassCastException here, before any binding is made.
      ConstraintLayout viewStubChoosePaperRoot = (ConstraintLayout) rootView;

      return new ViewStubChooseFutureLetterPaperBinding((ConstraintLayout) rootView, btnClose,
          rvPaper, tvChooseTitle, viewShadow, viewStubChoosePaperRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
