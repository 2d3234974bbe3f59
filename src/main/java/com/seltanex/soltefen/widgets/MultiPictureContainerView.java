/*
 * Shows one, two or three picture thumbnails, picking a layout by how many paths it gets, with an
 * optional video-duration flag on each thumbnail and an optional total-count badge. The
 * constructors inflate the layout into this view and bind its children through ButterKnife.
 * setData then fills whichever layout matches the path count. The click handlers report the tapped
 * thumbnail's position to mClickLis.
 */
package com.seltanex.soltefen.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.helper.DateHelper;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.soltefen.th_base.utils.CollectionUtils;
import com.soltefen.thcommon.util.NumberParseUtils;

import java.util.List;

public class MultiPictureContainerView extends FrameLayout {
    @BindView(R.id.layout_image)
    LinearLayout layoutImage;

    @BindView(R.id.layout_3_image)
    LinearLayout layoutImage3;
    @BindView(R.id.layout_2_image)
    LinearLayout layoutImage2;
    @BindView(R.id.layout_1_image)
    LinearLayout layoutImage1;

    @BindView(R.id.layout_1_image_1)
    ImageView layoutImage1_1;

    @BindView(R.id.layout_2_image_1)
    ImageView layoutImage2_1;
    @BindView(R.id.layout_2_image_2)
    ImageView layoutImage2_2;

    @BindView(R.id.layout_3_image_1)
    ImageView layoutImage3_1;
    @BindView(R.id.layout_3_image_2)
    ImageView layoutImage3_2;
    @BindView(R.id.layout_3_image_3)
    ImageView layoutImage3_3;

    @BindView(R.id.layout_1_root_1)
    FrameLayout layout_1_root_1;

    @BindView(R.id.layout_2_root_1)
    FrameLayout layout_2_root_1;
    @BindView(R.id.layout_2_root_2)
    FrameLayout layout_2_root_2;

    @BindView(R.id.layout_3_root_1)
    FrameLayout layout_3_root_1;
    @BindView(R.id.layout_3_root_2)
    FrameLayout layout_3_root_2;
    @BindView(R.id.layout_3_root_3)
    FrameLayout layout_3_root_3;

    @BindView(R.id.tv_image_count)
    TextView tvImageCount;
    private int radiusDP = 10;
    private boolean imageCountEnable = false;

    private boolean[] oneImageRadiusEnable_1 = new boolean[4];

    private boolean[] twoImageRadiusEnable_1 = new boolean[4];
    private boolean[] twoImageRadiusEnable_2 = new boolean[4];

    private boolean[] threeImageRadiusEnable_1 = new boolean[4];
    private boolean[] threeImageRadiusEnable_2 = new boolean[4];
    private boolean[] threeImageRadiusEnable_3 = new boolean[4];

    public MultiPictureContainerView(Context context) {
        this(context, null);
    }

    public MultiPictureContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiPictureContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Inflating with this as parent attaches the children here; binding must come after,
        // because it looks them up inside this view.
        LayoutInflater.from(context).inflate(R.layout.multi_picture_container_view, this);
        ButterKnife.bind(this, this);

