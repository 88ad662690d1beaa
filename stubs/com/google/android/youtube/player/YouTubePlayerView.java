// Stand-in for the YouTube Android Player API's YouTubePlayerView (a jar no registry serves): initialize()
// reports success (posted, as the real one answers later) with a plain player that shows, as text, the video
// or playlist it was asked to play and where it stands.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final TextView screen;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screen = new TextView(context);
        addView(screen);
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        // The developer key is ignored and success is always reported, unlike the library, which
        // can report a failure such as SERVICE_MISSING.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, new Player(), false);
            }
        });
    }

    private class Player implements YouTubePlayer {
        private String playing = "";
        private int timeMillis;
        private OnFullscreenListener fullscreenListener;

        private void show() {
            screen.setText(playing + " @ " + timeMillis + " ms");
        }

        @Override
        public void release() {
            playing = "";
            timeMillis = 0;
            screen.setText("");
        }

        @Override
        public void setFullscreen(boolean fullscreen) {
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }

        @Override
        public void seekToMillis(int milliSeconds) {
            timeMillis = milliSeconds;
            show();
        }

        @Override
        public void loadVideo(String videoId, int timeMillis) {
            playing = "video " + videoId;
            this.timeMillis = timeMillis;
            show();
        }

        @Override
        public void loadPlaylist(String playlistId) {
            playing = "playlist " + playlistId;
            timeMillis = 0;
            show();
        }

        @Override
        public int getCurrentTimeMillis() {
            return timeMillis;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
        }

        @Override
        public void setOnFullscreenListener(OnFullscreenListener listener) {
            fullscreenListener = listener;
        }
    }
}
