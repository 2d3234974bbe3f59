/*
 * Binds the social feed album screen's views to the activity through ButterKnife helpers: the
 * list, the comment bar with its tappable root, and a bottom card with a title, an image and two
 * text actions. The one-argument constructor uses the window's decor view as the search root. Each
 * required lookup fails with its description string when the id is absent. unbind may run only
 * once; it releases the activity's view fields and the three click listeners.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2_ViewBinding;
import com.seltanex.soltefen.views.babybook.widget.BabyBookCmtBar;

public class FeedAlbumSocialActivity_ViewBinding extends BaseActivityV2_ViewBinding {
  private FeedAlbumSocialActivity target;

  /**
   * Clickable views are kept here, not only on the activity, so unbind can detach their listeners
   * later.
   */
  private View cmtRootView;

  private View shareTextView;

  private View noReminderTextView;

  public FeedAlbumSocialActivity_ViewBinding(FeedAlbumSocialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedAlbumSocialActivity_ViewBinding(final FeedAlbumSocialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRV = Utils.findRequiredViewAsType(source, R.id.feed_album_social_rv, "field 'mRV'", RecyclerView.class);
    View view;
    // One view is both the mCmtBarRoot field and the click target for toCloseCmt, so it is looked
    // up once and then cast to ViewGroup.
    view = Utils.findRequiredView(source, R.id.album_social_cmt_root, "field 'mCmtBarRoot' and method 'toCloseCmt'");
    target.mCmtBarRoot = Utils.castView(view, R.id.album_social_cmt_root, "field 'mCmtBarRoot'", ViewGroup.class);
    cmtRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toCloseCmt(p0);
      }
    });
    target.mCmtBar = Utils.findRequiredViewAsType(source, R.id.album_social_cmt_bar, "field 'mCmtBar'", BabyBookCmtBar.class);
    target.mCardView = Utils.findRequiredViewAsType(source, R.id.bottom_card_view, "field 'mCardView'", CardView.class);
    target.bottomCardTitleTextView = Utils.findRequiredViewAsType(source, R.id.bottom_card_title_text_view, "field 'bottomCardTitleTextView'", TextView.class);
    target.bottomCardImageView = Utils.findRequiredViewAsType(source, R.id.bottom_card_image_view, "field 'bottomCardImageView'", ImageFilterView.class);
    // The share and no-reminder views both call onClickCardViews, which gets the tapped view to
    // tell them apart; neither view is stored on the activity.
    view = Utils.findRequiredView(source, R.id.bottom_card_share_text_view, "method 'onClickCardViews'");
    shareTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bottom_card_no_reminder_text_view, "method 'onClickCardViews'");
    noReminderTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCardViews(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedAlbumSocialActivity target = this.target;
    // A second unbind is rejected here because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV = null;
    target.mCmtBarRoot = null;
    target.mCmtBar = null;
    target.mCardView = null;
    target.bottomCardTitleTextView = null;
    target.bottomCardImageView = null;

    cmtRootView.setOnClickListener(null);
    cmtRootView = null;
    shareTextView.setOnClickListener(null);
    shareTextView = null;
    noReminderTextView.setOnClickListener(null);
    noReminderTextView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
