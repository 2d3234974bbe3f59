/*
 * Binds a sticker text input layout: a LinearLayout root holding a PressTextView button, an
 * EditText and a RecyclerView. inflate creates the tree and can add it to a parent. bind finds the
 * three children by id in order, and it exposes the root twice, once through getRoot and once as
 * signStickerInputRoot.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class SignStickerInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PressTextView signStickerInputBtn;

  @NonNull
  public final EditText signStickerInputEt;

  /**
   * This refers to the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout signStickerInputRoot;

  @NonNull
  public final RecyclerView signStickerInputRv;

  private SignStickerInputBinding(@NonNull LinearLayout rootView,
      @NonNull PressTextView signStickerInputBtn, @NonNull EditText signStickerInputEt,
      @NonNull LinearLayout signStickerInputRoot, @NonNull RecyclerView signStickerInputRv) {
    this.rootView = rootView;
    this.signStickerInputBtn = signStickerInputBtn;
    this.signStickerInputEt = signStickerInputEt;
    this.signStickerInputRoot = signStickerInputRoot;
    this.signStickerInputRv = signStickerInputRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignStickerInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignStickerInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. The addView below requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_sticker_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignStickerInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sign_sticker_input_btn;
      PressTextView signStickerInputBtn = ViewBindings.findChildViewById(rootView, id);
      if (signStickerInputBtn == null) {
        break missingId;
      }

      id = R.id.sign_sticker_input_et;
      EditText signStickerInputEt = ViewBindings.findChildViewById(rootView, id);
      if (signStickerInputEt == null) {
        break missingId;
      }

      // The root is taken by a cast, not searched for, because findChildViewById looks only at
      // descendants. This step leaves id unchanged, so a later failure still reports the
      // RecyclerView's id.
      LinearLayout signStickerInputRoot = (LinearLayout) rootView;

      id = R.id.sign_sticker_input_rv;
      RecyclerView signStickerInputRv = ViewBindings.findChildViewById(rootView, id);
      if (signStickerInputRv == null) {
        break missingId;
      }

      return new SignStickerInputBinding((LinearLayout) rootView, signStickerInputBtn,
          signStickerInputEt, signStickerInputRoot, signStickerInputRv);
    }
    // For example, if the button and EditText are found but the RecyclerView is not, id is
    // sign_sticker_input_rv and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
