/*
 * Wraps one inflated item layout and gives typed, non-null references to its ten named child views
 * plus the root. The two inflate methods build the view tree from
 * R.layout.vipdetail_tiger2022_normal and pass its root to bind. bind looks up each child by id in
 * a fixed order. It either builds an instance with every reference filled in or throws naming the
 * first id it could not find, so callers never get a partly filled binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.AppMainProgressBar;

/**
 * The constructor is private, so bind is the only way to get an instance.
 */
public final class VipdetailTiger2022NormalBinding implements ViewBinding {
  /**
   * The cast in bind fixes the root as a LinearLayout, and getRoot returns it with that narrower
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout vipdetailTiger2022ItemContent;

  @NonNull
  public final ImageView vipdetailTiger2022ItemContentIv;

  @NonNull
  public final FrameLayout vipdetailTiger2022ItemContentIvRoot;

  @NonNull
  public final TextView vipdetailTiger2022ItemContentTv;

  @NonNull
  public final THVideo2022View vipdetailTiger2022ItemContentVv;

  @NonNull
  public final AppMainProgressBar vipdetailTiger2022ItemLoading;

  @NonNull
  public final LinearLayout vipdetailTiger2022ItemMore;

  @NonNull
  public final LinearLayout vipdetailTiger2022ItemTitle;

  @NonNull
  public final ImageView vipdetailTiger2022ItemTitleIv;

  @NonNull
  public final TextView vipdetailTiger2022ItemTitleTv;

  /**
   * Only bind calls this, and only after all ten lookups have returned non-null views, which is
   * what backs the NonNull marks.
   */
  private VipdetailTiger2022NormalBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout vipdetailTiger2022ItemContent,
      @NonNull ImageView vipdetailTiger2022ItemContentIv,
      @NonNull FrameLayout vipdetailTiger2022ItemContentIvRoot,
      @NonNull TextView vipdetailTiger2022ItemContentTv,
      @NonNull THVideo2022View vipdetailTiger2022ItemContentVv,
      @NonNull AppMainProgressBar vipdetailTiger2022ItemLoading,
      @NonNull LinearLayout vipdetailTiger2022ItemMore,
      @NonNull LinearLayout vipdetailTiger2022ItemTitle, @NonNull ImageView vipdetailTiger2022ItemTitleIv,
      @NonNull TextView vipdetailTiger2022ItemTitleTv) {
    this.rootView = rootView;
    this.vipdetailTiger2022ItemContent = vipdetailTiger2022ItemContent;
    this.vipdetailTiger2022ItemContentIv = vipdetailTiger2022ItemContentIv;
    this.vipdetailTiger2022ItemContentIvRoot = vipdetailTiger2022ItemContentIvRoot;
    this.vipdetailTiger2022ItemContentTv = vipdetailTiger2022ItemContentTv;
    this.vipdetailTiger2022ItemContentVv = vipdetailTiger2022ItemContentVv;
    this.vipdetailTiger2022ItemLoading = vipdetailTiger2022ItemLoading;
    this.vipdetailTiger2022ItemMore = vipdetailTiger2022ItemMore;
    this.vipdetailTiger2022ItemTitle = vipdetailTiger2022ItemTitle;
    this.vipdetailTiger2022ItemTitleIv = vipdetailTiger2022ItemTitleIv;
    this.vipdetailTiger2022ItemTitleTv = vipdetailTiger2022ItemTitleTv;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes from the XML are not turned into layout params,
   * so a caller that adds the view later must supply its own.
   */
  @NonNull
  public static VipdetailTiger2022NormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because it is dereferenced to add the
   * view.
   */
  @NonNull
  public static VipdetailTiger2022NormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the new root view rather than parent; parent, when
    // given, still supplies the root's layout params.
    View root = inflater.inflate(R.layout.vipdetail_tiger2022_normal, parent, false);
    if (attachToParent) {
      // Attaching here rather than in inflate keeps root pointing at the inflated view, which is
      // what bind expects.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipdetailTiger2022NormalBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block, skipping the return below and falling through
    // to the throw with id still set to that lookup.
    missingId: {
      id = R.id.vipdetail_tiger2022_item_content;
      // findChildViewById searches rootView's descendants. The result is cast to the variable's
      // type, so a view with this id but another class throws ClassCastException instead of
      // returning null.
      LinearLayout vipdetailTiger2022ItemContent = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemContent == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_content_iv;
      ImageView vipdetailTiger2022ItemContentIv = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemContentIv == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_content_iv_root;
      FrameLayout vipdetailTiger2022ItemContentIvRoot = ViewBindings.findChildViewById(rootView, id);
      // Example: if content and content_iv are found but content_iv_root is not, id holds
      // content_iv_root's id and the exception names it; the later ids are never checked.
      if (vipdetailTiger2022ItemContentIvRoot == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_content_tv;
      TextView vipdetailTiger2022ItemContentTv = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemContentTv == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_content_vv;
      THVideo2022View vipdetailTiger2022ItemContentVv = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemContentVv == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_loading;
      AppMainProgressBar vipdetailTiger2022ItemLoading = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemLoading == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_more;
      LinearLayout vipdetailTiger2022ItemMore = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemMore == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_title;
      LinearLayout vipdetailTiger2022ItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemTitle == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_title_iv;
      ImageView vipdetailTiger2022ItemTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemTitleIv == null) {
        break missingId;
      }

      id = R.id.vipdetail_tiger2022_item_title_tv;
      TextView vipdetailTiger2022ItemTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vipdetailTiger2022ItemTitleTv == null) {
        break missingId;
      }

      // This is reached only when all ten views exist; rootView must itself be a LinearLayout or
      // this cast throws.
      return new VipdetailTiger2022NormalBinding((LinearLayout) rootView, vipdetailTiger2022ItemContent,
          vipdetailTiger2022ItemContentIv, vipdetailTiger2022ItemContentIvRoot,
          vipdetailTiger2022ItemContentTv, vipdetailTiger2022ItemContentVv,
          vipdetailTiger2022ItemLoading, vipdetailTiger2022ItemMore, vipdetailTiger2022ItemTitle,
          vipdetailTiger2022ItemTitleIv, vipdetailTiger2022ItemTitleTv);
    }
    // getResourceName gives the package:type/entry form, for example
    // com.seltanex.soltefen:id/vipdetail_tiger2022_item_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
