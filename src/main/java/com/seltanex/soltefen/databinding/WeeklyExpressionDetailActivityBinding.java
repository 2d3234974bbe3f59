/*
 * Caches the seven required views of the weekly expression detail layout, whose root is a
 * FrameLayout, in final fields. The inflate overloads create the layout detached, optionally add
 * it to the given parent, and hand the root to bind. bind looks up the ids in a fixed order and
 * throws NullPointerException naming the first one absent, so a returned binding has no null
 * fields.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.SwitchAnimImageView;

public final class WeeklyExpressionDetailActivityBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final ImageView detailBack;

  public final FrameLayout detailCover;

  public final TextView detailDate;

  public final RecyclerView detailGrid;

  public final SwitchAnimImageView detailHeader;

  public final NestedScrollView detailScroll;

  public final TextView detailWeek;

  private WeeklyExpressionDetailActivityBinding(FrameLayout rootView, ImageView detailBack,
      FrameLayout detailCover, TextView detailDate, RecyclerView detailGrid,
      SwitchAnimImageView detailHeader, NestedScrollView detailScroll, TextView detailWeek) {
    this.rootView = rootView;
    this.detailBack = detailBack;
    this.detailCover = detailCover;
    this.detailDate = detailDate;
    this.detailGrid = detailGrid;
    this.detailHeader = detailHeader;
    this.detailScroll = detailScroll;
    this.detailWeek = detailWeek;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static WeeklyExpressionDetailActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is never attached during inflation, so a supplied parent only shapes the root's
   * layout params. A true attachToParent calls parent.addView, so it must come with a non-null
   * parent.
   */
  public static WeeklyExpressionDetailActivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.weekly_expression_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The labelled block is left on the first null lookup, with id still holding that view's id. For
   * example, if detail_grid is missing, detail_back, detail_cover and detail_date have already
   * resolved, the exception names detail_grid, and detail_header and the later ids are not
   * checked.
   */
  public static WeeklyExpressionDetailActivityBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.detail_back;
      ImageView detailBack = ViewBindings.findChildViewById(rootView, id);
      if (detailBack == null) {
        break missingId;
      }

      id = R.id.detail_cover;
      FrameLayout detailCover = ViewBindings.findChildViewById(rootView, id);
      if (detailCover == null) {
        break missingId;
      }

      id = R.id.detail_date;
      TextView detailDate = ViewBindings.findChildViewById(rootView, id);
      if (detailDate == null) {
        break missingId;
      }

      id = R.id.detail_grid;
      RecyclerView detailGrid = ViewBindings.findChildViewById(rootView, id);
      if (detailGrid == null) {
        break missingId;
      }

      id = R.id.detail_header;
      SwitchAnimImageView detailHeader = ViewBindings.findChildViewById(rootView, id);
      if (detailHeader == null) {
        break missingId;
      }

      id = R.id.detail_scroll;
      NestedScrollView detailScroll = ViewBindings.findChildViewById(rootView, id);
      if (detailScroll == null) {
        break missingId;
      }

      id = R.id.detail_week;
      TextView detailWeek = ViewBindings.findChildViewById(rootView, id);
      if (detailWeek == null) {
        break missingId;
      }

      // Because the cast comes last, a root that is not a FrameLayout passes every lookup and only
      // then fails with ClassCastException.
      return new WeeklyExpressionDetailActivityBinding((FrameLayout) rootView, detailBack,
          detailCover, detailDate, detailGrid, detailHeader, detailScroll, detailWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
