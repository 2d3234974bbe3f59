/*
 * Shows up to three photo or video thumbnails from a list of rich metadata items in three fixed
 * card slots inflated from one layout. The constructor collects each slot's card, frame, image and
 * duration label into parallel arrays indexed 0 to 2, plus a shared top duration badge and a
 * "more" counter. setData then shapes the first card by item count and orientation, loads each
 * image, and toggles the duration and counter labels. mData keeps the last non-empty list for
 * getData.
 */
package com.seltanex.soltefen.widgets.RichEditor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DeviceUtils;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.helper.ViewHelper;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichMetaDataModel;

import java.util.List;

public class DairyPhotoView extends FrameLayout {
    /**
     * Parallel arrays: index i in each one refers to the same slot, so all four must stay length 3
     * to match the loop in setData.
     */
    public CardView[] cardViews;
    public FrameLayout[] frameLayouts;
    public ImageView[] imageViews;
    private TextView[] durationTVs;
    /**
     * Shared video badge, shown only when exactly one item is displayed, in place of the per-slot
     * label.
     */
    private FrameLayout flVideoDuration;
    private TextView tvVideoDuration;
    private TextView tvMoreCount;
    /**
     * Fixed height for a single portrait item, converted from dp to pixels once at construction.
     */
    private int maxItemHeight = DeviceUtils.dpToPx(308);

    private List<RichMetaDataModel> mData;

    /**
     * Returns the list from the last non-empty setData call; a null or empty call hides the view
     * but leaves the previous list here, and before any call it is null.
     */
    public List<RichMetaDataModel> getData() {
        return mData;
    }

    public DairyPhotoView(@NonNull Context context) {
        this(context, null);
    }

