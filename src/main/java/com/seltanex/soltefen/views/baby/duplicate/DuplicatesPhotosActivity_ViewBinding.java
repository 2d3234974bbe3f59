/*
 * Connects DuplicatesPhotosActivity to its layout. The constructor fills the activity's list,
 * shadow, bottom bar, count text, delete button, empty text and progress bar fields. It routes
 * taps on the delete button and the empty text to delete and emptyOnClick. unbind nulls those
 * fields, detaches both listeners and releases the base binding; a second call throws.
 */
package com.seltanex.soltefen.views.baby.duplicate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

public class DuplicatesPhotosActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private DuplicatesPhotosActivity target;

  private View btnDeleteView;

  private View tvEmptyView;

  public DuplicatesPhotosActivity_ViewBinding(DuplicatesPhotosActivity target) {
    // Binds against the window decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public DuplicatesPhotosActivity_ViewBinding(final DuplicatesPhotosActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, and names
    // the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", ViewGroup.class);
    target.tvSelectCount = Utils.findRequiredViewAsType(source, R.id.tv_select_count, "field 'tvSelectCount'", TextView.class);
    // The view is looked up once and cast to TextView, so it is both btnDelete and the source of
    // delete's clicks.
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'delete'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete(p0);
      }
    });
    // tvEmpty doubles as the retry control, so it carries a click listener as well as a field.
    view = Utils.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty' and method 'emptyOnClick'");
    target.tvEmpty = Utils.castView(view, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    tvEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.emptyOnClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", AppMainProgressBar.class);
  }

  @Override
  public void unbind() {
    DuplicatesPhotosActivity target = this.target;
    // A second unbind reaches this throw, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.shadowView = null;
    target.llBottom = null;
    target.tvSelectCount = null;
    target.btnDelete = null;
    target.tvEmpty = null;
    target.progressBar = null;

    // Listeners are detached so the views no longer call into the released activity.
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    tvEmptyView.setOnClickListener(null);
    tvEmptyView = null;

    super.unbind();
  }
}
