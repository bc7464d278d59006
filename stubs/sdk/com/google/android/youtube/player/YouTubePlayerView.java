// Stand-in for the YouTube Android Player API: a plain view that plays no video. Its player keeps
// a position clock and reports playing, pause, seek and stop to its listener on the main thread,
// as the real player does; after a seek while playing it reports playing again.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class YouTubePlayerView extends TextView implements YouTubePlayer.Provider {

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * The developer key is ignored and initialization always succeeds; the YouTube API can instead
     * report a failure, such as an invalid key.
     */
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        final YouTubePlayer player = new Player();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());
        private PlaybackEventListener listener;
        private boolean playing;
        private int position;
        private long playingSince;

        public void loadVideo(String videoId) {
            setText("▶ " + videoId);
            position = 0;
            playing = true;
            playingSince = SystemClock.uptimeMillis();
            report(PLAYING, 0);
        }

        public void setPlaybackEventListener(PlaybackEventListener listener) {
            this.listener = listener;
        }

        public void pause() {
            if (playing) {
                position = getCurrentTimeMillis();
                playing = false;
                report(PAUSED, 0);
            }
        }

        public void release() {
            playing = false;
            report(STOPPED, 0);
        }

        public void seekToMillis(int milliseconds) {
            position = milliseconds;
            playingSince = SystemClock.uptimeMillis();
            report(SEEK, milliseconds);
            if (playing) {
                report(PLAYING, 0);
            }
        }

        public int getCurrentTimeMillis() {
            return playing ? position + (int) (SystemClock.uptimeMillis() - playingSince) : position;
        }

        /**
         * Only playing, pause, stop and seek are reported; the real player also reports buffering
         * through onBuffering.
         */
        private void report(final int event, final int time) {
            mainHandler.post(new Runnable() {
                public void run() {
                    if (listener == null) {
                        return;
                    }
                    switch (event) {
                        case PLAYING: listener.onPlaying(); break;
                        case PAUSED: listener.onPaused(); break;
                        case STOPPED: listener.onStopped(); break;
                        default: listener.onSeekTo(time);
                    }
                }
            });
        }
    }

    private static final int PLAYING = 0, PAUSED = 1, STOPPED = 2, SEEK = 3;
}
