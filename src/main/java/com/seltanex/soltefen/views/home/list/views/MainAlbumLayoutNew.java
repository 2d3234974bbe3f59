/*
 * Shows an album entry as up to three picture slots plus a text view, and sizes itself so its
 * height keeps the bean's old-style height-to-width ratio at the chosen width. setData does the
 * binding: it works out a width, has MainAlbumLayoutHelper compute the slot rectangles and load
 * the pictures, then writes the layout params. The tag field locks onto the first event id it
 * binds, so a later bean with another id is stored but not drawn. playVideo and playNextVideo move
 * one shared video view between slots that hold playable moments, and getCurrentVideoView finds it
 * again at child index 1.
 */
package com.seltanex.soltefen.views.home.list.views;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.views.home.list.beans.MainAlbumBean;
import com.seltanex.soltefen.widgets.TimelineImageView;

public class MainAlbumLayoutNew extends FrameLayout {

    /**
     * Replaced on every setData call, even when the tag check below skips drawing, so getData and
     * the playback methods always see the last bean passed in.
     */
    private MainAlbumBean mData;

    public TextView tv;
    /**
     * Slot i shows moment i of the bean; the playback code depends on this index match.
     */
    public TimelineImageView[] ivs = new TimelineImageView[3];
    private int tmpCoverCount;
    private int currentPosition;
    private String tag;

    public MainAlbumLayoutNew(Context context) {
        super(context);
        init();
    }

    public MainAlbumLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.main_album_layout_new, this, true);
        ivs[0] = (TimelineImageView) findViewById(R.id.album_layout_iv1);
        ivs[1] = (TimelineImageView) findViewById(R.id.album_layout_iv2);
        ivs[2] = (TimelineImageView) findViewById(R.id.album_layout_iv3);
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
            // A null tag takes this bean's event id. A tag that is already set must match it, or
            // the view keeps its old pictures and size.
            if(tag == null || tag.equals(data.eventId)) {
                tag = data.eventId;
                int vWidth = getWidth(); //getWidth可能是0
                if(vWidth < 1)
                    vWidth = DeviceUtils.screenWPixels;
                // An explicit width wins over the measured or screen width. For example, a 540
                // passed here replaces a measured 1080 for both the rectangles and the final size.
                if(resetViewWidth != null && resetViewWidth != vWidth) {
                    vWidth = resetViewWidth;
                }
                Rect[] rects = MainAlbumLayoutHelper.getInstance().getViewRectAndSetIt(data, this,
                        vWidth);
                MainAlbumLayoutHelper.getInstance().showPictures(data, this, rects, subIVTransition);

                // The parent has to supply RelativeLayout.LayoutParams, otherwise this cast throws
                // ClassCastException.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();

                // Height scales the old-style size to vWidth. For example, an old style of 900x600
                // at width 1080 gives 600*1080/900 = 720.
                lp.height = (int)( (float)(data.oldStyleViewHeight * vWidth) / data.oldStyleViewWidth );
                lp.width = vWidth;
                setLayoutParams(lp);
            }
        }
        else {
            // With no moments, every slot is hidden and the view collapses to zero height behind a
            // gray background. The tag is left unchanged.
            for(int i = 0 ; i < ivs.length ; i ++)
                ivs[i].setVisibility(GONE);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) getLayoutParams();
            lp.height = 0;
            setLayoutParams(lp);

            setBackgroundColor(ResourceUtils.getColorResource(R.color.th_gray));
        }
    }

    /**
     * Only the bitmaps are dropped. Visibility, layout params and any attached video view stay as
     * they are.
     */
    public void clearState() {
        if(ivs == null)
            return;
        for(TimelineImageView tiv : ivs)
            tiv.imageView.setImageBitmap(null);
    }

    /**
     * Returns the first slot whose child at index 1 is a video view. That is the position where
     * playNextVideo inserts it.
     */
    public THVideo2022View getCurrentVideoView() {
        for(TimelineImageView tiv : ivs) {
            View v = tiv.getChildAt(1);
            if(v != null && v instanceof THVideo2022View) {
                return (THVideo2022View) v;
            }
        }
        return null;
    }

    public void playVideo(THVideo2022View videoView) {
        // Starting at -1 makes the first increment in playNextVideo land on moment 0.
        currentPosition = -1;
        playNextVideo(videoView);
    }

    public void playNextVideo(THVideo2022View videoView) {
        if(videoView == null || !isShown() || mData == null || mData.getData() == null)
            return;

        // Moves one step past the last tried moment and wraps after the last index. With 3
        // moments, position 2 goes to 0.
        if(currentPosition >= mData.getData().size() - 1)
            currentPosition = 0;
        else
            currentPosition ++;
        // Checks each moment once; playable means a video in a slot with a path and duration over 3. With
        // none, it returns without playing and currentPosition ends where the scan began.
        for(int i = 0 ; i < mData.getData().size() ; ++i) {
            NMoment nMoment = (NMoment) mData.getData().get(currentPosition);
            // Only moments 0 to 2 have a slot, so a playable video at a higher index is skipped.
            if(currentPosition < ivs.length && nMoment.isVideo() && !TextUtils.isEmpty(nMoment.getVideoPath()) && nMoment.duration > 3) {
                TimelineImageView tiv = ivs[currentPosition];
                // When the view already sits in this slot, the URL and parent stay as they are and
                // play is simply called again.
                if(videoView.getParent() != tiv) {
                    String imgUrl = nMoment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE);
                    videoView.setUrl(nMoment.getVideoPath(), imgUrl, null);
                    // A view can have only one parent, and addView throws if the child is still
                    // attached elsewhere, so it is detached first.
                    removeViewFormParent(videoView);

                    tiv.addView(videoView, 1);
                }

                videoView.play();
                return;
            }
            else {
                currentPosition ++;
                if(currentPosition >= mData.getData().size())
                    currentPosition = 0;
            }
        }
    }

    /**
     * Detaches the view only when its parent is a FrameLayout. A null view or any other kind of
     * parent is left alone.
     */
    public void removeViewFormParent(View view) {
        if(view == null)
            return;
        ViewParent vp = view.getParent();
        if(vp instanceof FrameLayout)
            ((FrameLayout)vp).removeView(view);
    }
}
