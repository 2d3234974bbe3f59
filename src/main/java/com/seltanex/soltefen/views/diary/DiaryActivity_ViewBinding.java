/*
 * Wires DiaryActivity's views into its fields and routes eight buttons to its single onClick(View)
 * handler, then undoes all of it on unbind. The base-class binding runs first. Each required view
 * is then looked up under the given root and cast to its field's type. The clickable views are
 * also kept in private fields so unbind can detach their listeners. Unbind clears the activity's
 * fields, then the listeners, then hands off to the base class.
 */
package com.seltanex.soltefen.views.diary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.RichEditor.RichEditorView;

public class DiaryActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private DiaryActivity target;

  /**
   * Each *ClickView field holds a view that got a listener here, and is kept only so unbind can
   * remove that listener.
   */
  private View backBtnClickView;

  private View editBtnClickView;

  private View moreBtnClickView;

  private View videoBtnClickView;

  private View audioBtnClickView;

  private View photoBtnClickView;

  private View doneBtnClickView;

  private View backIvClickView;

  /**
   * Uses the window's decor view as the search root, so any view in the activity's layout can be
   * found.
   */
  public DiaryActivity_ViewBinding(DiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DiaryActivity_ViewBinding(final DiaryActivity target, View source) {
    // Base-class fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.diary_activity_backBtn, "field 'backBtn' and method 'onClick'");
    target.backBtn = Utils.castView(view, R.id.diary_activity_backBtn, "field 'backBtn'", PressTextView.class);
    backBtnClickView = view;
    // The debouncing listener ignores clicks that follow too closely, until it is re-enabled on
    // the main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onClick with the tapped view, so DiaryActivity must
        // tell the buttons apart by that view.
        target.onClick(p0);
      }
    });
    // Views without handlers are only looked up and cast; a view of the wrong type fails the cast,
    // and the error names the quoted field.
    target.babyAvatarIV = Utils.findRequiredViewAsType(source, R.id.diary_activity_avatarIV, "field 'babyAvatarIV'", ImageView.class);
    target.mRichEV = Utils.findRequiredViewAsType(source, R.id.diary_activity_richEV, "field 'mRichEV'", RichEditorView.class);
    view = Utils.findRequiredView(source, R.id.diary_activity_editBtn, "field 'mEditBtn' and method 'onClick'");
    target.mEditBtn = Utils.castView(view, R.id.diary_activity_editBtn, "field 'mEditBtn'", PressImageView.class);
    editBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diary_activity_moreBtn, "field 'mMoreBtn' and method 'onClick'");
    target.mMoreBtn = Utils.castView(view, R.id.diary_activity_moreBtn, "field 'mMoreBtn'", PressImageView.class);
    moreBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diary_activity_videoBtn, "field 'mVideoBtn' and method 'onClick'");
    target.mVideoBtn = Utils.castView(view, R.id.diary_activity_videoBtn, "field 'mVideoBtn'", ImageView.class);
    videoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diary_activity_audioBtn, "field 'mAudioBtn' and method 'onClick'");
    target.mAudioBtn = Utils.castView(view, R.id.diary_activity_audioBtn, "field 'mAudioBtn'", ImageView.class);
    audioBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diary_activity_photoBtn, "field 'mPhotoBtn' and method 'onClick'");
    target.mPhotoBtn = Utils.castView(view, R.id.diary_activity_photoBtn, "field 'mPhotoBtn'", ImageView.class);
    photoBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.diary_activity_doneBtn, "field 'mDoneBtn' and method 'onClick'");
    target.mDoneBtn = Utils.castView(view, R.id.diary_activity_doneBtn, "field 'mDoneBtn'", TextView.class);
    doneBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mediaLayout = Utils.findRequiredViewAsType(source, R.id.media_layout, "field 'mediaLayout'", ViewGroup.class);
    target.mCmtBarRoot = Utils.findRequiredViewAsType(source, R.id.diary_activity_cmb_bar_root, "field 'mCmtBarRoot'", ViewGroup.class);
    target.mCmtBar = Utils.findRequiredViewAsType(source, R.id.diary_activity_cmb_bar, "field 'mCmtBar'", BabyBookCmtBar.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.diary_activity_root, "field 'rootLayout'", RelativeLayout.class);
    // The back arrow image is bound apart from backBtn but reaches the same onClick.
    view = Utils.findRequiredView(source, R.id.diary_activity_backBtn_iv, "field 'backIv' and method 'onClick'");
    target.backIv = Utils.castView(view, R.id.diary_activity_backBtn_iv, "field 'backIv'", ImageView.class);
    backIvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken because this.target is cleared before the activity's fields are.
    DiaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these stops the activity from keeping references to its views after unbind.
    target.backBtn = null;
    target.babyAvatarIV = null;
    target.mRichEV = null;
    target.mEditBtn = null;
    target.mMoreBtn = null;
    target.mVideoBtn = null;
    target.mAudioBtn = null;
    target.mPhotoBtn = null;
    target.mDoneBtn = null;
    target.mediaLayout = null;
    target.mCmtBarRoot = null;
    target.mCmtBar = null;
    target.rootLayout = null;
    target.backIv = null;

    // Removing each listener drops that listener's reference to the activity; each view field is
    // then nulled.
    backBtnClickView.setOnClickListener(null);
    backBtnClickView = null;
    editBtnClickView.setOnClickListener(null);
    editBtnClickView = null;
    moreBtnClickView.setOnClickListener(null);
    moreBtnClickView = null;
    videoBtnClickView.setOnClickListener(null);
    videoBtnClickView = null;
    audioBtnClickView.setOnClickListener(null);
    audioBtnClickView = null;
    photoBtnClickView.setOnClickListener(null);
    photoBtnClickView = null;
    doneBtnClickView.setOnClickListener(null);
    doneBtnClickView = null;
    backIvClickView.setOnClickListener(null);
    backIvClickView = null;

    // The base class unbinds last, after this class has cleared everything it bound.
    super.unbind();
  }
}
