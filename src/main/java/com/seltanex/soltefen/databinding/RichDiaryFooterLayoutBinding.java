/*
 * Binds the rich diary footer: a LinearLayout root holding a comment-and-like widget, a comments
 * RecyclerView, an author text and two footer texts. inflate produces the tree, optionally adds it
 * to a parent, and passes the inflated root to bind. bind resolves the five children in
 * declaration order and builds the holder only when all are present. A missing child raises a
 * NullPointerException naming its resource.
 */
package com.seltanex.soltefen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.views.babybook.widget.likes.CmtLikeView;

public final class RichDiaryFooterLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CmtLikeView cmtLikeView;

  @NonNull
  public final RecyclerView cmtsRv;

  @NonNull
  public final TextView diaryAuthorTv;

  @NonNull
  public final TextView richDiaryFooterTV;

  @NonNull
  public final TextView richDiaryFooterTV2;

  /**
   * Reachable only from bind, so a caller never sees a holder with a null view field.
   */
  private RichDiaryFooterLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CmtLikeView cmtLikeView, @NonNull RecyclerView cmtsRv,
      @NonNull TextView diaryAuthorTv, @NonNull TextView richDiaryFooterTV,
      @NonNull TextView richDiaryFooterTV2) {
    this.rootView = rootView;
    this.cmtLikeView = cmtLikeView;
    this.cmtsRv = cmtsRv;
    this.diaryAuthorTv = diaryAuthorTv;
    this.richDiaryFooterTV = richDiaryFooterTV;
    this.richDiaryFooterTV2 = richDiaryFooterTV2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RichDiaryFooterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, which is why attachToParent must stay false here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RichDiaryFooterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout's own LinearLayout root because attachment is not requested from the
    // inflater.
    View root = inflater.inflate(R.layout.rich_diary_footer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RichDiaryFooterLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // If cmts_rv is absent, id still equals R.id.cmts_rv at the break, and the author and footer
    // text lookups are skipped.
    missingId: {
      id = R.id.cmtLikeView;
      CmtLikeView cmtLikeView = ViewBindings.findChildViewById(rootView, id);
      if (cmtLikeView == null) {
        break missingId;
      }

      id = R.id.cmts_rv;
      RecyclerView cmtsRv = ViewBindings.findChildViewById(rootView, id);
      if (cmtsRv == null) {
        break missingId;
      }

      id = R.id.diary_author_tv;
      TextView diaryAuthorTv = ViewBindings.findChildViewById(rootView, id);
      if (diaryAuthorTv == null) {
        break missingId;
      }

      id = R.id.rich_diary_footer_TV;
      TextView richDiaryFooterTV = ViewBindings.findChildViewById(rootView, id);
      if (richDiaryFooterTV == null) {
        break missingId;
      }

      id = R.id.rich_diary_footer_TV2;
      TextView richDiaryFooterTV2 = ViewBindings.findChildViewById(rootView, id);
      if (richDiaryFooterTV2 == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout; any other root type throws
      // ClassCastException.
      return new RichDiaryFooterLayoutBinding((LinearLayout) rootView, cmtLikeView, cmtsRv,
          diaryAuthorTv, richDiaryFooterTV, richDiaryFooterTV2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
