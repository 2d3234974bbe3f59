package velvenor.freedom.media.player.audio;

/**
 * An audio player driven by file path: the states it moves through and the callback that hears
 * about them. See {@link AudioPlayService}.
 */
public interface PlayServiceImpl {

    enum PlayState {
        // 空闲：未播放、已停止或已播完
        Idle,
        // 准备中
        Waiting,
        Playing,
        Pause
    }

    void setCallback(Callback callback);

    PlayState getPlayState();

    /**
     * 播放
     *
     * @return false when the path is empty or playback could not start
     */
    boolean play(String playPath);

    /**
     * 从暂停处继续
     *
     * @return false when nothing was paused or resuming failed
     */
    boolean resume();

    /**
     * 从指定位置开始播放
     *
     * @return false when the path is empty or playback could not start
     */
    boolean seekTo(String filePath, int millisecond);

    void pause();

    void stop();

    interface Callback {
        void playLoading();

        void playStart();

        void playError(String error);

        /**
         * @param position 暂停位置，毫秒
         */
        void playPause(int position);

        /**
         * @param currentProgress 当前播放位置，秒
         */
        void playingProgress(double currentProgress);

        /**
         * Playback ended or was stopped.
         */
        void playCompleted(boolean force);
    }
}
