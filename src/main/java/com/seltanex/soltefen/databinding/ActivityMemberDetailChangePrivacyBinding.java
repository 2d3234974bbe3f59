/*
 * Wraps a privacy-choice screen's layout in an object with one field per named child view, rooted
 * at a LinearLayout. The inflate overloads inflate the layout and pass its root to bind. bind can
 * also be called directly on an existing root. bind resolves twenty-nine ids one after another and
 * constructs the object only if all are found. A missing id ends the search and raises a
 * NullPointerException that names that id. The fields fall into five groups (Custom, Myself,
 * Parents, Private, Public). Each group has a LinearLayout, a label TextView, a Desc TextView, an
 * ImageView and a Num TextView, plus four cross-group buttons.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.noober.background.view.BLTextView;

/**
 * Every instance is built by bind, so none of its view fields can be null.
 */
public final class ActivityMemberDetailChangePrivacyBinding implements ViewBinding {
  /**
   * The root handed to bind, kept typed as the LinearLayout that getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnAll2Private;

  /**
   * Three of the fields are BLTextView rather than plain TextView: this one, btnPrivate2Public and
   * btnPublic2Private. The XML view behind each must be of that type, or bind fails with
   * ClassCastException.
   */
  @NonNull
  public final BLTextView btnAll2Public;

  @NonNull
  public final TextView btnCustom;

  @NonNull
  public final TextView btnCustomDesc;

  @NonNull
  public final ImageView btnCustomIcon;

  /**
   * Each of the five ...Layout fields is the LinearLayout of one group; its label, Desc text and
   * Icon are separate fields, not reached through this container.
   */
  @NonNull
  public final LinearLayout btnCustomLayout;

  @NonNull
  public final TextView btnMyself;

  @NonNull
  public final TextView btnMyselfDesc;

  @NonNull
  public final ImageView btnMyselfIcon;

  @NonNull
  public final LinearLayout btnMyselfLayout;

  @NonNull
  public final TextView btnParents;

  @NonNull
  public final TextView btnParentsDesc;

  @NonNull
  public final ImageView btnParentsIcon;

  @NonNull
  public final LinearLayout btnParentsLayout;

  @NonNull
  public final TextView btnPrivate;

  @NonNull
  public final BLTextView btnPrivate2Public;

  @NonNull
  public final TextView btnPrivateDesc;

  @NonNull
  public final ImageView btnPrivateIcon;

  @NonNull
  public final LinearLayout btnPrivateLayout;

  @NonNull
  public final TextView btnPublic;

  @NonNull
  public final BLTextView btnPublic2Private;

  @NonNull
  public final TextView btnPublicDesc;

  @NonNull
  public final ImageView btnPublicIcon;

  @NonNull
  public final LinearLayout btnPublicLayout;

  /**
   * The five ...Num TextViews pair with the five groups by name; nothing in this class links them
   * beyond sharing the screen.
   */
  @NonNull
  public final TextView tvCustomNum;

  @NonNull
  public final TextView tvMyselfNum;

  @NonNull
  public final TextView tvParentsNum;

  @NonNull
  public final TextView tvPrivateNum;

  @NonNull
  public final TextView tvPublicNum;

