/*
 * Extends the shared media binding to bind the image holder's own views. The super constructor
 * runs first. This class then finds the divider, root, frame, image and delete button, and routes
 * delete-button clicks to delete. unbind clears these fields and detaches the delete listener
 * before calling super.unbind, so the teardown order is the reverse of setup. Like the other
 * bindings, it can be unbound only once.
 */
package com.seltanex.soltefen.widgets.RichEditor.rv.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class RichImageViewHolder_ViewBinding extends RichBaseMediaViewHolder_ViewBinding {
  private RichImageViewHolder target;

  private View btnDeleteResClick;

  public RichImageViewHolder_ViewBinding(final RichImageViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.divider = Utils.findRequiredView(source, R.id.rich_content_divider, "field 'divider'");
    target.root = Utils.findRequiredViewAsType(source, R.id.rich_media_base_root, "field 'root'", FrameLayout.class);
    target.ivFrame = Utils.findRequiredViewAsType(source, R.id.rich_image_ivFrame, "field 'ivFrame'", ViewGroup.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.btn_delete_res, "field 'btnDeleteRes' and method 'delete'");
    target.btnDeleteRes = view;
    btnDeleteResClick = view;
    // The debouncing listener drops rapid repeat taps, so one quick double tap asks for only one
    // delete.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RichImageViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.divider = null;
    target.root = null;
    target.ivFrame = null;
    target.imageView = null;
    target.btnDeleteRes = null;

    btnDeleteResClick.setOnClickListener(null);
    btnDeleteResClick = null;

    // Called last, after this class's fields and listener have been released.
    super.unbind();
  }
}
