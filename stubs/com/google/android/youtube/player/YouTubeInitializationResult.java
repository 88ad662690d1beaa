// Stand-in for the YouTube Android Player API's YouTubeInitializationResult (a jar no registry serves): why a
// player could not start. The stand-in player always starts, so it reports none of these.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS, INTERNAL_ERROR, SERVICE_MISSING
}
