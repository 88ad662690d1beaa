/*
 * Drives the font picker dialog and checks what a tap on a font card does. In one case the choice
 * is stored per tag in SettingsStore and the listener fires; in the other a purchase screen starts
 * instead. Both tests go through pick, which shows a fresh ThemeDialog, lays out its list by hand,
 * finds the card by the font's index in FontOption's list, taps it and dismisses. The settings and
 * the change counter live for the whole test, so a second pick sees what the first one stored.
 */
package com.zaltavex.haddadpro.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.sub.PurchaseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FontPickerTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, settings
     * object and counter.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final SettingsStore settings = new SettingsStore(activity);
    /**
     * Raised by the dialog listener, so it stays 0 when a tap is refused.
     */
    private int changes;

    // Opens the picker for a tag and taps the card of the named font.
    private void pick(String tag, String fontName) {
        ThemeDialog dialog = new ThemeDialog();
        dialog.setListener(() -> changes++);
        dialog.show(activity.getSupportFragmentManager(), tag);
        // Runs the queued fragment transaction, so the dialog's view exists before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.getView().findViewById(R.id.rvThemeSelect);
        // Robolectric lays nothing out, so the list is measured 800 px wide and up to 20000 px
        // tall, which binds every card so it can be found by position.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        int index = 0;
        // Assumes the adapter shows fonts in getAllFonts order; a name that is not in the list
        // runs off the end and throws IndexOutOfBoundsException.
        while (!new FontOption().getAllFonts().get(index).name.equals(fontName)) {
            index++;
        }
        list.findViewHolderForAdapterPosition(index).itemView.findViewById(R.id.rlMain).performClick();
        dialog.dismiss();
        // Idling after dismiss flushes the removal before the caller checks settings or started
        // activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pickedFontIsSavedForTheTagAndApplied() {
        pick("quran", "kitab");

        assertEquals(1, changes);
        assertEquals("kitab", settings.getMyFontFor("quran"));
        FontOption font = new FontOption().findFont(settings.getMyFontFor("quran"));
        TextView text = new TextView(activity);
        // assertSame needs the very Typeface object ResourcesCompat hands back for kitab_xml, not
        // just an equal one.
        font.applyFont(activity, font, text);
        assertSame(ResourcesCompat.getFont(activity, R.font.kitab_xml), text.getTypeface());
    }

    @Test
    public void lockedFontOpensPurchaseUntilSupporterFlag() {
        pick("thasbi_counter", "calibri");

        Intent started = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(PurchaseAct.class.getName(), started.getComponent().getClassName());
        assertEquals(0, changes);
        // The refused pick leaves the tag at me_quran, and the purchase intent took the place of
        // the listener call.
        assertEquals("me_quran", settings.getMyFontFor("thasbi_counter"));

        settings.setFlagAlpha(true);
        pick("thasbi_counter", "calibri");
        // Null here because the earlier purchase intent was already taken off the queue; after
        // setFlagAlpha(true) the same tap starts nothing and stores the font.
        assertNull(shadowOf(activity.getApplication()).getNextStartedActivity());
        assertEquals("calibri", settings.getMyFontFor("thasbi_counter"));
    }
}
