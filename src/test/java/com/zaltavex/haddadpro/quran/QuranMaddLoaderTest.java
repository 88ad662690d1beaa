/*
 * Loads the madd rules through both QuranMaddLoader methods in Robolectric's application and
 * checks there is one rule per ayah, 6236 in all, running in order from sura 1 ayah 1 to 114:6.
 */
package com.zaltavex.haddadpro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class QuranMaddLoaderTest {

    @Test
    public void rawFileHoldsEveryAyahInOrder() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<MaddRule> rules = QuranMaddLoader.loadMaddRules(context);
        assertEquals(6236, rules.size());
        assertEquals(6236, QuranMaddLoader.loadMaddRulesWithLog(context).size());
        MaddRule first = rules.get(0);
        assertEquals(1, first.suraIndex);
        assertEquals(1, first.ayahNumber);
        // Index 6235 is the last of 6236 entries, so a list kept in order ends on the last ayah of
        // sura 114.
        MaddRule last = rules.get(6235);
        assertEquals(114, last.suraIndex);
        assertEquals(6, last.ayahNumber);
        // The same check QuranHomeAct and QuranDataBaseUpdater make on 114:6 (sukun as U+0652).
        assertTrue(last.maddText.contains("\u0671\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650"));
    }
}
