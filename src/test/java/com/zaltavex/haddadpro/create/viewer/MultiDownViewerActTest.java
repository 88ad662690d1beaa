/*
 * Tests the viewer for collections published online. publishAndOpen builds a list of Dikr items,
 * compresses it with DikrCompressor, writes it to adkars/{id} through FirebaseRepo and opens
 * MultiDownViewerAct with the menu item that ItemMnGrp makes from the same ItemMnD. The viewer
 * fetches and decompresses that document, so every test depends on the publish completing before
 * the activity starts. The tests then check counting, bookmarks, surah and video launches,
 * me_quran spacing, and the empty-data path for an id that was never written.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.SetOptions;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.DikrCompressor;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MultiDownViewerActTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Publishes a collection into adkars/{id} as My Adkars does and opens it as the online card does.
    private static MultiDownViewerAct publishAndOpen(Dikr... more) {
        ArrayList<Dikr> items = new ArrayList<>();
        // Two titles with bookmark names feed the bookmark list; the simple dikr between them is
        // counted from 3.
        items.add(new Dikr().newTitle("Morning", 0, 0, "Morning adkar").withBookmarkName("Morning"));
        items.add(new Dikr().newSimpleDikr("Morning", 3, 0, "subhanallah"));
        items.add(new Dikr().newTitle("Morning", 0, 0, "Evening adkar").withBookmarkName("Evening"));
        items.add(new Dikr("Morning", TypeCodes.SURAH, "Ya Sin", "", "", 0, 0).setWithCounter(false));
        // The surah item's repeatCount of 36 is what reaches QuranReciteAct as the surah extra in
        // the second test.
        items.get(3).repeatCount = 36;
        items.add(new Dikr("Morning", TypeCodes.YT_LINK, "A talk", "https://youtu.be/abcdefghijk", "", 0, 0));
        // Extra items are appended after the five base ones, so they start at position 5.
        items.addAll(Arrays.asList(more));
        ItemMnD item = new ItemMnD();
        item.id = "ad1";
        item.user = "u9";
        item.name = "Morning";
        item.content = DikrCompressor.compress(items, "Morning", "u9");
        Context app = RuntimeEnvironment.getApplication();
        // The item is merged into its document, and the idle lets the write settle before the
        // viewer reads it back.
        new FirebaseRepo(app).adkarsRef.document(item.id).set(item, SetOptions.merge());
        idle();

        Intent card = new Intent(app, MultiDownViewerAct.class)
                .putExtra("item_menu", ItemMnGrp.convertItemDowToMenuItem(item));
        MultiDownViewerAct viewer = Robolectric.buildActivity(MultiDownViewerAct.class, card).setup().get();
        idle();
        return viewer;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lets positions outside the first screen get a bound holder before it is
        // read.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsAnOnlineCollectionCountsAnItemAndSetsABookmark() {
        MultiDownViewerAct viewer = publishAndOpen();
        RecyclerView list = viewer.findViewById(R.id.recycler_view);
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("Morning adkar", text(row(list, 0), R.id.tvDikr1));
        View counter = row(list, 1);
        assertEquals("subhanallah", text(counter, R.id.tvDikr1));
        // The counted dikr shows its count of 3 in the escaped digits asserted; one tap changes
        // the shown count to the next value asserted.
        assertEquals("\u0663", text(counter, R.id.tvCount));

        counter.performClick();
        idle();
        assertEquals("\u0662", text(row(list, 1), R.id.tvCount));

        RecyclerView bookmarks = viewer.findViewById(R.id.rvBookMarks);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.rlBookMarks).getVisibility());
        // Two titles carry bookmark names, so the bookmark list has two entries and is shown.
        assertEquals(2, bookmarks.getAdapter().getItemCount());
        View evening = row(bookmarks, 1);
        assertEquals("Evening", text(evening, R.id.tvContent));
        evening.findViewById(R.id.tvContent).performLongClick();
        // The long-pressed bookmark name is stored under "ad1u9", the item id "ad1" followed by
        // the user "u9".
        assertEquals("Evening", new SettingsStore(viewer).getRawValue("ad1u9"));
    }

    @Test
    public void opensSurahItemsInTheReaderAndVideoItemsInThePlayer() {
        MultiDownViewerAct viewer = publishAndOpen();
        RecyclerView list = viewer.findViewById(R.id.recycler_view);

        row(list, 3).performClick();
        Intent surah = shadowOf(viewer).getNextStartedActivity();
        assertEquals("com.zaltavex.haddadpro.quran.QuranReciteAct", surah.getComponent().getClassName());
        // The surah extra carries 36, taken from the item's repeatCount.
        assertEquals(36, surah.getIntExtra("surah", 0));

        row(list, 4).performClick();
        Intent video = shadowOf(viewer).getNextStartedActivity();
        assertEquals(YoutubeViewAct.class.getName(), video.getComponent().getClassName());
        // The video row passes its link unchanged as EXTRA_TEXT and shows the tvYoutubeDummy view.
        assertEquals("https://youtu.be/abcdefghijk", video.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.tvYoutubeDummy).getVisibility());
    }

    @Test
    public void showsTheSecondLineUnderMeQuranAndBindsLinkRows() {
        new SettingsStore(RuntimeEnvironment.getApplication()).setMyFontFor("", "me_quran");
        MultiDownViewerAct viewer = publishAndOpen(new Dikr("Morning", TypeCodes.S_DIKR, "one", "second line", "", 0, 0),
                new Dikr("Morning", TypeCodes.LINK, "A site", "", "", 0, 0));
        RecyclerView list = viewer.findViewById(R.id.recycler_view);
        // Under me_quran the second line of a simple dikr and the title of a link row each get a
        // no-break space added after the space between words.
        assertEquals("second \u00a0line", text(row(list, 5), R.id.tvDikr2));
        assertEquals("A \u00a0site", text(row(list, 6), R.id.tvDikr1));
    }

    @Test
    public void anUnpublishedCollectionSaysSoAndNextWaitsForContent() {
        ItemMnD item = new ItemMnD();
        // Nothing is ever written under this id, so the viewer's fetch finds no document.
        item.id = "never-published";
        Intent card = new Intent(RuntimeEnvironment.getApplication(), MultiDownViewerAct.class)
                .putExtra("item_menu", ItemMnGrp.convertItemDowToMenuItem(item));
        MultiDownViewerAct viewer = Robolectric.buildActivity(MultiDownViewerAct.class, card).setup().get();
        idle();

        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The viewer reports the missing data in a message dialog rather than showing an empty
        // list.
        assertEquals("Something went wrong !! Empty data", message.getText().toString());
        viewer.findViewById(R.id.fabNext).performClick();
        // With no items the next button does nothing, and the list still has no adapter.
        assertEquals(null, ((RecyclerView) viewer.findViewById(R.id.recycler_view)).getAdapter());
    }
}
