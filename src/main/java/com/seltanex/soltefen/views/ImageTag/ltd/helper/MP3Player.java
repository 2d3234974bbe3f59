/*
 * Wraps one MediaPlayer created from a URI in null-guarded play, pause, stop and release calls, so
 * each method does nothing after destroy or when creation returned null.
 */
package com.seltanex.soltefen.views.ImageTag.ltd.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

public class MP3Player{
    private MediaPlayer mp;

    public MP3Player(Context ctx, Uri uri){
        mp = MediaPlayer.create(ctx, uri);
    }

    public void setLoop(boolean isLoop){
        if (mp!=null) mp.setLooping(isLoop);
    }

    public void play(){
        if (mp!=null && !mp.isPlaying()) mp.start();
    }

    public void pause(){
        if (mp!=null && mp.isPlaying()) mp.pause();
    }

    public void stop(){
        // Stop is a pause plus a rewind to the start, and acts only while playing.
        if (mp!=null && mp.isPlaying()){ mp.pause(); mp.seekTo(0); }
    }

    public void destroy(){
        if (mp!=null){
            mp.release();
            mp = null;
        }
    }
}
