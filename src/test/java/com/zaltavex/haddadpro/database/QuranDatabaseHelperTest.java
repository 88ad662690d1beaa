/*
 * Builds the ayah table from the madd rules of five suras, then checks lookups by sura, juz and
 * id. It also covers the built-in bookmarks, a bookmark toggled on and off, and the last-read
 * position kept in SettingsStore. resetTable runs first, so every count reflects only the rows
 * inserted here.
 */
package com.zaltavex.haddadpro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.quran.Ayah;
import com.zaltavex.haddadpro.quran.MaddRule;
import com.zaltavex.haddadpro.quran.QuranMaddLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuranDatabaseHelperTest {

    @Test
    public void buildsTheTableAndKeepsBookmarksAndLastRead() {
        Context app = RuntimeEnvironment.getApplication();
        QuranDatabaseHelper db = new QuranDatabaseHelper(app);
        // As QuranHomeAct's CreateDatabaseTask does (the whole file is QuranDataBaseUpdaterTest's):
        // empty the table, insert the rules, here those of five suras.
        db.resetTable();
        // Keeping suras 1, 2, 18, 59 and 78 holds the table small while still covering the
        // built-in bookmarks and the start of juz 30.
        for (MaddRule rule : QuranMaddLoader.loadMaddRules(app)) {
            if (Arrays.asList(1, 2, 18, 59, 78).contains(rule.suraIndex)) {
                assertTrue(db.insertAyah(new Ayah(rule.suraIndex, rule.ayahNumber, rule.maddText)));
            }
        }
        // The ayah counts of those suras: 7 + 286 + 110 + 24 + 40 = 467 rows.
        assertEquals(7 + 286 + 110 + 24 + 40, db.getAyaCount());

        ArrayList<Ayah> fatiha = db.getBySurah(1);
        assertEquals(7, fatiha.size());
        // In the first sura the ayah's position and its number agree.
        assertEquals(7, fatiha.get(6).number);
        assertEquals(7, fatiha.get(6).position);
        assertTrue(fatiha.get(0).isJuz);
        assertEquals(1, fatiha.get(0).juzNumber);
        assertFalse(fatiha.get(1).isJuz);
        // Juz 30 begins at sura 78, ayah 1.
        Ayah juz30 = db.getByJuz(30);
        assertEquals(78, juz30.surah);
        assertEquals(1, juz30.number);

        // Built-in bookmarks, then one toggled the way AyahOptionsDialog does it.
        assertEquals("[2:255, 2:285, 59:21]", refs(db.getBookmarks()));
        // Index 9 is ayah 10 of sura 18, which is not a built-in bookmark.
        Ayah ayah = db.getBySurah(18).get(9);
        assertFalse(ayah.bookmarked);
        ayah.bookmarked = !ayah.bookmarked;
        assertTrue(db.updateBookmark(ayah));
        // Bookmarks come back ordered by sura and ayah, so 18:10 lands third.
        assertEquals("[2:255, 2:285, 18:10, 59:21]", refs(db.getBookmarks()));
        assertTrue(db.getBookmarks().get(2).bookmarked);
        ayah.bookmarked = !ayah.bookmarked;
        // Toggling the flag back and updating again removes the bookmark.
        db.updateBookmark(ayah);
        assertEquals("[2:255, 2:285, 59:21]", refs(db.getBookmarks()));

        // Last read: the reader saves the ayah's position and reopens it through getById.
        SettingsStore prefs = new SettingsStore(app);
        // The position is stored, not the ayah number, because getById takes a position.
        prefs.setQuranLastAyah(ayah.position);
        Ayah last = db.getById(prefs.getQuranLastAyah());
        assertEquals(18, last.surah);
        assertEquals(10, last.number);
    }

    private static String refs(List<Ayah> ayahs) {
        List<String> out = new ArrayList<>();
        for (Ayah a : ayahs) out.add(a.surah + ":" + a.number);
        return out.toString();
    }
}
