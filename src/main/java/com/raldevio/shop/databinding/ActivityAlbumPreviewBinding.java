package com.raldevio.shop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.raldevio.shop.R;
import com.raldevio.shop.ui.products.album.widgets.AlbumView;
import com.raldevio.shop.ui.products.album.widgets.AlbumViewIndicator;

/**
 * Binding for R.layout.activity_album_preview with a RelativeLayout root.
 */
public final class ActivityAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AlbumView albumView;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnBuy;

  @NonNull
  public final LinearLayout photoAlbumBuyLeftLayout;

  @NonNull
  public final TextView photoAlbumBuyMessageLeft;

  @NonNull
  public final TextView photoAlbumBuyMessageLeftSub;

  @NonNull
  public final View photoAlbumCloseCoverList;

  @NonNull
  public final ImageView photoAlbumPreviewBack;

  @NonNull
  public final TextView photoAlbumPreviewChangeCover;

  @NonNull
  public final View photoAlbumPreviewCoverHintRoot;

  @NonNull
  public final RecyclerView photoAlbumPreviewCoverList;

  @NonNull
  public final LinearLayout photoAlbumPreviewDateLayout;

  @NonNull
  public final TextView photoAlbumPreviewHint;

  @NonNull
  public final View photoAlbumPreviewImport;

  @NonNull
  public final AlbumViewIndicator photoAlbumPreviewIndicator;

  @NonNull
  public final LinearLayout photoAlbumPreviewMessageLayout;

  @NonNull
  public final TextView photoAlbumPreviewSave;

  @NonNull
  public final TextView photoAlbumPreviewText;

  private ActivityAlbumPreviewBinding(@NonNull RelativeLayout rootView, @NonNull AlbumView albumView, @NonNull TextView btnAdd, @NonNull TextView btnBuy, @NonNull LinearLayout photoAlbumBuyLeftLayout, @NonNull TextView photoAlbumBuyMessageLeft, @NonNull TextView photoAlbumBuyMessageLeftSub, @NonNull View photoAlbumCloseCoverList, @NonNull ImageView photoAlbumPreviewBack, @NonNull TextView photoAlbumPreviewChangeCover, @NonNull View photoAlbumPreviewCoverHintRoot, @NonNull RecyclerView photoAlbumPreviewCoverList, @NonNull LinearLayout photoAlbumPreviewDateLayout, @NonNull TextView photoAlbumPreviewHint, @NonNull View photoAlbumPreviewImport, @NonNull AlbumViewIndicator photoAlbumPreviewIndicator, @NonNull LinearLayout photoAlbumPreviewMessageLayout, @NonNull TextView photoAlbumPreviewSave, @NonNull TextView photoAlbumPreviewText) {
    this.rootView = rootView;
    this.albumView = albumView;
    this.btnAdd = btnAdd;
    this.btnBuy = btnBuy;
    this.photoAlbumBuyLeftLayout = photoAlbumBuyLeftLayout;
    this.photoAlbumBuyMessageLeft = photoAlbumBuyMessageLeft;
    this.photoAlbumBuyMessageLeftSub = photoAlbumBuyMessageLeftSub;
    this.photoAlbumCloseCoverList = photoAlbumCloseCoverList;
    this.photoAlbumPreviewBack = photoAlbumPreviewBack;
    this.photoAlbumPreviewChangeCover = photoAlbumPreviewChangeCover;
    this.photoAlbumPreviewCoverHintRoot = photoAlbumPreviewCoverHintRoot;
    this.photoAlbumPreviewCoverList = photoAlbumPreviewCoverList;
    this.photoAlbumPreviewDateLayout = photoAlbumPreviewDateLayout;
    this.photoAlbumPreviewHint = photoAlbumPreviewHint;
    this.photoAlbumPreviewImport = photoAlbumPreviewImport;
    this.photoAlbumPreviewIndicator = photoAlbumPreviewIndicator;
    this.photoAlbumPreviewMessageLayout = photoAlbumPreviewMessageLayout;
    this.photoAlbumPreviewSave = photoAlbumPreviewSave;
    this.photoAlbumPreviewText = photoAlbumPreviewText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlbumPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.album_view;
      AlbumView albumView = ViewBindings.findChildViewById(rootView, id);
      if (albumView == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_buy;
      TextView btnBuy = ViewBindings.findChildViewById(rootView, id);
      if (btnBuy == null) {
        break missingId;
      }

      id = R.id.photo_album_buy_left_layout;
      LinearLayout photoAlbumBuyLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumBuyLeftLayout == null) {
        break missingId;
      }

      id = R.id.photo_album_buy_message_left;
      TextView photoAlbumBuyMessageLeft = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumBuyMessageLeft == null) {
        break missingId;
      }

      id = R.id.photo_album_buy_message_left_sub;
      TextView photoAlbumBuyMessageLeftSub = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumBuyMessageLeftSub == null) {
        break missingId;
      }

      id = R.id.photo_album_close_cover_list;
      View photoAlbumCloseCoverList = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumCloseCoverList == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_back;
      ImageView photoAlbumPreviewBack = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewBack == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_change_cover;
      TextView photoAlbumPreviewChangeCover = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewChangeCover == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_cover_hint_root;
      View photoAlbumPreviewCoverHintRoot = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewCoverHintRoot == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_cover_list;
      RecyclerView photoAlbumPreviewCoverList = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewCoverList == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_date_layout;
      LinearLayout photoAlbumPreviewDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewDateLayout == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_hint;
      TextView photoAlbumPreviewHint = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewHint == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_import;
      View photoAlbumPreviewImport = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewImport == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_indicator;
      AlbumViewIndicator photoAlbumPreviewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewIndicator == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_message_layout;
      LinearLayout photoAlbumPreviewMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewMessageLayout == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_save;
      TextView photoAlbumPreviewSave = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewSave == null) {
        break missingId;
      }

      id = R.id.photo_album_preview_text;
      TextView photoAlbumPreviewText = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumPreviewText == null) {
        break missingId;
      }

      return new ActivityAlbumPreviewBinding((RelativeLayout) rootView, albumView, btnAdd, btnBuy, photoAlbumBuyLeftLayout, photoAlbumBuyMessageLeft, photoAlbumBuyMessageLeftSub, photoAlbumCloseCoverList, photoAlbumPreviewBack, photoAlbumPreviewChangeCover, photoAlbumPreviewCoverHintRoot, photoAlbumPreviewCoverList, photoAlbumPreviewDateLayout, photoAlbumPreviewHint, photoAlbumPreviewImport, photoAlbumPreviewIndicator, photoAlbumPreviewMessageLayout, photoAlbumPreviewSave, photoAlbumPreviewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
