/*
 * Takes DikrDbHelper through a counter's whole life: inserts through a callback and through
 * addDikr, updates each row, looks one up by id, sorts in each mode keyed by its string resource,
 * and deletes. The sorts are checked against edit times kept in each record's JSON and last-use
 * times set on the item. These are chosen so every mode gives its own order.
 */
package com.zaltavex.haddadpro.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.DikrRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DikrDbHelperTest {

    @Test
    public void addsUpdatesSortsAndDeletesCounters() {
        Context app = RuntimeEnvironment.getApplication();
        DikrDbHelper db = new DikrDbHelper(app);
        // An array, so the anonymous callback can write the id back.
        final long[] rowId = new long[1];
        db.insertDikr(record("A", 33), new DikrDbHelper.InsertCallback() {
            @Override
            public void onInserted(long timestamp, long id) {
                rowId[0] = id;
            }
        });
        // The id is read right after the call, so the callback has already run; a positive id
        // means the row was written.
        assertTrue(rowId[0] > 0);
        assertTrue(db.addDikr(record("B", 100)));
        assertTrue(db.addDikr(record("C", 7)));

        // Set the count, the edit time (from the record's JSON) and the last use, as the
        // counter screens do.
        long[] edited = {1, 3, 2};
        long[] used = {3, 1, 2};
        for (DikrItem item : db.getDikrsSorted("")) {
            // The first letter minus 'A' gives the array index; for example "C" gives 2.
            int i = item.getTitle().charAt(0) - 'A';
            DikrRecord rec = item.toDikrRecord();
            rec.usedTime = edited[i];
            item.setJson(rec.toJson());
            item.setLastUsed(used[i]);
            // Counts become 10, 11 and 12, so A reads back 10.
            item.setCounted(10 + i);
            assertTrue(db.updateDikr(item));
        }
        DikrItem a = db.getDikrById(rowId[0]);
        assertEquals("A", a.getTitle());
        assertEquals(10, a.getCounted());
        // The total comes from the record's limit of 33, which the update left alone.
        assertEquals(33, a.getTotal());

        assertEquals("[A, C, B]", titles(db, R.string.action_sort_by_edited_asc));
        assertEquals("[B, C, A]", titles(db, R.string.action_sort_by_edited_dsc));
        assertEquals("[B, C, A]", titles(db, R.string.action_sort_by_used_asc));
        assertEquals("[A, C, B]", titles(db, R.string.action_sort_by_used_dsc));
        // The added order is not checked, only that all three rows come back.
        assertEquals(3, db.getDikrsSorted(app.getString(R.string.action_sort_by_added_asc)).size());

        assertTrue(db.deleteDikr(a));
        // A second delete of the same row finds nothing and returns false.
        assertFalse(db.deleteDikr(a));
        assertNull(db.getDikrById(rowId[0]));
        assertEquals("[C, B]", titles(db, R.string.action_sort_by_used_dsc));
    }

    private static DikrRecord record(String title, long limit) {
        DikrRecord rec = new DikrRecord();
        rec.title = title;
        rec.limit = limit;
        return rec;
    }

    private static String titles(DikrDbHelper db, int sortMode) {
        List<String> out = new ArrayList<>();
        for (DikrItem item : db.getDikrsSorted(RuntimeEnvironment.getApplication().getString(sortMode))) {
            out.add(item.getTitle());
        }
        return out.toString();
    }
}
