/*
 * Holds typed references to the local_tag_list_item layout: a plus icon, a RoundImageView, a
 * CardView and three TextViews under a FrameLayout root. Both inflate overloads pass through bind,
 * which looks up the six children in field order and either returns a holder with all of them set
 * or throws a NullPointerException naming the first id not found.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class LocalTagListItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addTagPlusIc;

  /**
   * RoundImageView is the project's widget class; the view under iv_image must be of that type, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView ivImage;

  /**
   * Found by id below the root rather than being the root itself, so it is a separate view from
   * rootView.
   */
  @NonNull
  public final CardView localTagListItem;

  @NonNull
  public final TextView localTagListItemTv3;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private LocalTagListItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView addTagPlusIc,
      @NonNull RoundImageView ivImage, @NonNull CardView localTagListItem,
      @NonNull TextView localTagListItemTv3, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.addTagPlusIc = addTagPlusIc;
    this.ivImage = ivImage;
    this.localTagListItem = localTagListItem;
    this.localTagListItemTv3 = localTagListItemTv3;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocalTagListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocalTagListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; false makes inflate return the FrameLayout itself, which
    // bind then casts.
    View root = inflater.inflate(R.layout.local_tag_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocalTagListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before the lookup, so a null result breaks out with id naming that
    // view; if add_tag_plus_ic and iv_image exist but local_tag_list_item does not, the message
    // names local_tag_list_item and the three text views are never searched.
    missingId: {
      id = R.id.add_tag_plus_ic;
      ImageView addTagPlusIc = ViewBindings.findChildViewById(rootView, id);
      if (addTagPlusIc == null) {
        break missingId;
      }

      id = R.id.iv_image;
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.local_tag_list_item;
      CardView localTagListItem = ViewBindings.findChildViewById(rootView, id);
      if (localTagListItem == null) {
        break missingId;
      }

      id = R.id.local_tag_list_item_tv3;
      TextView localTagListItemTv3 = ViewBindings.findChildViewById(rootView, id);
      if (localTagListItemTv3 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast here, after all lookups, so a root that is not a FrameLayout throws
      // ClassCastException only once every child was found.
      return new LocalTagListItemBinding((FrameLayout) rootView, addTagPlusIc, ivImage,
          localTagListItem, localTagListItemTv3, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
