/*
 * Checks that DikrCompressor.compress and decompress round-trip a list of Dikr entries together
 * with a group name and an owner. Results come back through the DecompressCallback that Result
 * records. One test covers each kind of entry plus a null, and the other shows an empty list
 * coming back as a failure.
 */
package com.zaltavex.haddadpro.haddad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DikrCompressorTest {

    /** Collects what decompress hands back. */
    static class Result implements DikrCompressor.DecompressCallback {
        ArrayList<Dikr> items;
        String groupName, catName, failure;

        @Override
        public void onDecompressed(ArrayList<Dikr> mds, String groupName, String catName) {
            this.items = mds;
            this.groupName = groupName;
            this.catName = catName;
        }

        @Override
        public void onDecompressFailed(String message) {
            failure = message;
        }
    }

    @Test
    public void mixedListSurvivesRoundTrip() {
        ArrayList<Dikr> list = new ArrayList<>();
        Dikr title = new Dikr("g", "title", "بسم الله", "", "", 0, 0);
        title.bookmarkName = "Start";
        list.add(title);
        Dikr counted = new Dikr("g", "s_dikr", "سبحان الله", "Glory be to Allah", "", 33, 0);
        counted.withCounter = true;
        counted.repeatCount = 3;
        counted.notes = "after salah";
        list.add(counted);
        // The null entry is dropped: five entries go in and four come back in order, so the later
        // indexes shift down by one.
        list.add(null);
        list.add(new Dikr("g", "b_dikr", "first half", "second half", "third", 0, 7));
        list.add(new Dikr("g", "yt_link", "https://youtu.be/abcdefghijk", "", "", 0, 0));

        Result r = new Result();
        DikrCompressor.decompress(DikrCompressor.compress(list, "My Group", "owner1"), r);

        assertEquals(null, r.failure);
        assertEquals("My Group", r.groupName);
        assertEquals("owner1", r.catName);
        // Counts the survivors, which confirms the null was removed rather than decoded as an
        // empty Dikr.
        assertEquals(4, r.items.size());
        Dikr t = r.items.get(0), c = r.items.get(1), b = r.items.get(2), y = r.items.get(3);
        assertEquals("title", t.type);
        assertEquals("بسم الله", t.text);
        assertEquals("Start", t.bookmarkName);
        assertFalse(t.withCounter);
        assertEquals("s_dikr", c.type);
        assertEquals("Glory be to Allah", c.textSecond);
        assertEquals(33, c.startCount);
        assertTrue(c.withCounter);
        assertEquals(3, c.repeatCount);
        assertEquals("after salah", c.notes);
        // The entry was built with group g, yet it reads back My Group and owner1, so decoded
        // items take the names passed to compress.
        assertEquals("My Group", c.groupName);
        assertEquals("owner1", c.owner);
        assertEquals("b_dikr", b.type);
        assertEquals("third", b.textThird);
        // The end count of 7 given to the b_dikr constructor survives, as does its third text.
        assertEquals(7, b.endCount);
        assertEquals("yt_link", y.type);
        assertEquals("https://youtu.be/abcdefghijk", y.text);
    }

    @Test
    public void emptyListReportsFailure() {
        Result r = new Result();
        DikrCompressor.decompress(DikrCompressor.compress(new ArrayList<Dikr>(), "g", "c"), r);
        // The failure is the literal text compressedMdList.isEmpty(), and onDecompressed is never
        // called.
        assertEquals("compressedMdList.isEmpty()", r.failure);
        assertEquals(null, r.items);
    }
}
