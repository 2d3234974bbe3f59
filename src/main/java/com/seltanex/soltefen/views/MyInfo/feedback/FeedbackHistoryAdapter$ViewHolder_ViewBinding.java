/*
 * Fills a feedback row holder's fields from its item view, and clears them on unbind. Content
 * root, avatar, content and sign are required and throw if absent. The images layout and both view
 * lists are optional, so rows whose layout lacks them still bind. Each list keeps only the views
 * that were found, in id order, so it can hold fewer than three entries.
 */
package com.seltanex.soltefen.views.MyInfo.feedback;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;

public class FeedbackHistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackHistoryAdapter.ViewHolder target;

  public FeedbackHistoryAdapter$ViewHolder_ViewBinding(FeedbackHistoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRoot = Utils.findRequiredViewAsType(source, R.id.feedback_content_root, "field 'mRoot'", ViewGroup.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.feedback_item_avatar, "field 'mAvatar'", ImageView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.mSign = Utils.findRequiredViewAsType(source, R.id.sign, "field 'mSign'", TextView.class);
    // Plain findViewById, so this field is null when the layout has no images_layout.
    target.mImagesLayout = source.findViewById(R.id.images_layout);
    // listFilteringNull drops missing views, giving a list of zero to three image views.
    target.mImageViews = Utils.listFilteringNull(
        Utils.findOptionalViewAsType(source, R.id.image_1, "field 'mImageViews'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.image_2, "field 'mImageViews'", ImageView.class),
        Utils.findOptionalViewAsType(source, R.id.image_3, "field 'mImageViews'", ImageView.class));
    // The play-icon views are collected the same way, without any type check.
    target.mPlays = Utils.listFilteringNull(
        source.findViewById(R.id.image_p1),
        source.findViewById(R.id.image_p2),
        source.findViewById(R.id.image_p3));
  }

  @Override
  public void unbind() {
    FeedbackHistoryAdapter.ViewHolder target = this.target;
    if (target == null) {
      // Calling unbind a second time throws, because the target is already null.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRoot = null;
    target.mAvatar = null;
    target.mContent = null;
    target.mSign = null;
    target.mImagesLayout = null;
    target.mImageViews = null;
    target.mPlays = null;
  }
}
