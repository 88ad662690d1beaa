/*
 * Tests the counter home screen and ThasbiCounterAct together: counters are added through the add
 * dialog and EnterTextFragment, counted, saved to the SQLite store behind DikrDbHelper, edited,
 * reset, deleted, sorted, and opened as a quick counter. Saving runs on an AsyncTask, so the
 * @Before setup makes AsyncTasks run inline and every assertion sees committed data. rows renders
 * the list into strings of title plus visible count, which keeps the expected lists short; choose
 * clicks a dialog entry by its label, fill types into the text dialog and confirms, and sortBy
 * drives the options menu directly without an action bar.
 */
package com.zaltavex.haddadpro.create;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.studio.EnterTextFragment;
import com.zaltavex.haddadpro.create.viewer.ThasbiCounterAct;
import com.zaltavex.haddadpro.database.DikrDbHelper;
import com.zaltavex.haddadpro.database.DikrItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ThasbiHomeActTest {
    /**
     * The controller is kept so tests can pause and resume the home screen and check that it
     * reloads the stored counts.
     */
    private ActivityController<ThasbiHomeAct> homeCtl;
    private ThasbiHomeAct home;

    @Before
    public void start() {
        // the counter saves each count on an AsyncTask; run it in line
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The home screen is built after the executor override, so any task it starts while being
        // created already runs inline.
        homeCtl = Robolectric.buildActivity(ThasbiHomeAct.class).setup();
        home = homeCtl.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Each row as shown: the title, then the count when it is visible.
    private List<String> rows() {
        // Pending adapter updates are applied before layout, so the strings reflect the latest
        // changes.
        idle();
        RecyclerView list = home.findViewById(R.id.rvCsDikrs);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        List<String> rows = new ArrayList<>();
        // Only attached children are read, so rows below the 5000-pixel layout height would not be
        // listed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView count = row.findViewById(R.id.tvCount);
            // A visible count is appended after a space, giving for example "Subhanallah 0 / 33";
            // a hidden count leaves the title alone.
            rows.add(((TextView) row.findViewById(R.id.tvDikr)).getText()
                    + (count.getVisibility() == View.VISIBLE ? " " + count.getText() : ""));
        }
        return rows;
    }

    /**
     * rows() is called for its idle and layout; the child index equals the adapter position only
     * because the list is never scrolled.
     */
    private View row(int position) {
        rows();
        return ((RecyclerView) home.findViewById(R.id.rvCsDikrs)).getChildAt(position);
    }

    private static AlertDialog latestDialog() {
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Every entry whose text equals the label is clicked; when none matches nothing is clicked,
     * and the following step fails instead.
     */
    private static void choose(String label) {
        ListView items = latestDialog().getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).toString().equals(label)) {
                items.performItemClick(null, i, i);
            }
        }
        idle();
    }

    /**
     * The fragment is looked up by type rather than by tag, and an AssertionError explains the
     * failure when the dialog never opened.
     */
    private EnterTextFragment enterText() {
        idle();
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof EnterTextFragment) {
                return (EnterTextFragment) f;
            }
        }
        throw new AssertionError("no EnterTextFragment shown");
    }

    private static void fill(View dialog, String title, String text, String target) {
        ((EditText) dialog.findViewById(R.id.etDikr1)).setText(title);
        ((EditText) dialog.findViewById(R.id.etDikr2)).setText(text);
        ((EditText) dialog.findViewById(R.id.etCount)).setText(target);
        // Confirming and then idling lets the validation and the save run before the caller checks
        // the outcome.
        dialog.findViewById(R.id.tvConfirm).performClick();
        idle();
    }

    // picks an entry of the home screen's own options menu
    private PopupMenu sortBy(int id) {
        // A throwaway PopupMenu supplies a Menu object, onCreateOptionsMenu fills it with the
        // screen's real items, and onOptionsItemSelected is called on the chosen one; the menu is
        // returned so callers can read that item's title.
        PopupMenu menu = new PopupMenu(home, home.findViewById(R.id.rvCsDikrs));
        home.onCreateOptionsMenu(menu.getMenu());
        home.onOptionsItemSelected(menu.getMenu().findItem(id));
        return menu;
    }

    private void addCounter(String title, String target) {
        home.findViewById(R.id.fabAddThasbi).performClick();
        choose("\uD83D\uDCAB Advanced - Dikr Samples");
        fill(enterText().getView(), title, "\u0633\u0628\u062d\u0627\u0646 \u0627\u0644\u0644\u0647", target);
    }

    @Test
    public void addedCounterIsCountedAndTheCountIsStoredAndListed() {
        home.findViewById(R.id.fabAddThasbi).performClick();
        choose("\uD83D\uDCAB Advanced - Dikr Samples");
        EnterTextFragment dialog = enterText();
        // A title of a single space is refused, the error stays on the title field, and the list
        // still shows only the trailing " ** + New" row.
        fill(dialog.getView(), " ", "text", "33");
        assertNotNull("an empty title is refused",
                ((EditText) dialog.getView().findViewById(R.id.etDikr1)).getError());
        assertEquals(Arrays.asList(" ** + New"), rows());

        fill(dialog.getView(), "Subhanallah", "\u0633\u0628\u062d\u0627\u0646 \u0627\u0644\u0644\u0647", "33");
        assertEquals(Arrays.asList("Subhanallah 0 / 33", " ** + New"), rows());

        row(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(ThasbiCounterAct.class.getName(), open.getComponent().getClassName());
        ActivityController<ThasbiCounterAct> counterCtl = Robolectric.buildActivity(ThasbiCounterAct.class, open).setup();
        ThasbiCounterAct counter = counterCtl.get();
        assertEquals("Subhanallah", ((TextView) counter.findViewById(R.id.tvTitleStSing)).getText().toString());
        TextView count = counter.findViewById(R.id.tvCount);
        // Three taps on the main count plus one on the floating count give 4, and both views show
        // the same total against the target 33.
        for (int i = 0; i < 3; i++) {
            count.performClick();
        }
        counter.findViewById(R.id.tvFloatCount).performClick();
        assertEquals("4 / 33", count.getText().toString());
        assertEquals("4\n[33]", ((TextView) counter.findViewById(R.id.tvFloatCount)).getText().toString());
        // The asserted 40 ms is the vibration length the shadow vibrator recorded for the counting
        // taps.
        assertEquals(40, shadowOf((Vibrator) counter.getSystemService(Vibrator.class)).getMilliseconds());

        // Pausing home, destroying the counter and resuming home forces the list to reload, so "4
        // / 33" proves the count was stored and not just held in memory.
        homeCtl.pause();
        counterCtl.pause().stop().destroy();
        homeCtl.resume();
        assertEquals(Arrays.asList("Subhanallah 4 / 33", " ** + New"), rows());
        // The database check reads the first stored counter directly and expects the same count of
        // 4.
        DikrItem stored = new DikrDbHelper(home).getDikrsSorted("").get(0);
        assertEquals(4, stored.getCounted());
    }

    @Test
    public void theCounterShowsEachLineOfItsTextInTheDefaultFont() {
        home.findViewById(R.id.fabAddThasbi).performClick();
        choose("\uD83D\uDCAB Advanced - Dikr Samples");
        // The text has two lines, and the counter must show both with the line break kept.
        fill(enterText().getView(), "L", "first\nsecond", "3");
        String shown = ((TextView) openCounter(0).findViewById(R.id.tvDikr1)).getText().toString();
        assertEquals("first\nsecond", shown);
    }

    @Test
    public void rowOptionsResetSetCountAndDelete() {
        addCounter("A", "10");
        // A target of -1 shows the count with no " / target" part, as "B 0" below shows.
        addCounter("B", "-1");
        sortBy(R.id.action_sort_by_name);
        assertEquals(Arrays.asList("A 0 / 10", "B 0", " ** + New"), rows());

        row(0).performLongClick();
        choose("Set To Custom");
        AlertDialog countDialog = latestDialog();
        EditText input = countDialog.findViewById(R.id.edit_username);
        // An empty custom count is refused with an error on the input, and the list keeps the old
        // value until 7 is accepted.
        input.setText("");
        countDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNotNull("an empty count is refused", input.getError());
        input.setText("7");
        countDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Arrays.asList("A 7 / 10", "B 0", " ** + New"), rows());

        row(0).performLongClick();
        choose("Edit");
        // The edit dialog opens with the stored title; changing the title and target keeps the
        // count of 7.
        View edit = enterText().getView();
        assertEquals("A", ((EditText) edit.findViewById(R.id.etDikr1)).getText().toString());
        fill(edit, "A2", "text", "20");
        assertEquals(Arrays.asList("A2 7 / 20", "B 0", " ** + New"), rows());

        // The row's edit view opens the same options dialog as a long press.
        row(0).findViewById(R.id.tvEdit).performClick();
        choose("Reset To Zero");
        assertEquals(Arrays.asList("A2 0 / 20", "B 0", " ** + New"), rows());

        row(1).performLongClick();
        choose("Delete");
        // Deleting needs a second confirmation through the positive button before the row
        // disappears.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("A2 0 / 20", " ** + New"), rows());
    }

    @Test
    public void eachSortOrderListsAsItsLabelSays() {
        // distinct times per column: created, updated (edited), last_used (used)
        DikrDbHelper db = new DikrDbHelper(home);
        // Rows hold created, updated and last_used for a, b and c; for example, created ascending
        // is c(1), a(2), b(3), which gives "cab", and last_used descending is a(3), c(2), b(1),
        // which gives "acb".
        long[][] times = {{2, 1, 3}, {3, 2, 1}, {1, 3, 2}};
        String[] titles = {"a", "b", "c"};
        for (int i = 0; i < 3; i++) {
            DikrRecord record = new DikrRecord();
            record.title = titles[i];
            // Each record is added first and then its three time columns are overwritten by title,
            // so the sort results do not depend on real clock times.
            db.addDikr(record);
            ContentValues values = new ContentValues();
            values.put("created", times[i][0]);
            values.put("updated", times[i][1]);
            values.put("last_used", times[i][2]);
            db.getWritableDatabase().update(DikrDbHelper.TABLE_DIKR, values, "title = ?", new String[]{titles[i]});
        }
        int[] ids = {R.id.action_sort_by_name, R.id.action_sort_by_added_asc, R.id.action_sort_by_added_dsc,
                R.id.action_sort_by_edited_asc, R.id.action_sort_by_edited_dsc,
                R.id.action_sort_by_used_asc, R.id.action_sort_by_used_dsc};
        String[] orders = {"abc", "cab", "bac", "abc", "cba", "bca", "acb"};
        for (int i = 0; i < ids.length; i++) {
            PopupMenu menu = sortBy(ids[i]);
            StringBuilder order = new StringBuilder();
            // The first letter of each of the first three rows spells the order; the fourth row is
            // the " ** + New" entry.
            for (String row : rows().subList(0, 3)) {
                order.append(row.charAt(0));
            }
            // The item title is the failure message, so a failing sort names itself; the next
            // check requires the action bar subtitle to equal the chosen item's title.
            assertEquals(menu.getMenu().findItem(ids[i]).getTitle().toString(), orders[i], order.toString());
            assertEquals(menu.getMenu().findItem(ids[i]).getTitle(), home.getSupportActionBar().getSubtitle());
        }
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void quickCounterOpensAtOnceMinusOneGoesBelowZeroAndTextOnlyRefusesIt() {
        addCounter("T", "1");
        home.findViewById(R.id.fabAddThasbi).performClick();
        choose("\uD83D\uDD02 Quick Counter");
        ThasbiCounterAct counter = Robolectric.buildActivity(ThasbiCounterAct.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The quick counter starts at zero, so minus one there shows -1.
        shadowOf(counter).clickMenuItem(R.id.action_minus_one);
        assertEquals("-1", ((TextView) counter.findViewById(R.id.tvCount)).getText().toString());
        // the size dialog starts at the stored size in sp (25 -> progress 15), not in pixels
        shadowOf(counter).clickMenuItem(R.id.action_text_size);
        assertEquals(15, ((SeekBar) latestDialog().findViewById(R.id.sbTextSize)).getProgress());

        sortBy(R.id.action_sort_by_name);
        List<String> rows = rows();
        // Sorted by name, the quick counter row comes first with its -1 count, and the T counter
        // follows with no count shown.
        assertTrue(rows.get(0), rows.get(0).endsWith(" -1"));
        assertEquals("T", rows.get(1));
        counter = openCounter(1);
        // The T counter's screen hides the counting layout, and minus one there leaves its stored
        // count at 0.
        assertEquals(View.GONE, counter.findViewById(R.id.llCounter).getVisibility());
        shadowOf(counter).clickMenuItem(R.id.action_minus_one);
        assertEquals(0, new DikrDbHelper(home).getDikrsSorted(home.getString(R.string.action_sort_by_name))
                .get(1).getCounted());
    }

    /**
     * Clicks the row and builds the counter from the intent it started, so the extras chosen by
     * the home screen are the ones the counter receives.
     */
    private ThasbiCounterAct openCounter(int position) {
        row(position).performClick();
        return Robolectric.buildActivity(ThasbiCounterAct.class, shadowOf(home).getNextStartedActivity())
                .setup().get();
    }
}
