/*
 * Drives YoutubeViewAct with a shared link and then a local broadcast, and reads what its player
 * view shows. screen reads the first child of the YTPView container as text; the expected strings
 * show the video id and the start time in milliseconds. A link with no id leaves the screen empty
 * and shows an error toast.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YoutubeViewActTest {

    /**
     * Builds the activity from a share intent that carries the link as EXTRA_TEXT, then idles the
     * main looper so posted work runs before the screen is read.
     */
    private static YoutubeViewAct open(String link) {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, link);
        YoutubeViewAct activity = Robolectric.buildActivity(YoutubeViewAct.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String screen(YoutubeViewAct activity) {
        ViewGroup player = activity.findViewById(R.id.YTPView);
        return ((TextView) player.getChildAt(0)).getText().toString();
    }

    @Test
    public void playsTheSharedLinkAndSwitchesToABroadcastLink() {
        // The t=90 query is in seconds, so the screen shows 90000 ms.
        YoutubeViewAct activity = open("https://youtu.be/abcdefghijk?t=90");
        assertEquals("video abcdefghijk @ 90000 ms", screen(activity));
        assertTrue(new SettingsStore(activity).isYtRunning());

        Intent next = new Intent(YoutubeViewAct.BROADCAST_ACTION).putExtra("url", "https://youtu.be/ZYXWVUTSRQP");
        // A broadcast with the activity's action swaps the video; this link has no t parameter, so
        // it starts at 0 ms.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("video ZYXWVUTSRQP @ 0 ms", screen(activity));
    }

    @Test
    public void readsWatchLinksAndReportsLinksWithoutAnId() {
        assertEquals("video 0123456789a @ 0 ms", screen(open("https://www.youtube.com/watch?v=0123456789a")));

        YoutubeViewAct activity = open("https://example.com/no-video-here");
        // Empty text means nothing was loaded.
        assertEquals("", screen(activity));
        assertEquals("error No Video Id Found", ShadowToast.getTextOfLatestToast());
    }
}
