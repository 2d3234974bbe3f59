/*
 * Shows a video thumbnail with its formatted duration and, on click, opens THVideoPlayActivity for
 * the bound video. setData stores the model and fills the image and label. onClick reads the
 * stored model to choose between a local file path and a resource URL.
 */
package com.seltanex.soltefen.widgets.RichEditor;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.seltanex.soltefen.R;
import com.seltanex.soltefen.app.Global;
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper;
import com.seltanex.soltefen.views.common.THVideoPlayActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;

import velvenor.freedom.os.io.FileUtils;

public class VideoPlayerView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.imageView)
    ImageView imageView;

    @BindView(R.id.tvDuration)
    TextView tvDuration;

    public VideoPlayerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rich_video_player_view, this, true);

        // Binding must run after inflation so the @BindView fields find imageView and tvDuration
        // in the inflated layout.
        ButterKnife.bind(this);
    }

    private RichVideoDataModel mData;
    public void setData(RichVideoDataModel video) {
        mData = video;

        ImageLoaderHelper.getInstance()
                .tigerShow(mData.getPicture(null, Integer.valueOf(ImageLoaderHelper.IMG_WIDTH_MIDDLE)), ImageLoaderHelper.IMG_WIDTH_MIDDLE, imageView, null);
        // Negative durations are clamped to 0 so the label never shows a negative time;
        // formatElapsedTime takes seconds, e.g. 75 becomes 01:15.
        tvDuration.setText(DateUtils.formatElapsedTime(video.duration >= 0 ? video.duration : 0));
    }

    @Override
    public void onClick(View v) {
        // A click before setData does nothing.
        if(mData == null) return;

        // Prefers the local file path when getFitFilePath returns non-empty text, and otherwise
        // falls back to the URL built from video_path.
        THVideoPlayActivity.play(getContext(),
                TextUtils.isEmpty(FileUtils.getFitFilePath(mData.local_res_path))? Global.getTHResourceUrl(mData.video_path) : FileUtils.getFitFilePath(mData.local_res_path),
                mData);
    }
}
