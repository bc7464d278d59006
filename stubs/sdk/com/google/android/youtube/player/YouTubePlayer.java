// Stand-in for the YouTube Android Player API: only the members that the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {

    interface Provider {
    }

    /**
     * Lacks the real API's onInitializationFailure, so no failure can be reported.
     */
    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);
    }

    interface PlaybackEventListener {
        void onPlaying();

        void onPaused();

        void onStopped();

        void onBuffering(boolean isBuffering);

        void onSeekTo(int newPositionMillis);
    }

    void loadVideo(String videoId);

    void setPlaybackEventListener(PlaybackEventListener listener);

    void pause();

    void release();

    void seekToMillis(int milliseconds);

    int getCurrentTimeMillis();
}
