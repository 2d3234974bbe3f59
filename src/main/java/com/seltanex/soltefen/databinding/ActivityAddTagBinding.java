/*
 * Binds the views of the activity_add_tag layout to typed fields so callers can reach them without
 * repeated lookups. Both inflate overloads inflate that layout and pass the new root to bind. bind
 * looks up seventeen child views by id in a fixed order and passes them, with the root, to the
 * private constructor. Every field is final and set once, so an instance holds the same references
 * for as long as it lives. A missing child stops construction with an exception naming its id, so
 * a partly filled binding is never produced.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressImageView;
import com.seltanex.soltefen.widgets.PressTextView;
import com.seltanex.soltefen.widgets.PrivacySpinner;

public final class ActivityAddTagBinding implements ViewBinding {
/**
 * The layout root, kept private and exposed only through getRoot; bind fills it by casting the
 * view it receives to RelativeLayout.
 */
@NonNull
private final RelativeLayout rootView;

/**
 * Each public field below refers directly to the child view with the matching id in
 * activity_add_tag. It is resolved once in bind and is non-null from then on, because bind refuses
 * to build an instance otherwise.
 */
@NonNull
public final RelativeLayout addTagActivityBottomMenu4FamilyTree;

@NonNull
public final TextView addTagFakePrivacySpinner;

@NonNull
public final AppCompatImageView addTagFakePrivacySpinnerArrow;

@NonNull
public final RecyclerView albumRv;

@NonNull
public final PressImageView backBtn;

@NonNull
public final ImageView ivTagIcon;

@NonNull
public final TextView numTv;

@NonNull
public final PrivacySpinner privacySpinner;

@NonNull
public final LinearLayout tagInfoLayout;

@NonNull
public final RelativeLayout tagLayout;

@NonNull
public final RelativeLayout tagTitleLayout;

@NonNull
public final View tagTopDivide;

@NonNull
public final View topDivide;

@NonNull
public final TextView tvLocationCount;

@NonNull
public final TextView tvTagName;

@NonNull
public final PressTextView upload4TagBtn;

@NonNull
public final PressTextView uploadNormalBtn;

/**
 * Only stores references. It is private so that instances come from bind, which has already
 * checked every argument for null.
 */
private ActivityAddTagBinding(@NonNull RelativeLayout rootView,
    @NonNull RelativeLayout addTagActivityBottomMenu4FamilyTree,
    @NonNull TextView addTagFakePrivacySpinner,
    @NonNull AppCompatImageView addTagFakePrivacySpinnerArrow, @NonNull RecyclerView albumRv,
    @NonNull PressImageView backBtn, @NonNull ImageView ivTagIcon, @NonNull TextView numTv,
    @NonNull PrivacySpinner privacySpinner, @NonNull LinearLayout tagInfoLayout,
    @NonNull RelativeLayout tagLayout, @NonNull RelativeLayout tagTitleLayout,
    @NonNull View tagTopDivide, @NonNull View topDivide, @NonNull TextView tvLocationCount,
    @NonNull TextView tvTagName, @NonNull PressTextView upload4TagBtn,
    @NonNull PressTextView uploadNormalBtn) {
  this.rootView = rootView;
  this.addTagActivityBottomMenu4FamilyTree = addTagActivityBottomMenu4FamilyTree;
  this.addTagFakePrivacySpinner = addTagFakePrivacySpinner;
  this.addTagFakePrivacySpinnerArrow = addTagFakePrivacySpinnerArrow;
  this.albumRv = albumRv;
  this.backBtn = backBtn;
  this.ivTagIcon = ivTagIcon;
  this.numTv = numTv;
  this.privacySpinner = privacySpinner;
  this.tagInfoLayout = tagInfoLayout;
  this.tagLayout = tagLayout;
  this.tagTitleLayout = tagTitleLayout;
  this.tagTopDivide = tagTopDivide;
  this.topDivide = topDivide;
  this.tvLocationCount = tvLocationCount;
  this.tvTagName = tvTagName;
  this.upload4TagBtn = upload4TagBtn;
  this.uploadNormalBtn = uploadNormalBtn;
}

