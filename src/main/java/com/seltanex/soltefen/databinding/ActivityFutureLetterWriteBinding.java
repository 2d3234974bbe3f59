/*
 * Binds the activity_future_letter_write layout, whose root is a ConstraintLayout, to typed fields
 * for its buttons, containers, rich editor and a ViewStub. inflate builds the tree from that
 * layout and passes the root to bind. bind looks each child up by id in a fixed order and throws
 * NullPointerException naming the first one not found. The root is exposed twice, through getRoot
 * and through the futuerLetterWriteRoot field, and both point at the same object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;

public final class ActivityFutureLetterWriteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnChoosePaper;

  @NonNull
  public final FrameLayout flBgRoot;

  @NonNull
  public final FrameLayout flBottom;

  /**
   * Not looked up by id: bind fills it by casting the root, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout futuerLetterWriteRoot;

  @NonNull
  public final PressImageView futureLetterAudioBtn;

  @NonNull
  public final PressImageView futureLetterPhotoBtn;

  @NonNull
  public final PressImageView futureLetterVideoBtn;

  @NonNull
  public final RichEditorView richEditorView;

  /**
   * Keeps referring to the stub itself. Once ViewStub.inflate runs, the stub leaves the hierarchy,
   * and the inflated views must be reached through the return value of inflate or their own ids.
   */
  @NonNull
  public final ViewStub vsChoosePaper;

  private ActivityFutureLetterWriteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnChoosePaper, @NonNull FrameLayout flBgRoot,
      @NonNull FrameLayout flBottom, @NonNull ConstraintLayout futuerLetterWriteRoot,
      @NonNull PressImageView futureLetterAudioBtn, @NonNull PressImageView futureLetterPhotoBtn,
      @NonNull PressImageView futureLetterVideoBtn, @NonNull RichEditorView richEditorView,
      @NonNull ViewStub vsChoosePaper) {
    this.rootView = rootView;
    this.btnChoosePaper = btnChoosePaper;
    this.flBgRoot = flBgRoot;
    this.flBottom = flBottom;
    this.futuerLetterWriteRoot = futuerLetterWriteRoot;
    this.futureLetterAudioBtn = futureLetterAudioBtn;
    this.futureLetterPhotoBtn = futureLetterPhotoBtn;
    this.futureLetterVideoBtn = futureLetterVideoBtn;
    this.richEditorView = richEditorView;
    this.vsChoosePaper = vsChoosePaper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFutureLetterWriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFutureLetterWriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the layout root. Passing attachToParent as true
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_future_letter_write, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFutureLetterWriteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bind must run before vsChoosePaper is inflated. An inflated stub is no longer in the tree,
      // so its lookup would return null and end in the exception below.
      id = R.id.btn_choose_paper;
      TextView btnChoosePaper = ViewBindings.findChildViewById(rootView, id);
      if (btnChoosePaper == null) {
        break missingId;
      }

      id = R.id.fl_bg_root;
      FrameLayout flBgRoot = ViewBindings.findChildViewById(rootView, id);
      if (flBgRoot == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = ViewBindings.findChildViewById(rootView, id);
      if (flBottom == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root of the wrong type is detected only after
      // btn_choose_paper, fl_bg_root and fl_bottom have all been found.
      ConstraintLayout futuerLetterWriteRoot = (ConstraintLayout) rootView;

      id = R.id.future_letter_audioBtn;
      PressImageView futureLetterAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (futureLetterAudioBtn == null) {
        break missingId;
      }

      id = R.id.future_letter_photoBtn;
      PressImageView futureLetterPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (futureLetterPhotoBtn == null) {
        break missingId;
      }

      id = R.id.future_letter_videoBtn;
      PressImageView futureLetterVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (futureLetterVideoBtn == null) {
        break missingId;
      }

      id = R.id.richEditorView;
      RichEditorView richEditorView = ViewBindings.findChildViewById(rootView, id);
      if (richEditorView == null) {
        break missingId;
      }

      id = R.id.vs_choose_paper;
      ViewStub vsChoosePaper = ViewBindings.findChildViewById(rootView, id);
      if (vsChoosePaper == null) {
        break missingId;
      }

      return new ActivityFutureLetterWriteBinding((ConstraintLayout) rootView, btnChoosePaper,
          flBgRoot, flBottom, futuerLetterWriteRoot, futureLetterAudioBtn, futureLetterPhotoBtn,
          futureLetterVideoBtn, richEditorView, vsChoosePaper);
    }
    // For example, if the three PressImageView ids are present but richEditorView is absent, id
    // holds R.id.richEditorView here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
