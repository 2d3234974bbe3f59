/*
 * Binds the simple_photo_local_grid_activity layout. It either inflates the layout or takes a root
 * that is already inflated, then looks up thirty-one descendant views by id and keeps them in
 * public final fields beside the LinearLayout root. Both inflate overloads end in bind, and bind
 * is the only caller of the private constructor, so an instance exists only when every lookup
 * found its view. A missing id stops binding with a NullPointerException that names that id. A
 * root that is not a LinearLayout fails the final cast with a ClassCastException.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.StickyTextView;

/**
 * Implements ViewBinding so that generic code can call getRoot without knowing this layout. The
 * covariant return type of getRoot gives callers of this class a LinearLayout directly.
 */
public final class SimplePhotoLocalGridActivityBinding implements ViewBinding {
  /**
   * The top view of the layout, reached only through getRoot. It is the same object that bind
   * received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addTagUploaderRv;

  @NonNull
  public final TextView addTagUploaderTv;

  @NonNull
  public final RelativeLayout addTagUploaderView;

  @NonNull
  public final PressTextView btnUpload;

  @NonNull
  public final TextView date1;

  @NonNull
  public final ImageView ivTagIcon;

  /**
   * Holds the ViewStub itself, not the view it inflates. Once ViewStub.inflate runs, the stub
   * leaves the hierarchy, so code that needs the inflated content must keep the view that inflate
   * returns rather than use this field.
   */
  @NonNull
  public final ViewStub localSelectPhotoNotificationVS;

  @NonNull
  public final FrameLayout localSelectorAb;

  @NonNull
  public final PressTextView localSelectorAiBtn;

  @NonNull
  public final PressTextView localSelectorAiRefreshBtn;

  @NonNull
  public final ImageView localSelectorAiRefreshIv;

  @NonNull
  public final ConstraintLayout localSelectorAiRefreshRoot;

  @NonNull
  public final StickyTextView localSelectorAiRefreshTv;

  /**
   * Follows the same stub rule as localSelectPhotoNotificationVS: after inflation this reference
   * still points at the detached stub.
   */
  @NonNull
  public final ViewStub localSelectorAiVs;

  @NonNull
  public final PressTextView localSelectorAllBtn;

  @NonNull
  public final PressTextView localSelectorCloseBtn;

  @NonNull
  public final PressTextView localSelectorFolderBtn;

  @NonNull
  public final LinearLayout localSelectorTabRoot;

  @NonNull
  public final TextView newPhotoLocalGridDateTV;

  @NonNull
  public final TextView newPhotoLocalGridEmptyView;

  @NonNull
  public final ImageView newPhotoLocalGridScrollBar;

  @NonNull
  public final TextView numTv;

  @NonNull
  public final LinearLayout popupDate;

  /**
   * This is one of three RecyclerViews bound here. This class attaches no adapter or layout
   * manager to any of them, so the owner must set both before any items can show.
   */
  @NonNull
  public final RecyclerView rv4sv;

  @NonNull
  public final FrameLayout simpleModeView;

  @NonNull
  public final LinearLayout simplePhotoLocalGridBottomView;

  @NonNull
  public final RecyclerView simplePhotoLocalGridRv;

  @NonNull
  public final FrameLayout simplePhotoStsrvr;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView tvLocationCount;

  @NonNull
  public final TextView tvTagName;

