/*
 * Wires UploadAlbumVH's annotated views and click handlers from an inflated row. The constructor
 * looks up each required view, attaches click listeners on the three images that forward to
 * target.onClick, and fills the six three-slot view arrays. unbind reverses this once; a second
 * call throws.
 */
package com.seltanex.soltefen.views.ImageTag.upload.rv;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class UploadAlbumVH_ViewBinding implements Unbinder {
  private UploadAlbumVH target;

  private View imageView1View;
  private View imageView2View;
  private View imageView3View;

  public UploadAlbumVH_ViewBinding(final UploadAlbumVH target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, naming the member it serves in the
    // message.
    view = Utils.findRequiredView(source, R.id.imageView1, "method 'onClick'");
    imageView1View = view;
    // ButterKnife's debouncing listener ignores repeat clicks that arrive in quick succession, so
    // a double tap does not launch the editor twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView2, "method 'onClick'");
    imageView2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView3, "method 'onClick'");
    imageView3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Argument order fixes the slot index: element 0 is the 1-suffixed id, matching the index init
    // uses. The required lookups throw rather than return null, so the filtered arrays always have
    // length three.
    target.imageViews = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.imageView1, "field 'imageViews'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageViews'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.imageView3, "field 'imageViews'", ImageView.class));
    target.bottomBgs = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.tag_album_bottom_bg1, "field 'bottomBgs'"), 
        Utils.findRequiredView(source, R.id.tag_album_bottom_bg2, "field 'bottomBgs'"), 
        Utils.findRequiredView(source, R.id.tag_album_bottom_bg3, "field 'bottomBgs'"));
    target.tvDurations = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tvDuration1, "field 'tvDurations'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tvDuration2, "field 'tvDurations'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tvDuration3, "field 'tvDurations'", TextView.class));
    target.layoutItems = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.layoutItem1, "field 'layoutItems'", ViewGroup.class),
        Utils.findRequiredViewAsType(source, R.id.layoutItem2, "field 'layoutItems'", ViewGroup.class), 
        Utils.findRequiredViewAsType(source, R.id.layoutItem3, "field 'layoutItems'", ViewGroup.class));
    target.tagMarkIvs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.iv_tag_mark1, "field 'tagMarkIvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.iv_tag_mark2, "field 'tagMarkIvs'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.iv_tag_mark3, "field 'tagMarkIvs'", TextView.class));
    target.locationItems = Utils.arrayFilteringNull(
        Utils.findRequiredView(source, R.id.layoutHasLocation1, "field 'locationItems'"), 
        Utils.findRequiredView(source, R.id.layoutHasLocation2, "field 'locationItems'"), 
        Utils.findRequiredView(source, R.id.layoutHasLocation3, "field 'locationItems'"));
  }

  @Override
  public void unbind() {
    UploadAlbumVH target = this.target;
    // The guard makes unbind one-shot, and clearing target first means any repeat call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViews = null;
    target.bottomBgs = null;
    target.tvDurations = null;
    target.layoutItems = null;
    target.tagMarkIvs = null;
    target.locationItems = null;

    // Listeners are detached from the saved views because each captures the holder.
    imageView1View.setOnClickListener(null);
    imageView1View = null;
    imageView2View.setOnClickListener(null);
    imageView2View = null;
    imageView3View.setOnClickListener(null);
    imageView3View = null;
  }
}
