/*
 * Binds the five views of a ChatRecentlyViewActivity.ViewHolder by id and clears them on unbind.
 * Each lookup throws if its id is absent from source, and unbind throws on a second call because
 * the first call nulls target.
 */
package com.seltanex.soltefen.views.notification.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class ChatRecentlyViewActivity$ViewHolder_ViewBinding implements Unbinder {
  private ChatRecentlyViewActivity.ViewHolder target;

  /**
   * source is the item view the holder was built from; the quoted field names appear in lookup
   * error messages.
   */
  public ChatRecentlyViewActivity$ViewHolder_ViewBinding(ChatRecentlyViewActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.chat_recently_view_title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.chat_recently_view_content, "field 'content'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.chat_recently_view_time, "field 'time'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.chat_recently_view_divider, "field 'divider'");
    target.viewHideTop = Utils.findRequiredView(source, R.id.view_hide_top, "field 'viewHideTop'");
  }

  @Override
  public void unbind() {
    ChatRecentlyViewActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.content = null;
    target.time = null;
    target.divider = null;
    target.viewHideTop = null;
  }
}
