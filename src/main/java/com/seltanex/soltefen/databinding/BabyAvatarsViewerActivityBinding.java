/*
 * Binds the baby_avatars_viewer_activity layout under a ConstraintLayout root: two ImageViews, a
 * top bar holding two TextViews, and an AlbumBigPhotoViewPager. The inflate overloads inflate the
 * layout and pass its root to bind, which resolves the six children in order, casts the root and
 * builds the instance. Any child not found stops bind with a NullPointerException carrying that
 * view's resource name, so a returned binding always has every field set.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.album.big.AlbumBigPhotoViewPager;

public final class BabyAvatarsViewerActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout loTopBar;

  @NonNull
  public final TextView tvTopAge;

  @NonNull
  public final TextView tvTopDate;

  /**
   * The layout must declare this custom pager class for vpPhotos. Otherwise the typed result of
   * findChildViewById throws ClassCastException on assignment.
   */
  @NonNull
  public final AlbumBigPhotoViewPager vpPhotos;

  private BabyAvatarsViewerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ConstraintLayout loTopBar,
      @NonNull TextView tvTopAge, @NonNull TextView tvTopDate,
      @NonNull AlbumBigPhotoViewPager vpPhotos) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.loTopBar = loTopBar;
    this.tvTopAge = tvTopAge;
    this.tvTopDate = tvTopDate;
    this.vpPhotos = vpPhotos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BabyAvatarsViewerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root free to be placed by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BabyAvatarsViewerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.baby_avatars_viewer_activity, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the returned root the layout's own view. A null parent
      // with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BabyAvatarsViewerActivityBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // id is updated before every search so that the code after the block always reports the view
      // that stopped it.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.loTopBar;
      ConstraintLayout loTopBar = ViewBindings.findChildViewById(rootView, id);
      if (loTopBar == null) {
        break missingId;
      }

      id = R.id.tvTopAge;
      TextView tvTopAge = ViewBindings.findChildViewById(rootView, id);
      if (tvTopAge == null) {
        break missingId;
      }

      id = R.id.tvTopDate;
      TextView tvTopDate = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDate == null) {
        break missingId;
      }

      id = R.id.vpPhotos;
      AlbumBigPhotoViewPager vpPhotos = ViewBindings.findChildViewById(rootView, id);
      if (vpPhotos == null) {
        break missingId;
      }

      // The root is cast only after all six children were found, so a wrong root class shows up as
      // ClassCastException, not as the missing-view error.
      return new BabyAvatarsViewerActivityBinding((ConstraintLayout) rootView, ivBack, ivMore,
          loTopBar, tvTopAge, tvTopDate, vpPhotos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