  /**
   * Private, so bind is the only way to build an instance. The constructor stores the references
   * as given without checking them, and relies on bind having rejected every null beforehand.
   */
  private SimplePhotoLocalGridActivityBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addTagUploaderRv, @NonNull TextView addTagUploaderTv,
      @NonNull RelativeLayout addTagUploaderView, @NonNull PressTextView btnUpload,
      @NonNull TextView date1, @NonNull ImageView ivTagIcon,
      @NonNull ViewStub localSelectPhotoNotificationVS, @NonNull FrameLayout localSelectorAb,
      @NonNull PressTextView localSelectorAiBtn, @NonNull PressTextView localSelectorAiRefreshBtn,
      @NonNull ImageView localSelectorAiRefreshIv,
      @NonNull ConstraintLayout localSelectorAiRefreshRoot,
      @NonNull StickyTextView localSelectorAiRefreshTv, @NonNull ViewStub localSelectorAiVs,
      @NonNull PressTextView localSelectorAllBtn, @NonNull PressTextView localSelectorCloseBtn,
      @NonNull PressTextView localSelectorFolderBtn, @NonNull LinearLayout localSelectorTabRoot,
      @NonNull TextView newPhotoLocalGridDateTV, @NonNull TextView newPhotoLocalGridEmptyView,
      @NonNull ImageView newPhotoLocalGridScrollBar, @NonNull TextView numTv,
      @NonNull LinearLayout popupDate, @NonNull RecyclerView rv4sv,
      @NonNull FrameLayout simpleModeView,
      @NonNull LinearLayout simplePhotoLocalGridBottomView,
      @NonNull RecyclerView simplePhotoLocalGridRv, @NonNull FrameLayout simplePhotoStsrvr,
      @NonNull LinearLayout tagLayout, @NonNull TextView tvLocationCount,
      @NonNull TextView tvTagName) {
    this.rootView = rootView;
    this.addTagUploaderRv = addTagUploaderRv;
    this.addTagUploaderTv = addTagUploaderTv;
    this.addTagUploaderView = addTagUploaderView;
    this.btnUpload = btnUpload;
    this.date1 = date1;
    this.ivTagIcon = ivTagIcon;
    this.localSelectPhotoNotificationVS = localSelectPhotoNotificationVS;
    this.localSelectorAb = localSelectorAb;
    this.localSelectorAiBtn = localSelectorAiBtn;
    this.localSelectorAiRefreshBtn = localSelectorAiRefreshBtn;
    this.localSelectorAiRefreshIv = localSelectorAiRefreshIv;
    this.localSelectorAiRefreshRoot = localSelectorAiRefreshRoot;
    this.localSelectorAiRefreshTv = localSelectorAiRefreshTv;
    this.localSelectorAiVs = localSelectorAiVs;
    this.localSelectorAllBtn = localSelectorAllBtn;
    this.localSelectorCloseBtn = localSelectorCloseBtn;
    this.localSelectorFolderBtn = localSelectorFolderBtn;
    this.localSelectorTabRoot = localSelectorTabRoot;
    this.newPhotoLocalGridDateTV = newPhotoLocalGridDateTV;
    this.newPhotoLocalGridEmptyView = newPhotoLocalGridEmptyView;
    this.newPhotoLocalGridScrollBar = newPhotoLocalGridScrollBar;
    this.numTv = numTv;
    this.popupDate = popupDate;
    this.rv4sv = rv4sv;
    this.simpleModeView = simpleModeView;
    this.simplePhotoLocalGridBottomView = simplePhotoLocalGridBottomView;
    this.simplePhotoLocalGridRv = simplePhotoLocalGridRv;
    this.simplePhotoStsrvr = simplePhotoStsrvr;
    this.tagLayout = tagLayout;
    this.tvLocationCount = tvLocationCount;
    this.tvTagName = tvTagName;
  }

  /**
   * Returns the same root on every call. When the binding came from inflate with attachToParent
   * true, this view is already a child of that parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Without a parent, the root's layout_ attributes from the XML are not
   * turned into LayoutParams, so a caller that adds the root somewhere later supplies those
   * itself.
   */
  @NonNull
  public static SimplePhotoLocalGridActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimplePhotoLocalGridActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the inflater build LayoutParams of the
    // parent's type from the XML. Attaching is done separately below because inflating with
    // attachToRoot true would return the parent instead of the layout root.
    View root = inflater.inflate(R.layout.simple_photo_local_grid_activity, parent, false);
    // When attachToParent is true, parent must be non-null. addView runs before bind, so the root
    // stays in the parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, for example a content view set some other way. The
   * lookups run in field order and stop at the first null. If add_tag_uploader_rv is present but
   * add_tag_uploader_tv is absent, the error names add_tag_uploader_tv even when later ids are
   * missing too.
   */
  @NonNull
  public static SimplePhotoLocalGridActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Each step writes its id into id before searching. When a break jumps past the block, id
      // therefore still holds the id that was not found.
      id = R.id.add_tag_uploader_rv;
      // findChildViewById searches below rootView and returns null when no view has this id. Its
      // generic result is assigned to the declared widget type, which throws ClassCastException if
      // the layout puts a different view type under the id.
      RecyclerView addTagUploaderRv = ViewBindings.findChildViewById(rootView, id);
      if (addTagUploaderRv == null) {
        break missingId;
      }

      id = R.id.add_tag_uploader_tv;
      TextView addTagUploaderTv = ViewBindings.findChildViewById(rootView, id);
      if (addTagUploaderTv == null) {
        break missingId;
      }

      id = R.id.add_tag_uploader_view;
      RelativeLayout addTagUploaderView = ViewBindings.findChildViewById(rootView, id);
      if (addTagUploaderView == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      PressTextView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.date1;
      TextView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.iv_tag_icon;
      ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTagIcon == null) {
        break missingId;
      }

      // Bind before this stub is inflated. After inflation the stub is removed, and this lookup
      // returns null unless the inflated view carries the same id.
      id = R.id.local_select_photo_notification_VS;
      ViewStub localSelectPhotoNotificationVS = ViewBindings.findChildViewById(rootView, id);
      if (localSelectPhotoNotificationVS == null) {
        break missingId;
      }

      id = R.id.local_selector_ab;
      FrameLayout localSelectorAb = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAb == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_btn;
      PressTextView localSelectorAiBtn = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiBtn == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_refresh_btn;
      PressTextView localSelectorAiRefreshBtn = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiRefreshBtn == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_refresh_iv;
      ImageView localSelectorAiRefreshIv = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiRefreshIv == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_refresh_root;
      ConstraintLayout localSelectorAiRefreshRoot = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiRefreshRoot == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_refresh_tv;
      StickyTextView localSelectorAiRefreshTv = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiRefreshTv == null) {
        break missingId;
      }

      id = R.id.local_selector_ai_vs;
      ViewStub localSelectorAiVs = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAiVs == null) {
        break missingId;
      }

      id = R.id.local_selector_all_btn;
      PressTextView localSelectorAllBtn = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorAllBtn == null) {
        break missingId;
      }

      id = R.id.local_selector_close_btn;
      PressTextView localSelectorCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorCloseBtn == null) {
        break missingId;
      }

      id = R.id.local_selector_folder_btn;
      PressTextView localSelectorFolderBtn = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorFolderBtn == null) {
        break missingId;
      }

      id = R.id.local_selector_tab_root;
      LinearLayout localSelectorTabRoot = ViewBindings.findChildViewById(rootView, id);
      if (localSelectorTabRoot == null) {
        break missingId;
      }

      id = R.id.new_photo_local_grid_dateTV;
      TextView newPhotoLocalGridDateTV = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoLocalGridDateTV == null) {
        break missingId;
      }

      id = R.id.new_photo_local_grid_empty_view;
      TextView newPhotoLocalGridEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoLocalGridEmptyView == null) {
        break missingId;
      }

      id = R.id.new_photo_local_grid_scrollBar;
      ImageView newPhotoLocalGridScrollBar = ViewBindings.findChildViewById(rootView, id);
      if (newPhotoLocalGridScrollBar == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = ViewBindings.findChildViewById(rootView, id);
      if (numTv == null) {
        break missingId;
      }

      id = R.id.popupDate;
      LinearLayout popupDate = ViewBindings.findChildViewById(rootView, id);
      if (popupDate == null) {
        break missingId;
      }

      id = R.id.rv4sv;
      RecyclerView rv4sv = ViewBindings.findChildViewById(rootView, id);
      if (rv4sv == null) {
        break missingId;
      }

      id = R.id.simple_mode_view;
      FrameLayout simpleModeView = ViewBindings.findChildViewById(rootView, id);
      if (simpleModeView == null) {
        break missingId;
      }

      id = R.id.simple_photo_local_grid_bottom_view;
      LinearLayout simplePhotoLocalGridBottomView = ViewBindings.findChildViewById(rootView, id);
      if (simplePhotoLocalGridBottomView == null) {
        break missingId;
      }

      id = R.id.simple_photo_local_grid_rv;
      RecyclerView simplePhotoLocalGridRv = ViewBindings.findChildViewById(rootView, id);
      if (simplePhotoLocalGridRv == null) {
        break missingId;
      }

      id = R.id.simple_photo_stsrvr;
      FrameLayout simplePhotoStsrvr = ViewBindings.findChildViewById(rootView, id);
      if (simplePhotoStsrvr == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tvLocationCount;
      TextView tvLocationCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationCount == null) {
        break missingId;
      }

      id = R.id.tv_tag_name;
      TextView tvTagName = ViewBindings.findChildViewById(rootView, id);
      if (tvTagName == null) {
        break missingId;
      }

      // Reached only when all thirty-one lookups succeeded, so no field of the new instance is
      // null. The cast requires the layout's top view to be a LinearLayout.
      return new SimplePhotoLocalGridActivityBinding((LinearLayout) rootView, addTagUploaderRv,
          addTagUploaderTv, addTagUploaderView, btnUpload, date1, ivTagIcon,
          localSelectPhotoNotificationVS, localSelectorAb, localSelectorAiBtn,
          localSelectorAiRefreshBtn, localSelectorAiRefreshIv, localSelectorAiRefreshRoot,
          localSelectorAiRefreshTv, localSelectorAiVs, localSelectorAllBtn, localSelectorCloseBtn,
          localSelectorFolderBtn, localSelectorTabRoot, newPhotoLocalGridDateTV,
          newPhotoLocalGridEmptyView, newPhotoLocalGridScrollBar, numTv, popupDate, rv4sv,
          simpleModeView, simplePhotoLocalGridBottomView, simplePhotoLocalGridRv, simplePhotoStsrvr,
          tagLayout, tvLocationCount, tvTagName);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry. A missing
    // btn_upload, for example, gives a message ending in :id/btn_upload.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a caller never receives a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
