/*
 * Binds babybook_input_bar, a LinearLayout input row with avatar, emoji and send ImageViews, a
 * ReplySBEditText, a TextView, an EmojiKeyboardView and two nested LinearLayouts, and exposes each
 * as a final field. The inflate overloads produce the tree and pass its root to bind; bind
 * resolves the eight children in a fixed order and throws a NullPointerException naming the first
 * one missing. Once built, the binding keeps these references and never re-queries the tree.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.ReplySBEditText;
import com.soltefen.emojikeyboardlibrary.EmojiKeyboardView;

public final class BabybookInputBarBinding implements ViewBinding {
  /**
   * Also assigned to babybookInputRoot; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView babybookInputEmoji;

  @NonNull
  public final EmojiKeyboardView babybookInputEmojiKeyboard;

  @NonNull
  public final ImageView babybookInputMyAvatarIv;

  @NonNull
  public final ReplySBEditText babybookInputRet;

  /**
   * Filled by casting the root rather than by an id lookup, so it cannot trigger the missing-view
   * exception.
   */
  @NonNull
  public final LinearLayout babybookInputRoot;

  @NonNull
  public final ImageView babybookInputSendBtn;

  @NonNull
  public final TextView babybookInputTv;

  /**
   * Found by id lookup, so unlike babybookInputRoot it is a view inside the root and not the root
   * itself.
   */
  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final LinearLayout inputRootLayout;

  private BabybookInputBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView babybookInputEmoji, @NonNull EmojiKeyboardView babybookInputEmojiKeyboard,
      @NonNull ImageView babybookInputMyAvatarIv, @NonNull ReplySBEditText babybookInputRet,
      @NonNull LinearLayout babybookInputRoot, @NonNull ImageView babybookInputSendBtn,
      @NonNull TextView babybookInputTv, @NonNull LinearLayout inputLayout,
      @NonNull LinearLayout inputRootLayout) {
    this.rootView = rootView;
    this.babybookInputEmoji = babybookInputEmoji;
    this.babybookInputEmojiKeyboard = babybookInputEmojiKeyboard;
    this.babybookInputMyAvatarIv = babybookInputMyAvatarIv;
    this.babybookInputRet = babybookInputRet;
    this.babybookInputRoot = babybookInputRoot;
    this.babybookInputSendBtn = babybookInputSendBtn;
    this.babybookInputTv = babybookInputTv;
    this.inputLayout = inputLayout;
    this.inputRootLayout = inputRootLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabybookInputBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the bar detached with no parent; the caller must add getRoot() somewhere before it
    // can show.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookInputBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.babybook_input_bar, parent, false);
    // Requires a non-null parent when true; adding happens after inflation and before bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabybookInputBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookup order is emoji, emoji keyboard, avatar, edit text, send, text, input layout, input
    // root layout; id is reset before each, so a break reports the first absent one, for example
    // R.id.input_layout if only the last two views are missing.
    missingId: {
      id = R.id.babybook_input_emoji;
      ImageView babybookInputEmoji = ViewBindings.findChildViewById(rootView, id);
      if (babybookInputEmoji == null) {
        break missingId;
      }

      id = R.id.babybook_input_emojiKeyboard;
      EmojiKeyboardView babybookInputEmojiKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (babybookInputEmojiKeyboard == null) {
        break missingId;
      }

      id = R.id.babybook_input_my_avatar_iv;
      ImageView babybookInputMyAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (babybookInputMyAvatarIv == null) {
        break missingId;
      }

      id = R.id.babybook_input_ret;
      ReplySBEditText babybookInputRet = ViewBindings.findChildViewById(rootView, id);
      if (babybookInputRet == null) {
        break missingId;
      }

      // This cast sits between lookups but leaves id untouched; the next step reassigns id before
      // any break, so it cannot mislabel an error.
      LinearLayout babybookInputRoot = (LinearLayout) rootView;

      id = R.id.babybook_input_send_btn;
      ImageView babybookInputSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (babybookInputSendBtn == null) {
        break missingId;
      }

      id = R.id.babybook_input_tv;
      TextView babybookInputTv = ViewBindings.findChildViewById(rootView, id);
      if (babybookInputTv == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input_root_layout;
      LinearLayout inputRootLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputRootLayout == null) {
        break missingId;
      }

      return new BabybookInputBarBinding((LinearLayout) rootView, babybookInputEmoji,
          babybookInputEmojiKeyboard, babybookInputMyAvatarIv, babybookInputRet, babybookInputRoot,
          babybookInputSendBtn, babybookInputTv, inputLayout, inputRootLayout);
    }
    // Only reachable by a break; the message carries the full resource name of the id stored at
    // that point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
