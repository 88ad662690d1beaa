/*
 * Tests the Quran screens under Robolectric: QuranHomeAct builds the table on first open and then
 * relaunches itself, and QuranReciteAct reads, jumps, bookmarks, changes font and resumes. setUp
 * runs AsyncTask work inline and registers Picasso's provider before every test. The helpers start
 * activities from captured intents, measure and lay out a RecyclerView at 480 by 800 pixels so its
 * view holders exist, and read row text by adapter position. State such as stars, bookmarks, the
 * last-read ayah and the theme lives in SettingsStore or the database, so a later activity in the
 * same test sees it.
 */
package com.zaltavex.haddadpro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.database.QuranDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranHomeActTest {

    /**
     * Runs before every test. theBuildReports... replaces the executor with its own queue after
     * this has run.
     */
    @Before
    public void setUp() {
        // Tasks run inline; Picasso reads its context from its provider, which the app declares.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Fresh install: the first open builds the table, then reopens itself with the lists. */
    private QuranHomeAct openHomeOnFreshInstall() {
        // On a fresh install the first open builds the table inline and then finishes itself.
        QuranHomeAct first = Robolectric.buildActivity(QuranHomeAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isFinishing());
        // The relaunch intent comes from the finished activity's shadow. start() checks that it
        // targets QuranHomeAct and then builds it.
        Intent reopen = shadowOf(first).getNextStartedActivity();
        return start(QuranHomeAct.class, reopen);
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Checking the component first gives a clear failure if the intent targets another screen.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Lets the posted work of the new activity run before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static RecyclerView list(Activity activity, int id) {
        // Measures and lays out by hand at 480 by 800 pixels, because a RecyclerView only creates
        // view holders for rows inside a layout. Calling this again after the data changes lays
        // the list out anew.
        RecyclerView rv = activity.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    private static String rowText(RecyclerView rv, int position, int id) {
        // The position must be among the rows laid out, because findViewHolderForAdapterPosition
        // returns null for any other row.
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void buildsTheTableListsTheSurahsAndKeepsAStarredOne() {
        QuranHomeAct home = openHomeOnFreshInstall();
        QuranDatabaseHelper db = new QuranDatabaseHelper(home);
        // 6236 is the full number of ayahs in the Qur'an, so the table is complete.
        assertEquals(6236, db.getAyaCount());
        db.close();

        RecyclerView suras = list(home, R.id.rvSura);
        assertEquals(114, suras.getAdapter().getItemCount());
        // Position 1 is surah 2. The row text is its number, an ornate bracket and its name.
        assertEquals(" 2\ufd3e البقرة", rowText(suras, 1, R.id.fileNameText));
        // Built-in bookmarks: 2:255, 2:285, 59:21.
        assertEquals(3, list(home, R.id.rvBookMarks).getAdapter().getItemCount());
        assertEquals(0, list(home, R.id.rvStarredSura).getAdapter().getItemCount());

        // Row 2 is surah 3; tapping its star adds it to the starred list.
        suras.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivStar).performClick();
        // list() is called again so that the starred list lays out its new row.
        RecyclerView starred = list(home, R.id.rvStarredSura);
        assertEquals(1, starred.getAdapter().getItemCount());
        assertEquals("3\ufd3e ال عمران", rowText(starred, 0, R.id.fileNameText));

        // Juz picker: juz 30 opens the reader at its first ayah, 78:1.
        home.alertJuzu(null);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 29, 0);
        // Item 29 of the zero-based juz list is juz 30; the reader is started with a bookmark Ayah
        // extra.
        Intent juzIntent = shadowOf(home).getNextStartedActivity();
        Ayah juz30 = (Ayah) juzIntent.getSerializableExtra("bookmark");
        assertEquals("78:1", juz30.surah + ":" + juz30.number);
        // The reader labels that first ayah with its juz.
        assertEquals("juz\n30", rowText(list(start(QuranReciteAct.class, juzIntent), R.id.rvQuranReader), 0, R.id.tvJuz));

        // The star is kept: the next open lists it again (and builds nothing).
        QuranHomeAct again = Robolectric.buildActivity(QuranHomeAct.class).setup().get();
        // A fresh open finds the table and shows the stored star on its first layout.
        assertEquals("3\ufd3e ال عمران", rowText(list(again, R.id.rvStarredSura), 0, R.id.fileNameText));
    }

    @Test
    public void theBuildReportsWhenTheUserLeftAndCameBackWhileItRan() {
        // Background work is queued instead of run, so the test decides when the build happens.
        List<Runnable> background = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<QuranHomeAct> controller = Robolectric.buildActivity(QuranHomeAct.class).setup();
        // The dialog that setup() shows while the table is being built.
        Dialog building = ShadowDialog.getLatestDialog();
        // The rows are written while the user leaves and comes back; the end reaches the screen after.
        background.remove(0).run();
        // The completion is still waiting on the main looper while the activity goes through
        // pause, stop, restart, start and resume.
        controller.pause().stop().restart().start().resume();
        // Delivers the completion only after the activity is resumed again.
        shadowOf(Looper.getMainLooper()).idle();
        // Its dialog closes and the screen reopens with the lists.
        assertFalse(building.isShowing());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void readsASurahMovesOnBookmarksAnAyahAndResumesTheLastRead() {
        QuranHomeAct home = openHomeOnFreshInstall();
        // Tapping the name in row 1 opens surah 2 in the reader.
        list(home, R.id.rvSura).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fileNameText).performClick();
        QuranReciteAct reader = start(QuranReciteAct.class, shadowOf(home).getNextStartedActivity());

        TextView title = reader.findViewById(R.id.tvSurahName);
        assertTrue(title.getText().toString().contains("2_ البقرة"));
        RecyclerView ayahs = list(reader, R.id.rvQuranReader);
        // Surah 2 has 286 ayahs, so the reader has one row per ayah.
        assertEquals(286, ayahs.getAdapter().getItemCount());
        String first = rowText(ayahs, 0, R.id.tvDikr);
        // The first row starts with the basmala and contains a run of dashes before the first
        // ayah's text.
        assertTrue(first, first.startsWith("\u0628\u0650\u0633\u0652\u0645\u0650") && first.contains("------"));
        assertTrue(first.contains("الٓمٓ"));

        // Number grid: ayah 5 moves the list there; full-text mode joins the surah under the basmala.
        title.performClick();
        // Tapping the title shows the grid of ayah numbers; position 4 is labelled 5.
        RecyclerView numbers = list(reader, R.id.rvAyahNos);
        assertEquals("5", rowText(numbers, 4, R.id.tvCount));
        numbers.findViewHolderForAdapterPosition(4).itemView.performClick();
        // Choosing a number hides the grid again.
        assertEquals(View.GONE, reader.findViewById(R.id.rlAyahNos).getVisibility());
        reader.showFullMode(null);
        String full = ((TextView) reader.findViewById(R.id.tvFullView)).getText().toString();
        // The full text opens with the basmala and contains surah 2's last ayah number, 286, in
        // ornate brackets.
        assertTrue(full.startsWith("\u0628\u0650\u0633\u0652\u0645\u0650") && full.contains("\ufd3f\u0662\u0668\u0666\ufd3e"));
        // Back closes the full view and leaves the reader open.
        reader.onBackPressed();
        assertEquals(View.GONE, reader.findViewById(R.id.rlFullView).getVisibility());

        // The next-surah button reloads the same reader with surah 3.
        reader.findViewById(R.id.tvNextSu).performClick();
        assertTrue(title.getText().toString().contains("3_ ال عمران"));
        // The adapter has changed, so the list must be laid out again.
        ayahs = list(reader, R.id.rvQuranReader);
        // Surah 3 has 200 ayahs.
        assertEquals(200, ayahs.getAdapter().getItemCount());

        // Long press on ayah 3:2 opens AyahOptionsDialog; its star bookmarks the ayah.
        ayahs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rlMain).performLongClick();
        // Lets the fragment transaction commit before the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // Assumes the options dialog is the only fragment on the reader.
        AyahOptionsDialog options = (AyahOptionsDialog) reader.getSupportFragmentManager().getFragments().get(0);
        assertEquals("3. ال عمران- :2", ((TextView) options.getView().findViewById(R.id.tvTitleStSing)).getText().toString());
        // The bookmark item marks 3:2, and its row shows tvFavorite once it is laid out again.
        options.getView().findViewById(R.id.tvBm).performClick();
        assertEquals(View.VISIBLE, list(reader, R.id.rvQuranReader).findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.tvFavorite).getVisibility());

        // Reading on: scrolling stores the ayah at the middle of the list as the last read.
        ayahs.scrollBy(0, 3000);
        // The id stored as the last read is resolved through getById, which checks that it is a
        // real ayah.
        int lastId = new SettingsStore(reader).getQuranLastAyah();
        QuranDatabaseHelper db = new QuranDatabaseHelper(reader);
        Ayah last = db.getById(lastId);
        db.close();
        assertEquals(3, last.surah);
        // Greater than 2 because the scroll moved the middle of the list past row 1.
        assertTrue(last.number > 2);

        QuranHomeAct homeAgain = Robolectric.buildActivity(QuranHomeAct.class).setup().get();
        RecyclerView bookmarks = list(homeAgain, R.id.rvBookMarks);
        // Three built-in bookmarks plus 3:2. Index 2 puts 3:2 after the two surah-2 bookmarks and
        // before 59:21.
        assertEquals(4, bookmarks.getAdapter().getItemCount());
        assertEquals("3. ال عمران:2", rowText(bookmarks, 2, R.id.fileNameText));

        // Opens the reader at the surah of the last-read ayah.
        homeAgain.openLastReaded(null);
        QuranReciteAct resumed = start(QuranReciteAct.class, shadowOf(homeAgain).getNextStartedActivity());
        assertTrue(((TextView) resumed.findViewById(R.id.tvSurahName)).getText().toString().contains("3_ ال عمران"));
        RecyclerView resumedList = list(resumed, R.id.rvQuranReader);
        // Advances the main looper by two seconds, so tasks posted with a delay up to then run
        // before the positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        LinearLayoutManager lm = (LinearLayoutManager) resumedList.getLayoutManager();
        // The list has moved away from the top.
        assertTrue(lm.findFirstVisibleItemPosition() > 0);
        // last.number - 1 is that ayah's zero-based row, and it must lie within the visible range.
        assertTrue(lm.findFirstVisibleItemPosition() <= last.number - 1 && last.number - 1 <= lm.findLastVisibleItemPosition());
    }

    /** Opens the reader on the sura at this row of the home's list, as a tap there does. */
    private QuranReciteAct openReader(int row) {
        QuranHomeAct home = openHomeOnFreshInstall();
        // Scrolling first is needed because rows below the 800-pixel layout have no holder; the
        // second list() call lays the list out at the new position.
        list(home, R.id.rvSura).scrollToPosition(row);
        list(home, R.id.rvSura).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.fileNameText).performClick();
        return start(QuranReciteAct.class, shadowOf(home).getNextStartedActivity());
    }

    private static String fullText(QuranReciteAct reader) {
        // Passes null as the view argument, as the tests do throughout; the text is read after the
        // full view has been filled.
        reader.showFullMode(null);
        return ((TextView) reader.findViewById(R.id.tvFullView)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void everyRowIsAsTallAsItsTextAfterARelayout() {
        // The w360dp-h640dp qualifier gives a smaller screen.
        QuranReciteAct reader = openReader(1);
        RecyclerView ayahs = reader.findViewById(R.id.rvQuranReader);
        // One by one, a tap highlights the next ayah and moves the list, which lays the rows out again.
        reader.findViewById(R.id.tvOneBy1).performClick();
        for (int i = 0; i < 2; i++) {
            ayahs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rlMain).performClick();
            // Idles after each tap, so every move and its relayout finish before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
        }
        for (int i = 0; i < ayahs.getChildCount(); i++) {
            View text = ayahs.getChildAt(i).findViewById(R.id.tvDikr);
            // A row that keeps a height from before the relayout would differ from its measured
            // height.
            assertEquals("row " + i, text.getMeasuredHeight(), text.getHeight());
        }
    }

    @Test
    public void theFullViewOfTheNextSurahHoldsThatSurah() {
        QuranReciteAct reader = openReader(1);
        fullText(reader);
        // Calls showFullMode a second time before moving on, and only then taps next surah.
        reader.showFullMode(null);
        reader.findViewById(R.id.tvNextSu).performClick();
        String full = fullText(reader);
        // The full text after the move must hold surah 3's last number, 200, and not surah 2's
        // 286.
        assertTrue(full.contains("\ufd3f\u0662\u0660\u0660\ufd3e"));
        assertTrue(!full.contains("\ufd3f\u0662\u0668\u0666\ufd3e"));
    }

    @Test
    public void theFullViewFollowsANewFont() {
        QuranReciteAct reader = openReader(1);
        assertTrue(fullText(reader).contains("\ufd3f\u0662\u0668\u0666\ufd3e"));
        reader.onBackPressed();
        // The font button opens a fragment tagged "quran", which the idle then commits.
        reader.findViewById(R.id.tvFont).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fonts = reader.getSupportFragmentManager().findFragmentByTag("quran");
        RecyclerView cards = fonts.getView().findViewById(R.id.rvThemeSelect);
        // The font cards are measured and laid out by hand, like the lists, so that card 2 has a
        // view holder.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 800);
        // Card 2 is "uthmanic": numbers without brackets, digits reversed.
        cards.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rlMain).performClick();
        String full = fullText(reader);
        // With the uthmanic font, 286 appears as its digits in reverse order with no bracket at
        // all.
        assertTrue(full.contains("\u0666\u0668\u0662") && !full.contains("\ufd3f"));
    }

    @Test
    public void aReaderWithNoSurahAnswersItsButtons() {
        // What "last read" sends when nothing was read: no surah loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranReciteAct.class).putExtra("surah", 115);
        // Surah 115 does not exist, so the reader opens with no surah loaded.
        QuranReciteAct reader = Robolectric.buildActivity(QuranReciteAct.class, intent).setup().get();
        reader.findViewById(R.id.tvOneBy1).performClick();
        // The one-by-one button stays at full alpha when there is no surah, with exact float
        // equality.
        assertEquals(1f, reader.findViewById(R.id.tvOneBy1).getAlpha(), 0f);
        // The full view of a reader with no surah is empty.
        assertEquals(0, fullText(reader).length());
    }

    @Test
    public void theFirstRowKeepsOneHeaderAfterTheFullView() {
        QuranReciteAct reader = openReader(1);
        assertTrue(fullText(reader).startsWith("\u0628\u0650\u0633\u0652\u0645\u0650"));
        reader.onBackPressed();
        // Scrolling away and back binds the first row again.
        RecyclerView ayahs = list(reader, R.id.rvQuranReader);
        // Scrolling 20000 pixels away and back forces the first row to be recycled and bound
        // again.
        ayahs.scrollBy(0, 20000);
        ayahs.scrollBy(0, -20000);
        String first = rowText(ayahs, 0, R.id.tvDikr);
        // One separator: two runs of dashes.
        assertEquals(first, 3, first.split("------").length);
        assertTrue(first, first.startsWith("\u0628\u0650\u0633\u0652\u0645\u0650") && first.contains("الٓمٓ"));
    }

    @Test
    public void readerWithoutTableAsksToCreateItAndLockedThemeFallsBack() {
        SettingsStore prefs = new SettingsStore(RuntimeEnvironment.getApplication());
        // The theme is set before the reader opens, because the reader checks it at start-up.
        prefs.setThemeFor("quran", "g_w");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuranReciteAct.class).putExtra("surah", 2);
        // No table has been built in this test, so the reader shows a dialog asking to create it.
        AppCompatActivity reader = Robolectric.buildActivity(QuranReciteAct.class, intent).setup().get();
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button sends the user to QuranHomeAct, which builds the table.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(QuranHomeAct.class.getName(), shadowOf(reader).getNextStartedActivity().getComponent().getClassName());
        // Paid colour theme, unpaid user: the reader saves and uses the free fallback.
        assertEquals("b_b", prefs.getThemeFor("quran"));
    }
}
