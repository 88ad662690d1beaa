/*
 * Tests ThemeDialog's theme list and ColorTheme through Robolectric. showPicker shows the dialog
 * under a tag, runs the main looper so the fragment creates its view, and lays out the list. row
 * finds a theme's row by its index in ColorTheme.NAMES, so the list is taken to follow that
 * array's order. The tests check where a pick is saved, how locked themes behave with and without
 * the supporter flag, and which colours a loaded theme gives.
 */
package com.zaltavex.haddadpro.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.sub.PurchaseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeDialogTest {

    private RecyclerView showPicker(AppCompatActivity activity, ThemeDialog dialog, String tag) {
        dialog.show(activity.getSupportFragmentManager(), tag);
        shadowOf(Looper.getMainLooper()).idle();
        return layOut(dialog.getView().findViewById(R.id.rvThemeSelect));
    }

    private RecyclerView layOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        // The width is exactly 800 px and the height is at most 4000 px, so every row is laid out
        // and gets a view holder as long as all rows fit in 4000 px.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 800, list.getMeasuredHeight());
        return list;
    }

    private View row(RecyclerView list, String name) {
        return list.findViewHolderForAdapterPosition(java.util.Arrays.asList(ColorTheme.NAMES).indexOf(name)).itemView;
    }

    @Test
    public void pickedThemeIsSavedForTheTagAndColoursText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ThemeDialog dialog = new ThemeDialog();
        final int[] changes = {0};
        // The listener only counts calls, so the test can check that one pick gives exactly one
        // change.
        dialog.setListener(() -> changes[0]++);
        RecyclerView list = showPicker(activity, dialog, "quran");
        assertEquals(ColorTheme.NAMES.length, list.getAdapter().getItemCount());

        row(list, "b_b").performClick();

        assertEquals(1, changes[0]);
        SettingsStore settings = new SettingsStore(activity);
        assertEquals("b_b", settings.getThemeFor("quran"));
        // The pick is stored for the tag "quran" only; the general theme stays w_default.
        assertEquals("w_default", settings.getTheme());
        // Lays the list out again so the rebound row shows its new check state.
        layOut(list);
        assertTrue(((CheckBox) row(list, "b_b").findViewById(R.id.cbTheme)).isChecked());

        // A reading screen applies the saved theme to its texts; the current row gets the highlight.
        ColorTheme theme = new ColorTheme().load(settings.getThemeFor("quran"));
        TextView text = new TextView(activity);
        TextView current = new TextView(activity);
        // apply with null gives the theme's normal colours; with highlighted() it gives the
        // current-row colours, which must differ from them.
        theme.apply(null, new FrameLayout(activity), text);
        theme.apply(theme.highlighted(), new FrameLayout(activity), current);
        assertEquals(theme.textColor, text.getCurrentTextColor());
        assertEquals(theme.highlighted().textColor, current.getCurrentTextColor());
        assertTrue(text.getCurrentTextColor() != current.getCurrentTextColor());
    }

    @Test
    public void lockedThemesAreMarkedUntilSupporterFlag() {
        ColorTheme locked = new ColorTheme().load("g_w");
        assertFalse(locked.isFree);
        // The fallback and the defaults the screens read are free; an unknown name is the default.
        assertTrue(new ColorTheme().load("b_b").isFree);
        assertTrue(new ColorTheme().load("y_default").isFree);
        assertEquals("w_default", new ColorTheme().load("no_such").name);

        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = showPicker(activity, new ThemeDialog(), "quran");
        // tvDonate marks a locked row; free rows hide it.
        assertEquals(View.VISIBLE, row(list, "g_w").findViewById(R.id.tvDonate).getVisibility());
        assertEquals(View.GONE, row(list, "b_b").findViewById(R.id.tvDonate).getVisibility());
        // A non-supporter's tap on a locked theme opens PurchaseAct and saves nothing.
        SettingsStore settings = new SettingsStore(activity);
        String before = settings.getThemeFor("quran");
        row(list, "g_w").performClick();
        assertEquals(PurchaseAct.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(before, settings.getThemeFor("quran"));

        // With the flag set, a freshly shown dialog drops the marker and lets the same tap save
        // g_w.
        settings.setFlagAlpha(true);
        list = showPicker(activity, new ThemeDialog(), "quran");
        assertEquals(View.GONE, row(list, "g_w").findViewById(R.id.tvDonate).getVisibility());
        row(list, "g_w").performClick();
        assertEquals("g_w", settings.getThemeFor("quran"));
    }
}
