/*
 * Drives LauncherActivity under Robolectric on a tall, wide screen so that both menu grids lay out
 * every card. The tests find cards by their tvName text, click or long-click them, and then read
 * back the activity started next or the dialog that was shown. The second test turns on
 * Robolectric's activity check, so intents with no matching activity fail to resolve. It then
 * expects one toast from the link extra at launch and a second from the feedback send.
 */
package com.zaltavex.haddadpro.launcher;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.haddad.ClassicActivity;
import com.zaltavex.haddadpro.haddad.DikrCompressor;
import com.zaltavex.haddadpro.haddad.MoulidText;
import com.zaltavex.haddadpro.quran.QuranHomeAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h3000dp")
public class LauncherActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Searches only the grid's attached child views, so a card that the layout has not bound is
     * never found; the tall screen qualifier keeps every card laid out. The match is exact on the
     * whole tvName text, with no trimming.
     */
    private static View card(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View card = grid.getChildAt(i);
            if (((TextView) card.findViewById(R.id.tvName)).getText().toString().equals(name)) {
                return card;
            }
        }
        // Fails with the missing card's name as the message instead of returning null, so a
        // renamed card is reported here and not as a NullPointerException at the click.
        throw new AssertionError(name);
    }

    @Test
    public void bothGridsOpenTheirScreensAndALongPressExportsAMoulid() {
        // the keyboard's like button starts this screen (AAAKeyboardTest)
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Drains the posted main-looper tasks, including layout passes, so both RecyclerViews have
        // child views before card() walks them.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        RecyclerView main = activity.findViewById(R.id.rvMenu);
        RecyclerView sub = activity.findViewById(R.id.rvSubMenu);
        assertEquals(2, main.getAdapter().getItemCount());
        // The main grid holds 2 items and the sub grid 14, so any change to either menu must
        // update these counts.
        assertEquals(14, sub.getAdapter().getItemCount());

        card(main, "Qur'an").performClick();
        // getNextStartedActivity pops from the shadow application's queue, so each assertion
        // consumes exactly the intent that its own click started.
        assertEquals(QuranHomeAct.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        card(sub, "Haddad Classic").performClick();
        assertEquals(ClassicActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        card(sub, "Burda, Ashraqa, Salam").performLongClick();
        // The expected alert message is computed with the same compress call on the burda items
        // and two empty strings, so it is not hardcoded text.
        assertEquals(DikrCompressor.compress(MoulidText.burdaItems(), "", ""),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void aLinkOrMailWithNoAppToOpenItShowsAToast() {
        // a device with no app for the link's or the mail's scheme
        shadowOf(app).checkActivities(true);
        // The link extra is handled during setup(); because activity checking is on, the launcher
        // toasts instead of starting a viewer.
        Intent intent = new Intent(app, LauncherActivity.class).putExtra("yt_url", "https://www.youtube.com/watch?v=x");
        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast());
        ((TextView) activity.findViewById(R.id.etComment)).setText("Salam");
        activity.findViewById(R.id.tvSend).performClick();
        // The count of 2 covers the launch toast plus one from the send, which goes ahead with a
        // comment filled in and then fails to find a mail app.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
