/*
 * Tests MoulidActivity, the reader opened with a p_id extra naming a moulid, for its text, menu,
 * line advancing, bookmarks and editing. Each open builds a fresh activity and idles the main
 * looper, so two opens in one test share only what SettingsStore holds; that is how bookmarks and
 * edits carry over. An edit passes a policy dialog and then DikrEditFragment. It is recorded in
 * FirebaseRepo's hadEditsRef and saved into SettingsStore's project JSON, which the tests poll for
 * with sleeps.
 */
package com.zaltavex.haddadpro.haddad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.studio.DikrEditFragment;
import com.zaltavex.haddadpro.theme.ColorTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoulidActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the reader the way the launcher's openMoulid does: an Intent with the "p_id" extra. */
    private MoulidActivity open(String pId) {
        Intent intent = new Intent(app, MoulidActivity.class).putExtra("p_id", pId);
        ActivityController<MoulidActivity> controller = Robolectric.buildActivity(MoulidActivity.class, intent).setup();
        // Idles once after setup so posted work, such as binding rows and the bookmarks panel, is
        // done before any check.
        idle();
        return controller.get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(MoulidActivity act) {
        return act.findViewById(R.id.recycler_view);
    }

    private static View row(MoulidActivity act, int position) {
        // Binds off-screen rows on demand: with no holder it scrolls there and idles once before
        // asking again, and a row that is still unbound throws.
        RecyclerView.ViewHolder holder = list(act).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            list(act).scrollToPosition(position);
            idle();
            holder = list(act).findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static TextView line(MoulidActivity act, int position) {
        return row(act, position).findViewById(R.id.tvDikr1);
    }

    private static boolean highlighted(MoulidActivity act, int position) {
        // Reads the theme from the stored settings each time, so it matches the theme the activity
        // loaded, then compares the line with that theme's highlighted text colour.
        int textColor = new ColorTheme().load(new SettingsStore(act).getTheme()).highlighted().textColor;
        return line(act, position).getCurrentTextColor() == textColor;
    }

    @Test
    public void eachMoulidTheLauncherOpensShowsItsOwnText() {
        // Pairs of p_id and expected title; row 0 holds the title and row 3 the first baith line.
        String[][] moulids = {{"burda_1", "Burda, Ashraqa, Salam"}, {"manqoos_moulid_1", "Manqoos Moulid"},
                {"saMoulid_1", "Sharaful Anam Moulid"}, {"badrMoulid_1", "Badar Moulid (small)"}};
        for (String[] moulid : moulids) {
            MoulidActivity act = open(moulid[0]);
            assertEquals(moulid[1], line(act, 0).getText().toString());
            // baith lines show their digits in Arabic-Indic form
            assertEquals(moulid[1] + " \u0661: line \u0661 (first half)", line(act, 3).getText().toString());
            // the bookmarks panel lists the moulid's sections
            assertEquals(View.VISIBLE, act.findViewById(R.id.rlBookMarks).getVisibility());
            RecyclerView marks = act.findViewById(R.id.rvBookMarks);
            // badrMoulid_1 has two sections in the panel, the others three.
            assertEquals(moulid[0].equals("badrMoulid_1") ? 2 : 3, marks.getAdapter().getItemCount());
        }
    }

    @Test
    public void reportInTheMenuOpensAMailToTheFeedbackAddress() {
        MoulidActivity act = open("burda_1");
        act.findViewById(R.id.set_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_report));
        assertEquals("mailto", shadowOf(app).getNextStartedActivity().getData().getScheme());
        // a device with no mail app
        shadowOf(app).checkActivities(true);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.action_report));
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nextButtonAndVolumeDownAdvanceTheHighlightedLine() {
        MoulidActivity act = open("burda_1");
        View next = act.findViewById(R.id.fabNext);
        for (int i = 0; i < 3; i++) {
            next.performClick();
            idle();
        }
        assertTrue(highlighted(act, 3));
        assertFalse(highlighted(act, 4));

        // A full down-and-up pair of volume-down keys moves the highlight one more line, like the
        // next button.
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        act.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
        idle();
        assertFalse(highlighted(act, 3));
        assertTrue(highlighted(act, 4));
    }

    @Test
    public void aStoredSecondTextShowsAsTextUnderMeQuranAndMalayalamModeShowsTheBuiltInTexts() throws Exception {
        SettingsStore prefs = new SettingsStore(app);
        prefs.setMyFontFor("", "me_quran");
        ArrayList<Dikr> stored = MoulidText.itemsFor("burda_1");
        stored.set(5, new Dikr("burda_1", "s_dikr", "edited line\nits end", "edited line\nits end", "", 0, 0));
        prefs.setProjectJson("burda_1", Dikr.toJsonList(stored));
        MoulidActivity act = open("burda_1");
        assertEquals(line(act, 5).getText().toString(),
                ((TextView) row(act, 5).findViewById(R.id.tvDikr2)).getText().toString());

        act.findViewById(R.id.tvTrans).performClick();
        idle();
        assertEquals("Burda, Ashraqa, Salam \u0661: line \u0663", line(act, 5).getText().toString().replace("\u00a0", ""));

        // an edit made there is saved over its own line and keeps the stored edits
        row(act, 11).performLongClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        View root = ((DikrEditFragment) act.getSupportFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
        ((EditText) root.findViewById(R.id.etDikr1)).setText("renamed");
        root.findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("renamed", line(act, 11).getText().toString());
        // Waits up to 400 times 50 ms for the renamed line to reach storage, then checks that the
        // earlier stored edit is still there.
        for (int i = 0; i < 400 && !prefs.getProjectJson("burda_1").contains("renamed"); i++) {
            Thread.sleep(50);
        }
        assertTrue(prefs.getProjectJson("burda_1").contains("edited"));
    }

    @Test
    public void longPressInBookmarksPanelSetsThenClearsAndReopeningResumesThere() {
        MoulidActivity act = open("manqoos_moulid_1");
        RecyclerView marks = act.findViewById(R.id.rvBookMarks);
        TextView second = marks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent);
        assertEquals("Section 2", second.getText().toString());

        // A long press on Section 2 stores bookmark 7, the adapter position where that section
        // starts, and paints its entry red.
        second.performLongClick();
        idle();
        SettingsStore prefs = new SettingsStore(app);
        assertEquals(7, prefs.getBookmark("manqoos_moulid_1"));
        second = marks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent);
        assertEquals(Color.RED, second.getCurrentTextColor());

        // reopening starts at the bookmarked section
        MoulidActivity again = open("manqoos_moulid_1");
        DikrAdapter2 adapter = (DikrAdapter2) list(again).getAdapter();
        // The reopened reader's adapter starts at the stored bookmark, where the Section 2 line
        // is.
        assertEquals(7, adapter.currentPosition);
        assertEquals("Section 2", line(again, 7).getText().toString());

        // a second long-press on the stored bookmark clears it
        second.performLongClick();
        idle();
        // The long press went to the first activity's entry; SettingsStore holds -1 afterwards.
        assertEquals(-1, prefs.getBookmark("manqoos_moulid_1"));
    }

    @Test
    public void editSavedThroughTheDialogChangesTheLineAndIsRecordedInHadEdits() throws Exception {
        MoulidActivity act = open("saMoulid_1");
        row(act, 5).performLongClick();
        idle();
        // the editing policy has to be agreed first
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        policy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        DikrEditFragment edit = (DikrEditFragment) act.getSupportFragmentManager().getFragments().get(0);
        View root = edit.getDialog().getWindow().getDecorView();
        EditText text = root.findViewById(R.id.etDikr1);
        // The edit box starts with the line's current text.
        assertEquals("Sharaful Anam Moulid 1: line 3", text.getText().toString());
        text.setText("edited line");
        root.findViewById(R.id.tvConfirm).performClick();
        idle();

        assertEquals("edited line", line(act, 5).getText().toString());
        // Queries hadEditsRef and idles; the first document must name the moulid, hold the new
        // text and record position 5, which Firestore returns as a Long.
        Task<QuerySnapshot> edits = new FirebaseRepo(app).hadEditsRef.get();
        idle();
        DocumentSnapshot record = edits.getResult().iterator().next();
        assertEquals("saMoulid_1", record.getString("parentId"));
        assertTrue(record.getString("newData").contains("edited line"));
        assertEquals(5L, record.get("position"));

        // saved locally: the next opening shows the edited line
        for (int i = 0; i < 400 && !new SettingsStore(app).getProjectJson("saMoulid_1").contains("edited line"); i++) {
            Thread.sleep(50);
        }
        MoulidActivity again = open("saMoulid_1");
        assertEquals("edited line", line(again, 5).getText().toString());
        assertNotEquals("edited line", line(again, 12).getText().toString());
    }
}
