/*
 * Renders the top of a feed entry: its title, a prettified creation date and, when the entry has
 * located moments, a map panel hosting a map fragment. The one-argument bindData fills the text.
 * The two-argument form also decides map visibility and attaches the fragment under a fixed tag
 * through the activity's fragment manager. A click on the map area opens a full map screen for the
 * feed held in mData.
 */
package com.seltanex.soltefen.views.album.feed;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.views.mice2020.map.FeedMapFragment;
import com.seltanex.soltefen.views.pig2019.map.THSimpleMapActivity;
import com.seltanex.soltefen.views.pig2019.widgets.WhiteR5MaskView;
import com.soltefen.th_base.utils.AntiShakeUtils;

public class FeedAlbumSocialAdapterHeaderVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {

    @BindView(R.id.babybook_diary_feed_header_top)
    ViewGroup mRoot;
    @BindView(R.id.babybook_diary_feed_tv1)
    TextView mNameTv;
    @BindView(R.id.babybook_diary_feed_tv2)
    TextView mDateTv;
    @BindView(R.id.babybook_diary_feed_header_time1TV)
    TextView mHeaderTime1;
    @BindView(R.id.babybook_diary_feed_header_time2TV)
    TextView mHeaderTime2;
    @BindView(R.id.cl_map)
    ConstraintLayout clMap;
    @BindView(R.id.tv_feed_location_count)
    TextView tvFeedLocationCount;
    @BindView(R.id.mask_view)
    WhiteR5MaskView maskView;

    @OnClick(R.id.map_click_view)
    void goMap(View view) {
        // This check adds to the debouncing listener; a click it rejects returns before launching.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        // Reads the feed id from the currently bound item, so it relies on bindData having run
        // with a non-null bean.
        THSimpleMapActivity.launchActivity(view.getContext(), mData.getData().getFeedId());
    }

    public FeedAlbumSocialAdapterHeaderVH(@NonNull View itemView) {
        super(itemView);

        // The date bar is not a bound field; it is looked up directly and hidden for every use of
        // this holder.
        View mDateView = itemView.findViewById(R.id.babybook_diary_feed_date_bar);
        mDateView.setVisibility(View.GONE);
    }

    @Override
    public void bindData(FeedAlbumSocialAdapterItemBean bean) {
        super.bindData(bean);

        if(bean == null || bean.getData() == null)
            return;

        // Lets clickable spans inside the title text receive taps.
        mNameTv.setMovementMethod(LinkMovementMethod.getInstance());
        mNameTv.setText(bean.getData().getTitle());
        mDateTv.setText(DateHelper.prettifyDate(bean.getEventData().created_at, true));
    }

    public void bindData(FeedAlbumSocialAdapterItemBean bean, FeedMapFragment fragment) {
        bindData(bean);
        // A null bean or data, or a count of zero or less, hides the map panel. For example, a
        // count of 3 shows the panel and, if no fragment was passed, creates one for that feed id
        // and count.
        if(bean != null && bean.getData() != null && bean.getData().getLocationMomentCount() > 0) {
            if(fragment == null)
                fragment = FeedMapFragment.newInstance(bean.getData().getFeedId(), bean.getData().getLocationMomentCount());


            // Assumes the item view's context is a FragmentActivity; any other context type fails
            // this cast.
            FragmentActivity act = (FragmentActivity) itemView.getContext();
            FragmentManager manager = act.getSupportFragmentManager();
            // Attaches only when the map container exists both in the activity and inside this
            // item, and no fragment tagged feed_map is present yet. At most one map fragment is
            // added through this manager; otherwise the passed-in fragment goes unused.
            if(act.findViewById(R.id.fl_map) != null && itemView.findViewById(R.id.fl_map) != null) {
                if(manager.findFragmentByTag("feed_map") == null && !act.isDestroyed()) {
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.fl_map, fragment, "feed_map");
                    // The commit is allowed after the activity state is saved, and
                    // executePendingTransactions runs the replace at once rather than later.
                    transaction.commitAllowingStateLoss();
                    manager.executePendingTransactions();
                }
            }

            if(clMap != null)
                clMap.setVisibility(View.VISIBLE);
        }
        else {
            if(clMap != null)
                clMap.setVisibility(View.GONE);
        }
    }
}
