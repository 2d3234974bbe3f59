/*
 * Binds the simple_two_dialog layout under a ConstraintLayout root. inflate creates the views and
 * hands the root to bind, which looks up eleven views by id and fails with a NullPointerException
 * naming the first one it cannot find. There are two button groups, h_btns and v_btns, each backed
 * by two PressTextView buttons, and both groups must be present for binding to succeed. This class
 * chooses neither group and sets no text or visibility, which leaves all of that to the caller.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. The narrowed return
 * type gives callers of this class a ConstraintLayout without a cast.
 */
public final class SimpleTwoDialogBinding implements ViewBinding {
  /**
   * The layout's top view, exposed only through getRoot. It is the same view that bind received,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget the layout places under this id binds without a cast
   * failure. The same holds for simpleTwoDialogVDivider.
   */
  @NonNull
  public final View simpleTwoBtnsDivider;

  @NonNull
  public final PressTextView simpleTwoDialogHBtn1;

  @NonNull
  public final PressTextView simpleTwoDialogHBtn2;

  @NonNull
  public final LinearLayout simpleTwoDialogHBtns;

  @NonNull
  public final PressTextView simpleTwoDialogVBtn1;

  @NonNull
  public final PressTextView simpleTwoDialogVBtn2;

  @NonNull
  public final LinearLayout simpleTwoDialogVBtns;

  @NonNull
  public final View simpleTwoDialogVDivider;

  @NonNull
  public final TextView simpleTwoTopContent;

  @NonNull
  public final ImageView simpleTwoTopIv;

  /**
   * Declared as a PressTextView, so the layout must use that widget under this id. A plain
   * TextView here would make bind throw ClassCastException.
   */
  @NonNull
  public final PressTextView simpleTwoTopTitle;

  /**
   * Private, so bind is its only caller. The constructor stores the references unchecked because
   * bind has already ruled out nulls.
   */
  private SimpleTwoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull View simpleTwoBtnsDivider, @NonNull PressTextView simpleTwoDialogHBtn1,
      @NonNull PressTextView simpleTwoDialogHBtn2, @NonNull LinearLayout simpleTwoDialogHBtns,
      @NonNull PressTextView simpleTwoDialogVBtn1, @NonNull PressTextView simpleTwoDialogVBtn2,
      @NonNull LinearLayout simpleTwoDialogVBtns, @NonNull View simpleTwoDialogVDivider,
      @NonNull TextView simpleTwoTopContent, @NonNull ImageView simpleTwoTopIv,
      @NonNull PressTextView simpleTwoTopTitle) {
    this.rootView = rootView;
    this.simpleTwoBtnsDivider = simpleTwoBtnsDivider;
    this.simpleTwoDialogHBtn1 = simpleTwoDialogHBtn1;
    this.simpleTwoDialogHBtn2 = simpleTwoDialogHBtn2;
    this.simpleTwoDialogHBtns = simpleTwoDialogHBtns;
    this.simpleTwoDialogVBtn1 = simpleTwoDialogVBtn1;
    this.simpleTwoDialogVBtn2 = simpleTwoDialogVBtn2;
    this.simpleTwoDialogVBtns = simpleTwoDialogVBtns;
    this.simpleTwoDialogVDivider = simpleTwoDialogVDivider;
    this.simpleTwoTopContent = simpleTwoTopContent;
    this.simpleTwoTopIv = simpleTwoTopIv;
    this.simpleTwoTopTitle = simpleTwoTopTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleTwoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleTwoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still yields LayoutParams that match the parent.
    // The explicit addView below attaches the root while inflate keeps returning the dialog root
    // instead of the parent.
    View root = inflater.inflate(R.layout.simple_two_dialog, parent, false);
    // This step needs a non-null parent. It runs before bind, so the root remains attached even
    // when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups are flat, so nesting inside the layout does not matter, and they run in field
   * order. If simple_two_dialog_h_btn2 is missing, the search stops there and the error names it
   * even when later ids are absent too.
   */
  @NonNull
  public static SimpleTwoDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.simple_two_btns_divider;
      View simpleTwoBtnsDivider = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoBtnsDivider == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_h_btn1;
      PressTextView simpleTwoDialogHBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogHBtn1 == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_h_btn2;
      PressTextView simpleTwoDialogHBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogHBtn2 == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_h_btns;
      LinearLayout simpleTwoDialogHBtns = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogHBtns == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_v_btn1;
      PressTextView simpleTwoDialogVBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogVBtn1 == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_v_btn2;
      PressTextView simpleTwoDialogVBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogVBtn2 == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_v_btns;
      LinearLayout simpleTwoDialogVBtns = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogVBtns == null) {
        break missingId;
      }

      id = R.id.simple_two_dialog_v_divider;
      View simpleTwoDialogVDivider = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoDialogVDivider == null) {
        break missingId;
      }

      id = R.id.simple_two_top_content;
      TextView simpleTwoTopContent = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoTopContent == null) {
        break missingId;
      }

      id = R.id.simple_two_top_iv;
      ImageView simpleTwoTopIv = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoTopIv == null) {
        break missingId;
      }

      id = R.id.simple_two_top_title;
      PressTextView simpleTwoTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (simpleTwoTopTitle == null) {
        break missingId;
      }

      // Reached only after all eleven views were found, so every field is non-null. The cast
      // requires the layout's top view to be a ConstraintLayout.
      return new SimpleTwoDialogBinding((ConstraintLayout) rootView, simpleTwoBtnsDivider,
          simpleTwoDialogHBtn1, simpleTwoDialogHBtn2, simpleTwoDialogHBtns, simpleTwoDialogVBtn1,
          simpleTwoDialogVBtn2, simpleTwoDialogVBtns, simpleTwoDialogVDivider, simpleTwoTopContent,
          simpleTwoTopIv, simpleTwoTopTitle);
    }
    // Turns the id left by the failed step into a name of the form package:id/entry. A missing
    // simple_two_top_iv, for example, yields a message ending in :id/simple_two_top_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
