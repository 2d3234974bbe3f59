/*
 * Holds typed references to thirteen views of the a_comment_list_2 layout plus its root, so screen
 * code can reach them without id lookups. Callers get an instance through inflate, which builds
 * the layout and hands it to bind, or they call bind directly on a view that already holds the
 * layout. bind looks up each id in a fixed order and either returns a fully populated holder or
 * throws, so every public field is non-null after construction.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dreamtobe.kpswitch.widget.KPSwitchRootLinearLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;
import com.seltanex.soltefen.widgets.AppMainProgressBar;
import com.seltanex.soltefen.widgets.PressImageView;

public final class ACommentList2Binding implements ViewBinding {
  /**
   * The root is typed as KPSwitchRootLinearLayout, so bind only succeeds on a view of that class,
   * and getRoot returns it with that type.
   */
  @NonNull
  private final KPSwitchRootLinearLayout rootView;

  @NonNull
  public final BabyBookCmtBar babybookSocialCmtBar;

  @NonNull
  public final View babybookSocialLikesLine;

  @NonNull
  public final CmtLikeView babybookSocialLikesView;

  @NonNull
  public final PressImageView btnClose;

  @NonNull
  public final LinearLayout cmtRoot;

  @NonNull
  public final RecyclerView cmtsRv;

  @NonNull
  public final AppMainProgressBar commentLoadingPb;

  @NonNull
  public final ImageView emptyIv;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final FrameLayout loList;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View whiteSpace;

  /**
   * Private, so bind is the only way to create an instance; bind passes the views in the same
   * order as the fields are declared.
   */
  private ACommentList2Binding(@NonNull KPSwitchRootLinearLayout rootView,
      @NonNull BabyBookCmtBar babybookSocialCmtBar, @NonNull View babybookSocialLikesLine,
      @NonNull CmtLikeView babybookSocialLikesView, @NonNull PressImageView btnClose,
      @NonNull LinearLayout cmtRoot, @NonNull RecyclerView cmtsRv,
      @NonNull AppMainProgressBar commentLoadingPb, @NonNull ImageView emptyIv,
      @NonNull LinearLayout emptyLayout, @NonNull TextView emptyTv, @NonNull FrameLayout loList,
      @NonNull TextView titleTv, @NonNull View whiteSpace) {
    this.rootView = rootView;
    this.babybookSocialCmtBar = babybookSocialCmtBar;
    this.babybookSocialLikesLine = babybookSocialLikesLine;
    this.babybookSocialLikesView = babybookSocialLikesView;
    this.btnClose = btnClose;
    this.cmtRoot = cmtRoot;
    this.cmtsRv = cmtsRv;
    this.commentLoadingPb = commentLoadingPb;
    this.emptyIv = emptyIv;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
    this.loList = loList;
    this.titleTv = titleTv;
    this.whiteSpace = whiteSpace;
  }

  @Override
  @NonNull
  public KPSwitchRootLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ACommentList2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout_ attributes produce no layout params;
    // the caller must add the returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACommentList2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so the inflater uses parent only to create layout params; attaching is done
    // by the addView call below, and a null parent with attachToParent true ends in a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.a_comment_list_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACommentList2Binding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when a lookup fails and control breaks out of the
    // labeled block, the exception below names exactly that view.
    int id;
    missingId: {
      // Lookups run in declaration order and stop at the first missing view; for example, if both
      // cmts_rv and title_tv were absent, only cmts_rv would be reported.
      id = R.id.babybook_social_cmtBar;
      BabyBookCmtBar babybookSocialCmtBar = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialCmtBar == null) {
        break missingId;
      }

      id = R.id.babybook_social_likes_line;
      View babybookSocialLikesLine = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialLikesLine == null) {
        break missingId;
      }

      id = R.id.babybook_social_likesView;
      CmtLikeView babybookSocialLikesView = ViewBindings.findChildViewById(rootView, id);
      if (babybookSocialLikesView == null) {
        break missingId;
      }

      id = R.id.btn_close;
      PressImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.cmtRoot;
      LinearLayout cmtRoot = ViewBindings.findChildViewById(rootView, id);
      if (cmtRoot == null) {
        break missingId;
      }

      id = R.id.cmts_rv;
      RecyclerView cmtsRv = ViewBindings.findChildViewById(rootView, id);
      if (cmtsRv == null) {
        break missingId;
      }

      id = R.id.comment_loading_pb;
      AppMainProgressBar commentLoadingPb = ViewBindings.findChildViewById(rootView, id);
      if (commentLoadingPb == null) {
        break missingId;
      }

      id = R.id.empty_iv;
      ImageView emptyIv = ViewBindings.findChildViewById(rootView, id);
      if (emptyIv == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = ViewBindings.findChildViewById(rootView, id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.loList;
      FrameLayout loList = ViewBindings.findChildViewById(rootView, id);
      if (loList == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.white_space;
      View whiteSpace = ViewBindings.findChildViewById(rootView, id);
      if (whiteSpace == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a KPSwitchRootLinearLayout
      // or a subclass of it.
      return new ACommentList2Binding((KPSwitchRootLinearLayout) rootView, babybookSocialCmtBar,
          babybookSocialLikesLine, babybookSocialLikesView, btnClose, cmtRoot, cmtsRv,
          commentLoadingPb, emptyIv, emptyLayout, emptyTv, loList, titleTv, whiteSpace);
    }
    // getResourceName turns the numeric id into its full resource name, which keeps the message
    // readable; this point is reached only when one of the checks above failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
