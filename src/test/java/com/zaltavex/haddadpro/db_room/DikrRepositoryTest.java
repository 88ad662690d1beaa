/*
 * Runs DikrViewModel against the Room database. Inserts report through callbacks, the tab lists
 * are read through LiveData, and per-project lists are read on the Room executor; the test ends
 * with a delete. Each write blocks on a latch until its callback fires, so the reads that follow
 * see the row. Project ids start with rt_, so names can leave out rows that other tests wrote.
 */
package com.zaltavex.haddadpro.db_room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DikrRepositoryTest {

    /**
     * Shared by insert and the test body: the success flag and the id from the latest insert
     * callback.
     */
    private final long[] lastId = new long[1];
    private final boolean[] lastOk = new boolean[1];

    @Test
    public void writesReadsAndSortsThroughTheViewModel() throws Exception {
        DikrViewModel vm = new DikrViewModel(RuntimeEnvironment.getApplication());

        // Three projects: the tabs list them by created and by name, both ways.
        insert(vm, new DikrEntity(TypeCodes.PROJECT, "rt_b", "b", 20, 20), false);
        insert(vm, new DikrEntity(TypeCodes.PROJECT, "rt_a", "a", 10, 10), false);
        insert(vm, new DikrEntity(TypeCodes.PROJECT, "rt_c", "c", 30, 30), false);
        // Tabs 0 and 3 list these projects in descending order, and tabs 1 and 2 in ascending
        // order.
        assertEquals("[c, b, a]", names(live(vm.getLiveByTab(0))));
        assertEquals("[a, b, c]", names(live(vm.getLiveByTab(1))));
        assertEquals("[a, b, c]", names(live(vm.getLiveByTab(2))));
        assertEquals("[c, b, a]", names(live(vm.getLiveByTab(3))));

        // Items of one project come back by their order.
        DikrEntity second = new DikrEntity(TypeCodes.DIKR, "rt_items", "second", "{}");
        second.order = 2;
        insert(vm, second, false);
        // Kept so the replace below can be checked to keep the same row.
        long secondId = lastId[0];
        DikrEntity first = new DikrEntity(TypeCodes.DIKR, "rt_items", "first", "{}");
        first.order = 1;
        insert(vm, first, false);
        // Items come back by order, 1 before 2, whatever the insertion order.
        assertEquals("[first, second]", contents(byProjectId(vm, "rt_items")));

        // A plain insert of an existing id is ignored; insert-or-replace rewrites the row.
        DikrEntity moved = byProjectId(vm, "rt_items").get(1);
        // Index 1 is "second", since the list is ordered by order.
        assertEquals(secondId, moved.id);
        moved.order = 0;
        // A plain insert of an existing id fails, so the database still holds order 2 for this
        // row.
        insert(vm, moved, false);
        assertFalse(lastOk[0]);
        assertEquals("[first, second]", contents(byProjectId(vm, "rt_items")));
        // Replace writes order 0, so "second" now sorts first while its id stays the same.
        insert(vm, moved, true);
        assertTrue(lastOk[0]);
        assertEquals(secondId, lastId[0]);
        assertEquals("[second, first]", contents(byProjectId(vm, "rt_items")));

        // Delete removes the row by id.
        final CountDownLatch done = new CountDownLatch(1);
        final int[] count = new int[1];
        // The callback runs off the test thread; the latch waits up to 5 seconds for it.
        vm.deleteDikr(moved, new DikrRepository.DeleteCallback() {
            @Override
            public void onDeleted(boolean isSuccess, int deleted) {
                count[0] = deleted;
                done.countDown();
            }
        });
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(1, count[0]);
        assertEquals("[first]", contents(byProjectId(vm, "rt_items")));
        // Runs whatever is still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * replace chooses insertOrReplaceDikr; the two view model methods take the callback and the
     * entity in opposite orders. Waiting on the latch makes lastOk and lastId hold this insert's
     * result on return, and the test fails after 5 seconds.
     */
    private void insert(DikrViewModel vm, DikrEntity entity, boolean replace) throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        DikrRepository.InsertCallback callback = new DikrRepository.InsertCallback() {
            @Override
            public void onInserted(boolean isSuccess, long id) {
                lastOk[0] = isSuccess;
                lastId[0] = id;
                done.countDown();
            }
        };
        if (replace) vm.insertOrReplaceDikr(callback, entity);
        else vm.insertDikr(entity, callback);
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    // The screens read getByProjectId off the main thread, as Room requires.
    private static List<DikrEntity> byProjectId(final DikrViewModel vm, final String projectId) throws Exception {
        // Submits the read to MultiDikrDb.executor and waits at most 5 seconds for it.
        return MultiDikrDb.executor.submit(() -> vm.getByProjectId(projectId)).get(5, TimeUnit.SECONDS);
    }

    /**
     * Observing forever makes the LiveData active, so it loads. The loop polls up to 2000 times 10
     * ms, about 20 seconds, idling the main looper so the value is delivered, and returns null if
     * none arrives. The observer is removed again afterwards.
     */
    private static <T> T live(LiveData<T> data) throws InterruptedException {
        Observer<T> observer = value -> { };
        data.observeForever(observer);
        for (int i = 0; i < 2000 && data.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        data.removeObserver(observer);
        return data.getValue();
    }

    private static String names(List<DikrEntity> list) {
        List<String> out = new ArrayList<>();
        // The database is one per process, so other tests' rows may be there too.
        for (DikrEntity e : list) if (e.projectId.startsWith("rt_")) out.add(e.name);
        return out.toString();
    }

    private static String contents(List<DikrEntity> list) {
        List<String> out = new ArrayList<>();
        for (DikrEntity e : list) out.add(e.content);
        return out.toString();
    }
}
