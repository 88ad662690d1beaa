/*
 * Checks the Quran table when work is enqueued and repairs it in the background. If the row count
 * differs from the expected count, the table is dropped and CreateTask rebuilds it, inserting one
 * Ayah per madd rule. If the count matches but the sixth ayah of surah 114 lacks a fixed marker
 * text, UpdateTask rewrites every ayah's text instead. Both tasks share the running flag, the
 * SettingsStore creating flag and one broadcast intent. Each sends UPDATING progress and a
 * FINISHED status through LocalBroadcastManager, then stops the service.
 */
package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.JobIntentService;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zaltavex.haddadpro.AppHelper2;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.database.QuranDatabaseHelper;

import java.util.ArrayList;

public class QuranDataBaseUpdater extends JobIntentService {

    // Job id for enqueueWork, which runs this service as a job on Android 8+.
    public static final int JOB_ID = 4004;
    /**
     * Action of every progress and finish broadcast; the EXTRA_TEXT extra carries STATUS_UPDATING
     * or STATUS_FINISHED.
     */
    public static String SERVICE_ACTION = "qubc_hdd";
    public static String STATUS_FINISHED = "FINISHED";
    public static String STATUS_UPDATING = "UPDATING";
    /**
     * Set by whichever task starts first; a second task in the same service instance then returns
     * "Already running".
     */
    private boolean running = false;
    private Context context = this;
    private AppHelper2 logger;
    private SettingsStore prefs;

    /**
     * One intent is reused for all broadcasts, so extras from earlier sends, such as value and
     * total, stay on later ones, including FINISHED.
     */
    Intent broadcastIntent = new Intent();


    @Override
    protected void onHandleWork(Intent intent) {
        logMessage("onHandleWork");

        context = this;
        logger = new AppHelper2(this);
        prefs = new SettingsStore(getApplicationContext());

        // The action must be set before startUpdateIfNeeded runs, since the tasks broadcast this
        // intent.
        broadcastIntent.setAction(SERVICE_ACTION);

        // onHandleWork returns once a task is started; the task keeps working on its own thread
        // and reports back on the main thread.
        startUpdateIfNeeded();
    }


    private void startUpdateIfNeeded()
    {

        // The stored flag blocks a second run while a build or update is marked as in progress;
        // onDestroy and onStopCurrentWork clear it so it is not left set.
        if (prefs.isQuranCreating()) return;

        QuranDatabaseHelper dbHelper = new QuranDatabaseHelper(context);
        // A row count that differs from expectedAyahCount means the table is dropped and rebuilt from scratch.
        int rowCount = dbHelper.initTable();

        if (rowCount != dbHelper.expectedAyahCount) {
            try {
                // A failed drop is ignored; initTable runs again so a table exists before
                // CreateTask inserts.
                dbHelper.resetTable();
            } catch (Exception e) {
            }
            dbHelper.initTable();

            new CreateTask().execute(dbHelper);
        } else {

            // get(5) is the sixth ayah of surah 114; only its text decides whether an update runs.
            String ayahText = dbHelper.getBySurah(114).get(5).text;
            if(!ayahText.contains("\u0671\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650")) {
                new UpdateTask().execute(dbHelper);
                logger.logVerbose(ayahText+" not contains \u0671\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650\n so updater started");
            }
            else
                logger.logVerbose("Quran database already updated");
        }

    }


    @Override
    public boolean onStopCurrentWork()
    {
        // Clears the flag when the job is stopped, so the next call to startUpdateIfNeeded is not
        // blocked.
        if (prefs.isQuranCreating())
            prefs.setQuranCreating(false);

        return super.onStopCurrentWork();
    }

    private void finishUpdate() {
        // Clears the flag even when the task returned an error message, so the next enqueue checks
        // the table again.
        prefs.setQuranCreating(false);
        logMessage("Finishing");
        stopSelf(); // Stop our current Service
        onDestroy();
    }

    @Override
    public void onDestroy() {
        if (prefs.isQuranCreating())
            prefs.setQuranCreating(false);

        super.onDestroy();
    }

    private class UpdateTask extends AsyncTask<QuranDatabaseHelper, Integer, String> {


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            logger.logVerbose("Updating qurran Database");
        }

