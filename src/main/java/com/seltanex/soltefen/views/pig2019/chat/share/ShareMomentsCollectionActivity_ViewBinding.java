/*
 * Finds the activity's grid RecyclerView by ID after calling the base binding's constructor, and
 * on unbind sets that field to null before delegating to the base unbind. The one-argument
 * constructor searches from the window's decor view.
 */
package com.seltanex.soltefen.views.pig2019.chat.share;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class ShareMomentsCollectionActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private ShareMomentsCollectionActivity target;

  @UiThread
  public ShareMomentsCollectionActivity_ViewBinding(ShareMomentsCollectionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareMomentsCollectionActivity_ViewBinding(ShareMomentsCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRV = Utils.findRequiredViewAsType(source, R.id.share_moments_collection_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShareMomentsCollectionActivity target = this.target;
    // Unbinding twice fails, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;

    super.unbind();
  }
}
