/*
 * Binds the item_notify_diary layout to typed references: ten required child views under a
 * ConstraintLayout root, among them a BLTextView and a RoundImageView. inflate creates the tree,
 * attaches it if asked, and passes it to bind. bind looks up each id in turn and either returns
 * the holder or throws, naming the first absent id. The ids btn_reply, content_layout, fl_reply,
 * ivLike, layoutCard, tvContent, tvTime and tvTitle are also resolved by ItemNotifyEventBinding.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;
import com.noober.background.view.BLTextView;

public final class ItemNotifyDiaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BLTextView btnReply;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout flReply;

  @NonNull
  public final RoundImageView ivAvatar;

  @NonNull
  public final ImageView ivLike;

  /**
   * layoutCard is a nested ConstraintLayout found by id. It is a separate object from rootView,
   * even though both have the same type.
   */
  @NonNull
  public final ConstraintLayout layoutCard;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDiary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found.
   */
  private ItemNotifyDiaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BLTextView btnReply, @NonNull LinearLayout contentLayout,
      @NonNull FrameLayout flReply, @NonNull RoundImageView ivAvatar, @NonNull ImageView ivLike,
      @NonNull ConstraintLayout layoutCard, @NonNull TextView tvContent, @NonNull TextView tvDiary,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnReply = btnReply;
    this.contentLayout = contentLayout;
    this.flReply = flReply;
    this.ivAvatar = ivAvatar;
    this.ivLike = ivLike;
    this.layoutCard = layoutCard;
    this.tvContent = tvContent;
    this.tvDiary = tvDiary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotifyDiaryBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are generated for the root, so its top-level layout_
    // attributes take effect only once it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotifyDiaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. With true it would return the parent instead of the
    // layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.item_notify_diary, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotifyDiaryBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the id of the first missing view.
    int id;
    // The lookups run in alphabetical order of field names, so the id reported is the first absent
    // one in that order, not in layout order.
    missingId: {
      // findChildViewById looks only among the children of rootView, so an id set on the root
      // itself would not be found.
      id = R.id.btn_reply;
      BLTextView btnReply = ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.fl_reply;
      FrameLayout flReply = ViewBindings.findChildViewById(rootView, id);
      if (flReply == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      RoundImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.layoutCard;
      ConstraintLayout layoutCard = ViewBindings.findChildViewById(rootView, id);
      if (layoutCard == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDiary;
      TextView tvDiary = ViewBindings.findChildViewById(rootView, id);
      if (tvDiary == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The cast of rootView can still throw if the
      // layout's root is not a ConstraintLayout.
      return new ItemNotifyDiaryBinding((ConstraintLayout) rootView, btnReply, contentLayout,
          flReply, ivAvatar, ivLike, layoutCard, tvContent, tvDiary, tvTime, tvTitle);
    }
    // If only ivLike is absent, id was last set to R.id.ivLike before the break, so that resource
    // name is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