  /**
   * Takes the root plus twenty-nine views in the order bind finds them; it is private, so callers
   * cannot build an instance that skips bind's checks.
   */
  private ActivityMemberDetailChangePrivacyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnAll2Private, @NonNull BLTextView btnAll2Public, @NonNull TextView btnCustom,
      @NonNull TextView btnCustomDesc, @NonNull ImageView btnCustomIcon,
      @NonNull LinearLayout btnCustomLayout, @NonNull TextView btnMyself,
      @NonNull TextView btnMyselfDesc, @NonNull ImageView btnMyselfIcon,
      @NonNull LinearLayout btnMyselfLayout, @NonNull TextView btnParents,
      @NonNull TextView btnParentsDesc, @NonNull ImageView btnParentsIcon,
      @NonNull LinearLayout btnParentsLayout, @NonNull TextView btnPrivate,
      @NonNull BLTextView btnPrivate2Public, @NonNull TextView btnPrivateDesc,
      @NonNull ImageView btnPrivateIcon, @NonNull LinearLayout btnPrivateLayout,
      @NonNull TextView btnPublic, @NonNull BLTextView btnPublic2Private,
      @NonNull TextView btnPublicDesc, @NonNull ImageView btnPublicIcon,
      @NonNull LinearLayout btnPublicLayout, @NonNull TextView tvCustomNum,
      @NonNull TextView tvMyselfNum, @NonNull TextView tvParentsNum,
      @NonNull TextView tvPrivateNum, @NonNull TextView tvPublicNum) {
    this.rootView = rootView;
    this.btnAll2Private = btnAll2Private;
    this.btnAll2Public = btnAll2Public;
    this.btnCustom = btnCustom;
    this.btnCustomDesc = btnCustomDesc;
    this.btnCustomIcon = btnCustomIcon;
    this.btnCustomLayout = btnCustomLayout;
    this.btnMyself = btnMyself;
    this.btnMyselfDesc = btnMyselfDesc;
    this.btnMyselfIcon = btnMyselfIcon;
    this.btnMyselfLayout = btnMyselfLayout;
    this.btnParents = btnParents;
    this.btnParentsDesc = btnParentsDesc;
    this.btnParentsIcon = btnParentsIcon;
    this.btnParentsLayout = btnParentsLayout;
    this.btnPrivate = btnPrivate;
    this.btnPrivate2Public = btnPrivate2Public;
    this.btnPrivateDesc = btnPrivateDesc;
    this.btnPrivateIcon = btnPrivateIcon;
    this.btnPrivateLayout = btnPrivateLayout;
    this.btnPublic = btnPublic;
    this.btnPublic2Private = btnPublic2Private;
    this.btnPublicDesc = btnPublicDesc;
    this.btnPublicIcon = btnPublicIcon;
    this.btnPublicLayout = btnPublicLayout;
    this.tvCustomNum = tvCustomNum;
    this.tvMyselfNum = tvMyselfNum;
    this.tvParentsNum = tvParentsNum;
    this.tvPrivateNum = tvPrivateNum;
    this.tvPublicNum = tvPublicNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemberDetailChangePrivacyBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflating without a parent leaves the layout root without params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberDetailChangePrivacyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; attaching is done by hand
    // below so bind still gets that root and not the parent.
    View root = inflater.inflate(R.layout.activity_member_detail_change_privacy, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemberDetailChangePrivacyBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the failing id for the
    // message.
    int id;
    // Each null result breaks out here, which skips the constructor and lands on the error at the
    // end.
    missingId: {
      id = R.id.btnAll2Private;
      // findChildViewById walks the subtrees under each child of rootView in turn, never matching
      // rootView itself, and yields null if no descendant has the id.
      TextView btnAll2Private = ViewBindings.findChildViewById(rootView, id);
      if (btnAll2Private == null) {
        break missingId;
      }

      id = R.id.btnAll2Public;
      // The generic result is cast to the declared type on assignment, so a view of the wrong
      // class under this id throws ClassCastException instead of breaking out.
      BLTextView btnAll2Public = ViewBindings.findChildViewById(rootView, id);
      if (btnAll2Public == null) {
        break missingId;
      }

      id = R.id.btnCustom;
      TextView btnCustom = ViewBindings.findChildViewById(rootView, id);
      if (btnCustom == null) {
        break missingId;
      }

      id = R.id.btnCustomDesc;
      TextView btnCustomDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomDesc == null) {
        break missingId;
      }

      id = R.id.btnCustomIcon;
      ImageView btnCustomIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomIcon == null) {
        break missingId;
      }

      id = R.id.btnCustomLayout;
      LinearLayout btnCustomLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnCustomLayout == null) {
        break missingId;
      }

      id = R.id.btnMyself;
      TextView btnMyself = ViewBindings.findChildViewById(rootView, id);
      if (btnMyself == null) {
        break missingId;
      }

      id = R.id.btnMyselfDesc;
      TextView btnMyselfDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnMyselfDesc == null) {
        break missingId;
      }

      id = R.id.btnMyselfIcon;
      ImageView btnMyselfIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnMyselfIcon == null) {
        break missingId;
      }

      // Example: if btnMyselfIcon is absent from the layout, the first eight lookups succeed, the
      // ninth breaks with id equal to R.id.btnMyselfIcon, and none of the later views are
      // searched.
      id = R.id.btnMyselfLayout;
      LinearLayout btnMyselfLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnMyselfLayout == null) {
        break missingId;
      }

      id = R.id.btnParents;
      TextView btnParents = ViewBindings.findChildViewById(rootView, id);
      if (btnParents == null) {
        break missingId;
      }

      id = R.id.btnParentsDesc;
      TextView btnParentsDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnParentsDesc == null) {
        break missingId;
      }

      id = R.id.btnParentsIcon;
      ImageView btnParentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnParentsIcon == null) {
        break missingId;
      }

      id = R.id.btnParentsLayout;
      LinearLayout btnParentsLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnParentsLayout == null) {
        break missingId;
      }

      id = R.id.btnPrivate;
      TextView btnPrivate = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate == null) {
        break missingId;
      }

      id = R.id.btnPrivate2Public;
      BLTextView btnPrivate2Public = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivate2Public == null) {
        break missingId;
      }

      id = R.id.btnPrivateDesc;
      TextView btnPrivateDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateDesc == null) {
        break missingId;
      }

      id = R.id.btnPrivateIcon;
      ImageView btnPrivateIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateIcon == null) {
        break missingId;
      }

      id = R.id.btnPrivateLayout;
      LinearLayout btnPrivateLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnPrivateLayout == null) {
        break missingId;
      }

      id = R.id.btnPublic;
      TextView btnPublic = ViewBindings.findChildViewById(rootView, id);
      if (btnPublic == null) {
        break missingId;
      }

      id = R.id.btnPublic2Private;
      BLTextView btnPublic2Private = ViewBindings.findChildViewById(rootView, id);
      if (btnPublic2Private == null) {
        break missingId;
      }

      id = R.id.btnPublicDesc;
      TextView btnPublicDesc = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicDesc == null) {
        break missingId;
      }

      id = R.id.btnPublicIcon;
      ImageView btnPublicIcon = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicIcon == null) {
        break missingId;
      }

      id = R.id.btnPublicLayout;
      LinearLayout btnPublicLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnPublicLayout == null) {
        break missingId;
      }

      // The five count views are looked up last, so a layout that lacks one still gets through
      // every button lookup first.
      id = R.id.tvCustomNum;
      TextView tvCustomNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomNum == null) {
        break missingId;
      }

      id = R.id.tvMyselfNum;
      TextView tvMyselfNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMyselfNum == null) {
        break missingId;
      }

      id = R.id.tvParentsNum;
      TextView tvParentsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvParentsNum == null) {
        break missingId;
      }

      id = R.id.tvPrivateNum;
      TextView tvPrivateNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateNum == null) {
        break missingId;
      }

      id = R.id.tvPublicNum;
      TextView tvPublicNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPublicNum == null) {
        break missingId;
      }

      // Runs only when all twenty-nine lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityMemberDetailChangePrivacyBinding((LinearLayout) rootView, btnAll2Private,
          btnAll2Public, btnCustom, btnCustomDesc, btnCustomIcon, btnCustomLayout, btnMyself,
          btnMyselfDesc, btnMyselfIcon, btnMyselfLayout, btnParents, btnParentsDesc, btnParentsIcon,
          btnParentsLayout, btnPrivate, btnPrivate2Public, btnPrivateDesc, btnPrivateIcon,
          btnPrivateLayout, btnPublic, btnPublic2Private, btnPublicDesc, btnPublicIcon,
          btnPublicLayout, tvCustomNum, tvMyselfNum, tvParentsNum, tvPrivateNum, tvPublicNum);
    }
    // getResourceName turns the numeric id into its package:id/entry name, so the message names
    // only the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
