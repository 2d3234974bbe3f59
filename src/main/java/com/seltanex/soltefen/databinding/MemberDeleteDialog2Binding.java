/*
 * Binds the member_delete_dialog_2 layout, a LinearLayout root with a CheckBox, an EditText, a
 * press-styled button, an ImageView and three TextViews. Either inflate overload creates the view
 * tree and passes it to bind. bind resolves the seven children in a fixed order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * absent id. The public fields are final and set once, so a binding stays tied to the view tree it
 * was built from.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class MemberDeleteDialog2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final PressTextView memberDeleteBtn;

  @NonNull
  public final EditText memberDeleteEt;

  @NonNull
  public final TextView memberDeleteInputTv;

  @NonNull
  public final ImageView memberDeleteIv;

  @NonNull
  public final TextView memberDeleteTitleTv;

  @NonNull
  public final TextView memberDeleteTv;

  /**
   * Private, so instances come only from bind, after each of the seven children has been checked
   * for null.
   */
  private MemberDeleteDialog2Binding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull PressTextView memberDeleteBtn, @NonNull EditText memberDeleteEt,
      @NonNull TextView memberDeleteInputTv, @NonNull ImageView memberDeleteIv,
      @NonNull TextView memberDeleteTitleTv, @NonNull TextView memberDeleteTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.memberDeleteBtn = memberDeleteBtn;
    this.memberDeleteEt = memberDeleteEt;
    this.memberDeleteInputTv = memberDeleteInputTv;
    this.memberDeleteIv = memberDeleteIv;
    this.memberDeleteTitleTv = memberDeleteTitleTv;
    this.memberDeleteTv = memberDeleteTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDeleteDialog2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberDeleteDialog2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate itself never attaches the root; addView below does that when asked, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.member_delete_dialog_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberDeleteDialog2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order written, so if check_box and member_delete_et are both missing,
      // the break fires at check_box and only that id is reported.
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.member_delete_btn;
      PressTextView memberDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteBtn == null) {
        break missingId;
      }

      id = R.id.member_delete_et;
      // The result is cast to EditText, so a view with this id of an unrelated class throws
      // ClassCastException here rather than breaking out.
      EditText memberDeleteEt = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteEt == null) {
        break missingId;
      }

      id = R.id.member_delete_input_tv;
      TextView memberDeleteInputTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteInputTv == null) {
        break missingId;
      }

      id = R.id.member_delete_iv;
      ImageView memberDeleteIv = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteIv == null) {
        break missingId;
      }

      id = R.id.member_delete_title_tv;
      TextView memberDeleteTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteTitleTv == null) {
        break missingId;
      }

      id = R.id.member_delete_tv;
      TextView memberDeleteTv = ViewBindings.findChildViewById(rootView, id);
      if (memberDeleteTv == null) {
        break missingId;
      }

      // The cast to LinearLayout assumes the layout root has that class; any other root throws
      // ClassCastException here instead of the missing-view error.
      return new MemberDeleteDialog2Binding((LinearLayout) rootView, checkBox, memberDeleteBtn,
          memberDeleteEt, memberDeleteInputTv, memberDeleteIv, memberDeleteTitleTv, memberDeleteTv);
    }
    // id holds the last value assigned before the break, which is the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
