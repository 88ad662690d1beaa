/*
 * Runs the Quran home screen, which shows a list of all surahs, a list of starred surahs and a
 * list of bookmarked ayahs. A tap opens QuranReciteAct, and a long press opens copy and share
 * options. On creation the screen checks the ayah table: if its row count is off,
 * CreateDatabaseTask refills it, and if the count matches but a check ayah lacks a given string,
 * UpdateDatabaseTask rewrites the text. Both tasks and a local broadcast receiver share
 * isUpdating, progressBar and progressDialog, and on success a task closes and reopens the screen
 * so the check runs again. Surah data, favourites included, is kept as JSON in SettingsStore and
 * indexed by surah number minus one.
 */
package com.zaltavex.haddadpro.quran;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.database.AyathViewModel;
import com.zaltavex.haddadpro.database.QuranDatabaseHelper;

import java.util.ArrayList;

public class QuranHomeAct extends AppCompatActivity {
    /**
     * All three lists are filled from onCreate and refreshLists; bookmarksList and starredList get
     * new adapters on every refresh.
     */
    RecyclerView suraList,starredList,bookmarksList;
    private QuranDatabaseHelper quranDb;
    /**
     * Set when the instance is constructed, so every listener and dialog builder below uses the
     * activity itself as its context.
     */
    private Context context = this;
    private AppHelper helper;
    private SettingsStore prefs;
    /**
     * Ordered so that index n-1 holds surah n; onCreate only keeps a parsed list with exactly 114
     * entries, and the lookups in onShare, onCopy and onListChanged rely on that order.
     */
    private ArrayList<Sura> surahs;
    private ProgressBar progressBar;
    /**
     * isActive gates what a finished task may do to the UI, and isUpdating is shared by both tasks
     * and the receiver; a task that starts while isUpdating is set returns "Already running".
     */
    private boolean isActive = true,isUpdating = false;
    private SuraListAdapter surahAdapter;
    private AyahOptionsDialog ayahOptions;
    private ArrayList<Sura> starredSurahs;
    /**
     * Holds the dialog of the most recently started task, so onPostExecute and onRestart can
     * dismiss it.
     */
    private AlertDialog progressDialog;
    private IntentFilter downloadFilter;
    private int ayaCount;
    private AyathViewModel viewModel;

    /**
     * Compares the table's row count with quranDb.expectedAyahCount. On a mismatch it empties the table and
     * inserts every row again. When the count matches, it fills the lists and may start an
     * in-place text update instead.
     */
    private void checkDatabase()
        {
            // Both the mismatch branch and forceCreateOnError re-read ayaCount after resetTable,
            // so the field always holds the last count read.
            ayaCount = quranDb.getAyaCount();
            helper.ignoreMessage("dbQuran.getAyaCount==" + ayaCount, 1);
            helper.logDebug("dbQuran.getAyaCount==" + ayaCount);
            // Table row count differs from the expected one: rebuild it
            if (ayaCount != quranDb.expectedAyahCount)
                {
                    quranDb.resetTable();
                    ayaCount = quranDb.getAyaCount();
                    // The table was just emptied, so CreateDatabaseTask inserts every record from
                    // scratch instead of updating rows in place.
                    new CreateDatabaseTask().execute(quranDb);
                }
            else
                {
                    // The lists are filled before the text check, so bookmarks and favourites show
                    // even while an update runs.
                    refreshLists();
                    // The sixth ayah of surah 114 shows whether the stored text has the updated spelling
                    String ayahText = quranDb.getBySurah(114).get(5).text;
                    if (!ayahText.contains("\u0671\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650"))
                        {
                            new UpdateDatabaseTask().execute(quranDb);
                            helper.logDebug(ayahText + " not contains \u0671\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650\n so updater started");
                        }
                    else
                        {
                            helper.logDebug("Quran database already updated");
                        }
                }

        }

