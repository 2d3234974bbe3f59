/*
 * Gives typed access to the views of the member_edit_activity layout, whose root is a
 * LinearLayout. It exposes twelve child views: six LinearLayouts, five TextViews and one
 * ImageView. inflate builds the tree and hands the root to bind. bind must find all twelve
 * children before it constructs the binding, and the first one missing ends binding with an
 * exception, so a returned binding never holds a null field.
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

public final class MemberEditActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bigCircleEditmyinfoBirthTV;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoBrithday;

  @NonNull
  public final ImageView bigCircleEditmyinfoIcon;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoIconRL;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoName;

  @NonNull
  public final TextView bigCircleEditmyinfoNameTV;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoNickname;

  @NonNull
  public final TextView bigCircleEditmyinfoNicknameTV;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoRelation;

  @NonNull
  public final TextView bigCircleEditmyinfoRelationTV;

  @NonNull
  public final LinearLayout bigCircleEditmyinfoSex;

  @NonNull
  public final TextView bigCircleEditmyinfoSexTV;

  private MemberEditActivityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bigCircleEditmyinfoBirthTV,
      @NonNull LinearLayout bigCircleEditmyinfoBrithday,
      @NonNull ImageView bigCircleEditmyinfoIcon,
      @NonNull LinearLayout bigCircleEditmyinfoIconRL,
      @NonNull LinearLayout bigCircleEditmyinfoName,
      @NonNull TextView bigCircleEditmyinfoNameTV,
      @NonNull LinearLayout bigCircleEditmyinfoNickname,
      @NonNull TextView bigCircleEditmyinfoNicknameTV,
      @NonNull LinearLayout bigCircleEditmyinfoRelation,
      @NonNull TextView bigCircleEditmyinfoRelationTV,
      @NonNull LinearLayout bigCircleEditmyinfoSex,
      @NonNull TextView bigCircleEditmyinfoSexTV) {
    this.rootView = rootView;
    this.bigCircleEditmyinfoBirthTV = bigCircleEditmyinfoBirthTV;
    this.bigCircleEditmyinfoBrithday = bigCircleEditmyinfoBrithday;
    this.bigCircleEditmyinfoIcon = bigCircleEditmyinfoIcon;
    this.bigCircleEditmyinfoIconRL = bigCircleEditmyinfoIconRL;
    this.bigCircleEditmyinfoName = bigCircleEditmyinfoName;
    this.bigCircleEditmyinfoNameTV = bigCircleEditmyinfoNameTV;
    this.bigCircleEditmyinfoNickname = bigCircleEditmyinfoNickname;
    this.bigCircleEditmyinfoNicknameTV = bigCircleEditmyinfoNicknameTV;
    this.bigCircleEditmyinfoRelation = bigCircleEditmyinfoRelation;
    this.bigCircleEditmyinfoRelationTV = bigCircleEditmyinfoRelationTV;
    this.bigCircleEditmyinfoSex = bigCircleEditmyinfoSex;
    this.bigCircleEditmyinfoSexTV = bigCircleEditmyinfoSexTV;
  }

  /**
   * Returns the same LinearLayout that bind cast from the inflated root, which is the view a
   * caller shows or attaches.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberEditActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent supplies layout params for the root while the inflater leaves it
    // unattached. Attaching happens below through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.member_edit_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberEditActivityBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. Every check assigns it first, so breaking out of missingId
    // leaves it pointing at the first absent view, in field order birthTV, brithday, icon and so
    // on through sexTV.
    int id;
    missingId: {
      id = R.id.bigCircle_editmyinfo_birthTV;
      TextView bigCircleEditmyinfoBirthTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoBirthTV == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_brithday;
      LinearLayout bigCircleEditmyinfoBrithday = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoBrithday == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_icon;
      ImageView bigCircleEditmyinfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoIcon == null) {
        break missingId;
      }

      // Found as a LinearLayout. If the layout gives this id a different view type, the result of
      // the generic lookup fails with ClassCastException on assignment rather than with the
      // missing-view error.
      id = R.id.bigCircle_editmyinfo_iconRL;
      LinearLayout bigCircleEditmyinfoIconRL = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoIconRL == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_name;
      LinearLayout bigCircleEditmyinfoName = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoName == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_nameTV;
      TextView bigCircleEditmyinfoNameTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoNameTV == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_nickname;
      LinearLayout bigCircleEditmyinfoNickname = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoNickname == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_nicknameTV;
      TextView bigCircleEditmyinfoNicknameTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoNicknameTV == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_relation;
      LinearLayout bigCircleEditmyinfoRelation = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoRelation == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_relationTV;
      TextView bigCircleEditmyinfoRelationTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoRelationTV == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_sex;
      LinearLayout bigCircleEditmyinfoSex = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoSex == null) {
        break missingId;
      }

      id = R.id.bigCircle_editmyinfo_sexTV;
      TextView bigCircleEditmyinfoSexTV = ViewBindings.findChildViewById(rootView, id);
      if (bigCircleEditmyinfoSexTV == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is cast here, after the child
      // checks, so a wrong root type surfaces only for an otherwise complete layout.
      return new MemberEditActivityBinding((LinearLayout) rootView, bigCircleEditmyinfoBirthTV,
          bigCircleEditmyinfoBrithday, bigCircleEditmyinfoIcon, bigCircleEditmyinfoIconRL,
          bigCircleEditmyinfoName, bigCircleEditmyinfoNameTV, bigCircleEditmyinfoNickname,
          bigCircleEditmyinfoNicknameTV, bigCircleEditmyinfoRelation, bigCircleEditmyinfoRelationTV,
          bigCircleEditmyinfoSex, bigCircleEditmyinfoSexTV);
    }
    // getResourceName turns the numeric id into its package:type/entry name. For a missing sex
    // row, the message ends in id/bigCircle_editmyinfo_sex.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
