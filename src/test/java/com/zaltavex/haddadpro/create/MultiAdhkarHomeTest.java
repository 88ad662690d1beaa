/*
 * Drives the multi-item adhkar studio from end to end under Robolectric. The home screen creates a
 * project, the editor adds, edits, moves and deletes its items, the viewer reads them back,
 * publishing writes Firestore documents, and a backup survives deleting the project and restores
 * it. Most loading happens off the main thread, so the tests wait with settle, which polls a
 * condition while draining the main looper. list forces a layout so that row and text can reach
 * bound view holders, pick clicks an entry in the newest dialog, and next opens whatever activity
 * the previous screen started. The Room database is shared by every test in the process, so counts
 * are checked against a baseline and never against absolute numbers.
 */
package com.zaltavex.haddadpro.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.adapter.MultiDikrAdapter;
import com.zaltavex.haddadpro.create.studio.MultiEditorAct;
import com.zaltavex.haddadpro.create.viewer.MultiViewerAct;
import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.db_room.DikrViewModel;
import com.zaltavex.haddadpro.db_room.MultiDikrDb;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;
import com.zaltavex.haddadpro.quran.QuranReciteAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MultiAdhkarHomeTest {

    /**
     * Polls up to 1000 times with a 20 ms sleep, about 20 seconds at most, and idles the main
     * looper each round so that posted callbacks, LiveData observers and adapter updates can run;
     * the final assert fails the test when the condition never holds instead of letting it hang.
     */
    private static void settle(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static RecyclerView list(Activity activity, int id) {
        RecyclerView rv = activity.findViewById(id);
        // Without an explicit measure and layout the list may have no attached rows, and
        // findViewHolderForAdapterPosition would return null; 1080 wide by up to 6000 tall gives
        // room for every row these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 6000);
        return rv;
    }

    private static View row(Activity activity, int listId, int position, int viewId) {
        // Lays the list out again on every call, so the holder reflects the latest adapter change;
        // a position that is not laid out throws NullPointerException here.
        return list(activity, listId).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }

    private static String text(Activity activity, int listId, int position) {
        return ((TextView) row(activity, listId, position, R.id.tvDikr1)).getText().toString();
    }

    /**
     * Assumes the newest dialog is a list-style AlertDialog; the index is passed as both position
     * and id, and the idle lets the click handler and any dismissal run before returning. The
     * dialog is returned so a caller can later detect that a different dialog has replaced it.
     */
    private static AlertDialog pick(int index) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, index, index);
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Takes the intent the screen just started, checks its target class, then builds that activity
     * with the same intent so its extras carry through; getNextStartedActivity removes the intent
     * from the queue, so each start can be consumed once.
     */
    private static <T extends AppCompatActivity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static int count(Activity activity, int listId) {
        return list(activity, listId).getAdapter().getItemCount();
    }

    /**
     * The count is taken before the click so the wait is for exactly one more row; type is the
     * entry index in the add-item dialog.
     */
    private void addItem(final MultiEditorAct editor, int type) throws Exception {
        final int before = count(editor, R.id.recycler_view);
        editor.findViewById(R.id.btAddItem).performClick();
        pick(type);
        settle(() -> count(editor, R.id.recycler_view) == before + 1);
    }

    @Test
    public void createEditReadPublishAndBackUpAProject() throws Exception {
        final MultiAdhkarHome home = Robolectric.buildActivity(MultiAdhkarHome.class).setup().get();
        // The Room database is one per process, so other tests' projects may already be listed.
        final int before = MultiDikrDb.getInstance(home).getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM mult_dikr_table_room WHERE type = ?", new Object[]{"project"}).getCount();
        EditText name = home.findViewById(R.id.etNewGroup);
        // The first click with an empty name only sets the error on the field; the project is
        // added by the second click, once a name is typed.
        home.findViewById(R.id.btAddGroup).performClick();
        assertEquals("Type Name...", name.getError().toString());
        name.setText("Morning");
        home.findViewById(R.id.btAddGroup).performClick();
        // Waiting for baseline plus one confirms the insert; the following row check expects the
        // new project at position 0.
        settle(() -> count(home, R.id.rvProjects) == before + 1);
        assertEquals("Morning", ((TextView) row(home, R.id.rvProjects, 0, R.id.tvContent)).getText().toString());

        // Editor: a text, a bookmarked title, a baith and a plain title (Dikr.typeLabels 3, 6, 4, 2).
        row(home, R.id.rvProjects, 0, R.id.tvEdit).performClick();
        final MultiEditorAct editor = next(home, MultiEditorAct.class);
        addItem(editor, 3);
        addItem(editor, 6);
        addItem(editor, 4);
        addItem(editor, 2);

        // The text is edited in DikrEditFragment.
        row(editor, R.id.recycler_view, 0, R.id.tvDikr1).performClick();
        // The idle attaches the DialogFragment, so get(0) finds it; this relies on the edit dialog
        // being the only fragment on the editor.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment edit = (DialogFragment) editor.getSupportFragmentManager().getFragments().get(0);
        ((EditText) edit.getDialog().findViewById(R.id.etDikr1)).setText("Text one");
        edit.getDialog().findViewById(R.id.tvConfirm).performClick();
        settle(() -> text(editor, R.id.recycler_view, 0).equals("Text one"));
        // The baith label is captured at position 2 before the move, so the wait below can check
        // that the same text reached position 1.
        final String baith = text(editor, R.id.recycler_view, 2);

        // The baith moves up one place, the last title is deleted.
        row(editor, R.id.recycler_view, 2, R.id.tvDikr1).performLongClick();
        // After the move the order is text, baith, bookmarked title, plain title; the plain title
        // at position 3 is then deleted through menu entry 3.
        pick(1);
        settle(() -> text(editor, R.id.recycler_view, 1).equals(baith));
        row(editor, R.id.recycler_view, 3, R.id.tvDikr1).performLongClick();
        pick(3);
        settle(() -> count(editor, R.id.recycler_view) == 3);

        // A Quran Surah item (typeLabels 11) gets its surah from the list: 36 is entry 35.
        addItem(editor, 11);
        row(editor, R.id.recycler_view, 3, R.id.tvDikr1).performClick();
        // The expected label is getSurahNames()[36] turned into Arabic numerals, the surah that
        // list entry 35 selects.
        pick(35);
        AppHelper helper = new AppHelper(editor);
        final String yaSin = helper.toArabicNumerals(helper.getSurahNames()[36]);
        settle(() -> text(editor, R.id.recycler_view, 3).equals(yaSin));

        // The reader shows the items in their new order and lists the bookmark.
        row(home, R.id.rvProjects, 0, R.id.rlMain).performClick();
        final MultiViewerAct viewer = next(home, MultiViewerAct.class);
        // The adapter stays null until the project's items load, so both conditions are polled
        // together.
        settle(() -> list(viewer, R.id.recycler_view).getAdapter() != null && count(viewer, R.id.recycler_view) == 4);
        assertEquals("Text one", text(viewer, R.id.recycler_view, 0));
        assertEquals(baith, text(viewer, R.id.recycler_view, 1));
        // Tapping the surah row must start QuranReciteAct with EXTRA_SURAH set to the same surah
        // chosen in the editor.
        row(viewer, R.id.recycler_view, 3, R.id.rlMain).performClick();
        assertEquals(36, shadowOf(viewer).getNextStartedActivity().getIntExtra(QuranReciteAct.EXTRA_SURAH, 0));
        // The bookmark panel shows because one of the titles was added as a bookmarked title; its
        // row carries the default bookmark label.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rlBookMarks).getVisibility());
        TextView mark = (TextView) row(viewer, R.id.rvBookMarks, 0, R.id.tvContent);
        assertEquals("Bookmark Name(eg: page no: 12)", mark.getText().toString());
        mark.performLongClick();
        // The long press on the bookmark is confirmed only by the change in text color, polled
        // because it is applied asynchronously.
        settle(() -> ((TextView) row(viewer, R.id.rvBookMarks, 0, R.id.tvContent)).getCurrentTextColor() == Color.RED);

        // Publishing as active writes the adkars document and the downloads list the launcher reads.
        row(home, R.id.rvProjects, 0, R.id.rlMain).performLongClick();
        // Entry 0 of the project menu publishes the project; the returned options dialog is kept
        // so the wait can notice the confirmation dialog that replaces it.
        final AlertDialog options = pick(0);
        settle(() -> ShadowDialog.getLatestDialog() != options);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Added Successfully"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FirebaseFirestore store = FirebaseFirestore.getInstance();
        DocumentSnapshot info = store.collection("quiz_data1").document("update_info").get().getResult();
        // The downloads list is stored as JSON under adkar_downloads; the newest publish is its
        // last entry, so that entry is read.
        ArrayList<ItemMnD> downloads = ItemMnGrp.convertJsonToArray(info.getString("adkar_downloads"));
        assertEquals("Morning", downloads.get(downloads.size() - 1).name);
        assertEquals("active", downloads.get(downloads.size() - 1).status);
        // The adkars document is looked up by the id from the downloads list, which links the two
        // writes; its content must include the edited text.
        ItemMnD doc = store.collection("adkars").document(downloads.get(downloads.size() - 1).id).get().getResult().toObject(ItemMnD.class);
        assertTrue(doc.content.contains("Text one"));

        // A backup of all projects survives deleting the project and restores it with its items.
        ShadowEnvironment.setExternalStorageState(new File(Environment.getExternalStorageDirectory() + "/adkhar_studio_backup/"), Environment.MEDIA_MOUNTED);
        // External storage is marked as mounted first, then the backup menu item writes a single
        // file into the app's adkhar_studio_backup files folder.
        shadowOf(home).clickMenuItem(R.id.action_backup);
        settle(() -> home.getExternalFilesDir("adkhar_studio_backup").list().length == 1);
        row(home, R.id.rvProjects, 0, R.id.rlMain).performLongClick();
        // Entry 1 of the project menu deletes the project, bringing the list back down to the
        // baseline.
        pick(1);
        settle(() -> count(home, R.id.rvProjects) == before);
        shadowOf(home).clickMenuItem(R.id.action_restore);
        settle(() -> count(home, R.id.rvProjects) == before + 1);
        row(home, R.id.rvProjects, 0, R.id.rlMain).performClick();
        final MultiViewerAct restored = next(home, MultiViewerAct.class);
        // The restored project must come back with all four items in their edited order, not just
        // its name.
        settle(() -> list(restored, R.id.recycler_view).getAdapter() != null && count(restored, R.id.recycler_view) == 4);
        assertEquals("Text one", text(restored, R.id.recycler_view, 0));
    }

    @Test
    public void editorAndReaderRowsUnderMeQuranTheLastRowsHighlightAndTheFinishedNotice() throws Exception {
        final Application app = RuntimeEnvironment.getApplication();
        // The me_quran font is stored before any screen opens, so the editor and the viewer both
        // bind their rows under it.
        new SettingsStore(app).setMyFontFor("", "me_quran");
        // Six items: a simple dikr with a second line, two images that differ only in a count
        // field (3 and 0), a video link, a surah, and a final simple dikr.
        Dikr[] items = {new Dikr("p27", TypeCodes.S_DIKR, "one", "second line", "", 0, 0),
                new Dikr("p27", TypeCodes.IMAGE, "", "", "", 3, 0), new Dikr("p27", TypeCodes.IMAGE, "", "", "", 0, 0),
                new Dikr("p27", TypeCodes.YT_LINK, "talk", "a talk", "", 0, 0),
                new Dikr("p27", TypeCodes.SURAH, "Ya Sin", "", "", 0, 0), new Dikr("p27", TypeCodes.S_DIKR, "last", "", "", 0, 0)};
        for (int i = 0; i < items.length; i++) {
            // Each item is stored as its JSON inside a DikrEntity, and order i keeps the screens
            // listing them in array order.
            DikrEntity entity = new DikrEntity(TypeCodes.DIKR, "p27", "", items[i].toJson());
            entity.order = i;
            new DikrViewModel(app).insertOrReplaceDikr(null, entity);
        }
        // The inserts finish asynchronously, so the table is polled for all six rows of p27 before
        // any screen opens.
        settle(() -> MultiDikrDb.getInstance(app).getOpenHelper().getReadableDatabase()
                .query("SELECT id FROM mult_dikr_table_room WHERE project_id = ?", new Object[]{"p27"}).getCount() == 6);
        // The p_id extra picks the project; the same intent opens both the editor and the viewer.
        Intent open = new Intent(app, MultiEditorAct.class).putExtra("p_id", "p27");
        final MultiEditorAct editor = Robolectric.buildActivity(MultiEditorAct.class, open).setup().get();
        settle(() -> count(editor, R.id.recycler_view) == 6);
        final MultiViewerAct viewer = Robolectric.buildActivity(MultiViewerAct.class, open).setup().get();
        settle(() -> list(viewer, R.id.recycler_view).getAdapter() != null && count(viewer, R.id.recycler_view) == 6);
        for (Activity screen : new Activity[]{editor, viewer}) {
            // Under me_quran the shown second line has a no-break space added after the space
            // between its words; both screens must agree.
            assertEquals("second \u00a0line", ((TextView) row(screen, R.id.recycler_view, 0, R.id.tvDikr2)).getText().toString());
            assertEquals("a \u00a0talk", ((TextView) row(screen, R.id.recycler_view, 3, R.id.tvDikr2)).getText().toString());
        }

        // A tap on the surah row before the last moves the highlight there; one on the video row takes it back.
        row(editor, R.id.recycler_view, 4, R.id.rlMain).performClick();
        // The text color of the last row's title depends on which row was tapped: one value after
        // tapping the row before it, another after tapping the video row.
        assertEquals(0xFF1B5E20, ((TextView) row(editor, R.id.recycler_view, 5, R.id.tvDikr1)).getCurrentTextColor());
        row(editor, R.id.recycler_view, 3, R.id.rlMain).performClick();
        assertEquals(0xFF212121, ((TextView) row(editor, R.id.recycler_view, 5, R.id.tvDikr1)).getCurrentTextColor());

        // The anonymous receiver can only capture effectively final locals, so the received intent
        // is kept in a one-element array.
        final Intent[] finished = new Intent[1];
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished[0] = intent;
            }
        }, new IntentFilter(MultiDikrAdapter.ACTION_FINISHED));
        ((MultiDikrAdapter) list(editor, R.id.recycler_view).getAdapter()).notifyFinishedAt(2);
        // LocalBroadcastManager delivers through the main looper, so the receiver runs only after
        // this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("finished", finished[0].getStringExtra("status"));

        // The image without a count moves up into the holder that showed a count.
        row(editor, R.id.recycler_view, 2, R.id.tvDikr1).performLongClick();
        pick(1);
        // After the move, position 2 holds the image with a count and must show it while position
        // 1 hides it, which shows the recycled holders rebind count visibility for each item.
        settle(() -> row(editor, R.id.recycler_view, 2, R.id.tvCount).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(editor, R.id.recycler_view, 1, R.id.tvCount).getVisibility());
    }

    @Test
    public void aPickedImageIsKeptOnFirstRunAndTheViewerWaitsForItems() throws Exception {
        // Opened without a project id nothing loads, and next does nothing until items are there.
        MultiViewerAct viewer = Robolectric.buildActivity(MultiViewerAct.class).setup().get();
        // With no p_id nothing loads, so the next button must neither crash nor create an adapter.
        viewer.findViewById(R.id.fabNext).performClick();
        assertEquals(null, list(viewer, R.id.recycler_view).getAdapter());

        // On a first run no images folder exists yet; the picked image still lands in it.
        MultiEditorAct editor = Robolectric.buildActivity(MultiEditorAct.class,
                new Intent().putExtra("p_id", "Pictures")).setup().get();
        // Type 0 adds an image item, whose click starts a picker activity for the result fed back
        // below.
        addItem(editor, 0);
        Uri picked = Uri.parse("content://gallery/1");
        // The picked URI gets a three-byte stream so the content resolver has something to copy.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        // Exactly one file must land under images/project in the app's files folder, although that
        // folder did not exist before the pick.
        assertEquals(1, new File(editor.getFilesDir(), "images/project").list().length);
    }
}
