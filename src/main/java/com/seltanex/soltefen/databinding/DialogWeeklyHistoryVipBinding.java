/*
 * Binds the dialog_weekly_history_vip layout, a ScrollView root holding an AppCompatButton and two
 * TextViews. The inflate methods inflate the layout and pass its root to bind. bind looks up the
 * three children in order, casts the root to ScrollView and returns the binding, or throws a
 * NullPointerException naming the first child ID it failed to find.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;

/**
 * Every instance comes from bind through the private constructor, so the three public fields are
 * never null once a binding exists.
 */
public final class DialogWeeklyHistoryVipBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton weeklyHistoryVipAction;

  @NonNull
  public final TextView weeklyHistoryVipMessage;

  @NonNull
  public final TextView weeklyHistoryVipTitle;

  private DialogWeeklyHistoryVipBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatButton weeklyHistoryVipAction, @NonNull TextView weeklyHistoryVipMessage,
      @NonNull TextView weeklyHistoryVipTitle) {
    this.rootView = rootView;
    this.weeklyHistoryVipAction = weeklyHistoryVipAction;
    this.weeklyHistoryVipMessage = weeklyHistoryVipMessage;
    this.weeklyHistoryVipTitle = weeklyHistoryVipTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeeklyHistoryVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeeklyHistoryVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view the ScrollView itself, which bind casts.
    // Attaching with true would hand back the parent instead.
    View root = inflater.inflate(R.layout.dialog_weekly_history_vip, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeeklyHistoryVipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      // The three lookups run in this order, and only the first absent ID reaches the error
      // message.
      id = R.id.weekly_history_vip_action;
      AppCompatButton weeklyHistoryVipAction = ViewBindings.findChildViewById(rootView, id);
      if (weeklyHistoryVipAction == null) {
        break missingId;
      }

      id = R.id.weekly_history_vip_message;
      TextView weeklyHistoryVipMessage = ViewBindings.findChildViewById(rootView, id);
      if (weeklyHistoryVipMessage == null) {
        break missingId;
      }

      id = R.id.weekly_history_vip_title;
      TextView weeklyHistoryVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (weeklyHistoryVipTitle == null) {
        break missingId;
      }

      // The ScrollView cast comes after the lookups succeed, so a root of another class fails with
      // ClassCastException rather than the missing-view message.
      return new DialogWeeklyHistoryVipBinding((ScrollView) rootView, weeklyHistoryVipAction,
          weeklyHistoryVipMessage, weeklyHistoryVipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
