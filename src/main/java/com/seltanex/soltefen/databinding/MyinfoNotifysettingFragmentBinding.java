/*
 * Binds the myinfo_notifysetting_fragment layout to typed references: a ScrollView root plus eight
 * LinearLayout rows and eight Switch controls, each found by id below the root. inflate creates
 * the tree and always routes it through bind, so both entry points apply the same checks. bind
 * resolves all sixteen ids in a fixed order and builds the binding only when none is missing;
 * otherwise it throws a NullPointerException naming the first absent id. Once built, every field
 * is final and non-null, so callers can use any view without null checks.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

public final class MyinfoNotifysettingFragmentBinding implements ViewBinding {
  /**
   * The scrolling root; getRoot hands it out typed as ScrollView, so callers can use its scroll
   * methods without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The eight LinearLayout fields from here on hold the views under the ll_setting_* ids. The
   * Switch fields after them are looked up separately, so this class creates no link between a row
   * and any switch.
   */
  @NonNull
  public final LinearLayout llSettingMilestone;

  @NonNull
  public final LinearLayout llSettingNewCaption;

  @NonNull
  public final LinearLayout llSettingNewComment;

  @NonNull
  public final LinearLayout llSettingNewLike;

  @NonNull
  public final LinearLayout llSettingRecentVisit;

  @NonNull
  public final LinearLayout llSettingThisDay;

  @NonNull
  public final LinearLayout llSettingUploadNewMoment;

  @NonNull
  public final LinearLayout llSettingUploadReminder;

  /**
   * Switch fields start here; each is found by its own id, and bind checks them only after all
   * eight rows.
   */
  @NonNull
  public final Switch swtMilestone;

  @NonNull
  public final Switch swtNewCaptionMobile;

  @NonNull
  public final Switch swtNewCommentMobile;

  @NonNull
  public final Switch swtNewLikeMobile;

  @NonNull
  public final Switch swtNewMomentMobile;

  @NonNull
  public final Switch swtRecentVisit;

  @NonNull
  public final Switch swtThisDayMobile;

  @NonNull
  public final Switch swtUploadReminder;

  /**
   * Private, so a binding can only come from bind, which supplies all seventeen arguments as
   * non-null views from the one root.
   */
  private MyinfoNotifysettingFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout llSettingMilestone, @NonNull LinearLayout llSettingNewCaption,
      @NonNull LinearLayout llSettingNewComment, @NonNull LinearLayout llSettingNewLike,
      @NonNull LinearLayout llSettingRecentVisit, @NonNull LinearLayout llSettingThisDay,
      @NonNull LinearLayout llSettingUploadNewMoment, @NonNull LinearLayout llSettingUploadReminder,
      @NonNull Switch swtMilestone, @NonNull Switch swtNewCaptionMobile,
      @NonNull Switch swtNewCommentMobile, @NonNull Switch swtNewLikeMobile,
      @NonNull Switch swtNewMomentMobile, @NonNull Switch swtRecentVisit,
      @NonNull Switch swtThisDayMobile, @NonNull Switch swtUploadReminder) {
    this.rootView = rootView;
    this.llSettingMilestone = llSettingMilestone;
    this.llSettingNewCaption = llSettingNewCaption;
    this.llSettingNewComment = llSettingNewComment;
    this.llSettingNewLike = llSettingNewLike;
    this.llSettingRecentVisit = llSettingRecentVisit;
    this.llSettingThisDay = llSettingThisDay;
    this.llSettingUploadNewMoment = llSettingUploadNewMoment;
    this.llSettingUploadReminder = llSettingUploadReminder;
    this.swtMilestone = swtMilestone;
    this.swtNewCaptionMobile = swtNewCaptionMobile;
    this.swtNewCommentMobile = swtNewCommentMobile;
    this.swtNewLikeMobile = swtNewLikeMobile;
    this.swtNewMomentMobile = swtNewMomentMobile;
    this.swtRecentVisit = swtRecentVisit;
    this.swtThisDayMobile = swtThisDayMobile;
    this.swtUploadReminder = swtUploadReminder;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoNotifysettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and nothing attached, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoNotifysettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only to derive the root's layout params; attaching happens through addView,
    // and attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.myinfo_notifysetting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoNotifysettingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      // First of sixteen sequential lookups. A layout missing both ll_setting_this_day and
      // swtUploadReminder reports only ll_setting_this_day, because the break leaves before the
      // later lookup runs.
      id = R.id.ll_setting_milestone;
      LinearLayout llSettingMilestone = ViewBindings.findChildViewById(rootView, id);
      if (llSettingMilestone == null) {
        break missingId;
      }

      id = R.id.ll_setting_new_caption;
      LinearLayout llSettingNewCaption = ViewBindings.findChildViewById(rootView, id);
      if (llSettingNewCaption == null) {
        break missingId;
      }

      id = R.id.ll_setting_new_comment;
      LinearLayout llSettingNewComment = ViewBindings.findChildViewById(rootView, id);
      if (llSettingNewComment == null) {
        break missingId;
      }

      id = R.id.ll_setting_new_like;
      LinearLayout llSettingNewLike = ViewBindings.findChildViewById(rootView, id);
      if (llSettingNewLike == null) {
        break missingId;
      }

      id = R.id.ll_setting_recent_visit;
      LinearLayout llSettingRecentVisit = ViewBindings.findChildViewById(rootView, id);
      if (llSettingRecentVisit == null) {
        break missingId;
      }

      id = R.id.ll_setting_this_day;
      LinearLayout llSettingThisDay = ViewBindings.findChildViewById(rootView, id);
      if (llSettingThisDay == null) {
        break missingId;
      }

      id = R.id.ll_setting_upload_new_moment;
      LinearLayout llSettingUploadNewMoment = ViewBindings.findChildViewById(rootView, id);
      if (llSettingUploadNewMoment == null) {
        break missingId;
      }

      id = R.id.ll_setting_upload_reminder;
      LinearLayout llSettingUploadReminder = ViewBindings.findChildViewById(rootView, id);
      if (llSettingUploadReminder == null) {
        break missingId;
      }

      // Switch lookups follow every row lookup, so a missing switch is reported only once all
      // eight rows were found.
      id = R.id.swtMilestone;
      Switch swtMilestone = ViewBindings.findChildViewById(rootView, id);
      if (swtMilestone == null) {
        break missingId;
      }

      id = R.id.swtNewCaptionMobile;
      Switch swtNewCaptionMobile = ViewBindings.findChildViewById(rootView, id);
      if (swtNewCaptionMobile == null) {
        break missingId;
      }

      id = R.id.swtNewCommentMobile;
      Switch swtNewCommentMobile = ViewBindings.findChildViewById(rootView, id);
      if (swtNewCommentMobile == null) {
        break missingId;
      }

      id = R.id.swtNewLikeMobile;
      Switch swtNewLikeMobile = ViewBindings.findChildViewById(rootView, id);
      if (swtNewLikeMobile == null) {
        break missingId;
      }

      id = R.id.swtNewMomentMobile;
      Switch swtNewMomentMobile = ViewBindings.findChildViewById(rootView, id);
      if (swtNewMomentMobile == null) {
        break missingId;
      }

      id = R.id.swtRecentVisit;
      Switch swtRecentVisit = ViewBindings.findChildViewById(rootView, id);
      if (swtRecentVisit == null) {
        break missingId;
      }

      id = R.id.swtThisDayMobile;
      Switch swtThisDayMobile = ViewBindings.findChildViewById(rootView, id);
      if (swtThisDayMobile == null) {
        break missingId;
      }

      id = R.id.swtUploadReminder;
      Switch swtUploadReminder = ViewBindings.findChildViewById(rootView, id);
      if (swtUploadReminder == null) {
        break missingId;
      }

      // Only reached when all sixteen locals are non-null. The cast throws ClassCastException if
      // the root passed to bind is not a ScrollView.
      return new MyinfoNotifysettingFragmentBinding((ScrollView) rootView, llSettingMilestone,
          llSettingNewCaption, llSettingNewComment, llSettingNewLike, llSettingRecentVisit,
          llSettingThisDay, llSettingUploadNewMoment, llSettingUploadReminder, swtMilestone,
          swtNewCaptionMobile, swtNewCommentMobile, swtNewLikeMobile, swtNewMomentMobile,
          swtRecentVisit, swtThisDayMobile, swtUploadReminder);
    }
    // id still holds the value of the failed lookup, so getResourceName resolves it to a name such
    // as package:id/swtRecentVisit for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
