/*
 * Connects MultiPictureContainerView's annotated fields and click methods to the views of its
 * inflated layout. The constructor looks up each id in the source view and stores it in the
 * matching target field. It also attaches click listeners to the six root frames, keeping those
 * frames in its own fields. unbind later clears the target fields and detaches those listeners,
 * and it may run only once.
 */
package com.seltanex.soltefen.widgets;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class MultiPictureContainerView_ViewBinding implements Unbinder {
  private MultiPictureContainerView target;

  /**
   * These six fields are kept only so unbind can remove the listener from each clickable root
   * frame.
   */
  private View view7f0905ac;

  private View view7f0905b1;

  private View view7f0905b2;

  private View view7f0905b7;

  private View view7f0905b8;

  private View view7f0905b9;

  /**
   * The target itself serves as the source, which works because the view inflates its layout into
   * itself.
   */
  public MultiPictureContainerView_ViewBinding(MultiPictureContainerView target) {
    this(target, target);
  }

  public MultiPictureContainerView_ViewBinding(final MultiPictureContainerView target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception quoting the field description when the id is
    // missing or the view has another type. A layout that drops one of these ids therefore fails
    // here, at bind time.
    target.layoutImage = Utils.findRequiredViewAsType(source, R.id.layout_image, "field 'layoutImage'", LinearLayout.class);
    target.layoutImage3 = Utils.findRequiredViewAsType(source, R.id.layout_3_image, "field 'layoutImage3'", LinearLayout.class);
    target.layoutImage2 = Utils.findRequiredViewAsType(source, R.id.layout_2_image, "field 'layoutImage2'", LinearLayout.class);
    target.layoutImage1 = Utils.findRequiredViewAsType(source, R.id.layout_1_image, "field 'layoutImage1'", LinearLayout.class);
    target.layoutImage1_1 = Utils.findRequiredViewAsType(source, R.id.layout_1_image_1, "field 'layoutImage1_1'", ImageView.class);
    target.layoutImage2_1 = Utils.findRequiredViewAsType(source, R.id.layout_2_image_1, "field 'layoutImage2_1'", ImageView.class);
    target.layoutImage2_2 = Utils.findRequiredViewAsType(source, R.id.layout_2_image_2, "field 'layoutImage2_2'", ImageView.class);
    target.layoutImage3_1 = Utils.findRequiredViewAsType(source, R.id.layout_3_image_1, "field 'layoutImage3_1'", ImageView.class);
    target.layoutImage3_2 = Utils.findRequiredViewAsType(source, R.id.layout_3_image_2, "field 'layoutImage3_2'", ImageView.class);
    target.layoutImage3_3 = Utils.findRequiredViewAsType(source, R.id.layout_3_image_3, "field 'layoutImage3_3'", ImageView.class);
    // Root frames serve as both a field and a click source, so they are found once and then cast.
    view = Utils.findRequiredView(source, R.id.layout_1_root_1, "field 'layout_1_root_1' and method 'click1Img'");
    target.layout_1_root_1 = Utils.castView(view, R.id.layout_1_root_1, "field 'layout_1_root_1'", FrameLayout.class);
    view7f0905ac = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick. The first frame of
    // each of the three layouts calls click1Img.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1Img();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_2_root_1, "field 'layout_2_root_1' and method 'click1Img'");
    target.layout_2_root_1 = Utils.castView(view, R.id.layout_2_root_1, "field 'layout_2_root_1'", FrameLayout.class);
    view7f0905b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1Img();
      }
    });
    // The second frames of the two- and three-image layouts call click2Img.
    view = Utils.findRequiredView(source, R.id.layout_2_root_2, "field 'layout_2_root_2' and method 'click2Img'");
    target.layout_2_root_2 = Utils.castView(view, R.id.layout_2_root_2, "field 'layout_2_root_2'", FrameLayout.class);
    view7f0905b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Img();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3_root_1, "field 'layout_3_root_1' and method 'click1Img'");
    target.layout_3_root_1 = Utils.castView(view, R.id.layout_3_root_1, "field 'layout_3_root_1'", FrameLayout.class);
    view7f0905b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click1Img();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_3_root_2, "field 'layout_3_root_2' and method 'click2Img'");
    target.layout_3_root_2 = Utils.castView(view, R.id.layout_3_root_2, "field 'layout_3_root_2'", FrameLayout.class);
    view7f0905b8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click2Img();
      }
    });
    // Only this frame, the third one in the three-image layout, calls click3Img.
    view = Utils.findRequiredView(source, R.id.layout_3_root_3, "field 'layout_3_root_3' and method 'click3Img'");
    target.layout_3_root_3 = Utils.castView(view, R.id.layout_3_root_3, "field 'layout_3_root_3'", FrameLayout.class);
    view7f0905b9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click3Img();
      }
    });
    // The count badge has no click handler, so it is looked up only as a typed field.
    target.tvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tvImageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    MultiPictureContainerView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above trips on any later call.
    this.target = null;

    target.layoutImage = null;
    target.layoutImage3 = null;
    target.layoutImage2 = null;
    target.layoutImage1 = null;
    target.layoutImage1_1 = null;
    target.layoutImage2_1 = null;
    target.layoutImage2_2 = null;
    target.layoutImage3_1 = null;
    target.layoutImage3_2 = null;
    target.layoutImage3_3 = null;
    target.layout_1_root_1 = null;
    target.layout_2_root_1 = null;
    target.layout_2_root_2 = null;
    target.layout_3_root_1 = null;
    target.layout_3_root_2 = null;
    target.layout_3_root_3 = null;
    target.tvImageCount = null;

    // Detaching the listeners means the frames no longer reach the target through their click
    // callbacks.
    view7f0905ac.setOnClickListener(null);
    view7f0905ac = null;
    view7f0905b1.setOnClickListener(null);
    view7f0905b1 = null;
    view7f0905b2.setOnClickListener(null);
    view7f0905b2 = null;
    view7f0905b7.setOnClickListener(null);
    view7f0905b7 = null;
    view7f0905b8.setOnClickListener(null);
    view7f0905b8 = null;
    view7f0905b9.setOnClickListener(null);
    view7f0905b9 = null;
  }
}