        @Override
        protected String doInBackground(QuranDatabaseHelper... params) {

            if (running) return "Already running";

            boolean err = false, res;
            QuranDatabaseHelper dbHelper = params[0];

            // The list is loaded before running and the flag are set, and before the null and size
            // checks, so an early return still sets the flag, which onPostExecute then clears.
            ArrayList<MaddRule> list = QuranMaddLoader.loadMaddRulesWithLog(context);
            running = true;
            prefs.setQuranCreating(true);

            try {

                if (list == null) return "Null List";
                // Only a list of exactly 6236 rules is written; any other size returns without
                // touching the table.
                if (list.size() != 6236) return "!=6236 List";

                int oldSurah = 0;

                for (MaddRule rule : list) {
                    Ayah ayah = new Ayah(rule.suraIndex, rule.ayahNumber, rule.maddText);
                    res = dbHelper.updateText(ayah);

                    oldSurah++;
                    // Every rule outside surah 1 publishes its surah number, so listeners get one
                    // broadcast per ayah, not per surah.
                    if (1 != ayah.surah) {
                        publishProgress(ayah.surah);
                        oldSurah = ayah.surah;
                    }

                    // Any failed write aborts the run
                    if (!res) {
                        err = true;
                        break;
                    }
                }

                if (err)
                    return "Failed";
                else
                    return "Success ✔ ✌";

            } catch (Exception e) {
                // A thrown exception ends the run with its message as the result, which
                // onPostExecute logs like any other result.
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            logger.logVerbose("Updating Surah  == " + values[0]);
            // A value of 30000 is logged but not broadcast.
            if (values[0] == 30000) return;
            broadcastIntent.putExtra("value", values[0]);
            // total is fixed at 114, so receivers can show value out of 114.
            broadcastIntent.putExtra("total", 114);
            broadcastIntent.putExtra(Intent.EXTRA_TEXT, STATUS_UPDATING);
            LocalBroadcastManager
                    .getInstance(getApplicationContext())
                    .sendBroadcast(broadcastIntent);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            logger.logVerbose(result);
            prefs.setQuranCreating(false);
            broadcastIntent.putExtra(Intent.EXTRA_TEXT, STATUS_FINISHED);
            LocalBroadcastManager
                    .getInstance(getApplicationContext())
                    .sendBroadcast(broadcastIntent);

            finishUpdate();
        }

    }

    private class CreateTask extends AsyncTask<QuranDatabaseHelper, Integer, String> {

        @Override
        protected String doInBackground(QuranDatabaseHelper... params) {

            if (running) return "Already running";

            boolean err = false, res;
            QuranDatabaseHelper dbHelper = params[0];

            // CreateTask uses loadMaddRules while UpdateTask uses loadMaddRulesWithLog; both must
            // yield 6236 rules.
            ArrayList<MaddRule> list = QuranMaddLoader.loadMaddRules(context);
            running = true;
            prefs.setQuranCreating(true);

            try {
                if (list == null) return "Null List";
                if (list.size() != 6236) {
                    logger.logVerbose(list.size()+" only this");
                    return "!=6236 List";
                }

                int oldSurah = 0;

                for (MaddRule rule : list) {
                    Ayah ayah = new Ayah(rule.suraIndex, rule.ayahNumber, rule.maddText);
                    // Inserts rather than updates, relying on the table that startUpdateIfNeeded
                    // just dropped and recreated.
                    res = dbHelper.insertAyah(ayah);
                    logger.logVerbose("Res = "+oldSurah +" "+String.valueOf(res));

                    oldSurah++;
                    if (1 != ayah.surah) {
                        publishProgress(ayah.surah);
                        oldSurah = ayah.surah;
                    }

                    // Any failed write aborts the run
                    if (!res) {
                        err = true;
                        break;
                    }
                }
                if (err)
                    return "Failed";
                else
                    return "Success ✔ ✌";

            } catch (Exception e) {
                return e.getLocalizedMessage();
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            logger.logVerbose("Creating Surah  == " + values[0]);
            broadcastIntent.putExtra("value", values[0]);
            broadcastIntent.putExtra("total", 114);
            broadcastIntent.putExtra(Intent.EXTRA_TEXT, STATUS_UPDATING);
            LocalBroadcastManager
                    .getInstance(getApplicationContext())
                    .sendBroadcast(broadcastIntent);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // running is cleared here, so a later CreateTask in the same service instance is not
            // refused.
            running = false;
            logger.logVerbose(result);
            prefs.setQuranCreating(false);
            broadcastIntent.putExtra(Intent.EXTRA_TEXT, STATUS_FINISHED);
            LocalBroadcastManager
                    .getInstance(getApplicationContext())
                    .sendBroadcast(broadcastIntent);
            finishUpdate();
        }

    }


    public void logMessage(String message) {
        Log.d("FazlService :", message);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // logger is null until onHandleWork has run. The update check itself runs once, in
        // onHandleWork, when the queue hands over this intent.
        if (logger == null)
            logger = new AppHelper2(this);
        logger.logVerbose("onStartCommand");
        return super.onStartCommand(intent, flags, startId);
    }

}