    @Override
    protected void onCreate(Bundle savedInstanceState)
        {
            // Helper, settings and database must exist before setContentView and checkDatabase,
            // because the list code and the tasks use them.
            super.onCreate(savedInstanceState);
            helper = new AppHelper(context);
            prefs = new SettingsStore(context);
            quranDb = new QuranDatabaseHelper(context);
            downloadFilter = new IntentFilter(QuranDataBaseUpdater.SERVICE_ACTION);
            viewModel = ViewModelProviders.of(this).get(AyathViewModel.class);
            setContentView(R.layout.act_quran_home);
            if (getSupportActionBar() != null) getSupportActionBar().hide();
            helper.getSurahNames();

            // Example: an empty JSON string falls back to Sura.defaultList(), and so does JSON
            // that parses to 113 entries; only a parsed list of 114 is kept.
            surahs = new ArrayList<>();
            String json = prefs.getSurahJson();
            if (json.isEmpty() || (surahs = Sura.fromJson(json)).size() != 114)
                {
                    surahs = Sura.defaultList();
                }

            progressBar = findViewById(R.id.pbCreateDb);
            suraList = findViewById(R.id.rvSura);
            suraList.setLayoutManager(new LinearLayoutManager(context));
            // Taps here and in the starred list send the same "surah" and "name" extras, so
            // QuranReciteAct opens the same way from either list.
            surahAdapter = new SuraListAdapter(context, surahs, helper, new SuraListAdapter.SuraListener()
                {
                    @Override
                    public void onSuraClick(Sura sura,int position)
                        {
                            Intent intent = new Intent(context,QuranReciteAct.class);
                            intent.putExtra("surah",sura.number);
                            intent.putExtra("name",sura.name);
                            startActivity(intent);
                        }

                    @Override
                    public void onSuraLongClick(Sura sura,int position)
                        {
                            showSurahOptions(sura,position);
                        }

                    @Override
                    public void onFavoritesChanged(ArrayList<Sura> updated)
                        {
                            // The adapter's updated list replaces the field, is saved as JSON and
                            // rebuilds the starred list, so the two lists stay in step.
                            surahs = updated;
                            prefs.setSurahJson(Sura.listToJson(surahs));
                            refreshLists();
                        }
                });
            suraList.setAdapter(surahAdapter);

            starredList = findViewById(R.id.rvStarredSura);
            starredList.setLayoutManager(new LinearLayoutManager(context));

            bookmarksList = findViewById(R.id.rvBookMarks);
            bookmarksList.setLayoutManager(new LinearLayoutManager(context));

            // A long press on the all-surah header is the only path shown that clears the table
            // and closes the screen.
            findViewById(R.id.tvAllSurah).setOnLongClickListener(new View.OnLongClickListener()
                {
                    @Override
                    public boolean onLongClick(View view)
                        {
                            // The positive action empties the table and closes the screen. On the
                            // next open, checkDatabase finds a count that no longer matches
                            // quranDb.expectedAyahCount and rebuilds.
                            new AlertDialog.Builder(context).setTitle("Delete Database").setMessage("This will Remove all your Bookmarks")
                            .setPositiveButton("Delete", new DialogInterface.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(DialogInterface dialog,int which)
                                            {
                                                quranDb.resetTable();
                                                finish();
                                            }
                                    }).create().show();

                            return true;
                        }
                });

