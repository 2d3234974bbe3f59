/*
 * Shows a thumbnail for a NotificationV2Model: the first moment's small picture for a photo or
 * video moment, or a fixed diary icon for anything else. A "more" marker is added when there is
 * more than one moment, and the whole block is hidden when there are none. setImageResource lets a
 * caller put in its own icon instead.
 */
package com.seltanex.soltefen.views.notification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.repository.server.model.NotificationV2Model;

public class NotificationV2ImageView extends RelativeLayout {
    private NotificationV2Model mData;
    private LinearLayout mRoot;
    private View more;
    private ImageView iv;

    public NotificationV2ImageView(Context context) {
        super(context);
        init();
    }

    public NotificationV2ImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The layout is inflated into this view itself, so the three child lookups must come after it.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.notification_v2_imageview, this, true);
        mRoot = findViewById(R.id.notification_v2_item_ivRoot);
        more = findViewById(R.id.notification_v2_item_more);
        iv = findViewById(R.id.notification_v2_item_iv1);
    }

    public void setData(NotificationV2Model data){
        mData = data;
        displayData(mData);
    }

    private void displayData(NotificationV2Model data){
        if(data == mData){
            // A null list and an empty list both hide the root; for example, zero moments gives
            // GONE, and one moment gives VISIBLE with the marker hidden.
            if(data.getMoments() == null || data.getMoments().size() < 1){
                mRoot.setVisibility(GONE);
            }else{
                mRoot.setVisibility(VISIBLE);
                NMoment firstMoment = data.getMoments().get(0);
                if(firstMoment.isPicture() || firstMoment.isVideo()){
                    ImageLoaderHelper.getInstance().show(firstMoment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), iv);
                }else{
                    iv.setImageResource(R.drawable.notification_v2_diary);
                }

                // Two or more moments show the marker; for example, three moments gives VISIBLE.
                if(data.getMoments().size() > 1){
                    more.setVisibility(VISIBLE);
                }else{
                    more.setVisibility(GONE);
                }
            }
        }
    }

    public void setImageResource(int resource){
        iv.setImageResource(resource);
        // The root's visibility is left unchanged, so a root that setData hid stays hidden.
        more.setVisibility(GONE);
    }

}
