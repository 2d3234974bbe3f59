/*
 * Gives typed access to the tag grid card: a CardView root with a count label, a cover
 * RoundImageView, a date label and a title label. inflate creates the view tree and hands it to
 * bind. bind looks up the four children in a fixed order and stops at the first one it cannot
 * find. When several are absent, only the earliest in the order count, cover, date, title is named
 * in the error. The fields are final and set once by the private constructor, so a binding keeps
 * the same views for its whole life.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class ItemMemberTagGridBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tagGridCount;

  @NonNull
  public final RoundImageView tagGridCover;

  @NonNull
  public final TextView tagGridItemDate;

  @NonNull
  public final TextView tagGridItemTitle;

  private ItemMemberTagGridBinding(@NonNull CardView rootView, @NonNull TextView tagGridCount,
      @NonNull RoundImageView tagGridCover, @NonNull TextView tagGridItemDate,
      @NonNull TextView tagGridItemTitle) {
    this.rootView = rootView;
    this.tagGridCount = tagGridCount;
    this.tagGridCover = tagGridCover;
    this.tagGridItemDate = tagGridItemDate;
    this.tagGridItemTitle = tagGridItemTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberTagGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberTagGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false only borrows its layout params; the view joins the
    // parent through addView when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_tag_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberTagGridBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the shared error path. At that point id still
    // holds the ID that failed, because each ID is written just before its lookup. The block is
    // left normally only through the return.
    missingId: {
      id = R.id.tag_grid_count;
      TextView tagGridCount = ViewBindings.findChildViewById(rootView, id);
      if (tagGridCount == null) {
        break missingId;
      }

      // Example: if the count view is found but the cover is not, id now holds tag_grid_cover, and
      // the error names the cover rather than the count.
      id = R.id.tag_grid_cover;
      RoundImageView tagGridCover = ViewBindings.findChildViewById(rootView, id);
      if (tagGridCover == null) {
        break missingId;
      }

      id = R.id.tag_grid_item_date;
      TextView tagGridItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tagGridItemDate == null) {
        break missingId;
      }

      id = R.id.tag_grid_item_title;
      TextView tagGridItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagGridItemTitle == null) {
        break missingId;
      }

      // The root is cast here, after all four lookups succeed, so a non-CardView root throws
      // ClassCastException only when every child exists.
      return new ItemMemberTagGridBinding((CardView) rootView, tagGridCount, tagGridCover,
          tagGridItemDate, tagGridItemTitle);
    }
    // Example message tail: "id/tag_grid_item_title" when only the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
