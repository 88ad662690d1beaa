/*
 * Plays a YouTube video or playlist from a link passed in the launching intent's EXTRA_TEXT, in a
 * top-aligned window that does not dim what is behind it. playVideo initializes the player view
 * and, through AppHelper.extractVideoId, loads by id length: 11 for a video, 24 for a playlist.
 * While the activity is started, a local broadcast carrying a "url" extra switches the video or
 * seeks within the current one. A running flag in SettingsStore is set on create and restart, and
 * cleared on stop, destroy, close and back.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;

public class YoutubeViewAct extends YouTubeBaseActivity {
    private Context context = this;
    /**
     * Action the receiver's filter listens for; senders put the link in a "url" extra.
     */
    public static String BROADCAST_ACTION = "YT_BROAD_CAST";
    private final String apiKey = "YOUR_YOUTUBE_API_KEY";
    private YouTubePlayerView playerView;
    /**
     * Assigned only once a new id has been extracted, so it stays null until then; the receiver
     * and closeVideo check for that.
     */
    private YouTubePlayer player;
    private AppHelper helper;
    /**
     * Empty until the first id loads; each new id is compared with it to decide between seeking
     * and loading.
     */
    private String videoId = "";
    private int startTime = 0;
    private String sharedLink = "";
    /**
     * Kept in step by the player's fullscreen listener and read by onBackPressed.
     */
    private boolean fullscreen = false;
    private BroadcastReceiver receiver;
    private IntentFilter filter;
    private SettingsStore settings;

    /**
     * Releases the player if one exists, clears the running flag and closes.
     */
    public void closeVideo(View view) {
        if (player != null) {
            player.release();
        }
        settings.setYtRunning(false);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In fullscreen, back calls setFullscreen(false) on the player and the activity stays open.
        if (fullscreen) {
            player.setFullscreen(false);
        } else {
            settings.setYtRunning(false);
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_view_act);
        settings = new SettingsStore(this);
        settings.setYtRunning(true);
        helper = new AppHelper(this);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                helper.logDebug("BroadcastReceiver onReceive");
                final String url = intent.getStringExtra("url");
                if (url == null) {
                    helper.logDebug("Upload Status==null");
                    return;
                }
                // Before any player exists, the url goes through a full initialization; afterwards
                // the same id only seeks to the link's start time, and a different id loads in the
                // existing player.
                if (player == null) {
                    playVideo(url);
                } else {
                    helper.extractVideoId(url, new AppHelper.VideoCallback() {
                        @Override
                        public void onVideoId(String id, int startTime) {
                            if (videoId.equals(id)) {
                                player.seekToMillis(startTime);
                                return;
                            }
                            helper.showShortToast("Changing Video \n" + url);
                            videoId = id;
                            YoutubeViewAct.this.startTime = startTime;
                            helper.showShortToast(videoId + "  " + videoId.length());
                            // 11 characters: single video, 24 characters: playlist
                            if (videoId.length() == 11) {
                                player.loadVideo(videoId, YoutubeViewAct.this.startTime);
                            } else if (videoId.length() == 24) {
                                player.loadPlaylist(videoId);
                            } else {
                                // An id of any other length returns here, after videoId and
                                // startTime have already changed and without touching the player.
                                return;
                            }
                            player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                        }

                        @Override
                        public void onVideoError(String message) {
                        }
                    });
                }
            }
        };
        filter = new IntentFilter(BROADCAST_ACTION);
        // A shared link is required; without one the activity closes before the window or player
        // is set up.
        if (getIntent().getStringExtra(Intent.EXTRA_TEXT) != null) {
            sharedLink = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        } else {
            helper.showShortToast("No Link Provided");
            finish();
            return;
        }
        setupWindow();
        playVideo(sharedLink);
        findViewById(R.id.tvCloseVideo).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Copies a short link at the current position in whole seconds, e.g. 95500 ms
                // gives t=95. It does nothing before an id has loaded.
                if (videoId.isEmpty()) {
                    return true;
                }
                int currentSecs = player.getCurrentTimeMillis() / 1000;
                helper.copyToClipboard("https://youtu.be/" + videoId + "?t=" + currentSecs);
                helper.showLongToast("Link Copied With Current Time");
                return true;
            }
        });
    }

    public void setupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.dimAmount = 0.0f;
        // The flags are assigned rather than added to, replacing the window's previous flags;
        // NOT_TOUCH_MODAL lets touches outside the window reach whatever lies behind it.
        params.flags = WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        getWindow().setAttributes(params);
        getWindow().setGravity(Gravity.TOP);
        getWindow().setGravity(Gravity.TOP);
    }


    /**
     * Each call initializes the view again with a new listener. A restored player only shows an
     * error toast. startTime is stored before the id check, and an id equal to the current one
     * only seeks; otherwise the id and player are stored, the video or playlist loads, and the
     * fullscreen listener is attached.
     */
    private void playVideo(final String url) {
        if (playerView == null) {
            playerView = findViewById(R.id.YTPView);
        }
        playerView.initialize(apiKey,
                new YouTubePlayer.OnInitializedListener() {
                    @Override
                    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                        if (!wasRestored) {
                            helper.extractVideoId(url, new AppHelper.VideoCallback() {
                                @Override
                                public void onVideoId(String id, int startTime) {
                                    YoutubeViewAct.this.startTime = startTime;
                                    if (videoId.equals(id)) {
                                        youTubePlayer.seekToMillis(startTime);
                                        return;
                                    }
                                    videoId = id;
                                    helper.showShortToast(videoId + "  " + videoId.length());
                                    player = youTubePlayer;
                                    if (videoId.length() == 11) {
                                        player.loadVideo(videoId, YoutubeViewAct.this.startTime);
                                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                                    }
                                    if (videoId.length() == 24) {
                                        player.loadPlaylist(videoId);
                                        player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
                                    }
                                    player.setOnFullscreenListener(new YouTubePlayer.OnFullscreenListener() {
                                        @Override
                                        public void onFullscreen(boolean b) {
                                            fullscreen = b;
                                        }
                                    });
                                }

                                @Override
                                public void onVideoError(String message) {
                                    helper.showShortToast("error " + message);
                                }
                            });
                        } else {
                            helper.showShortToast("error " + url);
                        }

                    }

                    @Override
                    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult error) {
                        // The failure result's text is shown to the user; no retry is made.
                        helper.showMessage(error.toString());
                    }
                });
    }


    @Override
    protected void onDestroy() {
        settings.setYtRunning(false);
        super.onDestroy();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        settings.setYtRunning(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        helper.logDebug("onStart");
        // Registered here and unregistered in onStop, so links are taken only between start and
        // stop.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(receiver,
                filter);
    }

    @Override
    protected void onStop() {
        // Cleared on stop and set again in onRestart, so after the first start the flag follows
        // whether the activity is started.
        settings.setYtRunning(false);
        helper.logDebug("onStop");
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(receiver);
        super.onStop();
    }
}
