/*
 * Typed access to the tag_list_map_item layout: a CardView root with a MapView, a RecyclerView, an
 * ImageView, a RoundImageView, a FrameLayout and five TextViews. bind looks up nine children by ID
 * and reuses the root itself as tagListMapItemRoot. The binding is constructed only if every
 * lookup succeeds. inflate creates the tree and hands it to bind, so both entry points apply the
 * same checks.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.RoundImageView;

public final class TagListMapItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Like the other mice_tag_detail_item fields, this is looked up under an ID prefixed
   * mice_tag_detail_item rather than tag_list_map, so renaming either the field or the layout ID
   * means keeping both in step.
   */
  @NonNull
  public final FrameLayout miceTagDetailItemMapMask;

  @NonNull
  public final ImageView miceTagDetailItemNullMask;

  @NonNull
  public final RoundImageView miceTagDetailItemPhotoMaskIv;

  @NonNull
  public final TextView miceTagDetailItemPhotoMaskTv;

  @NonNull
  public final TextView tagListMapHeaderTitle;

  @NonNull
  public final RecyclerView tagListMapItemCities;

  @NonNull
  public final MapView tagListMapItemMap;

  @NonNull
  public final TextView tagListMapItemNull;

  @NonNull
  public final CardView tagListMapItemRoot;

  @NonNull
  public final TextView tagListMapItemViewAll;

  private TagListMapItemBinding(@NonNull CardView rootView,
      @NonNull FrameLayout miceTagDetailItemMapMask, @NonNull ImageView miceTagDetailItemNullMask,
      @NonNull RoundImageView miceTagDetailItemPhotoMaskIv,
      @NonNull TextView miceTagDetailItemPhotoMaskTv, @NonNull TextView tagListMapHeaderTitle,
      @NonNull RecyclerView tagListMapItemCities, @NonNull MapView tagListMapItemMap,
      @NonNull TextView tagListMapItemNull, @NonNull CardView tagListMapItemRoot,
      @NonNull TextView tagListMapItemViewAll) {
    this.rootView = rootView;
    this.miceTagDetailItemMapMask = miceTagDetailItemMapMask;
    this.miceTagDetailItemNullMask = miceTagDetailItemNullMask;
    this.miceTagDetailItemPhotoMaskIv = miceTagDetailItemPhotoMaskIv;
    this.miceTagDetailItemPhotoMaskTv = miceTagDetailItemPhotoMaskTv;
    this.tagListMapHeaderTitle = tagListMapHeaderTitle;
    this.tagListMapItemCities = tagListMapItemCities;
    this.tagListMapItemMap = tagListMapItemMap;
    this.tagListMapItemNull = tagListMapItemNull;
    this.tagListMapItemRoot = tagListMapItemRoot;
    this.tagListMapItemViewAll = tagListMapItemViewAll;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TagListMapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TagListMapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. The add below happens only when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.tag_list_map_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TagListMapItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Every lookup first stores its ID, so the break path knows which view was absent. Checks
    // follow field order. For example, if tag_list_map_item_map and tag_list_map_item_view_all are
    // both absent, the map is reported, because it is checked first and the search stops there.
    missingId: {
      id = R.id.mice_tag_detail_item_map_mask;
      FrameLayout miceTagDetailItemMapMask = ViewBindings.findChildViewById(rootView, id);
      if (miceTagDetailItemMapMask == null) {
        break missingId;
      }

      id = R.id.mice_tag_detail_item_null_mask;
      ImageView miceTagDetailItemNullMask = ViewBindings.findChildViewById(rootView, id);
      if (miceTagDetailItemNullMask == null) {
        break missingId;
      }

      id = R.id.mice_tag_detail_item_photo_mask_iv;
      RoundImageView miceTagDetailItemPhotoMaskIv = ViewBindings.findChildViewById(rootView, id);
      if (miceTagDetailItemPhotoMaskIv == null) {
        break missingId;
      }

      id = R.id.mice_tag_detail_item_photo_mask_tv;
      TextView miceTagDetailItemPhotoMaskTv = ViewBindings.findChildViewById(rootView, id);
      if (miceTagDetailItemPhotoMaskTv == null) {
        break missingId;
      }

      id = R.id.tag_list_map_header_title;
      TextView tagListMapHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagListMapHeaderTitle == null) {
        break missingId;
      }

      id = R.id.tag_list_map_item_cities;
      RecyclerView tagListMapItemCities = ViewBindings.findChildViewById(rootView, id);
      if (tagListMapItemCities == null) {
        break missingId;
      }

      id = R.id.tag_list_map_item_map;
      // The MapView is only located and stored here. This binding calls none of its methods.
      MapView tagListMapItemMap = ViewBindings.findChildViewById(rootView, id);
      if (tagListMapItemMap == null) {
        break missingId;
      }

      id = R.id.tag_list_map_item_null;
      TextView tagListMapItemNull = ViewBindings.findChildViewById(rootView, id);
      if (tagListMapItemNull == null) {
        break missingId;
      }

      // The root stands in for tagListMapItemRoot without an ID lookup. It throws
      // ClassCastException if it is not a CardView.
      CardView tagListMapItemRoot = (CardView) rootView;

      id = R.id.tag_list_map_item_view_all;
      TextView tagListMapItemViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tagListMapItemViewAll == null) {
        break missingId;
      }

      // Every one of the ten public fields is non-null once this constructor runs, because each
      // lookup above either succeeded or broke out.
      return new TagListMapItemBinding((CardView) rootView, miceTagDetailItemMapMask,
          miceTagDetailItemNullMask, miceTagDetailItemPhotoMaskIv, miceTagDetailItemPhotoMaskTv,
          tagListMapHeaderTitle, tagListMapItemCities, tagListMapItemMap, tagListMapItemNull,
          tagListMapItemRoot, tagListMapItemViewAll);
    }
    // Only the break path reaches this point, with id naming the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
