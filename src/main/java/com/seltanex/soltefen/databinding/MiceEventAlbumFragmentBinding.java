/*
 * Binds the mice_event_album_fragment layout into four typed fields. inflate creates the root and
 * bind fills the fields: three are found by id and layoutTop is the root itself. bind throws a
 * NullPointerException naming the first missing id, checked in the order main_rv, main_srl,
 * net_speed_tv.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MiceEventAlbumFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of looking it up.
   */
  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final RecyclerView pig2019AlbumMainRv;

  @NonNull
  public final SwipeRefreshLayout pig2019AlbumMainSrl;

  @NonNull
  public final TextView pig2019AlbumNetSpeedTv;

  private MiceEventAlbumFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutTop, @NonNull RecyclerView pig2019AlbumMainRv,
      @NonNull SwipeRefreshLayout pig2019AlbumMainSrl, @NonNull TextView pig2019AlbumNetSpeedTv) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.pig2019AlbumMainRv = pig2019AlbumMainRv;
    this.pig2019AlbumMainSrl = pig2019AlbumMainSrl;
    this.pig2019AlbumNetSpeedTv = pig2019AlbumNetSpeedTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiceEventAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiceEventAlbumFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent, if given, only supplies LayoutParams, and a true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.mice_event_album_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiceEventAlbumFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException even when all three children exist.
      ConstraintLayout layoutTop = (ConstraintLayout) rootView;

      id = R.id.pig_2019_album_main_rv;
      RecyclerView pig2019AlbumMainRv = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMainRv == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_main_srl;
      SwipeRefreshLayout pig2019AlbumMainSrl = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumMainSrl == null) {
        break missingId;
      }

      id = R.id.pig_2019_album_net_speed_tv;
      TextView pig2019AlbumNetSpeedTv = ViewBindings.findChildViewById(rootView, id);
      if (pig2019AlbumNetSpeedTv == null) {
        break missingId;
      }

      // The root is cast again for the private field, giving the same object as layoutTop.
      return new MiceEventAlbumFragmentBinding((ConstraintLayout) rootView, layoutTop,
          pig2019AlbumMainRv, pig2019AlbumMainSrl, pig2019AlbumNetSpeedTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
