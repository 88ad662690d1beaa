// Stand-in for the YouTube Android Player API's YouTubePlayer (a jar no registry serves): the player calls
// this project makes. The stand-in player (in YouTubePlayerView) plays nothing; it keeps and shows the video
// or playlist it was asked to play and the position it was sent to.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void release();

    void setFullscreen(boolean fullscreen);

    void seekToMillis(int milliSeconds);

    void loadVideo(String videoId, int timeMillis);

    void loadPlaylist(String playlistId);

    int getCurrentTimeMillis();

    void setPlayerStyle(PlayerStyle style);

    void setOnFullscreenListener(OnFullscreenListener listener);

    enum PlayerStyle {DEFAULT, MINIMAL, CHROMELESS}

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult error);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
