/*
 * Binds and releases the five view fields of one CmtsHolder comment row. The constructor finds
 * each view by id under the row's view and casts it to the field's type. unbind clears the fields
 * so the holder no longer refers to the views.
 */
package com.seltanex.soltefen.views.album.albumComment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class CommentListActivity$CmtsHolder_ViewBinding implements Unbinder {
  private CommentListActivity.CmtsHolder target;

  /**
   * Each lookup is required, so a missing id or a view of the wrong type fails right here, and the
   * message names the field.
   */
  public CommentListActivity$CmtsHolder_ViewBinding(CommentListActivity.CmtsHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_root, "field 'root'", ViewGroup.class);
    target.av = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_avatar_iv, "field 'av'", ImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_name_tv, "field 'mNameTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_cmt_tv, "field 'mContentTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.babybook_cmts_item_time_tv, "field 'mTimeTv'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentListActivity.CmtsHolder target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.av = null;
    target.mNameTv = null;
    target.mContentTv = null;
    target.mTimeTv = null;
  }
}
