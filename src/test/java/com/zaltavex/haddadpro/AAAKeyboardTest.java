/*
 * Robolectric tests for the AAAKeyboard input method. Each builds the keyboard as a service and
 * binds it to an EditText in a bare activity. The tests then click views inside the keyboard's
 * panel and check the field's text, the notes list and the title. idle() drains the main looper
 * and then measures and lays out the panel at a fixed size, so RecyclerView creates the view
 * holders that row() looks up. The three tests cover the offline defaults and buttons, stored
 * lists being replaced by current note text, and a refresh from Firestore's hrk_data3 with
 * category filtering.
 */
package com.zaltavex.haddadpro;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.squareup.picasso.PicassoProvider;
import com.zaltavex.haddadpro.fast.NoteF;
import com.zaltavex.haddadpro.launcher.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AAAKeyboardTest {
    /**
     * The application context, shared with SettingsStore and the system-service shadows.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * field and panel are set by startKeyboard, so every helper below needs it to have run first.
     */
    private EditText field;
    private View panel;

    /** Starts the keyboard the way the system does, on a focused text field of an activity. */
    private AAAKeyboard startKeyboard() {
        // the system installs the manifest's providers before a component starts; Robolectric leaves it to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The activity gets window focus before the field asks for focus.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().windowFocusChanged(true).get();
        field = new EditText(activity);
        activity.setContentView(field);
        field.requestFocus();
        // One EditorInfo is filled by onCreateInputConnection and passed to both startInput and
        // onStartInputView, so the keyboard sees the same field attributes each time.
        EditorInfo info = new EditorInfo();
        AAAKeyboard keyboard = Robolectric.buildService(AAAKeyboard.class).create().get();
        // The panel is kept so the tests can find and click the keyboard's own views.
        panel = keyboard.onCreateInputView();
        ((InputMethod) keyboard.onCreateInputMethodInterface()).startInput(field.onCreateInputConnection(info), info);
        keyboard.onStartInputView(info, false);
        idle();
        return keyboard;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        // A tall exact size, so rows up to the positions the tests use are laid out and
        // findViewHolderForAdapterPosition returns them.
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 4000);
    }

    private RecyclerView notes() {
        return panel.findViewById(R.id.rvMainCloud);
    }

    private View row(int id, int position) {
        // Throws NullPointerException if that position has no laid-out holder.
        return notes().findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private String rowText(int position) {
        return ((TextView) row(R.id.tvContent, position)).getText().toString();
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
        idle();
    }

    private String title() {
        return ((TextView) panel.findViewById(R.id.tvTitleRl)).getText().toString();
    }

    @Test
    public void offlineKeyboardListsTheDefaultNotesAndCommitsThemToTheField() {
        // With no active network, the test expects the list to match SettingsStore's last JSON,
        // which holds seven notes.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        startKeyboard();
        ArrayList<NoteF> defaults = new NoteF().convertJsonToArray(new SettingsStore(app).getLastJson());
        assertEquals(7, defaults.size());
        assertEquals(7, notes().getAdapter().getItemCount());
        assertEquals(defaults.get(0).content, rowText(0));

        row(R.id.tvContent, 0).performClick();
        // A tap on a note commits its content followed by a newline.
        String text = defaults.get(0).content + "\n";
        assertEquals(text, field.getText().toString());
        row(R.id.tvContent, 4).performLongClick();
        // A long press on row 4 commits this fixed text plus a newline, per the assertion message
        // without harakat.
        text += "\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u064a\u0643\u0645\n";
        assertEquals("long press drops the harakat", text, field.getText().toString());

        long now = SystemClock.uptimeMillis();
        View delete = panel.findViewById(R.id.bt_del_kb);
        // The delete button is driven by raw touch events, down then up at the same moment, not by
        // performClick. One character, the trailing newline, is expected to go.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        idle();
        text = text.substring(0, text.length() - 1);
        assertEquals(text, field.getText().toString());

        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("t", " copied"));
        // Paste inserts the clipboard text at the cursor, then enter adds a newline.
        click(R.id.bt_paste_kb);
        click(R.id.bt_enter_kb);
        assertEquals(text + " copied\n", field.getText().toString());

        // the heart of the first note makes it a favourite; the star button cycles favourites, history, main
        row(R.id.ivLike, 0).performClick();
        // Trace: favourites hold only the liked row 0. History holds the two notes committed from
        // the list, with row 4 (long pressed last) first. A third press returns to all seven.
        click(R.id.bt_load_fav);
        assertEquals("My Favourates", title());
        assertEquals(1, notes().getAdapter().getItemCount());
        assertEquals(defaults.get(0).content, rowText(0));
        click(R.id.bt_load_fav);
        assertEquals("Recent notes ", title());
        assertEquals(2, notes().getAdapter().getItemCount());
        assertEquals("last used first", defaults.get(4).content, rowText(0));
        click(R.id.bt_load_fav);
        assertEquals(7, notes().getAdapter().getItemCount());

        click(R.id.bt_like_kb);
        // getNextStartedActivity removes each intent from the queue it reads, so the like check
        // must come before the share check.
        assertEquals(LauncherActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        click(R.id.bt_share_kb);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void aNewDataVersionReplacesStoredFavouritesAndHistoryWithTheCurrentNotes() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SettingsStore settings = new SettingsStore(app);
        ArrayList<NoteF> stored = new NoteF().convertJsonToArray(settings.getLastJson());
        String current = stored.get(1).content;
        stored.get(1).content = "stored before the update";
        // Clearing the sublist keeps notes 0 and 1.
        stored.subList(2, stored.size()).clear();
        settings.setLikeJson(new NoteF().convertArrayToJsonString(stored));
        settings.setHistoryJson(new NoteF().convertArrayToJsonString(stored));
        // Started only after seeding, so the keyboard loads the seeded lists.
        startKeyboard();

        click(R.id.bt_load_fav);
        assertEquals("My Favourates", title());
        assertEquals(current, rowText(1));
        click(R.id.bt_load_fav);
        assertEquals("Recent notes ", title());
        assertEquals(current, rowText(1));
    }

    @Test
    public void refreshShowsTheNotesOfHrkData3AndACategoryFiltersThem() {
        startKeyboard();
        Map<String, Object> info = new HashMap<>();
        info.put("updated", "20240101");
        Map<String, Object> json = new HashMap<>();
        json.put("updated", "20240101");
        json.put("all", "[{\"id\":\"n1\",\"cat\":\"text\",\"content\":\"First note\",\"tags\":[\"salam\"]},"
                + "{\"id\":\"n2\",\"cat\":\"text\",\"content\":\"Second note\",\"tags\":[\"dua\"]}]");
        json.put("cats", "[{\"content\":\"salam\"},{\"content\":\"dua\"}]");
        // Both documents are written before the refresh click, and their "updated" values match.
        FirebaseFirestore.getInstance().collection("hrk_data3").document("update_info").set(info, SetOptions.merge());
        FirebaseFirestore.getInstance().collection("hrk_data3").document("json").set(json, SetOptions.merge());

        click(R.id.bt_refresh_notes);
        assertEquals(2, notes().getAdapter().getItemCount());
        assertEquals("First note", rowText(0));
        assertEquals("Second note", rowText(1));
        // The cache holds the downloaded "all" string exactly as written.
        assertEquals("cached for offline use", json.get("all"), new SettingsStore(app).getLastJson());

        RecyclerView categories = panel.findViewById(R.id.rvCatag);
        // The category list follows the order of "cats", so position 1 is "dua". Its tap keeps
        // only notes tagged "dua".
        TextView dua = categories.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent);
        assertEquals("dua", dua.getText().toString());
        dua.performClick();
        // A nested view is clicked directly, so the looper is idled here instead of through
        // click().
        idle();
        assertEquals("Quick Notes : dua", title());
        assertEquals(1, notes().getAdapter().getItemCount());
        assertEquals("Second note", rowText(0));
    }
}
