/*
 * A panel of up to three cover thumbnails drawn from a list of selected moments. setData adds,
 * replaces or removes a moment by id, and every change redraws through refreshUI. refreshUI shows
 * one slot per list entry in list order, and shows an empty hint when the list is empty. The done
 * button reports the list to the listener and then falls into the cancel path, which hides the
 * setting view, clears the list and reports dismissal. Each delete button removes the entry at its
 * slot's position, telling the listener before the entry leaves the list.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.models.NMoment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class EventCoverSettingView extends LinearLayout implements View.OnClickListener{
    public interface EventCoverSettingListener{
        void onEventCoverSettingConfirm(List<NMoment> covers);
        void onEventCoverSettingDismiss();
        void onCoverRemove(NMoment remove);
    }
    /**
     * Insertion order decides which thumbnail slot a moment occupies.
     */
    private final List<NMoment> mData = new ArrayList<>();
    public EventCoverSettingListener mListener;
    private final RelativeLayout[] mPhotoRoots = new RelativeLayout[3];
    private final ImageView[] mIVs = new ImageView[3];
    private final ImageView[] mDelBtns = new ImageView[3];

    public EventCoverSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.event_cover_setting, this, true);

        initView();
    }

    private void initView(){
        this.findViewById(R.id.event_cover_cancelBtn).setOnClickListener(this);
        this.findViewById(R.id.event_cover_doneBtn).setOnClickListener(this);

        mPhotoRoots[0] = this.findViewById(R.id.event_cover_photo1Root);
        mPhotoRoots[1] = this.findViewById(R.id.event_cover_photo2Root);
        mPhotoRoots[2] = this.findViewById(R.id.event_cover_photo3Root);

        mIVs[0] = this.findViewById(R.id.event_cover_photo1IV);
        mIVs[1] = this.findViewById(R.id.event_cover_photo2IV);
        mIVs[2] = this.findViewById(R.id.event_cover_photo3IV);

        mDelBtns[0] = this.findViewById(R.id.event_cover_delete1Btn);
        mDelBtns[1] = this.findViewById(R.id.event_cover_delete2Btn);
        mDelBtns[2] = this.findViewById(R.id.event_cover_delete3Btn);
        for(ImageView view : mDelBtns){
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        NMoment remove = null;

        switch (v.getId()) {
            case R.id.event_cover_doneBtn:
                // The listener receives this view's own list object, which the cancel branch
                // clears immediately afterward, so a reference kept by the listener ends up empty.
                if(mListener != null)
                    mListener.onEventCoverSettingConfirm(mData);
                // falls through: confirming also closes the panel
            case R.id.event_cover_cancelBtn:
                findViewById(R.id.event_cover_settingView).setVisibility(GONE);
                mData.clear();
                refreshUI();
                if(mListener != null)
                    mListener.onEventCoverSettingDismiss();
                break;
            case R.id.event_cover_delete1Btn:
                // Delete buttons map to list positions 0, 1 and 2, matching the slot order used by
                // refreshUI.
                remove = mData.get(0);
                break;
            case R.id.event_cover_delete2Btn:
                remove = mData.get(1);
                break;
            case R.id.event_cover_delete3Btn:
                remove = mData.get(2);
                break;
        }

        if(remove != null){
            if(mListener != null)
                mListener.onCoverRemove(remove);
            // The listener is told first, then the first entry equal to remove is taken out and
            // the remaining slots shift left.
            mData.remove(remove);
            refreshUI();
        }
    }

    public void setListener(EventCoverSettingListener listener) {
        mListener = listener;
    }
    public void setData(NMoment nMoment, boolean isChecked){
        if(nMoment == null)
            return;

        if(isChecked){
            boolean isContain = false;
            for(int i=0;i<mData.size();i++){
                // An id match replaces the entry in place, so the moment keeps its slot.
                // Objects.equals also treats two null ids as a match.
                if(Objects.equals(mData.get(i).id, nMoment.id)){
                    mData.set(i, nMoment);
                    isContain = true;
                    break;
                }
            }
            if(!isContain)
                mData.add(nMoment);
        }
        else{
            Iterator<NMoment> iterator = mData.iterator();
            while (iterator.hasNext()){
                NMoment p = iterator.next();
                // Only the first entry with a matching id is removed.
                if(p.id.equals(nMoment.id)){
                    iterator.remove();
                    break;
                }
            }
        }

        refreshUI();
    }
    public void clearData(){
        mData.clear();
        refreshUI();
    }

    private void refreshUI(){
        if (mData.size() < 1) {
            findViewById(R.id.event_cover_setting_emptyTips).setVisibility(VISIBLE);
        }
        else{
            findViewById(R.id.event_cover_setting_emptyTips).setVisibility(GONE);
        }

        // Only three slots exist, so any entries past the third are kept in the list but never
        // drawn.
        for (int i=0; i<mPhotoRoots.length; i++) {
            if(i < mData.size()){
                NMoment p = mData.get(i);
                // Each visible slot loads the small-width picture into its image view.
                ImageLoaderHelper.getInstance().show(p.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), mIVs[i]);
                mPhotoRoots[i].setVisibility(VISIBLE);
            }
            else{
                mPhotoRoots[i].setVisibility(GONE);
            }
        }
    }
}
