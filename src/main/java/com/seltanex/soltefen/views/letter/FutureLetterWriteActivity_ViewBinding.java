/*
 * Binds the letter-writing activity's two root containers and four buttons from a view tree. It
 * builds on the bindings the superclass constructor makes first. Each button gets a debounced
 * click listener that calls the activity's click methods. unbind undoes this: it clears the
 * activity's fields, detaches the listeners and then lets the superclass clear its own bindings.
 */
package com.seltanex.soltefen.views.letter;

import android.view.View;
import android.view.ViewGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FutureLetterWriteActivity_ViewBinding extends FutureLetterBaseActivity_ViewBinding {
  /**
   * Kept so unbind can clear the activity's fields. It is set to null after unbind, which marks
   * the bindings as cleared.
   */
  private FutureLetterWriteActivity target;

  /**
   * The button views are held only so unbind can detach their listeners.
   */
  private View btnChoosePaper;

  private View futureLetterPhotoBtn;

  private View futureLetterAudioBtn;

  private View futureLetterVideoBtn;

  public FutureLetterWriteActivity_ViewBinding(FutureLetterWriteActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public FutureLetterWriteActivity_ViewBinding(final FutureLetterWriteActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRootView = Utils.findRequiredViewAsType(source, R.id.futuer_letter_write_root, "field 'mRootView'", ViewGroup.class);
    target.mFlBgRoot = Utils.findRequiredViewAsType(source, R.id.fl_bg_root, "field 'mFlBgRoot'", ViewGroup.class);
    // Each required lookup throws if its id is missing from the tree, so the layout must contain
    // all four buttons; the string names the method in that error.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_choose_paper, "method 'choosePaper'");
    btnChoosePaper = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePaper();
      }
    });
    // The photo, audio and video buttons all route to one onViewClick, which gets the clicked view
    // so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.future_letter_photoBtn, "method 'onViewClick'");
    futureLetterPhotoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.future_letter_audioBtn, "method 'onViewClick'");
    futureLetterAudioBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.future_letter_videoBtn, "method 'onViewClick'");
    futureLetterVideoBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FutureLetterWriteActivity target = this.target;
    // A second unbind fails at once instead of calling methods on views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mFlBgRoot = null;

    btnChoosePaper.setOnClickListener(null);
    btnChoosePaper = null;
    futureLetterPhotoBtn.setOnClickListener(null);
    futureLetterPhotoBtn = null;
    futureLetterAudioBtn.setOnClickListener(null);
    futureLetterAudioBtn = null;
    futureLetterVideoBtn.setOnClickListener(null);
    futureLetterVideoBtn = null;

    // Runs last, so the base bindings are released after this class's bindings.
    super.unbind();
  }
}
