/*
 * Connects the three thumbnail views of NTagDetailAlbumVH to its ivs array and routes their taps
 * to onClick. The constructor finds each required view by id, then sets a debouncing listener on
 * each. unbind clears the array and the listeners, and it may run only once.
 */
package com.seltanex.soltefen.views.ImageTag.tagDetails.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.VideoStateImageView;

public class NTagDetailAlbumVH_ViewBinding implements Unbinder {
  private NTagDetailAlbumVH target;

  /**
   * The three views are kept so unbind can detach the listeners it set.
   */
  private View iv1View;

  private View iv2View;

  private View iv3View;

  public NTagDetailAlbumVH_ViewBinding(final NTagDetailAlbumVH target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.n_tag_detail_album_item_iv1, "method 'onClick'");
    iv1View = view;
    // Each listener forwards the tapped view itself, so onClick can tell the cells apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.n_tag_detail_album_item_iv2, "method 'onClick'");
    iv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.n_tag_detail_album_item_iv3, "method 'onClick'");
    iv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ivs is built in iv1, iv2, iv3 order, which is the order onClick and bindData rely on to map
    // cells to moment offsets.
    target.ivs = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.n_tag_detail_album_item_iv1, "field 'ivs'", VideoStateImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.n_tag_detail_album_item_iv2, "field 'ivs'", VideoStateImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.n_tag_detail_album_item_iv3, "field 'ivs'", VideoStateImageView.class));
  }

  @Override
  public void unbind() {
    NTagDetailAlbumVH target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivs = null;

    // Removing the listeners drops the anonymous classes that hold the captured target.
    iv1View.setOnClickListener(null);
    iv1View = null;
    iv2View.setOnClickListener(null);
    iv2View = null;
    iv3View.setOnClickListener(null);
    iv3View = null;
  }
}
