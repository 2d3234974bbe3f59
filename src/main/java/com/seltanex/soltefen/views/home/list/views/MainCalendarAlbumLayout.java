/*
 * Shows a calendar bean as up to three picture slots plus a count label, sized to the bean's
 * old-style aspect ratio at the chosen width. setData passes the bean's type and old-style
 * dimensions to MainAlbumLayoutHelper for the slot rectangles, then draws the pictures and sets
 * its own width and height. As in the other album layouts, a tag set to the first event id blocks
 * drawing beans of other events. setItemCount shows the overflow either on the last visible slot
 * or in the label, and getMediaList collects the local paths of the bean's original media.
 */
package com.seltanex.soltefen.views.home.list.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ResourceUtils;
import com.seltanex.soltefen.views.babybook.albumsocial.AlbumSocialActivity;
import com.seltanex.soltefen.views.home.list.beans.MainCalendarBean;
import com.seltanex.soltefen.widgets.TimelineImageView;
import com.soltefen.lego.entity.MediaEntity;

import java.util.ArrayList;
import java.util.List;

public class MainCalendarAlbumLayout extends FrameLayout {

    private MainCalendarBean mData;

    public TextView tv;
    public TimelineImageView[] ivs = new TimelineImageView[3];
    private int tmpCoverCount;
    private int currentPosition;
    private String tag;

    public MainCalendarAlbumLayout(Context context) {
        super(context);
        init();
    }

    public MainCalendarAlbumLayout(Context context, AttributeSet attrs) {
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

    public MainCalendarBean getData() {
        return mData;
    }

    public void setData(final MainCalendarBean data) {
        setData(data, false, null);
    }

    public void setData(final MainCalendarBean data, boolean subIVTransition, Integer resetViewWidth) {
        mData = data;
        tmpCoverCount = mData !=null?mData.getDataCount():0;
        if(tmpCoverCount > 3)
            tmpCoverCount = 3;
        if(data != null && data.getData() != null && data.getData().size() >= 1) {
            setBackground(null);
            // A different event id with a tag already set leaves the old drawing in place,
            // although mData has already been replaced.
            if(tag == null || tag.equals(data.eventId)) {
                tag = data.eventId;
                int vWidth = getWidth(); //getWidth可能是0
                if(vWidth < 1)
                    vWidth = DeviceUtils.screenWPixels;
                if(resetViewWidth != null && resetViewWidth != vWidth) {
                    vWidth = resetViewWidth;
                }
                // The rectangles come from the type and old-style size alone, so the bean's
                // moments only affect showPictures on the next line.
                Rect[] rects = MainAlbumLayoutHelper.getInstance().getViewRectAndSetIt(data.getType(), this, ivs, vWidth, data.oldStyleViewWidth, data.oldStyleViewHeight, true);
                MainAlbumLayoutHelper.getInstance().showPictures(data, this, rects, subIVTransition);

                // This branch needs the parent to supply FrameLayout.LayoutParams, otherwise the
                // cast throws ClassCastException.
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();

                // For example, an old style of 1000x750 at width 720 gives 750*720/1000 = 540
                // pixels.
                lp.height = (int)( (float)(data.oldStyleViewHeight * vWidth) / data.oldStyleViewWidth );
                lp.width = vWidth;
                setLayoutParams(lp);
            }

        }
        else {
            for(int i = 0 ; i < ivs.length ; i ++)
                ivs[i].setVisibility(GONE);
            // The empty branch uses the base params type, so collapsing to zero height works under
            // any parent.
            android.view.ViewGroup.LayoutParams lp = getLayoutParams();
            lp.height = 0;
            setLayoutParams(lp);

            setBackgroundColor(ResourceUtils.getColorResource(R.color.th_gray));
        }
    }

    /**
     * Here diff is the number of visible slots. For example, with count 2 and two visible slots
     * the label is hidden, while count 10 with one visible slot in AlbumSocialActivity gives "+9"
     * on slot 0.
     */
    public void setItemCount(int count) {
        int diff = 0;
        for(int i = 0 ; i < ivs.length ; i ++) {
            if(ivs[i].getVisibility() == VISIBLE)
                diff++;
            ivs[i].showMoreText(null);
        }
        if(count <= diff)
            tv.setVisibility(GONE);
        else {
            if(getContext() instanceof AlbumSocialActivity) {
                for(int i = ivs.length - 1 ; i >= 0 ; i --) {
                    if(ivs[i].getVisibility() == VISIBLE) {
                        ivs[i].showMoreText("+"+(count - (i+1)));
                        break;
                    }
                }
            }
            else {
                // Outside AlbumSocialActivity the label shows the full count, not the overflow.
                // For example, count 10 shows "10".
                tv.setText("" + count);
                tv.setVisibility(VISIBLE);
            }
        }
    }

    public void clearState() {
        if(ivs == null)
            return;
        for(TimelineImageView tiv : ivs)
            tiv.imageView.setImageBitmap(null);
    }

    /**
     * Reads getOriginalData rather than getData and keeps its order. It needs setData to have
     * stored a non-null bean first, or this throws NullPointerException.
     */
    public List<String> getMediaList() {
        List<String> pathList = new ArrayList<>();
        for(MediaEntity entity : mData.getOriginalData()) {
            pathList.add(entity.getLocalPath());
        }
        return pathList;
    }

}
