/*
 * Full-screen video player for a URL passed in the intent. An optional moment, handed over as a
 * sticky EventBus event, enables a download button. The player is set up in loadDataOnCreate,
 * played in onResume, paused in onPause and released in onDestroy. The screen stays on only while
 * video plays. Leaving with the back key posts VideoFinishActivityEvent.
 */
package com.seltanex.soltefen.views.common;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.OnClick;

import com.google.android.exoplayer2.PlaybackException;
import com.h3c.video.PlayerState;
import com.h3c.video.views.SimpleTHVideoStateListener;
import com.h3c.video.views.THVideo2022View;
import com.seltanex.soltefen.R;
import com.seltanex.soltefen.base.activity.BaseActivityV2;
import com.seltanex.soltefen.models.NMoment;
import com.seltanex.soltefen.models.event.VideoFinishActivityEvent;
import com.seltanex.soltefen.moment.NMomentDownloadActivity;
import com.seltanex.soltefen.widgets.RichEditor.rv.data.RichVideoDataModel;
import com.soltefen.th_base.utils.AntiShakeUtils;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

public class THVideoPlayActivity extends BaseActivityV2 {

    private THVideo2022View playerView;
    private String url;
    private NMoment moment;

    @Override
    protected void getIntentDataInActivityBase(Bundle savedInstanceState) {
        url = getIntent().getStringExtra("URL");

        // Removing the sticky event consumes it, so a later launch through play without a moment
        // does not pick up this one.
        moment = EventBus.getDefault().removeStickyEvent(RichVideoDataModel.class);
    }

    @Override
    public int onCreateBase() {
        return R.layout.activity_th_video_play;
    }

    @Override
    protected void initActivityBaseView() {
        setNavBarColorRes(R.color.black);
    }

    @Override
    protected void loadDataOnCreate() {
        // With no URL, it shows an error and closes without creating the player, leaving
        // playerView null.
        if(TextUtils.isEmpty(url)){
            Toast.makeText(this, R.string.error_no_input_data, Toast.LENGTH_SHORT).show();
            finish();
        }else{
            initVideoPlayer();
        }
    }

    private void initVideoPlayer(){
        playerView = findViewById(R.id.video_view);
        playerView.init();
        playerView.setVideoStateListener(new SimpleTHVideoStateListener() {
            @Override
            public void onVideoStateChanged(PlayerState playerState, PlaybackException error) {
                // Only the playing state keeps the screen awake; every other state lets it sleep.
                switch (playerState){
                    case THVideoPlaying:
                        findViewById(R.id.root_layout).setKeepScreenOn(true);
                        break;
                    default:
                        findViewById(R.id.root_layout).setKeepScreenOn(false);
                        break;
                }
            }

            @Override
            public void onVideoLoading(boolean isLoading) {
                findViewById(R.id.th_video_PB).setVisibility(isLoading ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onVideoFullScreenStateChanged(boolean isFullScreen) {

            }
        });
        playerView.setUrl(url, null, null);

        // With no moment there is nothing to download, so the button is hidden.
        if (moment == null) {
            findViewById(R.id.btn_download).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_download).setOnClickListener(v -> {
            // Clicks that AntiShakeUtils.isInvalidClick rejects are ignored.
            if (AntiShakeUtils.isInvalidClick(v)) {
                return;
            }

            // Wraps the single moment in a mutable ArrayList for the download screen.
            NMomentDownloadActivity.launchActivity(this, new ArrayList<>(Collections.singletonList(moment)));
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.play();
        // Set here as well as in the listener so the screen stays on as soon as playback resumes.
        findViewById(R.id.root_layout).setKeepScreenOn(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.pause();
        findViewById(R.id.root_layout).setKeepScreenOn(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the activity finished early for lack of a URL.
        if (playerView != null) {
            playerView.release();
        }
    }

    @Override
    public void onBackPressed() {
        // When the player consumes the back key by returning true, the activity stays open and no
        // event is posted.
        if(playerView != null && playerView.onBackKeyPress()){
            return;
        }
        EventBus.getDefault().post(new VideoFinishActivityEvent());
        super.onBackPressed();
    }

    @OnClick(R.id.btn_back)
    void clickBack(){
        // Finishes directly, without asking the player or posting VideoFinishActivityEvent as the
        // back key does.
        finish();
    }

    public static void play(Context context, String url) {
        Intent intent = new Intent(context, THVideoPlayActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    public static void play(Context context, String url, RichVideoDataModel moment) {
        // Posted before the activity starts so getIntentDataInActivityBase finds it.
        EventBus.getDefault().postSticky(moment);

        Intent intent = new Intent(context, THVideoPlayActivity.class);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }
}
