/*
 * Exercises the classic ratib screens: ClassicActivity's chain of counter buttons b1 to b17,
 * Classic2Act's counters with and without minus mode, and ClassicSetting, which writes the
 * MyPrefClassic preferences that the other two read. Each test builds its activities fresh, so
 * state passes between screens only through those preferences.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Switch;

import com.zaltavex.haddadpro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClassicActivityTest {

    /**
     * Looks ids up by name so the loop can reach b2 to b17 without an R field for each;
     * getIdentifier returns 0 when no such id exists.
     */
    private static int id(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "id", "com.zaltavex.haddadpro");
    }

    @Test
    public void countsEveryBlockDownInOrderAndOpensThePageTwo() {
        ClassicActivity activity = Robolectric.buildActivity(ClassicActivity.class).setup().get();
        Button b1 = activity.findViewById(R.id.b1);
        Button b2 = activity.findViewById(R.id.b2);
        assertEquals("3", b1.getText().toString());

        // Block 1 starts at 3, and each click takes one off.
        b1.performClick();
        assertEquals("2", b1.getText().toString());
        assertFalse("block 2 waits for block 1", b2.isEnabled());
        b1.performClick();
        b1.performClick();
        // Only the third click turns block 1 off and block 2 on, so the blocks are enabled one at
        // a time.
        assertFalse(b1.isEnabled());
        assertTrue("block 2 becomes the active one", b2.isEnabled());
        // The newly active block's row, dl2, gets the active_bg colour.
        assertEquals(activity.getResources().getColor(R.color.active_bg),
                ((ColorDrawable) activity.findViewById(R.id.dl2).getBackground()).getColor());

        // Clicks each block until it disables itself; since only the active block is enabled, the
        // blocks have to be walked in order, 2 through 17.
        for (int n = 2; n <= 17; n++) {
            Button b = activity.findViewById(id("b" + n));
            while (b.isEnabled()) {
                b.performClick();
            }
        }
        // When the last block is done it reads Next Page and has started Classic2Act.
        assertEquals("Next Page", ((Button) activity.findViewById(R.id.b17)).getText().toString());
        assertEquals(Classic2Act.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondPageCountersStopAtZeroUnlessMinusModeIsOn() {
        Classic2Act page = Robolectric.buildActivity(Classic2Act.class).setup().get();
        Button counter = page.findViewById(R.id.e2);
        assertEquals("25", counter.getText().toString());
        // e2 starts at 25; without minus mode the 25th click leaves it disabled.
        for (int i = 0; i < 25; i++) {
            counter.performClick();
        }
        assertFalse(counter.isEnabled());

        // The flag is written before a new Classic2Act is set up, so the new page has it from the
        // start.
        page.getSharedPreferences("MyPrefClassic", Context.MODE_PRIVATE).edit().putBoolean("MINUS", true).apply();
        page = Robolectric.buildActivity(Classic2Act.class).setup().get();
        Button last = page.findViewById(R.id.b215);
        for (int i = 0; i < 4; i++) {
            last.performClick();
        }
        // Four clicks give -1, so b215 starts at 3 (3, 2, 1, 0, -1), passes zero and stays
        // enabled.
        assertEquals("-1", last.getText().toString());
        assertTrue(last.isEnabled());
    }

    @Test
    public void settingsAreSavedAndReadBackByTheRatib() {
        ActivityController<ClassicSetting> controller = Robolectric.buildActivity(ClassicSetting.class).setup();
        ClassicSetting settings = controller.get();
        ((CheckBox) settings.findViewById(R.id.checkBoxLow)).setChecked(true);
        ((Switch) settings.findViewById(R.id.minus_sw)).setChecked(true);
        settings.findViewById(R.id.theme_2).performClick();
        // The settings screen is stopped and destroyed before the preferences are read, so
        // anything it writes on the way out is already in place.
        controller.pause().stop().destroy();

        android.content.SharedPreferences prefs =
                settings.getSharedPreferences("MyPrefClassic", Context.MODE_PRIVATE);
        assertEquals("low", prefs.getString("speed", ""));
        assertTrue(prefs.getBoolean("MINUS", false));

        ClassicActivity activity = Robolectric.buildActivity(ClassicActivity.class).setup().get();
        // After theme_2 was tapped the ratib's textView3 is expected in opaque black.
        assertEquals(0xff000000, ((android.widget.TextView) activity.findViewById(R.id.textView3)).getCurrentTextColor());
        ClassicSetting again = Robolectric.buildActivity(ClassicSetting.class).setup().get();
        // A fresh settings screen reads the saved speed back, with low checked and high not.
        assertTrue(((CheckBox) again.findViewById(R.id.checkBoxLow)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.checkBoxHigh)).isChecked());
    }
}
