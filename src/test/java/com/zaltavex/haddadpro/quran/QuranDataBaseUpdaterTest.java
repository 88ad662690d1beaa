/*
 * Tests QuranDataBaseUpdater as a JobIntentService that builds and repairs the Quran table. The
 * first test clears JobIntentService's static enqueuer map by reflection, enqueues the work and
 * checks the pending job. It then registers a LocalBroadcastManager receiver for the progress
 * broadcasts and runs onHandleWork with AsyncTask work inline. After that it checks the table, a
 * bookmark and a text rewrite of 114:6. The second test queues AsyncTask work into a list instead
 * of running it, and proves that a start command touches neither the database nor the background
 * executor.
 */
package com.zaltavex.haddadpro.quran;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.database.QuranDatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class QuranDataBaseUpdaterTest {

    @Test
    public void enqueuedWorkBuildsTheQuranTable() throws Exception {
        // Each test reads the application from Robolectric, which sets up a new application for
        // every test.
        Application app = RuntimeEnvironment.getApplication();
        // Declared as a job service, which enqueueWork needs on Android 8+.
        assertEquals("android.permission.BIND_JOB_SERVICE", app.getPackageManager()
                .getServiceInfo(new ComponentName(app, QuranDataBaseUpdater.class), 0).permission);

        // JobIntentService keeps one enqueuer per service for the whole run, bound to the job
        // scheduler of the test that enqueued first (any test opening ThasbiHomeAct): start afresh.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        // The field is private and static, so access must be forced and get(null) is used;
        // clearing the map makes the next enqueue create a fresh enqueuer.
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        // ThasbiHomeAct and MoulidActivity start it this way.
        Intent work = new Intent(app, QuranDataBaseUpdater.class);
        // JOB_ID is the same id that the scheduler is queried with on the next line.
        QuranDataBaseUpdater.enqueueWork(app, QuranDataBaseUpdater.class, QuranDataBaseUpdater.JOB_ID, work);
        // getPendingJob returns null if nothing was scheduled, in which case the next line fails
        // with a NullPointerException.
        JobInfo job = app.getSystemService(JobScheduler.class).getPendingJob(QuranDataBaseUpdater.JOB_ID);
        assertEquals(QuranDataBaseUpdater.class.getName(), job.getService().getClassName());

        // The job system then hands the work to the service; QuranHomeAct listens to its progress.
        final List<String> states = new ArrayList<>();
        // Registered before the work runs, so no progress broadcast is missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records each broadcast as its text extra, a space and its value extra, which
                // defaults to 0.
                states.add(intent.getStringExtra(Intent.EXTRA_TEXT) + " " + intent.getIntExtra("value", 0));
            }
        }, new IntentFilter(QuranDataBaseUpdater.SERVICE_ACTION));
        // Runs AsyncTask background work inline on the calling thread, so onHandleWork finishes
        // its database work before it returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setupService creates the service instance so that onHandleWork can be called directly,
        // without going through the job system.
        QuranDataBaseUpdater service = Robolectric.setupService(QuranDataBaseUpdater.class);
        service.onHandleWork(work);
        // Delivers the main-thread results and the local broadcasts that the work posted.
        shadowOf(Looper.getMainLooper()).idle();

        // One intent carries every broadcast, so all of them arrive with its last extras.
        assertTrue(states.size() > 1);
        // The last recorded state must be STATUS_FINISHED with a value of 114.
        assertEquals(QuranDataBaseUpdater.STATUS_FINISHED + " 114", states.get(states.size() - 1));
        // The creating flag is cleared when the build ends.
        assertFalse(new SettingsStore(app).isQuranCreating());
        QuranDatabaseHelper db = new QuranDatabaseHelper(app);
        // The row count must match the helper's own expectedAyahCount.
        assertEquals(db.expectedAyahCount, db.getAyaCount());
        // getBySurah returns a zero-based list, so index 254 holds ayah 255 of surah 2.
        Ayah kursi = db.getBySurah(2).get(254);
        assertEquals(255, kursi.number);
        // 2:255 comes already bookmarked in the built table.
        assertTrue(kursi.bookmarked);
        // Index 5 is ayah 6, the last row that getBySurah returns for surah 114.
        assertEquals(6, db.getBySurah(114).get(5).number);

        // A table whose 114:6 lacks the updated spelling gets its text rewritten, ayah by ayah.
        String spelling = db.getBySurah(114).get(5).text;
        // Overwrites the stored text of 114:6; the saved spelling must come back after a second
        // run.
        db.updateText(new Ayah(114, 6, "old"));
        // A second run on a new service instance finds the changed text and rewrites the table,
        // without building it from scratch.
        Robolectric.setupService(QuranDataBaseUpdater.class).onHandleWork(work);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(spelling, db.getBySurah(114).get(5).text);
    }

    @Test
    public void aStartCommandRunsNoDatabaseWorkOnTheCallersThread() {
        Application app = RuntimeEnvironment.getApplication();
        // Collects AsyncTask work instead of running it, so nothing submitted through the override
        // ever runs in this test.
        List<Runnable> background = new ArrayList<>();
        // Replaces the inline executor from the other test; an empty list afterwards proves that
        // nothing was submitted.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        // Before Android 8 enqueueWork starts the service this way; the check belongs to onHandleWork.
        Robolectric.buildService(QuranDataBaseUpdater.class, new Intent(app, QuranDataBaseUpdater.class))
                .create().startCommand(0, 1);
        // No qurandb file exists, so the database was never opened on the test thread.
        assertFalse(app.getDatabasePath("qurandb").exists());
        assertTrue(background.isEmpty());
    }
}
