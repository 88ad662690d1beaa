// Stand-in for the YouTube Android Player API's YouTubeBaseActivity (a jar no registry serves): the activity
// base a YouTubePlayerView lives in.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
