/*
 * Holds typed references to the views of the babybook_list_album_header layout, a LinearLayout
 * root with fourteen required descendants. Both inflate methods end in bind, which can also wrap a
 * view inflated elsewhere. bind looks up every id and only then calls the private constructor, so
 * a binding exists only when the layout held every expected view. Each field is assigned once and
 * none can be null; if any lookup fails, bind throws instead of returning a partly filled object.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.pig2019.widgets.WhiteR5MaskView;
import com.noober.background.view.BLImageView;
import com.noober.background.view.BLTextView;

public final class BabybookListAlbumHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout babybookDiaryFeedDateBar;

  @NonNull
  public final TextView babybookDiaryFeedHeaderTime1TV;

  @NonNull
  public final TextView babybookDiaryFeedHeaderTime2TV;

  @NonNull
  public final ConstraintLayout babybookDiaryFeedHeaderTop;

  @NonNull
  public final TextView babybookDiaryFeedTv1;

  @NonNull
  public final TextView babybookDiaryFeedTv2;

  @NonNull
  public final ConstraintLayout clMap;

  @NonNull
  public final FrameLayout flMap;

  @NonNull
  public final BLImageView ivRing;

  @NonNull
  public final View line1;

  @NonNull
  public final View mapClickView;

  @NonNull
  public final WhiteR5MaskView maskView;

  @NonNull
  public final BLTextView tvFeedLocationCount;

  @NonNull
  public final TextView tvLocation;

  /**
   * Private so that only bind can build an instance, after it has checked that every argument is
   * non-null.
   */
  private BabybookListAlbumHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout babybookDiaryFeedDateBar,
      @NonNull TextView babybookDiaryFeedHeaderTime1TV,
      @NonNull TextView babybookDiaryFeedHeaderTime2TV,
      @NonNull ConstraintLayout babybookDiaryFeedHeaderTop,
      @NonNull TextView babybookDiaryFeedTv1, @NonNull TextView babybookDiaryFeedTv2,
      @NonNull ConstraintLayout clMap, @NonNull FrameLayout flMap, @NonNull BLImageView ivRing,
      @NonNull View line1, @NonNull View mapClickView, @NonNull WhiteR5MaskView maskView,
      @NonNull BLTextView tvFeedLocationCount, @NonNull TextView tvLocation) {
    this.rootView = rootView;
    this.babybookDiaryFeedDateBar = babybookDiaryFeedDateBar;
    this.babybookDiaryFeedHeaderTime1TV = babybookDiaryFeedHeaderTime1TV;
    this.babybookDiaryFeedHeaderTime2TV = babybookDiaryFeedHeaderTime2TV;
    this.babybookDiaryFeedHeaderTop = babybookDiaryFeedHeaderTop;
    this.babybookDiaryFeedTv1 = babybookDiaryFeedTv1;
    this.babybookDiaryFeedTv2 = babybookDiaryFeedTv2;
    this.clMap = clMap;
    this.flMap = flMap;
    this.ivRing = ivRing;
    this.line1 = line1;
    this.mapClickView = mapClickView;
    this.maskView = maskView;
    this.tvFeedLocationCount = tvFeedLocationCount;
    this.tvLocation = tvLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attach, so the root gets no layout params from a container and the
   * caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BabybookListAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabybookListAlbumHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching is requested, so the inflater returns the layout's own root
    // rather than the parent; a non-null parent only supplies layout params here, and attaching
    // happens below.
    View root = inflater.inflate(R.layout.babybook_list_album_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view must be a LinearLayout, because the constructor call casts it, and all fourteen ids
   * must be found among its descendants.
   */
  @NonNull
  public static BabybookListAlbumHeaderBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Each lookup sets id, searches, and breaks out of this block on null; the block ends in a
    // return, so the code after it runs only after a break. If tv_location is absent, the first
    // thirteen lookups succeed, id is left as R.id.tv_location and the exception names that id.
    missingId: {
      id = R.id.babybook_diary_feed_date_bar;
      ConstraintLayout babybookDiaryFeedDateBar = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryFeedDateBar == null) {
        break missingId;
      }

      id = R.id.babybook_diary_feed_header_time1TV;
      TextView babybookDiaryFeedHeaderTime1TV = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryFeedHeaderTime1TV == null) {
        break missingId;
      }

      id = R.id.babybook_diary_feed_header_time2TV;
      TextView babybookDiaryFeedHeaderTime2TV = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryFeedHeaderTime2TV == null) {
        break missingId;
      }

      id = R.id.babybook_diary_feed_header_top;
      ConstraintLayout babybookDiaryFeedHeaderTop = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryFeedHeaderTop == null) {
        break missingId;
      }

      id = R.id.babybook_diary_feed_tv1;
      TextView babybookDiaryFeedTv1 = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryFeedTv1 == null) {
        break missingId;
      }

      id = R.id.babybook_diary_feed_tv2;
      TextView babybookDiaryFeedTv2 = ViewBindings.findChildViewById(rootView, id);
      if (babybookDiaryFeedTv2 == null) {
        break missingId;
      }

      id = R.id.cl_map;
      ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, id);
      if (clMap == null) {
        break missingId;
      }

      id = R.id.fl_map;
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      id = R.id.iv_ring;
      BLImageView ivRing = ViewBindings.findChildViewById(rootView, id);
      if (ivRing == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.map_click_view;
      View mapClickView = ViewBindings.findChildViewById(rootView, id);
      if (mapClickView == null) {
        break missingId;
      }

      id = R.id.mask_view;
      WhiteR5MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.tv_feed_location_count;
      BLTextView tvFeedLocationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedLocationCount == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned views; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new BabybookListAlbumHeaderBinding((LinearLayout) rootView, babybookDiaryFeedDateBar,
          babybookDiaryFeedHeaderTime1TV, babybookDiaryFeedHeaderTime2TV,
          babybookDiaryFeedHeaderTop, babybookDiaryFeedTv1, babybookDiaryFeedTv2, clMap, flMap,
          ivRing, line1, mapClickView, maskView, tvFeedLocationCount, tvLocation);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported; later ids are never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
