/*
 * Shows the time row of a feed entry: the age at the photo date, the prettified post date and an
 * optional location. The header block above them is hidden in the constructor. The two-argument
 * bindData sets the separator line by position and then calls the one-argument form.
 */
package com.seltanex.soltefen.views.album.feed;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;

public class FeedAlbumSocialAdapterDateVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> {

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
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.line1)
    View line;

    public FeedAlbumSocialAdapterDateVH(@NonNull View itemView) {
        super(itemView);
        // Hidden once here and never shown again by bindData, so this holder displays only the
        // time and location rows.
        mRoot.setVisibility(View.GONE);
    }

    @Override
    public void bindData(FeedAlbumSocialAdapterItemBean bean) {
        super.bindData(bean);

        // super.bindData runs first, so the held bean updates even when there is nothing to show;
        // the views keep whatever they showed before.
        if(bean == null || bean.getData() == null)
            return;

        mHeaderTime1.setText(bean.getBirthdayAgeStr());
        mHeaderTime2.setText(bean.getPostDateStr());
        String address=bean.getAddress();
        // An empty or null address hides the location view. A non-empty one sets the text and
        // makes the view visible again, which matters when a reused holder was hidden earlier.
        if (TextUtils.isEmpty(address)){
            tvLocation.setVisibility(View.GONE);
        }else {
            tvLocation.setText(address);
            tvLocation.setVisibility(View.VISIBLE);
        }
    }

    public void bindData(FeedAlbumSocialAdapterItemBean bean, int position) {
        // Position 1 hides the separator and every other position shows it; for example, position
        // 1 is hidden and position 2 is visible.
        if (position == 1) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

        bindData(bean);
    }
}
