/*
 * Binds the views of the family_invite_guide layout, whose root is a LinearLayout, into one object
 * with a public final field per required view. The inflate overloads build the tree from that
 * layout and pass its root to bind. bind takes the root itself as familyInviteGuide, then looks up
 * 22 descendants by ID in a fixed order. It constructs the binding only if all are found, and
 * otherwise throws with the name of the first missing ID. The constructor is private, so bind is
 * the only source of instances.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Holds non-null references to the root and every required descendant; none of them can be
 * replaced after bind builds the object.
 */
@SuppressWarnings("all")
public final class FamilyInviteGuideBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind, exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, since bind fills both from the one root; anything done to one is
   * seen through the other.
   */
  @NonNull
  public final LinearLayout familyInviteGuide;

  /**
   * The seven button rows, seven dividers and seven text views are separate descendants, and bind
   * checks each one for presence and type before the object exists.
   */
  @NonNull
  public final LinearLayout familyInviteGuideBtn1;

  @NonNull
  public final LinearLayout familyInviteGuideBtn2;

  @NonNull
  public final LinearLayout familyInviteGuideBtn3;

  @NonNull
  public final LinearLayout familyInviteGuideBtn4;

  @NonNull
  public final LinearLayout familyInviteGuideBtn5;

  @NonNull
  public final LinearLayout familyInviteGuideBtn6;

  @NonNull
  public final LinearLayout familyInviteGuideBtn7;

  /**
   * The dividers are typed as plain View, so a view of any kind with these IDs passes the lookup.
   */
  @NonNull
  public final View familyInviteGuideDiv1;

  @NonNull
  public final View familyInviteGuideDiv2;

  @NonNull
  public final View familyInviteGuideDiv3;

  @NonNull
  public final View familyInviteGuideDiv4;

  @NonNull
  public final View familyInviteGuideDiv5;

  @NonNull
  public final View familyInviteGuideDiv6;

  @NonNull
  public final View familyInviteGuideDiv7;

  @NonNull
  public final TextView familyInviteGuideTv1;

  @NonNull
  public final TextView familyInviteGuideTv2;

  @NonNull
  public final TextView familyInviteGuideTv3;

  @NonNull
  public final TextView familyInviteGuideTv4;

  @NonNull
  public final TextView familyInviteGuideTv5;

  @NonNull
  public final TextView familyInviteGuideTv6;

  @NonNull
  public final TextView familyInviteGuideTv7;

  @NonNull
  public final TextView tvFHDTip;

  /**
   * Private so that every instance has passed bind's checks; it only stores the references.
   */
  private FamilyInviteGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout familyInviteGuide, @NonNull LinearLayout familyInviteGuideBtn1,
      @NonNull LinearLayout familyInviteGuideBtn2, @NonNull LinearLayout familyInviteGuideBtn3,
      @NonNull LinearLayout familyInviteGuideBtn4, @NonNull LinearLayout familyInviteGuideBtn5,
      @NonNull LinearLayout familyInviteGuideBtn6, @NonNull LinearLayout familyInviteGuideBtn7,
      @NonNull View familyInviteGuideDiv1, @NonNull View familyInviteGuideDiv2,
      @NonNull View familyInviteGuideDiv3, @NonNull View familyInviteGuideDiv4,
      @NonNull View familyInviteGuideDiv5, @NonNull View familyInviteGuideDiv6,
      @NonNull View familyInviteGuideDiv7, @NonNull TextView familyInviteGuideTv1,
      @NonNull TextView familyInviteGuideTv2, @NonNull TextView familyInviteGuideTv3,
      @NonNull TextView familyInviteGuideTv4, @NonNull TextView familyInviteGuideTv5,
      @NonNull TextView familyInviteGuideTv6, @NonNull TextView familyInviteGuideTv7,
      @NonNull TextView tvFHDTip) {
    this.rootView = rootView;
    this.familyInviteGuide = familyInviteGuide;
    this.familyInviteGuideBtn1 = familyInviteGuideBtn1;
    this.familyInviteGuideBtn2 = familyInviteGuideBtn2;
    this.familyInviteGuideBtn3 = familyInviteGuideBtn3;
    this.familyInviteGuideBtn4 = familyInviteGuideBtn4;
    this.familyInviteGuideBtn5 = familyInviteGuideBtn5;
    this.familyInviteGuideBtn6 = familyInviteGuideBtn6;
    this.familyInviteGuideBtn7 = familyInviteGuideBtn7;
    this.familyInviteGuideDiv1 = familyInviteGuideDiv1;
    this.familyInviteGuideDiv2 = familyInviteGuideDiv2;
    this.familyInviteGuideDiv3 = familyInviteGuideDiv3;
    this.familyInviteGuideDiv4 = familyInviteGuideDiv4;
    this.familyInviteGuideDiv5 = familyInviteGuideDiv5;
    this.familyInviteGuideDiv6 = familyInviteGuideDiv6;
    this.familyInviteGuideDiv7 = familyInviteGuideDiv7;
    this.familyInviteGuideTv1 = familyInviteGuideTv1;
    this.familyInviteGuideTv2 = familyInviteGuideTv2;
    this.familyInviteGuideTv3 = familyInviteGuideTv3;
    this.familyInviteGuideTv4 = familyInviteGuideTv4;
    this.familyInviteGuideTv5 = familyInviteGuideTv5;
    this.familyInviteGuideTv6 = familyInviteGuideTv6;
    this.familyInviteGuideTv7 = familyInviteGuideTv7;
    this.tvFHDTip = tvFHDTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, on every call.
    return rootView;
  }

  @NonNull
  public static FamilyInviteGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout attributes are not turned into layout
    // parameters at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyInviteGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters, never for attachment here, so bind always
    // gets the layout's root rather than the parent that inflating with attachment would return.
    View root = inflater.inflate(R.layout.family_invite_guide, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after attachment, so if a view is missing the exception leaves the root already added
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static FamilyInviteGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this block to the throw below; falling through to the
    // return means every view was found in this order.
    missingId: {
      // The root is used directly because findChildViewById searches only descendants and would
      // never return it. This cast runs before any lookup, so a root that is not a LinearLayout
      // throws ClassCastException before any missing-view check.
      LinearLayout familyInviteGuide = (LinearLayout) rootView;

      id = R.id.family_invite_guide_btn1;
      // A view with this ID that is not a LinearLayout fails at this assignment with
      // ClassCastException, not with the missing-view message.
      LinearLayout familyInviteGuideBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn1 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_btn2;
      LinearLayout familyInviteGuideBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn2 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_btn3;
      LinearLayout familyInviteGuideBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn3 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_btn4;
      LinearLayout familyInviteGuideBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn4 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_btn5;
      LinearLayout familyInviteGuideBtn5 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn5 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_btn6;
      LinearLayout familyInviteGuideBtn6 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn6 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_btn7;
      LinearLayout familyInviteGuideBtn7 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideBtn7 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div1;
      // Typed as View, so only absence fails this check; any widget type with this ID is accepted.
      View familyInviteGuideDiv1 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv1 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div2;
      View familyInviteGuideDiv2 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv2 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div3;
      View familyInviteGuideDiv3 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv3 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div4;
      View familyInviteGuideDiv4 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv4 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div5;
      View familyInviteGuideDiv5 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv5 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div6;
      View familyInviteGuideDiv6 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv6 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_div7;
      View familyInviteGuideDiv7 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideDiv7 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv1;
      TextView familyInviteGuideTv1 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv1 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv2;
      TextView familyInviteGuideTv2 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv2 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv3;
      TextView familyInviteGuideTv3 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv3 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv4;
      TextView familyInviteGuideTv4 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv4 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv5;
      TextView familyInviteGuideTv5 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv5 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv6;
      TextView familyInviteGuideTv6 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv6 == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_tv7;
      TextView familyInviteGuideTv7 = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTv7 == null) {
        break missingId;
      }

      id = R.id.tvFHDTip;
      // Checked last, so tvFHDTip is named in the exception only when all 21 lookups before it
      // succeeded.
      TextView tvFHDTip = ViewBindings.findChildViewById(rootView, id);
      if (tvFHDTip == null) {
        break missingId;
      }

      // This cast cannot fail, because the same cast already succeeded at the top of bind;
      // rootView and familyInviteGuide receive the same object.
      return new FamilyInviteGuideBinding((LinearLayout) rootView, familyInviteGuide,
          familyInviteGuideBtn1, familyInviteGuideBtn2, familyInviteGuideBtn3,
          familyInviteGuideBtn4, familyInviteGuideBtn5, familyInviteGuideBtn6,
          familyInviteGuideBtn7, familyInviteGuideDiv1, familyInviteGuideDiv2,
          familyInviteGuideDiv3, familyInviteGuideDiv4, familyInviteGuideDiv5,
          familyInviteGuideDiv6, familyInviteGuideDiv7, familyInviteGuideTv1,
          familyInviteGuideTv2, familyInviteGuideTv3, familyInviteGuideTv4, familyInviteGuideTv5,
          familyInviteGuideTv6, familyInviteGuideTv7, tvFHDTip);
    }
    // Reached only through a break, so id holds the first missing ID. For example, if every view
    // except family_invite_guide_div3 exists, getResourceName gives that ID's package-qualified
    // name, which ends in id/family_invite_guide_div3.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view surfaces as NullPointerException, so a caller that wants to
    // recover has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