            // Runs last, because refreshLists inside it needs bookmarksList and starredList, and
            // those are only found above.
            checkDatabase();
        }

    @Override
    protected void onDestroy()
        {
            // Tasks that finish after this point still reset their flags and hide the bar, but
            // they skip the dialog and result handling.
            isActive = false;
            progressBar.setVisibility(View.GONE);
            super.onDestroy();
        }

    @Override
    protected void onPause()
        {
            isActive = false;
            // Balances the registerReceiver in onResume, so progress broadcasts reach the screen
            // only while it is in the foreground.
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(updateReceiver);
            progressBar.setVisibility(View.GONE);
            super.onPause();
        }

    @Override
    protected void onRestart()
        {
            super.onRestart();
            // A progress dialog still showing with no update running means a task ended while the
            // screen was away. The dialog is closed and a fresh instance is started, whose
            // onCreate repeats the database check.
            if (!isUpdating)
                {
                    if (progressDialog != null && progressDialog.isShowing())
                        {
                            progressDialog.dismiss();
                            finish();
                            startActivity(new Intent(context,QuranHomeAct.class));
                        }
                }
        }

    @Override
    protected void onResume()
        {
            super.onResume();
            // onPause and onStop clear it; a task that ends after the user is back must still
            // close its dialog and report.
            isActive = true;
            // Registers on every resume, paired with the unregister in onPause.
            if (updateReceiver != null && downloadFilter != null)
                LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(updateReceiver,downloadFilter);

            // Reloads bookmarks from the database and rebuilds the starred list from surahs each
            // time the screen returns.
            refreshLists();
        }

    @Override
    protected void onStop()
        {
            isActive = false;
            progressBar.setVisibility(View.GONE);
            super.onStop();
        }

    private void openJuzu(DialogInterface dialog,int position)
        {
            // The dialog index is zero-based, so choosing "01" at index 0 queries juz 1 and "30"
            // at index 29 queries juz 30. A null result only shows a toast.
            Ayah ayah = quranDb.getByJuz(position + 1);
            if (ayah == null)
                {
                    helper.showShortToast("Error !!");
                    return;
                }
            Intent intent = new Intent(context,QuranReciteAct.class);
            intent.putExtra("bookmark",ayah);
            startActivity(intent);
        }

    /**
     * The dialog arguments are unused; they are there so the method fits the button lambda in
     * showSurahOptions.
     */
    private void copyText(String text,DialogInterface dialogInterface,int id)
        {
            helper.navigator.copyToClipboard(text);
            helper.showAlert("Copied ✔✔, {You can paste to Thasbeeh also}",R.drawable.quran1);
        }

    private void shareText(String text,DialogInterface dialogInterface,int id)
        {
            helper.showShortToast("Loading Text Data...");
            helper.shareText(text,"");
        }


    /**
     * The View parameter gives the method the signature Android needs for an onClick handler named
     * in a layout; the same holds for forceCreateOnError and openLastReaded.
     */
    public void alertJuzu(View view)
        {
            String[] juzuNames = new String[]{"01","02","03","04","05","06","07","08","09","10","11","12",
            "13","14","15","16","17","18","19","20","21","22","23","24","25","26","27","28","29","30"};

            new AlertDialog.Builder(context)
            .setTitle("Choose A Juzu':-").setItems(juzuNames,(dialog,choice) -> openJuzu(dialog,choice)).create().show();
        }

    /**
     * Lets the user force a rebuild when the automatic check did not start one.
     */
    public void forceCreateOnError(View view)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.drawable.quran1)
            .setTitle("Reset Quran Database??")
            .setMessage("Please keep a screenshot of bookmarked Ayats before doing it, You will lose those bookmarks on resetting")
            .setPositiveButton("RESET", new DialogInterface.OnClickListener()
                    {
                        @Override public void onClick(DialogInterface dialog,int which)
                            {
                                // Repeats the mismatch branch of checkDatabase: empty the table,
                                // re-read the count, then insert every record again.
                                quranDb.resetTable();
                                ayaCount = quranDb.getAyaCount();
                                new CreateDatabaseTask().execute(quranDb);
                            }
                    });
            builder.setNegativeButton("Back", null);
            builder.create().show();
        }

    /**
     * Rebuilds both lower lists from current data. It is called after a bookmark is deleted, after
     * a favourite changes and on every resume.
     */
    private void refreshLists()
        {
            // The empty list is discarded at once; the adapter receives whatever
            // quranDb.getBookmarks returns.
            ArrayList<Ayah> ayahs = new ArrayList<>();
            ayahs = quranDb.getBookmarks();
            bookmarksList.setAdapter(new BookmarkAdapter(context,ayahs,helper,new BookmarkAdapter.BookmarkListener()
                    {
                        @Override
                        public void onItemLongClick(Ayah ayah,int pos)
                            {

                                // A new dialog is made per long press and kept in the field, so
                                // onBookmarkToggled can dismiss that same instance before asking
                                // for confirmation.
                                ayahOptions = new AyahOptionsDialog();
                                ayahOptions.setListener(new AyahOptionsDialog.AyahOptionsListener()
                                    {
                                        @Override
                                        public void onBookmarkToggled(Ayah ayah)
                                            {
                                                ayahOptions.dismiss();
                                                new AlertDialog.Builder(context)
                                                .setTitle("Confirm Bookmark ❌ DELETE..")
                                                .setMessage("This bookmark will be removed, Press 'Delete' to continue")
                                                .setPositiveButton("Delete ❌", new DialogInterface.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick(DialogInterface dialog,int which)
                                                                {
                                                                    // The list is rebuilt and the toast shown only when
                                                                    // quranDb.updateBookmark returns true; on false the
                                                                    // dialog closes and nothing changes.
                                                                    if (quranDb.updateBookmark(ayah))
                                                                        {
                                                                            refreshLists();
                                                                            helper.showShortToast("Bookmark Removed ..✂");
                                                                        }
                                                                }
                                                        }).setNegativeButton("No",null).create().show();
                                            }

                                        @Override
                                        public void onShare(Ayah ayah)
                                            {

                                                String text = ayah.text + '\u06dd' + " \n" + surahs.get(ayah.surah - 1).name + ":" + ayah.number + "\n_Adkar-Studio_App";
                                                text = text.replaceAll("\u0644\u0644\u0651\u064e\u0647","\u0644\u0644\u0651\u064e\u0640\u0647")
                                                .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647","\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

                                                helper.shareText(text,"");
                                            }

                                        @Override
                                        public void onCopy(Ayah ayah)
                                            {
                                                // Same text as onShare without the app tag line,
                                                // copied to the clipboard instead of shared.
                                                String text = ayah.text + '\u06dd' + " \n" + surahs.get(ayah.surah - 1).name + ":" + ayah.number;
                                                text = text.replaceAll("\u0644\u0644\u0651\u064e\u0647","\u0644\u0644\u0651\u064e\u0640\u0647")
                                                .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647","\u0644\u0650\u0644\u0651\u064e\u0640\u0647");
                                                helper.navigator.copyToClipboard(text);
                                                helper.showShortToast("Ready 2 Paste ✅✅");

                                            }
                                    });

                                // The fragment tag is the ayah's JSON form.
                                ayahOptions.show(getSupportFragmentManager(),ayah.toJson());
                            }

                        @Override
                        public void onItemClick(Ayah bookmark,int position)
                            {
                                Intent intent = new Intent(context,QuranReciteAct.class);
                                intent.putExtra("bookmark",bookmark);
                                startActivity(intent);
                            }
                    }));



            // starredSurahs is derived from surahs on every refresh, so it reflects any saved
            // favourite change.
            starredSurahs = new Sura().getFavorites(surahs);
            starredList.setAdapter(new FavoriteSuraAdapter(context,starredSurahs,helper,
            new FavoriteSuraAdapter.FavoriteSuraListener()
            {
                @Override
                public void onSuraClick(Sura sura,int position)
                    {
                        Intent intent = new Intent(context,QuranReciteAct.class);
                        intent.putExtra("surah",sura.number);
                        intent.putExtra("name",sura.name);
                        startActivity(intent);
                    }

                @Override
                public void onSuraLongClick(Sura sura,int position)
                    {
                        showSurahOptions(sura,position);
                    }

                @Override
                public void onListChanged(ArrayList<Sura> list,Sura sura)
                    {
                        // Example: starring surah 36 replaces surahs index 35, saves the whole
                        // list as JSON and asks the main adapter to redraw from that index.
                        starredSurahs = list;
                        surahs.set(sura.number - 1,sura);
                        prefs.setSurahJson(Sura.listToJson(surahs));
                        surahAdapter.replaceSuras(sura.number - 1,surahs);
                    }

            }));
        }

    private void showSurahOptions(Sura sura,int position)
        {
            // Joins every ayah of the surah into one text for a copy or share dialog. An empty
            // result stops with a message.
            ArrayList<Ayah> ayaths = quranDb.getBySurah(sura.number);
            if (ayaths.isEmpty())
                {
                    helper.showMessage("ayaths.isEmpty()");
                    return;
                }
            StringBuilder allAyah = new StringBuilder();
            boolean hasBismillah = false;
            for (Ayah ayath : ayaths)
                {
                    String text = ayath.text;

                    // Only the first ayah of a surah other than 1 and 9 is checked for the opening
                    // string. hasBismillah keeps the result of the last such check.
                    if (ayath.number == 1 && ayath.surah != 9 && sura.number != 1)
                        {
                            hasBismillah = text.startsWith("\u0628\u0650\u0633\u0652\u0645\u0650");
                            if (hasBismillah)
                                {
                                    // Put the basmala on its own line
                                    text = text.substring(0,text.indexOf("\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650") + 8)+ "\n" + text.substring(text.indexOf("\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650") + 8);
                                }
                        }
                    // Each ayah is followed by its number in ornate brackets. Example: ayahs 1 and
                    // 2 give "text ﴿1﴾ text ﴿2﴾ ".
                    allAyah.append(text).append(" ").append("﴿").append(ayath.number).append("﴾").append(" ");
                }

            String prefix = "";
            // The fixed prefix is added only for surahs other than 1 and 9 whose first ayah did
            // not already start with the checked string, so it never appears twice.
            if ((sura.number != 1) && (sura.number != 9) && !hasBismillah)
                prefix = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650\n";
            String body = prefix + allAyah.toString();
            body = body.replaceAll("\u0644\u0644\u0651\u064e\u0647","\u0644\u0644\u0651\u064e\u0640\u0647")
            .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647","\u0644\u0650\u0644\u0651\u064e\u0640\u0647")
            .replaceAll("\u06ed","");
            String arabic = helper.toArabicNumerals(body);

            // Example header for surah 2: "﴿2﴾ " and the surah name, then a blank line, the
            // converted body and the signature line.
            String shareText = "﴿"+sura.number+"﴾ "+sura.name+"\n\n"
            + arabic + "\n\n"+" - By Adhkar Studio App -";

            // Copy and Share both pass the same shareText; Cancel only dismisses.
            new AlertDialog.Builder(context)
            .setTitle(sura.name)
            .setIcon(R.drawable.quran1)
            .setMessage(shareText)
            .setPositiveButton("Copy", (dialogInterface,choice) -> copyText(shareText,dialogInterface,choice))
            .setNegativeButton("Share",(dialogInterface,choice) -> shareText(shareText,dialogInterface,choice))
            .setNeutralButton("Cancel", new DialogInterface.OnClickListener()
                    {
                        @Override public void onClick(DialogInterface dialog,int which)
                            {
                                dialog.dismiss();
                            }
                    }).create().show();
        }

    public void openLastReaded(View view)
        {
            Intent intent = new Intent(context,QuranReciteAct.class);
            // Sends surah 115 with ayah "last", values unlike a normal surah tap, which sends a
            // number from 1 to 114 and a name.
            intent.putExtra("surah",115);
            intent.putExtra("ayah","last");
            startActivity(intent);
        }

    /**
     * Rewrites the text of existing rows in place with UpdateDatabaseTask. As an inner class it
     * reads and writes the activity's fields directly and holds a reference to the activity, which
     * is why the lint warning is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    private class UpdateDatabaseTask extends AsyncTask<QuranDatabaseHelper, Integer, String>
        {

            @Override
            protected String doInBackground(QuranDatabaseHelper... quranDatabaseHelpers)
                {
                    // Checked before the rules load; isUpdating is set only after loading, and
                    // onPostExecute clears it on every return path.
                    if (isUpdating) return "Already running";
                    QuranDatabaseHelper database = quranDatabaseHelpers[0];

                    ArrayList<MaddRule> rules = QuranMaddLoader.loadMaddRulesWithLog(context);
                    isUpdating = true;
                    // Also set in onPreExecute and cleared in onPostExecute, so the stored flag
                    // spans the whole run.
                    prefs.setQuranCreating(true);
                    try
                        {
                            // Early results such as "Null List" or "!=6236 List" match neither
                            // "Failed" nor "Success", so onPostExecute shows them as plain
                            // messages.
                            if (rules == null) return "Null List";
                            if (rules.size() != 6236) return "!=6236 List";
                            int oldSurah = 0;
                            boolean failed = false;
                            for (MaddRule rule : rules)
                                {
                                    Ayah ayah = new Ayah(rule.suraIndex, rule.ayahNumber, rule.maddText);
                                    // Each record updates the row with the same surah and ayah
                                    // number to that record's text.
                                    boolean result = database.updateText(ayah);
                                    // Any failed write stops the loop and the run reports
                                    // "Failed".
                                    oldSurah++;
                                    // The progress bar is set to the surah number of every record
                                    // outside surah 1, so it climbs from 2 to the last surah
                                    // number as the loop runs.
                                    if (1 != ayah.surah)
                                        {
                                            publishProgress(ayah.surah);
                                            oldSurah = ayah.surah;
                                        }
                                    if (!result)
                                        {
                                            failed = true;
                                            break;
                                        }
                                }
                            if (failed) return "Failed";
                            return "Success ✔ ✌";
                        }
                    catch (Exception ex)
                        {
                            // If the exception has no message, result is null; result.equals in
                            // onPostExecute then throws, and the empty catch swallows it, so
                            // nothing is shown.
                            return ex.getLocalizedMessage();
                        }
                }

            @Override
            protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);
                    // Flags and the bar are reset before the isActive check, so they are cleared
                    // even when the screen is in the background.
                    isUpdating = false;
                    prefs.setQuranCreating(false);
                    progressBar.setVisibility(View.GONE);
                    try
                        {
                            if (isActive)
                                {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        {
                                            progressDialog.dismiss();
                                        }
                                    if (result.equals("Failed"))
                                        {
                                            helper.showMessage("Sorry, Cannot Make Database");
                                        }
                                    else if (result.contains("Success"))
                                        {
                                            helper.showLongToast(result);
                                            // On success the screen closes and a new instance
                                            // opens, whose onCreate runs checkDatabase against the
                                            // rewritten table.
                                            finish();
                                            helper.openActivity(QuranHomeAct.class);

                                        }
                                    else helper.showMessage(result);
                                }
                        }
                    catch (Exception ignored){ }
                }

            @Override
            protected void onProgressUpdate(Integer... values)
                {
                    super.onProgressUpdate(values);
                    // Receives the surah number from publishProgress.
                    progressBar.setProgress(values[0]);
                }

            @Override
            protected void onPreExecute()
                {
                    super.onPreExecute();
                    // Keeps the display on while the loop runs.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    progressBar.setVisibility(View.VISIBLE);
                    prefs.setQuranCreating(true);
                    // The dialog cannot be cancelled, so only onPostExecute or onRestart closes
                    // it.
                    progressDialog = new AlertDialog.Builder(context)
                    .setIcon(R.drawable.quran1)
                    .setTitle("Wait a Minute, Creating Database....")
                    .setMessage("🔰 Creating Quran Database.. \n" +
                    "🔰 You can see The Progress above this Window.. \n" +
                    "🔰 This process will take around one or two minutes only\n" +
                    "🔰(First Time Only)\n" +
                    "\n❌ DON'T STOP/CLOSE THIS ❌\n")
                    .setCancelable(false).create();
                    progressDialog.show();
                }
        }

    /**
     * Fills an emptied table by inserting every record, reporting progress and results in the same
     * way as UpdateDatabaseTask.
     */
    private class CreateDatabaseTask extends AsyncTask<QuranDatabaseHelper, Integer, String>
        {

            @Override
            protected String doInBackground(QuranDatabaseHelper... quranDatabaseHelpers)
                {
                    // Returns at once when another task or the updater broadcast has set
                    // isUpdating, leaving the table as resetTable left it.
                    if (isUpdating) return "Already running";
                    QuranDatabaseHelper database = quranDatabaseHelpers[0];

                    ArrayList<MaddRule> rules = QuranMaddLoader.loadMaddRules(context);
                    isUpdating = true;
                    try
                        {
                            if (rules == null) return "Null List";
                            // A list of any other size is logged and nothing is inserted.
                            if (rules.size() != 6236)
                                {
                                    helper.logDebug(rules.size() + " only this");
                                    return "!=6236 List";
                                }
                            int oldSurah = 0;
                            boolean failed = false;
                            for (MaddRule rule : rules)
                                {
                                    Ayah ayah = new Ayah(rule.suraIndex, rule.ayahNumber, rule.maddText);
                                    // Any failed insert stops the loop, and the run reports
                                    // "Failed".
                                    boolean result = database.insertAyah(ayah);
                                    // This logs oldSurah as it was before the increment for each
                                    // record.
                                    helper.logDebug("Res = " + (oldSurah) + " " + result);
                                    oldSurah++;
                                    if (1 != ayah.surah)
                                        {
                                            publishProgress(ayah.surah);
                                            oldSurah = ayah.surah;
                                        }
                                    if (!result)
                                        {
                                            failed = true;
                                            break;
                                        }
                                }
                            if (failed) return "Failed";
                            return "Success ✔ ✌";
                        }
                    catch (Exception ex)
                        {
                            return ex.getLocalizedMessage();
                        }
                }

            @Override
            protected void onPostExecute(String result)
                {
                    super.onPostExecute(result);
                    // Cleared here in every case, including the early "Null List" and "!=6236
                    // List" results.
                    isUpdating = false;
                    prefs.setQuranCreating(false);
                    progressBar.setVisibility(View.GONE);

                    try
                        {
                            if (isActive)
                                {
                                    if (progressDialog != null && progressDialog.isShowing())
                                        {
                                            progressDialog.dismiss();
                                        }
                                    if (result.equals("Failed"))
                                        {
                                            helper.showMessage("Sorry, Cannot Make Database");
                                        }
                                    else if (result.contains("Success"))
                                        {
                                            helper.showLongToast(result);
                                            // The new instance finds a count equal to
                                            // quranDb.expectedAyahCount and goes on to the text
                                            // check.
                                            finish();
                                            helper.openActivity(QuranHomeAct.class);
                                        }
                                    else helper.showMessage(result);
                                }
                        }
                    catch (Exception ignored){ }
                }

            @Override
            protected void onProgressUpdate(Integer... values)
                {
                    super.onProgressUpdate(values);
                    // Receives the surah number from publishProgress.
                    progressBar.setProgress(values[0]);
                }

            @Override
            protected void onPreExecute()
                {
                    super.onPreExecute();
                    // Keeps the display on while the inserts run.
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                    progressBar.setVisibility(View.VISIBLE);
                    prefs.setQuranCreating(true);
                    // Replaces any earlier dialog reference, so the field always points to the
                    // dialog of the latest task.
                    progressDialog = new AlertDialog.Builder(context)
                    .setIcon(R.drawable.quran1)
                    .setTitle("Wait a Minute, Creating Database....")
                    .setMessage("🔰 Creating Quran Database.. \n" +
                    "🔰 You can see The Progress above this Window.. \n" +
                    "🔰 This process will take around one or two minutes only\n" +
                    "🔰(First Time Only)\n" +
                    "\n❌ DON'T STOP/CLOSE THIS ❌\n")
                    .setCancelable(false).create();
                    progressDialog.show();
                }
        }

    /**
     * Handles status broadcasts from QuranDataBaseUpdater, carried as text in EXTRA_TEXT. It sets
     * isUpdating, which blocks both tasks and the onRestart restart while an update is running.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context,Intent intent)
                {
                    String stat = intent.getStringExtra(Intent.EXTRA_TEXT);
                    if(stat == null) return;

                    // On the finished status the activity is recreated, so onCreate runs
                    // checkDatabase again on the updated table.
                    if (stat.equals(QuranDataBaseUpdater.STATUS_FINISHED))
                        {
                            isUpdating = false;
                            recreate();
                        }
                    else if (stat.equals(QuranDataBaseUpdater.STATUS_UPDATING))
                        {
                            isUpdating = true;
                            progressBar.setIndeterminate(false);
                            // Missing extras default to 0. Example: value 57 with total 114 sets
                            // max 114 and progress 57; a total of 30000 or more hides the bar
                            // instead.
                            int value = intent.getIntExtra("value",0);
                            int total = intent.getIntExtra("total",0);
                            progressBar.setVisibility(View.VISIBLE);
                            if (total < 30000)
                                {
                                    progressBar.setMax(total);
                                    progressBar.setProgress(value);
                                }
                            else
                                {
                                    progressBar.setVisibility(View.GONE);
                                }
                            // A value of 114 hides the bar, even when a larger total is sent.
                            if (value == 114)
                                {
                                    progressBar.setVisibility(View.GONE);
                                }
                        }
                    else
                        {
                            // Any other non-null status only hides the bar.
                            progressBar.setVisibility(View.GONE);
                        }
                }
        };

}
