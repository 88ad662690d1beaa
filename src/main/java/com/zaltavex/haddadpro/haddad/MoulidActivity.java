/*
 * Runs a reading screen for one project of lines: it picks the project id from the launching
 * intent, loads that project's lines from stored JSON (or from the built-in MoulidText list when
 * nothing usable is stored), and shows them in a RecyclerView driven by DikrAdapter2. A bookmark
 * panel and a shortcut label let the reader jump between named sections, and the label is
 * refreshed by a background task each time the adapter reports a new page. Long-pressing an
 * editable line opens an edit dialog whose result replaces the line on screen, re-saves the whole
 * list locally and writes a change record to Firestore. Settings dialogs (text size, line spacing,
 * theme, font, Malayalam) write to SettingsStore and make the adapter reload, and volume-down or
 * the headset button advance to the next line. items and originalItems normally point at one list
 * object, so an edit through either one changes both.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.SetOptions;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.zaltavex.haddadpro.create.studio.DikrEditFragment;
import com.zaltavex.haddadpro.create.studio.MovableFloatingActionButton;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog2;
import com.zaltavex.haddadpro.launcher.ItemMn;
import com.zaltavex.haddadpro.notification.NotificationSender;
import com.zaltavex.haddadpro.quran.QuranDataBaseUpdater;

import java.util.ArrayList;
import java.util.List;

public class MoulidActivity extends AppCompatActivity {
    private final Context context = this;
    private SettingsStore prefs;
    private TextView shortcutsView, audioLabel;
    private AppHelper utils;
    private boolean audioPaused = false;
    /**
     * The list the adapter is normally built on; after loadDikrList it is the very object held in
     * originalItems, not a copy.
     */
    private ArrayList<Dikr> items;
    /**
     * The list that edits and saves target and that the layout manager gets at creation;
     * loadListForProject may briefly point items elsewhere but restores this alias before
     * returning.
     */
    private ArrayList<Dikr> originalItems;
    private int position;
    private ColorTheme theme;
    private int textSize;
    private com.zaltavex.haddadpro.theme.ThemeDialog themeDialog;
    private boolean loading = false;
    private com.zaltavex.haddadpro.font.ThemeDialog fontDialog;
    /**
     * Default project used when the intent carries no "p_id"; it is also the key under which the
     * list's JSON is stored and the prefix of Firestore record ids.
     */
    private String projectId = "manqoos_moulid_1";
    private ItemMn selectedItem = null;
    /**
     * Start value for the line-spacing dialog; it is not read back from SettingsStore here, so
     * each new activity begins at 1.4 until the dialog changes it.
     */
    private float lineSpacing = 1.4f;
    int activeBgColor;
    Drawable borderDrawable;
    private HorizontalScrollView menuScroll;
    private MultiCenterLayoutManager layoutManager;
    private MediaPlayer mediaPlayer;
    private DikrAdapter2 adapter;
    private RecyclerView recyclerView;
    private RecyclerView bookmarksView;
    /**
     * Indexes into items of every line with a non-empty bookmark name, in list order;
     * BookmarkAdapter and LoadBookmarkTextTask both use it.
     */
    private List<Integer> bookmarkPositions;
    /**
     * Bookmark names in the same order as bookmarkPositions, so entry k of one belongs to entry k
     * of the other.
     */
    private String[] bookmarkTexts;
    private MoulidText textProvider;
    private FirebaseRepo cloudStore;
    private MovableFloatingActionButton nextFab;
    boolean ready = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_moulid);

        prefs = new SettingsStore(this);
        utils = new AppHelper(this);
        cloudStore = new FirebaseRepo(this);
        textSize = prefs.getTextSize();
        textProvider = new MoulidText();

        if (getSupportActionBar() != null) getSupportActionBar().hide(); // hide the titlebar

        activeBgColor = getResources().getColor(R.color.active_bg);
        borderDrawable = getResources().getDrawable(R.drawable.border_1);
        nextFab = findViewById(R.id.fabNext);
        audioLabel = findViewById(R.id.tvAudio);

        shortcutsView = findViewById(R.id.page2_b);

        menuScroll = findViewById(R.id.menu);

        bookmarksView = findViewById(R.id.rvBookMarks);
        findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        bookmarksView.setLayoutManager(new GridLayoutManager(context, 2));

        // Order matters here: the intent must set projectId before loadDikrList reads storage, and
        // both lists must exist before the layout manager, bookmarks and adapter below are built
        // from them.
        readIntentExtras();
        loadDikrList();


        recyclerView = findViewById(R.id.recycler_view);

        // The layout manager is handed originalItems, which at this point is the same list object
        // the adapter gets as items.
        layoutManager = new MultiCenterLayoutManager(this, originalItems);
        recyclerView.setLayoutManager(layoutManager);

        // Builds the bookmark panel from items and hides it again when no line carries a bookmark
        // name.
        refreshBookmarks();

        adapter = new DikrAdapter2(this, items, createAdapterListener(), utils);
        recyclerView.setAdapter(adapter);

        // The audio label and the translation, reset and settings buttons are hidden on this
        // screen, and the shortcuts button is relabelled.
        audioLabel.setVisibility(View.GONE);
        findViewById(R.id.tvTrans).setVisibility(View.GONE);
        findViewById(R.id.adk_b).setVisibility(View.GONE);
        findViewById(R.id.set_b).setVisibility(View.GONE);
        shortcutsView.setText("Shortcuts");

        shortcutsView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Only in debug mode is the long press consumed; it copies the full list JSON plus
                // the project id to the clipboard. Otherwise it returns false so the view's normal
                // handling goes on.
                if (utils.debugMode) {
                    String json = Dikr.toJsonList(originalItems);
                    utils.copyToClipboard(json + " - project = '" + projectId + "'");
                    return true;
                }
                return false;
            }
        });

        applyTheme();

        // The floating button moves the adapter on by one line, the same action as volume-down and
        // the headset button.
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.advanceToNext();
            }
        });

        // Queues the Quran database update job each time this screen is created.
        QuranDataBaseUpdater.enqueueWork(context, QuranDataBaseUpdater.class, QuranDataBaseUpdater.JOB_ID, new Intent(context, QuranDataBaseUpdater.class));

    }

    private void refreshBookmarks() {
        // With no list there is nothing to show, so the panel is left as it was.
        if (items == null) {
            return;
        }
        findViewById(R.id.rlBookMarks).setVisibility(View.VISIBLE);
        // Names are joined with commas and split back into an array. With no bookmarks the split
        // yields one empty string while bookmarkPositions stays empty, and the panel is hidden
        // again below.
        StringBuilder bmkBuilder = new StringBuilder();
        bookmarkPositions = new ArrayList<>();
        int i = 0;
        for (Dikr entry : items) {
            if (!entry.bookmarkName.isEmpty()) {
                bmkBuilder.append(entry.bookmarkName);
                bmkBuilder.append(",");
                bookmarkPositions.add(i);
            }
            i++;
        }
        bookmarkTexts = bmkBuilder.toString().split(",");

        // The group name of the first line is passed as the panel heading, so this line expects a
        // non-empty list.
        bookmarksView.setAdapter(new BookmarkAdapter(context, items.get(0).groupName, null, bookmarkTexts, bookmarkPositions, createBookmarkListener(), prefs));

        if (bookmarkPositions.size() == 0) {
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        }
    }

    private void readIntentExtras() {
        if (getIntent() == null) return;

        // A "p_id" extra takes priority and is the only case that also reads "position"; the
        // "item_menu" extra is looked at only when no project id was sent.
        if (getIntent().getStringExtra("p_id") != null) {
            projectId = getIntent().getStringExtra("p_id");
            position = getIntent().getIntExtra("position", 0);
        } else if (getIntent().getSerializableExtra("item_menu") != null) {
            selectedItem = (ItemMn) getIntent().getSerializableExtra("item_menu");
            if (selectedItem == null) {
                utils.showLongToast("InCompatible Data");
                finish();
            }
        }
    }

    // Finds the bookmark section that contains the given line
    class LoadBookmarkTextTask extends AsyncTask<Object, Void, String> {
        // Both lists are taken on the main thread when the task is made: a rebuild assigns new
        // lists and leaves these as they are.
        private final ArrayList<Dikr> items = MoulidActivity.this.items;
        private final List<Integer> bookmarkPositions = MoulidActivity.this.bookmarkPositions;

        @Override
        protected String doInBackground(Object... params) {
            // This runs off the main thread and reads items and bookmarkPositions without locking.
            int position = (Integer) params[0];
            int index = 0;
            // Default label returned when the position lies in no bookmark range.
            String bookmarkText = "\uD83D\uDC9A\uD83D\uDC9A\uD83D\uDC9A\uD83D\uDC9A\uD83D\uDC9A";
            for (Integer lineNo : bookmarkPositions) {
                if (index < bookmarkPositions.size() - 1) {
                    if (position > lineNo && position < bookmarkPositions.get(index + 1)) {
                        bookmarkText = items.get(lineNo).bookmarkName;
                    }
                } else if (index == bookmarkPositions.size() - 1) {
                    if (position > lineNo)
                        bookmarkText = items.get(lineNo).bookmarkName;
                }
                index++;
            }
            return bookmarkText;
        }

        @Override
        protected void onPostExecute(String bookmarkText) {
            super.onPostExecute(bookmarkText);
            // Runs on the main thread once the background search is done, so the shortcuts label
            // can be updated safely here.
            shortcutsView.setText("\uD83D\uDC9A" + bookmarkText + "\uD83D\uDC9A");
        }
    }

    private DikrAdapter2.PageListener createAdapterListener() {
        return new DikrAdapter2.PageListener() {
            // Holds only the latest task; earlier ones are not cancelled. execute() queues tasks
            // on AsyncTask's serial executor, so labels are set in the order the pages were
            // reported.
            LoadBookmarkTextTask loadBookmarkTextTask;

            @Override
            public void onPageSelected(int page) {
                loadBookmarkTextTask = new LoadBookmarkTextTask();
                loadBookmarkTextTask.execute(page);
            }

            @Override
            public void onPageCompleted(int page) {
                // A finished page makes the list smooth-scroll to the page index and gives the
                // long vibration.
                scrollToPosition(page);
            }

            @Override
            public void onItemLongPressed(Dikr entry, int position) {
                // Handle long press - show edit dialog

                if (entry.type.equals("s_dikr") || entry.type.equals("b_dikr")) {
                    // Only the "s_dikr" and "b_dikr" types can be edited; any other type just gets
                    // an alert.
                    showEditDialog(entry, position);
                } else {
                    utils.showAlert("Not Editable ❌❌", null);
                }
            }
        };
    }

    private BookmarkAdapter.BookmarkClickListener createBookmarkListener() {
        return new BookmarkAdapter.BookmarkClickListener() {
            @Override
            public void onItemSelected(String title, final int position) {

                // An empty bookmark list means there is nothing to jump to, so the panel is closed
                // and no scroll happens.
                if (bookmarkPositions.size() == 0) {
                    findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                    return;
                }

                utils.animateViewRepeat(recyclerView, R.anim.scale_in, 1, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                        if (adapter.getItemCount() > bookmarkPositions.get(position) + 5) {
                            recyclerView.scrollToPosition(bookmarkPositions.get(position) + 5);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The adapter's current line is set to the bookmark before the final
                        // scroll, so the next advance starts from this section.
                        adapter.currentPosition = bookmarkPositions.get(position);
                        recyclerView.scrollToPosition(bookmarkPositions.get(position));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // The panel is hidden and the label set right away, without waiting for the
                // animation to finish.
                findViewById(R.id.rlBookMarks).setVisibility(View.GONE);

                shortcutsView.setText("\uD83D\uDC9A" + title + "\uD83D\uDC9A");
                utils.animateView(shortcutsView, R.anim.rotate_scale);
            }
        };
    }

    private void showEditDialog(final Dikr original, final int position) {
        // Editing also writes to Firestore, so it is refused outright while offline and no dialog
        // is shown.
        if (utils.isOffline()) {
            utils.showLongToast("Need Net Connection");
            return;
        }
        final DikrEditFragment editFragment = new DikrEditFragment();
        editFragment.setCallback(new DikrEditFragment.EditCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onReset() {

                // Reset takes the line at the same index from a fresh built-in list for this
                // project and puts it into both lists and the adapter, then saves the whole list.
                final Dikr dikr = MoulidText.itemsFor(projectId).get(position);
                originalItems.set(position, dikr);
                items.set(position, dikr);
                adapter.replaceItem(dikr, position);
                new SaveListTask().execute();
                utils.showMessage("Done ✅✅");
            }

            @Override
            public void onConfirm(Dikr editedDikr, boolean needToChange) {
                // When the fragment reports no change, nothing is replaced, saved or uploaded.
                if (!needToChange) {
                    return;
                }

                // The edited line replaces the same index in both lists and in the adapter before
                // the full list is saved in the background.
                originalItems.set(position, editedDikr);
                items.set(position, editedDikr);
                adapter.replaceItem(editedDikr, position);
                new SaveListTask().execute();

                utils.showMessage("✅✅ Saved ✅✅\n\n * For reset to default: Hold the same line and press Reset...\n");
                long time = utils.getTimestampLong();

                String message = "" + projectId + " position=" + position + " : old-->new :[" + original.text + " \n " + original.textSecond + " -->> " + editedDikr.text + " \n " + editedDikr.textSecond + "]";
                // The record id is projectId + "_SP_" + the timestamp, e.g. "burda_1_SP_T" for
                // time T, and the same id is used as the Firestore document name.
                SyncRecord record = new SyncRecord(projectId + "_SP_" + time, projectId, original.toJson(), editedDikr.toJson(), message, prefs.getOpaqueText(), time, position);
                // When the old line's JSON is null or empty, a record built with the shorter
                // constructor, without the JSON pair, is uploaded instead, under the same id.
                final SyncRecord finalRecord = (record.oldData != null && !record.oldData.isEmpty()) ? record : new SyncRecord(projectId + "_SP_" + time, projectId, message, prefs.getOpaqueText(), time, position);
                // A merge write keeps any fields a document with this id already has and
                // overwrites only those in the record.
                cloudStore.hadEditsRef
                        .document(record.recordId)
                        .set(finalRecord, SetOptions.merge())
                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                // The change notification is sent only after the write succeeds
                                // and carries the record id.
                                new NotificationSender(context).notifyDikrChange(finalRecord.recordId);
                            }
                        })
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // A failed upload is only logged; the local edit and saved list
                                // stay in place.
                                utils.logDebug("Failed to Save\n" + e.getLocalizedMessage());
                            }
                        });
            }
        });

        // The edit fragment opens only from the agreement button, with the original line's JSON as
        // its tag; cancelling the dialog leaves everything unchanged.
        new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Editing Policy.. ")
                .setMessage("You can edit the selected dikr here, also correct if any mistakes\n  * The editing happens only in your Phone..\n \n Agreement\n * When you modifies anything, the app will store the edited data in our online server: for optimizing mistakes and provide better service..\n * You Should be responsible for the changes happened in your device.\n\n Press the ▶ AGREE ◀ button for edit....")
                .setPositiveButton(" I Agree ▶", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        editFragment.show(getSupportFragmentManager(), original.toJson());
                    }
                })
                .create().show();
    }

    class SaveListTask extends AsyncTask<Object, Void, String> {

        @Override
        protected String doInBackground(Object... params) {
            // Serialises the current items list off the main thread and stores it under the
            // project id, replacing any earlier JSON; the returned string is not used.
            String json = Dikr.toJsonList(items);
            prefs.setProjectJson(projectId, json);
            return "";
        }
    }


    public void resetLine() {
    }


    public void Flinger(View view) {
        // Does nothing unless the scroll-numbers setting is on.
        if (!prefs.isScrollNumbers()) return;
        // Speed maps to a multiplier: fast 4, medium 2, low 1, and any other value keeps 3.
        int multiplier = 3;
        switch (prefs.getSpeed()) {
            case "fast":
                multiplier = 4;
                break;
            case "medium":
                multiplier = 2;
                break;
            case "low":
                multiplier = 1;
                break;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The distance is 80% of the display height, truncated to an int, times the multiplier;
        // e.g. a 2000-pixel-high display at medium speed scrolls 1600 × 2 = 3200 pixels.
        recyclerView.smoothScrollBy(0, (int) ((size.y) * 0.8) * multiplier);
        vibrateShort();

    }

    private void pauseAudio() {
        // Pauses only a player that is actually playing; audioPaused is what onResume checks to
        // offer resuming. Any exception from the player is swallowed.
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                this.audioPaused = true;
                audioLabel.setBackground(context.getResources().getDrawable(R.drawable.play));
            }
        } catch (Exception ignore) {
        }
    }

    private void applyTheme() {
        theme = new ColorTheme().load(prefs.getTheme());
        // A theme that is not free falls back to "b_b" and is saved as such unless some flag is
        // set, debug mode is on or the beta flag is set.
        if (!theme.isFree && !prefs.hasAnyFlag() && !utils.debugMode && !prefs.isFlagBeta()) {
            prefs.setTheme("b_b");
            theme = new ColorTheme().load("b_b");
        }

        final TextView menu = findViewById(R.id.set_menu);
        final TextView settings = findViewById(R.id.set_b);
        final TextView reset = findViewById(R.id.adk_b);
        final TextView shortcuts = findViewById(R.id.page2_b);
        final TextView trans = findViewById(R.id.tvTrans);
        final TextView font = findViewById(R.id.tvFont);
        theme.applyAll(null, new View[]{menu, settings, reset, shortcuts, trans}, new TextView[]{menu, settings, reset, shortcuts, trans, font, font});

        findViewById(R.id.li_lay).setBackgroundColor(theme.backgroundColor);
        findViewById(R.id.menu).setBackground(theme.createBackground());
        // Window.setStatusBarColor exists only from Lollipop on, so older devices keep their
        // status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(theme.shade(0, 0.7f));
        }

    }

    public void openTextSizeDialog(View v) {
        TextSizeDialog2 dialog = new TextSizeDialog2();
        dialog.setup(textSize, new TextSizeDialog2.Listener() {
            @Override
            public void onSizeChanged(int seekBarValue) {
                // Each slider change is stored and applied right away; when tracking stops the
                // last value is stored and applied once more.
                textSize = seekBarValue;
                prefs.setTextSize(seekBarValue);
                adapter.reloadSettings(true);
            }

            @Override
            public void onTrackingStopped(SeekBar seekBar) {
                prefs.setTextSize(textSize);
                adapter.reloadSettings(true);
                utils.logDebug(seekBar.getProgress() + " / " + seekBar.getMax());


            }
        });
        dialog.show(getSupportFragmentManager(), "example dialog");
    }


    public void openThemeDlg(View v) {
        themeDialog = new com.zaltavex.haddadpro.theme.ThemeDialog();
        themeDialog.setListener(new com.zaltavex.haddadpro.theme.ThemeDialog.ThemeDialogListener() {
            @Override
            public void onThemeChanged() {
                // The adapter reloads its settings before applyTheme recolours the screen's own
                // views and background.
                adapter.reloadSettings(true);

                applyTheme();

            }
        });
        themeDialog.show(getSupportFragmentManager(), "");
    }

    public void openLineSpacingDialog(View v) {
        TextSizeDialog dialog = new TextSizeDialog();
        dialog.configure(lineSpacing, new TextSizeDialog.TextSizeListener() {
            @Override
            public void onLineSpacingChanged(float lineSpacing) {
                // Each change is kept in the field, so the next dialog opens at this value, and is
                // also saved and applied.
                MoulidActivity.this.lineSpacing = lineSpacing;
                prefs.setLineSpacing(lineSpacing);
                adapter.reloadSettings(true);
            }

            @Override
            public void onLineSpacingCommitted() {
                prefs.setLineSpacing(lineSpacing);
                adapter.reloadSettings(true);

            }
        });
        dialog.show(getSupportFragmentManager(), "example dialog");
    }

    public void openFontDlg(View v) {
        fontDialog = new com.zaltavex.haddadpro.font.ThemeDialog();
        fontDialog.setListener(new com.zaltavex.haddadpro.font.ThemeDialog.OnThemeChangedListener() {
            @Override
            public void onThemeChanged() {
                // A font change reloads the list from storage before the adapter rereads its
                // settings.
                loadDikrList();
                adapter.reloadSettings(true);
            }

        });

        fontDialog.show(getSupportFragmentManager(), "");
    }

    private void loadDikrList() {

        // In debug mode a dialog offers to clear the stored JSON. It does not block, so the load
        // below goes on with the current data and clearing only affects later loads.
        if (utils.debugMode) {
            new AlertDialog.Builder(context).setTitle("del json pref")
                    .setPositiveButton("del", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            prefs.setProjectJson(projectId, "");
                        }
                    })
                    .create().show();
        }
        String storedJson = prefs.getProjectJson(projectId);

        items = Dikr.listFromJson(storedJson);

        // The built-in list is used when nothing is stored, the JSON gives no lines, or the first
        // line's text is empty, and it is then saved so the next load finds it.
        if (storedJson == null || storedJson.isEmpty() || items == null || items.isEmpty() || items.get(0).text.isEmpty()) {
            items = MoulidText.itemsFor(projectId);
            new SaveListTask().execute("");
        }
        // Both fields now hold the same list object, which the adapter and save task rely on.
        originalItems = items;


        utils.showDebugAlert(items.size() + " =  List Size");


    }


    public void scrollToPosition(int position) {
        // Smooth scroll to the line, followed by the 100 ms vibration.
        recyclerView.smoothScrollToPosition(position);
        vibrateLong();
    }

    public void vibrateShort() {
        // Short 50 ms vibration, gated by its own setting and skipped when the device has no
        // vibrator service.
        if (!prefs.isVbAlBool()) return;
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vib == null) return;
        vib.vibrate(50);
    }

    public void vibrateLong() {
        // Long 100 ms vibration, gated by a different setting from vibrateShort.
        if (!prefs.isVbDikrBool()) return;
        Vibrator vib = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vib == null) return;
        vib.vibrate(100);
    }


    public void changeMlMode(View v) {
        // The flag is flipped and applied before being read back, so the branch below sees the new
        // value. Turning it off leaves the list shown as it is.
        prefs.setMalayalam(!prefs.isMalayalam());
        adapter.reloadSettings(true);
        if (prefs.isMalayalam()) {
            utils.showShortToast("Malayalam ON  ✅✅");
            // This shows the built-in texts only for the three known project ids. Any
            // other id keeps the current list.
            loadListForProject();
        }else {
            utils.showShortToast("Malayalam OFF 🛑🛑");
        }
    }

    public void changeQuranicFont(View v) {
        openFontDlg(v);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean isVolKey = false;

        int action = event.getAction();
        int keyCode = event.getKeyCode();
        AudioManager audio = (AudioManager) getApplicationContext().getSystemService(
                Context.AUDIO_SERVICE);
        // Volume-down and the headset button advance one line on key down and, through isVolKey,
        // consume both down and up, so the system volume does not change.
        switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_DOWN:

            isVolKey = true;
            if (action == KeyEvent.ACTION_DOWN)
                adapter.advanceToNext();
            break;
            case KeyEvent.KEYCODE_HEADSETHOOK:
                isVolKey = true;
                if (action == KeyEvent.ACTION_DOWN)
                    adapter.advanceToNext();
                break;

            // Back is consumed on both down and up, and handleBack runs once on key down.
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    handleBack();
                }
                return true;

            // Volume-up key down is reported unhandled without reaching the superclass; its key up
            // falls through to the superclass.
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    return false;
                }
                break;
            // Every other key is reported unhandled here and is not passed to the superclass.
            default:
                return false;
        }
        if (isVolKey) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }

    }

    public void handleBack() {

        // An open bookmark panel absorbs the back press, which closes only the panel.
        if (findViewById(R.id.rlBookMarks).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        } else if (prefs.getUsedCount() == 25 || prefs.getUsedCount() == 50 || prefs.getUsedCount() == 200) {
            prefs.incrementUsedCount();
            new AlertDialog.Builder(MoulidActivity.this)
                    .setTitle("If you like this app, Please Rate 5* and Support us")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            utils.openPlayStore("");
                            // Both buttons finish through the superclass back handling after their
                            // action.
                            MoulidActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            MoulidActivity.super.onBackPressed();
                        }
                    })
                    .create().show();
        } else {
            super.onBackPressed();
        }
    }

    public void menu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        // The settings entry is removed from this popup, so the action_settings case below cannot
        // be reached from it.
        popup.getMenu().removeItem(R.id.action_settings);

        popup.show();
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {

                final String appPackageName = getPackageName();

                switch (item.getItemId()) {
                    case R.id.action_exit:
                        finish();
                        return true;
                    case R.id.action_settings:

                        startActivity(new Intent(getApplicationContext(), ModernSettings.class));
                        return true;
                    case R.id.action_share:

                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        String shareBody = " -  To download from play store click on This Link  https://play.google.com/store/apps/details?id=" + appPackageName + " \n Thanks ";
                        String shareSub = "New Haddad Ratheeb App: \n";
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        return true;

                    case R.id.action_rate:
                        try {
                            // Tries the store app's market URI first and falls back to the web
                            // page when no app can handle it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                        }
                        return true;
                    case R.id.action_report:
                        utils.sendFeedbackEmail();
                        return true;

                    case R.id.action_promo:
                        String videoId = "EXAMPLE_VID";
                        try {
                            // Tries the YouTube app scheme first and falls back to the web URL
                            // when no app handles it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId)));
                        } catch (ActivityNotFoundException ex) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoId)));
                        }
                        return true;

                    default:
                        return true;
                }
            }
        });
    }

    @Override
    protected void onPause() {

        // Audio is paused before the activity goes to the background; onStop and onDestroy do the
        // same.
        pauseAudio();
        super.onPause();
    }

    @Override
    protected void onResume() {
        try {
            // A theme or font dialog still attached on resume is dismissed and opened again as a
            // new instance; only one of them is reopened, the theme dialog first.
            if (themeDialog != null && themeDialog.isAdded()) {
                themeDialog.dismiss();
                openThemeDlg(null);
            } else if (fontDialog != null && fontDialog.isAdded()) {
                fontDialog.dismiss();
                openFontDlg(null);
            }
            if (mediaPlayer != null && audioPaused) {

                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.pause)
                        .setTitle("Audio Paused")
                        .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Resume restarts from the beginning when the player is past
                                // 1,445,000 ms, otherwise it continues from where it paused.
                                if (mediaPlayer.getCurrentPosition() > 1445000) {
                                    mediaPlayer.seekTo(0);
                                }
                                startAudioView(null);
                                return;
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .setNeutralButton("Restart", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mediaPlayer.seekTo(0);
                                startAudioView(null);
                                return;
                            }
                        })
                        .create().show();
            }
        } catch (Exception ignore) {/*catch null objects*/}
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        pauseAudio();
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        pauseAudio();
        super.onStop();
    }

    public void updateOpener(View v) {
        getApplicationContext();
        try {
            // Same market-then-web fallback as the rate menu item, for a fixed package id.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.updateapp")));

        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.updateapp")));
        }
    }

    public void startAudioView(View v) {

    }


    public void page2(View v) {
        // Opening the panel rebuilds it from the current items, which may hide it again when there
        // are no bookmarks; a second tap closes it.
        if (findViewById(R.id.rlBookMarks).getVisibility() == View.GONE) {
            refreshBookmarks();
        } else {
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        }
    }

    public void hidBmMenu(View v) {

        findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
    }

    public void showShortCuts(View v) {
        page2(v);
    }

    public void settings(View v) {
        startActivity(new Intent(this, ModernSettings.class));
    }

    public void resetButton(View view) {
        resetLine();
    }

    public void loadListForProject() {
        try {
            // Only these three ids have a built-in list here; any other id returns without
            // touching the layout manager or adapter.
            if (projectId.equals("manqoos_moulid_1")) {
                items = MoulidText.manqoosItems();
            } else if (projectId.equals("burda_1")) {
                items = MoulidText.burdaItems();
            } else if (projectId.equals("badrMoulid_1")) {
                items = MoulidText.badrItems();
            } else {
                return;
            }
        } catch (Exception ignore) {
        }
        // The screen and the layout manager take the new list. Saves keep the stored list in
        // originalItems, so an edit made here lands on its own line there.
        layoutManager.setItems(items);
        // A new adapter and listener replace the old one, so the adapter's current line starts
        // again from its initial state.
        adapter = new DikrAdapter2(this, items, createAdapterListener(), utils);
        recyclerView.setAdapter(adapter);
        items = originalItems;
    }
}
