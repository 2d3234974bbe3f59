/*
 * Binds the activity's RecyclerView by id after the base activity's own bindings, and unbind
 * clears it before delegating to the base. The one-argument constructor binds against the window's
 * decor view.
 */
package com.seltanex.soltefen.views.notification.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;

public class ChatRecentlyViewActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private ChatRecentlyViewActivity target;

  public ChatRecentlyViewActivity_ViewBinding(ChatRecentlyViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatRecentlyViewActivity_ViewBinding(ChatRecentlyViewActivity target, View source) {
    // The base class binds its own views first, from the same source.
    super(target, source);

    this.target = target;

    target.mRV = Utils.findRequiredViewAsType(source, R.id.chat_recently_view_rv, "field 'mRV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatRecentlyViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;

    super.unbind();
  }
}