    public DairyPhotoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DairyPhotoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.layout_dairy_photo_item, this, true);

        cardViews = new CardView[3];
        cardViews[0] = findViewById(R.id.cardView1);
        cardViews[1] = findViewById(R.id.cardView2);
        cardViews[2] = findViewById(R.id.cardView3);

        frameLayouts = new FrameLayout[3];
        frameLayouts[0] = findViewById(R.id.fl_video_content1);
        frameLayouts[1] = findViewById(R.id.fl_video_content2);
        frameLayouts[2] = findViewById(R.id.fl_video_content3);

        imageViews = new ImageView[3];
        imageViews[0] = findViewById(R.id.image1);
        imageViews[1] = findViewById(R.id.image2);
        imageViews[2] = findViewById(R.id.image3);

        durationTVs = new TextView[3];
        durationTVs[0] = findViewById(R.id.video_duration1);
        durationTVs[1] = findViewById(R.id.video_duration2);
        durationTVs[2] = findViewById(R.id.video_duration3);

        flVideoDuration = findViewById(R.id.fl_video_duration1_top);
        tvVideoDuration = findViewById(R.id.video_duration1_top);

        tvMoreCount = findViewById(R.id.tv_more_count);
    }

    public void setData(List<RichMetaDataModel> data) {
        // Null or empty input hides the whole view and returns early, so slot visibility and mData
        // keep whatever the previous call set.
        if (data == null || data.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        mData = data;
        setVisibility(View.VISIBLE);
        // Only the first three items are shown; e.g. 5 items gives showCount 3 and the remaining 2
        // go to the counter.
        int showCount = Math.min(data.size(), 3);

        // The corner radius shrinks as more cards share the row: 3 items use 5dp, 2 use 8dp, 1
        // uses 10dp. It is applied to all three cards, hidden ones included.
        int radius = showCount == 3 ? 5 : (showCount == 2 ? 8 : 10);
        radius = DeviceUtils.dpToPx(radius);
        for (int i = 0; i < cardViews.length; i++) {
            cardViews[i].setRadius(radius);

            if (i < showCount) {
                cardViews[i].setVisibility(View.VISIBLE);

                NMoment moment = data.get(i);
                // Only the first card's constraints change with the count; the second and third
                // keep their XML layout and only load a small image.
                if (i == 0) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) cardViews[i].getLayoutParams();
                    if (showCount == 1) {
                        // Landscape check: a 400x300 item takes this branch and fills the parent
                        // width at 4:3, while equal width and height falls to the portrait branch.
                        if (moment.getOriginalWidth() > moment.getOriginalHeight()) {
                            layoutParams.width = 0;
                            layoutParams.height = 0;
                            layoutParams.dimensionRatio = "4:3";
                            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                            layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;

                            ImageLoaderHelper.getInstance().showWithAnim(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), R.color.th_photoBG, imageViews[i]);
                        } else {
                            // For a portrait or square item, the height is fixed at maxItemHeight
                            // and the width follows the 3:4 ratio. The end constraint is unset so
                            // the card does not stretch to the parent.
                            layoutParams.width = 0;
                            layoutParams.height = maxItemHeight;
                            layoutParams.dimensionRatio = "3:4";
                            layoutParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
                            layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
                        }

                        // Loads the middle-width picture for the single item in both orientations.
                        ImageLoaderHelper.getInstance().showWithAnim(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE), R.color.th_photoBG, imageViews[i]);
                    } else {
                        // With two or three items, the first card becomes a 1:1 square ending at
                        // the start of R.id.image2, loaded at small width.
                        layoutParams.width = 0;
                        layoutParams.height = 0;
                        layoutParams.dimensionRatio = "1:1";
                        layoutParams.endToStart = R.id.image2;
                        layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;

                        ImageLoaderHelper.getInstance().showWithAnim(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), R.color.th_photoBG, imageViews[i]);

                        // Moves the first slot's duration label to the bottom end corner and
                        // clears its compound drawables.
                        FrameLayout.LayoutParams lp0 = (FrameLayout.LayoutParams) durationTVs[i].getLayoutParams();
                        lp0.gravity = Gravity.END | Gravity.BOTTOM;
                        durationTVs[i].setLayoutParams(lp0);

                        ViewHelper.setTextViewDrawable(durationTVs[i], 0, 0, 0, 0);
                    }

                    // Writing the params back is what makes the changed constraints take effect.
                    cardViews[i].setLayoutParams(layoutParams);
                } else {
                    ImageLoaderHelper.getInstance().showWithAnim(moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_SMALL), R.color.th_photoBG, imageViews[i]);
                }

                // For a single video the duration goes in the shared top badge and the slot label
                // is hidden; otherwise each video slot shows its own label. The badge is set on
                // every iteration, so the last shown item decides its state.
                if (moment.isVideo()) {
                    if (showCount == 1) {
                        flVideoDuration.setVisibility(VISIBLE);
                        tvVideoDuration.setText(moment.getVideoTimeFormat());
                        durationTVs[i].setVisibility(GONE);
                    } else {
                        flVideoDuration.setVisibility(GONE);
                        durationTVs[i].setVisibility(VISIBLE);
                        durationTVs[i].setText(moment.getVideoTimeFormat());
                    }
                } else {
                    flVideoDuration.setVisibility(GONE);
                    durationTVs[i].setVisibility(GONE);
                }

                // The counter is updated each iteration, so only the last shown slot's result
                // sticks: with 5 items, i == 2 sets it to "+2", and with 3 or fewer items it ends
                // hidden.
                if (i == showCount - 1 && showCount < data.size()) {
                    tvMoreCount.setVisibility(VISIBLE);
                    tvMoreCount.setText("+" + (data.size() - showCount));
                } else {
                    tvMoreCount.setVisibility(GONE);
                }
            } else {
                // Unused slots are hidden along with their duration labels so leftovers from an
                // earlier, longer list do not show.
                cardViews[i].setVisibility(GONE);
                durationTVs[i].setVisibility(GONE);
            }
        }
    }
}
