/*
 * Binds the cow_2021_main_bottom_menu layout, keeping typed references to twenty-two views found
 * by ID under a LinearLayout root, plus one field that is that root itself. Most of the views form
 * four numbered slots, each with a PressLinearLayout, an ImageView and a TextView. The rest are
 * the AiChat trio, two unread views, two tip labels, and the nav bar, menu root and bar shadow
 * views. Both inflate overloads end in bind. bind checks each lookup in order and builds the
 * binding only when all succeed; the first absent view raises a NullPointerException naming its
 * ID.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.widgets.PressLinearLayout;
import com.noober.background.view.BLTextView;
import com.noober.background.view.BLView;

public final class Cow2021MainBottomMenuBinding implements ViewBinding {
  /**
   * Holds the view bind received, typed as LinearLayout and returned by getRoot;
   * cow2021MainBottomRoot refers to the same object.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as PressLinearLayout, like the four numbered buttons, so the view under this ID must
   * be of that class or bind throws ClassCastException.
   */
  @NonNull
  public final PressLinearLayout bottomMenuAiChat;

  /**
   * Declared as plain View, so only View methods are reachable without a cast; the same holds for
   * cow2021MainBottomMenu4Unread and cow2021MainBottomNavBar.
   */
  @NonNull
  public final View cow2021MainBottomAiUnread;

  @NonNull
  public final View cow2021MainBottomMenu4Unread;

  /**
   * Btn, Iv and Tv fields share the indexes 1 to 4. Removing any of these twelve IDs from the
   * layout makes every call to bind throw.
   */
  @NonNull
  public final PressLinearLayout cow2021MainBottomMenuBtn1;

  @NonNull
  public final PressLinearLayout cow2021MainBottomMenuBtn2;

  @NonNull
  public final PressLinearLayout cow2021MainBottomMenuBtn3;

  @NonNull
  public final PressLinearLayout cow2021MainBottomMenuBtn4;

  @NonNull
  public final ImageView cow2021MainBottomMenuIv1;

  @NonNull
  public final ImageView cow2021MainBottomMenuIv2;

  @NonNull
  public final ImageView cow2021MainBottomMenuIv3;

  @NonNull
  public final ImageView cow2021MainBottomMenuIv4;

  @NonNull
  public final ConstraintLayout cow2021MainBottomMenuRoot;

  /**
   * Tip labels exist only for indexes 1 and 3; no field is bound for a tip at index 2 or 4.
   */
  @NonNull
  public final BLTextView cow2021MainBottomMenuTips1;

  @NonNull
  public final BLTextView cow2021MainBottomMenuTips3;

  @NonNull
  public final TextView cow2021MainBottomMenuTv1;

  @NonNull
  public final TextView cow2021MainBottomMenuTv2;

  @NonNull
  public final TextView cow2021MainBottomMenuTv3;

  @NonNull
  public final TextView cow2021MainBottomMenuTv4;

  @NonNull
  public final View cow2021MainBottomNavBar;

  /**
   * Not looked up: bind fills it by casting rootView, so it is the same object getRoot returns,
   * not a separate child.
   */
  @NonNull
  public final LinearLayout cow2021MainBottomRoot;

  @NonNull
  public final ImageView ivAiChat;

  @NonNull
  public final TextView tvAiChat;

  /**
   * BLView and BLTextView come from the imported background library; bind requires views of
   * exactly those classes at view_bar_shadow and the two tip IDs.
   */
  @NonNull
  public final BLView viewBarShadow;

  private Cow2021MainBottomMenuBinding(@NonNull LinearLayout rootView,
      @NonNull PressLinearLayout bottomMenuAiChat, @NonNull View cow2021MainBottomAiUnread,
      @NonNull View cow2021MainBottomMenu4Unread,
      @NonNull PressLinearLayout cow2021MainBottomMenuBtn1,
      @NonNull PressLinearLayout cow2021MainBottomMenuBtn2,
      @NonNull PressLinearLayout cow2021MainBottomMenuBtn3,
      @NonNull PressLinearLayout cow2021MainBottomMenuBtn4,
      @NonNull ImageView cow2021MainBottomMenuIv1, @NonNull ImageView cow2021MainBottomMenuIv2,
      @NonNull ImageView cow2021MainBottomMenuIv3, @NonNull ImageView cow2021MainBottomMenuIv4,
      @NonNull ConstraintLayout cow2021MainBottomMenuRoot,
      @NonNull BLTextView cow2021MainBottomMenuTips1,
      @NonNull BLTextView cow2021MainBottomMenuTips3, @NonNull TextView cow2021MainBottomMenuTv1,
      @NonNull TextView cow2021MainBottomMenuTv2, @NonNull TextView cow2021MainBottomMenuTv3,
      @NonNull TextView cow2021MainBottomMenuTv4, @NonNull View cow2021MainBottomNavBar,
      @NonNull LinearLayout cow2021MainBottomRoot, @NonNull ImageView ivAiChat,
      @NonNull TextView tvAiChat, @NonNull BLView viewBarShadow) {
    this.rootView = rootView;
    this.bottomMenuAiChat = bottomMenuAiChat;
    this.cow2021MainBottomAiUnread = cow2021MainBottomAiUnread;
    this.cow2021MainBottomMenu4Unread = cow2021MainBottomMenu4Unread;
    this.cow2021MainBottomMenuBtn1 = cow2021MainBottomMenuBtn1;
    this.cow2021MainBottomMenuBtn2 = cow2021MainBottomMenuBtn2;
    this.cow2021MainBottomMenuBtn3 = cow2021MainBottomMenuBtn3;
    this.cow2021MainBottomMenuBtn4 = cow2021MainBottomMenuBtn4;
    this.cow2021MainBottomMenuIv1 = cow2021MainBottomMenuIv1;
    this.cow2021MainBottomMenuIv2 = cow2021MainBottomMenuIv2;
    this.cow2021MainBottomMenuIv3 = cow2021MainBottomMenuIv3;
    this.cow2021MainBottomMenuIv4 = cow2021MainBottomMenuIv4;
    this.cow2021MainBottomMenuRoot = cow2021MainBottomMenuRoot;
    this.cow2021MainBottomMenuTips1 = cow2021MainBottomMenuTips1;
    this.cow2021MainBottomMenuTips3 = cow2021MainBottomMenuTips3;
    this.cow2021MainBottomMenuTv1 = cow2021MainBottomMenuTv1;
    this.cow2021MainBottomMenuTv2 = cow2021MainBottomMenuTv2;
    this.cow2021MainBottomMenuTv3 = cow2021MainBottomMenuTv3;
    this.cow2021MainBottomMenuTv4 = cow2021MainBottomMenuTv4;
    this.cow2021MainBottomNavBar = cow2021MainBottomNavBar;
    this.cow2021MainBottomRoot = cow2021MainBottomRoot;
    this.ivAiChat = ivAiChat;
    this.tvAiChat = tvAiChat;
    this.viewBarShadow = viewBarShadow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Cow2021MainBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root's layout attributes have no parent to resolve
    // against, and the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Cow2021MainBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so root stays the inflated LinearLayout rather than the
    // parent. Attaching happens through addView below, which throws NullPointerException if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.cow_2021_main_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Cow2021MainBottomMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Breaking out of this labeled block skips the return and reaches the exception code, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.bottomMenuAiChat;
      // findChildViewById returns whatever type the variable declares, so a view of another class
      // under this ID throws ClassCastException at this assignment rather than the missing-view
      // exception.
      PressLinearLayout bottomMenuAiChat = ViewBindings.findChildViewById(rootView, id);
      if (bottomMenuAiChat == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_ai_unread;
      View cow2021MainBottomAiUnread = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomAiUnread == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu4_unread;
      View cow2021MainBottomMenu4Unread = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenu4Unread == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_btn1;
      PressLinearLayout cow2021MainBottomMenuBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuBtn1 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_btn2;
      PressLinearLayout cow2021MainBottomMenuBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuBtn2 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_btn3;
      PressLinearLayout cow2021MainBottomMenuBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuBtn3 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_btn4;
      PressLinearLayout cow2021MainBottomMenuBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuBtn4 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_iv1;
      ImageView cow2021MainBottomMenuIv1 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuIv1 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_iv2;
      ImageView cow2021MainBottomMenuIv2 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuIv2 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_iv3;
      ImageView cow2021MainBottomMenuIv3 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuIv3 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_iv4;
      ImageView cow2021MainBottomMenuIv4 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuIv4 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_root;
      ConstraintLayout cow2021MainBottomMenuRoot = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuRoot == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_tips1;
      BLTextView cow2021MainBottomMenuTips1 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuTips1 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_tips3;
      BLTextView cow2021MainBottomMenuTips3 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuTips3 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_tv1;
      TextView cow2021MainBottomMenuTv1 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuTv1 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_tv2;
      TextView cow2021MainBottomMenuTv2 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuTv2 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_tv3;
      TextView cow2021MainBottomMenuTv3 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuTv3 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_menu_tv4;
      TextView cow2021MainBottomMenuTv4 = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomMenuTv4 == null) {
        break missingId;
      }

      id = R.id.cow_2021_main_bottom_nav_bar;
      View cow2021MainBottomNavBar = ViewBindings.findChildViewById(rootView, id);
      if (cow2021MainBottomNavBar == null) {
        break missingId;
      }

      // This cast sits among the lookups in field order, so a root that is not a LinearLayout
      // throws ClassCastException before the last three lookups run.
      LinearLayout cow2021MainBottomRoot = (LinearLayout) rootView;

      id = R.id.ivAiChat;
      ImageView ivAiChat = ViewBindings.findChildViewById(rootView, id);
      if (ivAiChat == null) {
        break missingId;
      }

      id = R.id.tvAiChat;
      TextView tvAiChat = ViewBindings.findChildViewById(rootView, id);
      if (tvAiChat == null) {
        break missingId;
      }

      id = R.id.view_bar_shadow;
      BLView viewBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (viewBarShadow == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order exactly; many share a type, so
      // swapping two would still compile but store the views in the wrong fields.
      return new Cow2021MainBottomMenuBinding((LinearLayout) rootView, bottomMenuAiChat,
          cow2021MainBottomAiUnread, cow2021MainBottomMenu4Unread, cow2021MainBottomMenuBtn1,
          cow2021MainBottomMenuBtn2, cow2021MainBottomMenuBtn3, cow2021MainBottomMenuBtn4,
          cow2021MainBottomMenuIv1, cow2021MainBottomMenuIv2, cow2021MainBottomMenuIv3,
          cow2021MainBottomMenuIv4, cow2021MainBottomMenuRoot, cow2021MainBottomMenuTips1,
          cow2021MainBottomMenuTips3, cow2021MainBottomMenuTv1, cow2021MainBottomMenuTv2,
          cow2021MainBottomMenuTv3, cow2021MainBottomMenuTv4, cow2021MainBottomNavBar,
          cow2021MainBottomRoot, ivAiChat, tvAiChat, viewBarShadow);
    }
    // Example: if every lookup through cow_2021_main_bottom_menu_tips1 succeeds and tips3 is
    // absent, id holds R.id.cow_2021_main_bottom_menu_tips3 and the message ends in
    // "id/cow_2021_main_bottom_menu_tips3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