        // The image area stays hidden until setData receives at least one path.
        layoutImage.setVisibility(View.GONE);
    }

    public void setRadiusDP(int dp) {
        radiusDP = dp;
    }

    /**
     * 是否支持展示图片数量
     */
    public void setImageCountEnable(boolean enable) {
        this.imageCountEnable = enable;
    }

    public void setOneImageRadiusEnable(boolean[] oneImageRadiusEnable_1) {
        this.oneImageRadiusEnable_1 = oneImageRadiusEnable_1;
    }

    public void setTwoImageRadiusEnable(boolean[] twoImageRadiusEnable_1, boolean[] twoImageRadiusEnable_2) {
        this.twoImageRadiusEnable_1 = twoImageRadiusEnable_1;
        this.twoImageRadiusEnable_2 = twoImageRadiusEnable_2;
    }

    public void setThreeImageRadiusEnable(boolean[] threeImageRadiusEnable_1, boolean[] threeImageRadiusEnable_2, boolean[] threeImageRadiusEnable_3) {
        this.threeImageRadiusEnable_1 = threeImageRadiusEnable_1;
        this.threeImageRadiusEnable_2 = threeImageRadiusEnable_2;
        this.threeImageRadiusEnable_3 = threeImageRadiusEnable_3;
    }

    public void setNoData() {
        layoutImage.setVisibility(GONE);
        tvImageCount.setVisibility(GONE);
    }

    /**
     * One and two paths use their own layouts; three or more use the three-image layout with only
     * the first three paths. A null or empty list hides the image area. durationList is read at
     * the same positions as the paths.
     */
    public void setData(List<String> imagePaths, List<Long> durationList, int imageCount) {
        if (CollectionUtils.isEmpty(imagePaths)) {
            layoutImage.setVisibility(View.GONE);
        } else {
            layoutImage.setVisibility(View.VISIBLE);
            if (imagePaths.size() == 1) {
                show1Image(imagePaths, durationList);
            } else if (imagePaths.size() == 2) {
                show2Image(imagePaths, durationList);
            } else if (imagePaths.size() >= 3) {
                show3Image(imagePaths, durationList);
            }
        }

        // The badge depends only on the flag and imageCount, not on imagePaths, so it can show
        // while the image area is hidden. With the flag on, 5 shows "5", and 3 or fewer hides it.
        if (imageCountEnable) {
            if (imageCount > 3) {
                tvImageCount.setVisibility(View.VISIBLE);
                tvImageCount.setText(imageCount + "");
            } else {
                tvImageCount.setVisibility(View.GONE);
            }
        } else {
            tvImageCount.setVisibility(GONE);
        }
    }

    private void show1Image(List<String> imagePaths, List<Long> durationList) {
        // All three layouts are set on every call, so a previous call with a different count
        // leaves no stale layout visible.
        layoutImage1.setVisibility(View.VISIBLE);
        layoutImage2.setVisibility(View.GONE);
        layoutImage3.setVisibility(View.GONE);

        ImageLoaderHelper.getInstance().noCutHead(imagePaths.get(0), layoutImage1_1);
        // 0L is the fallback given to parseLong; setDuration treats a duration of 0 or less as no
        // video and hides the flag.
        long duration = NumberParseUtils.parseLong(CollectionUtils.get(durationList, 0), 0L);
        setDuration(layout_1_root_1, duration);
    }

    private void show2Image(List<String> imagePaths, List<Long> durationList) {
        layoutImage1.setVisibility(View.GONE);
        layoutImage2.setVisibility(View.VISIBLE);
        layoutImage3.setVisibility(View.GONE);

        ImageLoaderHelper.getInstance().noCutHead(imagePaths.get(0), layoutImage2_1);
        ImageLoaderHelper.getInstance().noCutHead(imagePaths.get(1), layoutImage2_2);

        // Durations pair with thumbnails by index, so position 1 of durationList belongs to the
        // second thumbnail.
        long duration1 = NumberParseUtils.parseLong(CollectionUtils.get(durationList, 0), 0L);
        setDuration(layout_2_root_1, duration1);
        long duration2 = NumberParseUtils.parseLong(CollectionUtils.get(durationList, 1), 0L);
        setDuration(layout_2_root_2, duration2);
    }

    private void show3Image(List<String> imagePaths, List<Long> durationList) {
        layoutImage1.setVisibility(View.GONE);
        layoutImage2.setVisibility(View.GONE);
        layoutImage3.setVisibility(View.VISIBLE);

        // Paths beyond the third are not displayed; their total can only appear through the count
        // badge.
        ImageLoaderHelper.getInstance().noCutHead(imagePaths.get(0), layoutImage3_1);
        ImageLoaderHelper.getInstance().noCutHead(imagePaths.get(1), layoutImage3_2);
        ImageLoaderHelper.getInstance().noCutHead(imagePaths.get(2), layoutImage3_3);

        long duration1 = NumberParseUtils.parseLong(CollectionUtils.get(durationList, 0), 0L);
        setDuration(layout_3_root_1, duration1);
        long duration2 = NumberParseUtils.parseLong(CollectionUtils.get(durationList, 1), 0L);
        setDuration(layout_3_root_2, duration2);
        long duration3 = NumberParseUtils.parseLong(CollectionUtils.get(durationList, 2), 0L);
        setDuration(layout_3_root_3, duration3);
    }

    /**
     * A positive duration is taken as seconds and multiplied by 1000 before formatting, so 65
     * reaches convertMillis2Time as 65000. Each root frame must contain a layout_video_flag view
     * holding tv_video_duration.
     */
    private void setDuration(FrameLayout frameLayout, long durationSecond) {
        if (durationSecond > 0) {
            frameLayout.findViewById(R.id.layout_video_flag).setVisibility(VISIBLE);
            TextView textView = frameLayout.findViewById(R.id.layout_video_flag).findViewById(R.id.tv_video_duration);
            textView.setText(DateHelper.convertMillis2Time(durationSecond * 1000));
        } else {
            frameLayout.findViewById(R.id.layout_video_flag).setVisibility(GONE);
        }
    }

    /**
     * Receives the zero-based position of the tapped thumbnail.
     */
    public interface ClickListener {
        void onImgClick(int index);
    }

    /**
     * Optional; while it is null, taps are ignored.
     */
    public ClickListener mClickLis;

    /**
     * The first frame of every layout reports 0, so the index matches the position in imagePaths
     * whichever layout is showing.
     */
    @OnClick({R.id.layout_1_root_1, R.id.layout_2_root_1, R.id.layout_3_root_1})
    void click1Img() {
        if (mClickLis != null)
            mClickLis.onImgClick(0);
    }

    @OnClick({R.id.layout_2_root_2, R.id.layout_3_root_2})
    void click2Img() {
        if (mClickLis != null)
            mClickLis.onImgClick(1);
    }

    /**
     * Only the three-image layout has a third frame.
     */
    @OnClick(R.id.layout_3_root_3)
    void click3Img() {
        if (mClickLis != null)
            mClickLis.onImgClick(2);
    }

}
