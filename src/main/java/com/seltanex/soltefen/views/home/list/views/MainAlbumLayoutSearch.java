/*
 * Shows an album entry in search results with three VideoStateImageViewNew slots and a count
 * label. setData fills the slots through MainAlbumLayoutHelper's search variants but never changes
 * its own layout params. setItemCount then shows how many items go beyond the visible slots. As in
 * the timeline layout, a tag set to the first bound event id blocks drawing beans of other events.
 */
package com.seltanex.soltefen.views.home.list.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.widgets.VideoStateImageViewNew;

public class MainAlbumLayoutSearch extends FrameLayout {

    private MainAlbumBean mData;

    public TextView tv;
    public VideoStateImageViewNew[] ivs = new VideoStateImageViewNew[3];
    private int tmpCoverCount;
    private String tag;

    public MainAlbumLayoutSearch(Context context) {
        super(context);
        init();
    }

    public MainAlbumLayoutSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.search_album_layout_new, this, true);
        ivs[0] = (VideoStateImageViewNew) findViewById(R.id.album_layout_iv1);
        ivs[1] = (VideoStateImageViewNew) findViewById(R.id.album_layout_iv2);
        ivs[2] = (VideoStateImageViewNew) findViewById(R.id.album_layout_iv3);
        tv = (TextView) findViewById(R.id.album_layout_tv);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public MainAlbumBean getData() {
        return mData;
    }

    public void setData(final MainAlbumBean data) {
        setData(data, false, null);
    }

    public void setData(final MainAlbumBean data, boolean subIVTransition, Integer resetViewWidth) {
        mData = data;
        tmpCoverCount = mData !=null?mData.getDataCount():0;
        if(tmpCoverCount > 3)
            tmpCoverCount = 3;
        if(data != null && data.getData() != null && data.getData().size() >= 1) {
            setBackground(null);
            if(tag == null || tag.equals(data.eventId)) {
                tag = data.eventId;
                int vWidth = getWidth(); //getWidth可能是0
                if(vWidth < 1)
                    vWidth = DeviceUtils.screenWPixels;
                if(resetViewWidth != null && resetViewWidth != vWidth) {
                    vWidth = resetViewWidth;
                }
                // The same width is passed for both size arguments of the search rectangle
                // calculation.
                MainAlbumLayoutHelper.AlbumRect[] rects = MainAlbumLayoutHelper.getInstance().getViewRectAndSetItSearch(data, ivs, vWidth, vWidth);
                MainAlbumLayoutHelper.getInstance().showPictures(data, ivs, rects,subIVTransition, false);
            }
        }
        else {
            for(int i = 0 ; i < ivs.length ; i ++)
                ivs[i].setVisibility(GONE);

            // Clearing the tag here lets the next non-empty bean of any event bind and draw.
            tag = null;

            setBackgroundColor(ResourceUtils.getColorResource(R.color.th_gray_light));
        }
    }

    /**
     * Counts the visible slots and clears every slot's more-text before deciding how to show the
     * total.
     */
    public void setItemCount(int count) {
        int diff = 0;
        for(int i = 0 ; i < ivs.length ; i ++) {
            if(ivs[i].getVisibility() == VISIBLE)
                diff++;
            ivs[i].showMoreText(null);
        }
        // If the total fits in the visible slots, the label is hidden. In the branch for
        // AlbumSocialActivity the label's visibility is not changed.
        if(count <= diff)
            tv.setVisibility(GONE);
        else {
            if(getContext() instanceof AlbumSocialActivity) {
                for(int i = ivs.length - 1 ; i >= 0 ; i --) {
                    if(ivs[i].getVisibility() == VISIBLE) {
                        // The overflow text goes on the last visible slot and is measured from
                        // that slot's index. For example, with count 7 and slot 2 last visible, it
                        // shows "+4".
                        ivs[i].showMoreText("+"+(count - (i+1)));
                        break;
                    }
                }
            }
            else {
                tv.setText("" + count);
                tv.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Only clears the images shown in the slots. Visibility and the more-text labels stay as they
     * are.
     */
    public void clearState() {
        if(ivs == null)
            return;
        for(VideoStateImageViewNew tiv : ivs)
            tiv.imageView.show(null);
    }
}
