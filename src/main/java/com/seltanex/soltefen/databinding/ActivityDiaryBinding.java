/*
 * Gives typed access to the views of the activity_diary layout so callers do not look each one up
 * by id. Both inflate overloads build the view tree and pass its root to bind. bind looks up every
 * required id under that root in a fixed order. It either builds the binding from the views it
 * found or throws, naming the first id it could not find. The binding holds no other state, and
 * getRoot hands back the same root that bind received.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;

/**
 * The constructor is private, so instances come only from bind, and each one has passed the lookup
 * of all fifteen child ids.
 */
public final class ActivityDiaryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout; it is the view to place on screen or attach to a
   * parent.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is final and set once by the constructor, so it keeps pointing at the
   * view found during bind even if the tree changes later.
   */
  @NonNull
  public final RelativeLayout diaryActionbar;

  @NonNull
  public final PressImageView diaryActivityAudioBtn;

  @NonNull
  public final ImageView diaryActivityAvatarIV;

  @NonNull
  public final PressTextView diaryActivityBackBtn;

  @NonNull
  public final PressImageView diaryActivityBackBtnIv;

  @NonNull
  public final BabyBookCmtBar diaryActivityCmbBar;

  @NonNull
  public final FrameLayout diaryActivityCmbBarRoot;

  @NonNull
  public final PressTextView diaryActivityDoneBtn;

  @NonNull
  public final PressImageView diaryActivityEditBtn;

  @NonNull
  public final PressImageView diaryActivityMoreBtn;

  @NonNull
  public final PressImageView diaryActivityPhotoBtn;

  @NonNull
  public final RichEditorView diaryActivityRichEV;

  @NonNull
  public final RelativeLayout diaryActivityRoot;

  @NonNull
  public final PressImageView diaryActivityVideoBtn;

  @NonNull
  public final LinearLayout mediaLayout;

  /**
   * Stores the arguments as given and checks nothing, relying on bind to have found every view
   * first.
   */
  private ActivityDiaryBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout diaryActionbar, @NonNull PressImageView diaryActivityAudioBtn,
      @NonNull ImageView diaryActivityAvatarIV, @NonNull PressTextView diaryActivityBackBtn,
      @NonNull PressImageView diaryActivityBackBtnIv, @NonNull BabyBookCmtBar diaryActivityCmbBar,
      @NonNull FrameLayout diaryActivityCmbBarRoot, @NonNull PressTextView diaryActivityDoneBtn,
      @NonNull PressImageView diaryActivityEditBtn, @NonNull PressImageView diaryActivityMoreBtn,
      @NonNull PressImageView diaryActivityPhotoBtn, @NonNull RichEditorView diaryActivityRichEV,
      @NonNull RelativeLayout diaryActivityRoot, @NonNull PressImageView diaryActivityVideoBtn,
      @NonNull LinearLayout mediaLayout) {
    this.rootView = rootView;
    this.diaryActionbar = diaryActionbar;
    this.diaryActivityAudioBtn = diaryActivityAudioBtn;
    this.diaryActivityAvatarIV = diaryActivityAvatarIV;
    this.diaryActivityBackBtn = diaryActivityBackBtn;
    this.diaryActivityBackBtnIv = diaryActivityBackBtnIv;
    this.diaryActivityCmbBar = diaryActivityCmbBar;
    this.diaryActivityCmbBarRoot = diaryActivityCmbBarRoot;
    this.diaryActivityDoneBtn = diaryActivityDoneBtn;
    this.diaryActivityEditBtn = diaryActivityEditBtn;
    this.diaryActivityMoreBtn = diaryActivityMoreBtn;
    this.diaryActivityPhotoBtn = diaryActivityPhotoBtn;
    this.diaryActivityRichEV = diaryActivityRichEV;
    this.diaryActivityRoot = diaryActivityRoot;
    this.diaryActivityVideoBtn = diaryActivityVideoBtn;
    this.mediaLayout = mediaLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the caller must pass a non-null parent, because addView is called
   * on it directly.
   */
  @NonNull
  public static ActivityDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only lets the inflater build suitable layout params for the root; attaching
    // is left to addView below, so inflate returns the inflated root itself rather than the
    // parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_diary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the ids checked below, not only one inflated from
   * activity_diary; the root must be a FrameLayout because it is cast when the binding is built.
   */
  @NonNull
  public static ActivityDiaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    // Lookups run in the order written and stop at the first miss, so only that id is reported: if
    // both diary_activity_audioBtn and media_layout are absent, the message names the audio button
    // and media_layout is never searched.
    missingId: {
      id = R.id.diary_actionbar;
      // findChildViewById returns null when no view with this id exists under rootView; the result
      // is cast to the local variable's type, so a view of another class under this id fails with
      // ClassCastException instead of a null.
      RelativeLayout diaryActionbar = ViewBindings.findChildViewById(rootView, id);
      if (diaryActionbar == null) {
        break missingId;
      }

      id = R.id.diary_activity_audioBtn;
      PressImageView diaryActivityAudioBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityAudioBtn == null) {
        break missingId;
      }

      id = R.id.diary_activity_avatarIV;
      ImageView diaryActivityAvatarIV = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityAvatarIV == null) {
        break missingId;
      }

      id = R.id.diary_activity_backBtn;
      PressTextView diaryActivityBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityBackBtn == null) {
        break missingId;
      }

      id = R.id.diary_activity_backBtn_iv;
      PressImageView diaryActivityBackBtnIv = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityBackBtnIv == null) {
        break missingId;
      }

      id = R.id.diary_activity_cmb_bar;
      BabyBookCmtBar diaryActivityCmbBar = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityCmbBar == null) {
        break missingId;
      }

      id = R.id.diary_activity_cmb_bar_root;
      FrameLayout diaryActivityCmbBarRoot = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityCmbBarRoot == null) {
        break missingId;
      }

      id = R.id.diary_activity_doneBtn;
      PressTextView diaryActivityDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityDoneBtn == null) {
        break missingId;
      }

      id = R.id.diary_activity_editBtn;
      PressImageView diaryActivityEditBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityEditBtn == null) {
        break missingId;
      }

      id = R.id.diary_activity_moreBtn;
      PressImageView diaryActivityMoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityMoreBtn == null) {
        break missingId;
      }

      id = R.id.diary_activity_photoBtn;
      PressImageView diaryActivityPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityPhotoBtn == null) {
        break missingId;
      }

      id = R.id.diary_activity_richEV;
      RichEditorView diaryActivityRichEV = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityRichEV == null) {
        break missingId;
      }

      id = R.id.diary_activity_root;
      RelativeLayout diaryActivityRoot = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityRoot == null) {
        break missingId;
      }

      id = R.id.diary_activity_videoBtn;
      PressImageView diaryActivityVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (diaryActivityVideoBtn == null) {
        break missingId;
      }

      id = R.id.media_layout;
      LinearLayout mediaLayout = ViewBindings.findChildViewById(rootView, id);
      if (mediaLayout == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view; the cast throws ClassCastException
      // if the root is not a FrameLayout.
      return new ActivityDiaryBinding((FrameLayout) rootView, diaryActionbar, diaryActivityAudioBtn,
          diaryActivityAvatarIV, diaryActivityBackBtn, diaryActivityBackBtnIv, diaryActivityCmbBar,
          diaryActivityCmbBarRoot, diaryActivityDoneBtn, diaryActivityEditBtn, diaryActivityMoreBtn,
          diaryActivityPhotoBtn, diaryActivityRichEV, diaryActivityRoot, diaryActivityVideoBtn,
          mediaLayout);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so the message shows a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as NullPointerException, so code that catches it for a missing view
    // must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