@NonNull
@Override
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater) {
  // With no parent, the inflater has nothing to build layout params from, so the root gets none
  // until a caller adds it to a container.
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityAddTagBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflating with attachToRoot false makes inflate return the layout's own root rather than the
  // parent. Passing parent still lets the inflater create suitable layout params for that root.
  View root = inflater.inflate(R.layout.activity_add_tag, parent, false);
  // When attachToParent is true, parent must be non-null, because addView is called on it
  // directly.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAddTagBinding bind(@NonNull View rootView) {
  // Leaves the block with the id of the first required view that is missing.
  int id;
  // The labeled block lets each failed lookup jump to the shared error path with id still set to
  // the view being sought. The order of the checks decides which id is reported. For example, with
  // both back_btn and num_tv absent, the break happens at back_btn, so only that id is named and
  // num_tv is never searched.
  missingId: {
    id = R.id.add_tag_activity_bottom_menu_4_family_tree;
    // findChildViewById searches the descendants of rootView, not rootView itself. A view of
    // another class registered under this id fails the implicit cast instead of yielding null.
    RelativeLayout addTagActivityBottomMenu4FamilyTree = ViewBindings.findChildViewById(rootView, id);
    if (addTagActivityBottomMenu4FamilyTree == null) {
      break missingId;
    }

    id = R.id.add_tag_fake_privacy_spinner;
    TextView addTagFakePrivacySpinner = ViewBindings.findChildViewById(rootView, id);
    if (addTagFakePrivacySpinner == null) {
      break missingId;
    }

    id = R.id.add_tag_fake_privacy_spinner_arrow;
    AppCompatImageView addTagFakePrivacySpinnerArrow = ViewBindings.findChildViewById(rootView, id);
    if (addTagFakePrivacySpinnerArrow == null) {
      break missingId;
    }

    id = R.id.album_rv;
    RecyclerView albumRv = ViewBindings.findChildViewById(rootView, id);
    if (albumRv == null) {
      break missingId;
    }

    id = R.id.back_btn;
    PressImageView backBtn = ViewBindings.findChildViewById(rootView, id);
    if (backBtn == null) {
      break missingId;
    }

    id = R.id.iv_tag_icon;
    ImageView ivTagIcon = ViewBindings.findChildViewById(rootView, id);
    if (ivTagIcon == null) {
      break missingId;
    }

    id = R.id.num_tv;
    TextView numTv = ViewBindings.findChildViewById(rootView, id);
    if (numTv == null) {
      break missingId;
    }

    id = R.id.privacy_spinner;
    PrivacySpinner privacySpinner = ViewBindings.findChildViewById(rootView, id);
    if (privacySpinner == null) {
      break missingId;
    }

    id = R.id.tag_info_layout;
    LinearLayout tagInfoLayout = ViewBindings.findChildViewById(rootView, id);
    if (tagInfoLayout == null) {
      break missingId;
    }

    id = R.id.tag_layout;
    RelativeLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
    if (tagLayout == null) {
      break missingId;
    }

    id = R.id.tag_title_layout;
    RelativeLayout tagTitleLayout = ViewBindings.findChildViewById(rootView, id);
    if (tagTitleLayout == null) {
      break missingId;
    }

    id = R.id.tag_top_divide;
    View tagTopDivide = ViewBindings.findChildViewById(rootView, id);
    if (tagTopDivide == null) {
      break missingId;
    }

    id = R.id.top_divide;
    View topDivide = ViewBindings.findChildViewById(rootView, id);
    if (topDivide == null) {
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

    id = R.id.upload_4_tag_btn;
    PressTextView upload4TagBtn = ViewBindings.findChildViewById(rootView, id);
    if (upload4TagBtn == null) {
      break missingId;
    }

    id = R.id.upload_normal_btn;
    PressTextView uploadNormalBtn = ViewBindings.findChildViewById(rootView, id);
    if (uploadNormalBtn == null) {
      break missingId;
    }

    // Reached only when all seventeen lookups returned non-null.
    return new ActivityAddTagBinding((RelativeLayout) rootView, addTagActivityBottomMenu4FamilyTree,
        addTagFakePrivacySpinner, addTagFakePrivacySpinnerArrow, albumRv, backBtn, ivTagIcon,
        numTv, privacySpinner, tagInfoLayout, tagLayout, tagTitleLayout, tagTopDivide, topDivide,
        tvLocationCount, tvTagName, upload4TagBtn, uploadNormalBtn);
  }
  // Reached only through a break. getResourceName turns the numeric id into its package:type/name
  // form for the message.
  String missingId = rootView.getResources().getResourceName(id);
  // The NullPointerException here signals a layout that lacks a required view, not a null
  // argument.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
