/*
 * Holds typed references to twenty-three views of the a_find_children layout and to its
 * ConstraintLayout root. The inflate overloads build the view tree and pass it to bind, and bind
 * can also be called directly on a view that already holds this layout. bind resolves all
 * twenty-three ids one after another and constructs the holder only when every one is found, so no
 * public field is ever null; a single missing id aborts with an exception naming it. Instances
 * keep no other state, so a holder stays valid for as long as its views do.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressTextView;

public final class AFindChildrenBinding implements ViewBinding {
  /**
   * The root must be a ConstraintLayout; bind casts to that type, and getRoot hands it back
   * without further wrapping.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aFindChildrenEmpty;

  /**
   * Typed as PressTextView; the binding only stores the reference and does not configure the
   * widget.
   */
  @NonNull
  public final PressTextView aFindChildrenFindBtn;

  @NonNull
  public final LinearLayout aFindChildrenGuideBtn;

  @NonNull
  public final LinearLayout aFindChildrenGuideRoot;

  @NonNull
  public final ImageView aFindChildrenMasterAvatarIv;

  @NonNull
  public final View aFindChildrenMasterDivider;

  @NonNull
  public final TextView aFindChildrenMasterNameTv;

  @NonNull
  public final TextView aFindChildrenMasterPhoneTv;

  /**
   * A nested ConstraintLayout distinct from the root: it is found by its own id among the root's
   * descendants, not through the cast applied to the root.
   */
  @NonNull
  public final ConstraintLayout aFindChildrenMasterRoot;

  @NonNull
  public final TextView aFindChildrenMasterSubTitle;

  @NonNull
  public final TextView aFindChildrenMasterTips;

  @NonNull
  public final ImageView aFindChildrenPic;

  @NonNull
  public final TextView aFindChildrenResultEmptyTv;

  @NonNull
  public final LinearLayout aFindChildrenResultEmptyView;

  @NonNull
  public final LinearLayout aFindChildrenResultRoot;

  @NonNull
  public final RecyclerView aFindChildrenRv;

  @NonNull
  public final PressTextView aFindChildrenSearchBtn;

  @NonNull
  public final TextView aFindChildrenTips;

  /**
   * Typed as EditText, so callers can read or set its text without a cast; the binding holds no
   * copy of that text.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final LinearLayout inviteScanQrBtn;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final ImageView ivSearchClear;

  @NonNull
  public final LinearLayout llSearch;

  /**
   * bind is the only caller and passes the twenty-three views in the order they are declared, so
   * adding a view means changing the field list, this parameter list and the call in bind
   * together.
   */
  private AFindChildrenBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView aFindChildrenEmpty, @NonNull PressTextView aFindChildrenFindBtn,
      @NonNull LinearLayout aFindChildrenGuideBtn, @NonNull LinearLayout aFindChildrenGuideRoot,
      @NonNull ImageView aFindChildrenMasterAvatarIv, @NonNull View aFindChildrenMasterDivider,
      @NonNull TextView aFindChildrenMasterNameTv, @NonNull TextView aFindChildrenMasterPhoneTv,
      @NonNull ConstraintLayout aFindChildrenMasterRoot,
      @NonNull TextView aFindChildrenMasterSubTitle, @NonNull TextView aFindChildrenMasterTips,
      @NonNull ImageView aFindChildrenPic, @NonNull TextView aFindChildrenResultEmptyTv,
      @NonNull LinearLayout aFindChildrenResultEmptyView,
      @NonNull LinearLayout aFindChildrenResultRoot, @NonNull RecyclerView aFindChildrenRv,
      @NonNull PressTextView aFindChildrenSearchBtn, @NonNull TextView aFindChildrenTips,
      @NonNull EditText etSearch, @NonNull LinearLayout inviteScanQrBtn,
      @NonNull ImageView ivScanCode, @NonNull ImageView ivSearchClear,
      @NonNull LinearLayout llSearch) {
    // Nothing is validated here because bind has already rejected any null lookup result.
    this.rootView = rootView;
    this.aFindChildrenEmpty = aFindChildrenEmpty;
    this.aFindChildrenFindBtn = aFindChildrenFindBtn;
    this.aFindChildrenGuideBtn = aFindChildrenGuideBtn;
    this.aFindChildrenGuideRoot = aFindChildrenGuideRoot;
    this.aFindChildrenMasterAvatarIv = aFindChildrenMasterAvatarIv;
    this.aFindChildrenMasterDivider = aFindChildrenMasterDivider;
    this.aFindChildrenMasterNameTv = aFindChildrenMasterNameTv;
    this.aFindChildrenMasterPhoneTv = aFindChildrenMasterPhoneTv;
    this.aFindChildrenMasterRoot = aFindChildrenMasterRoot;
    this.aFindChildrenMasterSubTitle = aFindChildrenMasterSubTitle;
    this.aFindChildrenMasterTips = aFindChildrenMasterTips;
    this.aFindChildrenPic = aFindChildrenPic;
    this.aFindChildrenResultEmptyTv = aFindChildrenResultEmptyTv;
    this.aFindChildrenResultEmptyView = aFindChildrenResultEmptyView;
    this.aFindChildrenResultRoot = aFindChildrenResultRoot;
    this.aFindChildrenRv = aFindChildrenRv;
    this.aFindChildrenSearchBtn = aFindChildrenSearchBtn;
    this.aFindChildrenTips = aFindChildrenTips;
    this.etSearch = etSearch;
    this.inviteScanQrBtn = inviteScanQrBtn;
    this.ivScanCode = ivScanCode;
    this.ivSearchClear = ivSearchClear;
    this.llSearch = llSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFindChildrenBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root element's layout_ attributes produce no
    // layout params; the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFindChildrenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params for the root; the third
    // argument is false because attaching, when requested, happens through addView next, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.a_find_children, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the fresh root, not the parent, so lookups are confined to this layout's own
    // views even when parent holds other children.
    return bind(root);
  }

  @NonNull
  public static AFindChildrenBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; breaking out of the labeled block leaves it set to the
    // first id that could not be found, which the code after the block reports.
    int id;
    missingId: {
      // The checks run strictly in this order; for instance, if a_find_children_rv and et_search
      // were both missing, the exception would name only a_find_children_rv, since it is checked
      // first.
      id = R.id.a_find_children_empty;
      TextView aFindChildrenEmpty = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenEmpty == null) {
        break missingId;
      }

      id = R.id.a_find_children_find_btn;
      PressTextView aFindChildrenFindBtn = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenFindBtn == null) {
        break missingId;
      }

      id = R.id.a_find_children_guide_btn;
      LinearLayout aFindChildrenGuideBtn = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenGuideBtn == null) {
        break missingId;
      }

      id = R.id.a_find_children_guide_root;
      LinearLayout aFindChildrenGuideRoot = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenGuideRoot == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_avatar_iv;
      ImageView aFindChildrenMasterAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterAvatarIv == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_divider;
      View aFindChildrenMasterDivider = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterDivider == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_name_tv;
      TextView aFindChildrenMasterNameTv = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterNameTv == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_phone_tv;
      TextView aFindChildrenMasterPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterPhoneTv == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_root;
      ConstraintLayout aFindChildrenMasterRoot = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterRoot == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_sub_title;
      TextView aFindChildrenMasterSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterSubTitle == null) {
        break missingId;
      }

      id = R.id.a_find_children_master_tips;
      TextView aFindChildrenMasterTips = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenMasterTips == null) {
        break missingId;
      }

      id = R.id.a_find_children_pic;
      ImageView aFindChildrenPic = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenPic == null) {
        break missingId;
      }

      id = R.id.a_find_children_result_empty_tv;
      TextView aFindChildrenResultEmptyTv = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenResultEmptyTv == null) {
        break missingId;
      }

      id = R.id.a_find_children_result_empty_view;
      LinearLayout aFindChildrenResultEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenResultEmptyView == null) {
        break missingId;
      }

      id = R.id.a_find_children_result_root;
      LinearLayout aFindChildrenResultRoot = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenResultRoot == null) {
        break missingId;
      }

      id = R.id.a_find_children_rv;
      RecyclerView aFindChildrenRv = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenRv == null) {
        break missingId;
      }

      id = R.id.a_find_children_search_btn;
      PressTextView aFindChildrenSearchBtn = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenSearchBtn == null) {
        break missingId;
      }

      id = R.id.a_find_children_tips;
      TextView aFindChildrenTips = ViewBindings.findChildViewById(rootView, id);
      if (aFindChildrenTips == null) {
        break missingId;
      }

      // Ids without the a_find_children prefix are looked up in exactly the same way; the naming
      // difference has no effect on the lookup.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.invite_scan_qr_btn;
      LinearLayout inviteScanQrBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteScanQrBtn == null) {
        break missingId;
      }

      id = R.id.iv_scan_code;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.iv_search_clear;
      ImageView ivSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchClear == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      // Reached only after all twenty-three lookups succeed; the cast throws ClassCastException
      // when the root passed in is not a ConstraintLayout.
      return new AFindChildrenBinding((ConstraintLayout) rootView, aFindChildrenEmpty,
          aFindChildrenFindBtn, aFindChildrenGuideBtn, aFindChildrenGuideRoot,
          aFindChildrenMasterAvatarIv, aFindChildrenMasterDivider, aFindChildrenMasterNameTv,
          aFindChildrenMasterPhoneTv, aFindChildrenMasterRoot, aFindChildrenMasterSubTitle,
          aFindChildrenMasterTips, aFindChildrenPic, aFindChildrenResultEmptyTv,
          aFindChildrenResultEmptyView, aFindChildrenResultRoot, aFindChildrenRv,
          aFindChildrenSearchBtn, aFindChildrenTips, etSearch, inviteScanQrBtn, ivScanCode,
          ivSearchClear, llSearch);
    }
    // getResourceName returns the full name of the id, so the message identifies the view by name
    // rather than by an opaque integer; the thrown type is NullPointerException even though the
    // cause is a view absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
