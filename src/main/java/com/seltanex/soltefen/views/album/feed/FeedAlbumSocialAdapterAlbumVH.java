/*
 * Shows one row of up to three photos from an event and opens the big photo viewer when one is
 * tapped. The bean's photo row picks which three moments appear, and the same offset turns a
 * tapped slot back into an index in the event's full moment list.
 */
package com.seltanex.soltefen.views.album.feed;

import android.view.View;

import butterknife.BindView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.BaseViewHolder;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.album.big.NAlbumBigPhotoActivity;
import com.seltanex.soltefen.views.album.big.beans.NAlbumBigPhotoEnterBean;
import com.seltanex.soltefen.views.babybook.widget.ThreePhotosView;

import java.util.List;

public class FeedAlbumSocialAdapterAlbumVH extends BaseViewHolder<FeedAlbumSocialAdapterItemBean> implements ThreePhotosView.ThreePhotosViewClickListener {
    @BindView(R.id.album_social_adapter_album_tpv)
    ThreePhotosView tpv;

    public FeedAlbumSocialAdapterAlbumVH(View itemView) {
        super(itemView);

        // The holder registers itself as the view's listener, so taps reach
        // onThreePhotosViewClick.
        tpv.setShowLocationUI(true);
        tpv.mListener = this;
    }

    @Override
    public void bindData(FeedAlbumSocialAdapterItemBean data) {
        super.bindData(data);
        if (data == null || data.getData() == null) {
            return;
        }

        List<NMoment> m = data.getEventData().getMoments();
        ThreePhotosView.ThreePhotoBean bean = new ThreePhotosView.ThreePhotoBean();
        // Row 2 starts at moment 6 and shows moments 6 to 8; any slot past the end of the list
        // stays unset.
        int row = data.getPhotoRow() * 3;

        for (int i = 0 ; i < 3 ; ++i) {
            if (row + i < m.size()) {
                bean.moments[i] = m.get(row + i);
            }
        }

        tpv.setData(bean);
    }

    @Override
    public void onThreePhotosViewClick(int index, String momentID, boolean isShowMore) {
        // The viewer opens at the tapped photo's index in the full list, so slot 1 of row 2 gives
        // 2*3+1 = 7, with tag button and social bar hidden.
        NAlbumBigPhotoActivity.launchActivity(
                tpv.getContext(),
                tpv.mIVs[index],
                new NAlbumBigPhotoEnterBean(
                        mData.getPhotoRow()*3 + index,
                        mData.getEventData().getMoments()
                )
                        .setShowTagBtn(false)
                        .setShowSocialBar(false)
                        .setShowOptionMenu(true)
                        .setBigModeDownload(true)
        );
    }
}
