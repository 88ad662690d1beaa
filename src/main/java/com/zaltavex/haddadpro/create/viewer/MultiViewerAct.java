/*
 * Shows one project's items read-only in a vertical RecyclerView and lets the user step through
 * them. onCreate reads the "p_id" extra and starts LoadItemsTask. The task queries the view model
 * off the main thread and parses each row's JSON into a Dikr. Back on the main thread it builds
 * the layout manager, the bookmark panel, the debug share text and DikrAdapter2. The adapter's
 * callbacks then drive navigation: each visible page starts a PositionTextTask that names the
 * enclosing bookmark section. Clicks open the Quran recitation screen, open or signal the YouTube
 * player, or advance. The fields items, itemEntities and bookmarkPositions are shared: the load
 * task fills them and the listeners, dialogs and menu actions read them.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.HorizontalScrollView;
import android.widget.PopupMenu;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.adapter.BookmarkIdAdapter;
import com.zaltavex.haddadpro.create.adapter.DikrAdapter2;
import com.zaltavex.haddadpro.create.image.ProjectImageStore;
import com.zaltavex.haddadpro.create.studio.MovableFloatingActionButton;
import com.zaltavex.haddadpro.create.studio.MultiEditorAct;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog2;
import com.zaltavex.haddadpro.db_room.DikrEntity;
import com.zaltavex.haddadpro.db_room.DikrRepository;
import com.zaltavex.haddadpro.db_room.DikrViewModel;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.ModernSettings;
import com.zaltavex.haddadpro.haddad.MultiCenterLayoutManager;
import com.zaltavex.haddadpro.launcher.ItemMn;
import com.zaltavex.haddadpro.quran.QuranReciteAct;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.zaltavex.haddadpro.theme.ThemeDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields stay null until onCreate or the load task's onPostExecute sets them, so handlers
 * that can run earlier check itemAdapter for null first.
 */
public class MultiViewerAct extends AppCompatActivity {
    private RecyclerView mainRecycler;
    private RecyclerView bookmarksRecycler;
    private HorizontalScrollView menuScroll;
    private DikrAdapter2 itemAdapter;

    private AppHelper helper;
    private ProjectImageStore imageStore;

    /**
     * Assigned during construction, so it is usable as the Context for dialogs, adapters and
     * intents, including inside the anonymous listener classes.
     */
    private Context context = this;
    /**
     * Stays empty unless the intent carries "p_id"; with an empty id, loadProject shows a message
     * and no adapter is ever created.
     */
    private String projectId = "";

    /**
     * Read from the "position" extra with a default of 0, and only when "p_id" is present.
     */
    private int startPosition = 0;
    /**
     * Seeded from settings in onCreate and overwritten by the text size dialog, which also writes
     * it back to settings.
     */
    private int textSize;
    /**
     * Starting value handed to the line spacing dialog; it is not read from settings in this
     * activity.
     */
    private float lineSpacing = 1.4f;

    /**
     * Kept index-aligned with items: the load loop appends to both lists together, and only for
     * rows whose JSON parses.
     */
    private List<DikrEntity> itemEntities;
    /**
     * Raw query result, which can also hold rows whose JSON failed to parse; those rows are left
     * out of items and itemEntities.
     */
    private List<DikrEntity> loadedEntities;
    private ArrayList<Dikr> items;
    /**
     * After loading, this refers to the same list object as items, so the layout manager and the
     * debug JSON copy see the same data.
     */
    private ArrayList<Dikr> allItems;

    private DikrViewModel itemViewModel;
    private MultiCenterLayoutManager layoutManager;
    private SettingsStore settings;
    private FirebaseRepo prefsHolder;

    private TextView audioLabel;
    private TextView shortcutsLabel;
    private TextView saveText;
    private TextView youtubeHint;

    private ThemeDialog themeDialog;
    private com.zaltavex.haddadpro.font.ThemeDialog fontDialog;
    private MovableFloatingActionButton nextFab;
    /**
     * Indexes into items of each entry with a non-empty bookmarkName, in ascending order;
     * showBookmarks rebuilds it, and PositionTextTask depends on that order.
     */
    private List<Integer> bookmarkPositions;
    /**
     * Bookmark names in the same order as bookmarkPositions, as long as no name contains a comma.
     */
    private String[] bookmarkTexts;

    Drawable borderDrawable;
    int activeBgColor;
    private ColorTheme theme;

    public MultiViewerAct() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multi_edit);
        // broadcastIntent is a field initialised at declaration, so it already exists here. Every
        // later broadcast reuses this one intent with this action.
        broadcastIntent.setAction(YoutubeViewAct.BROADCAST_ACTION);

        // settings is the preference store that this FirebaseRepo exposes, so both fields refer to
        // the same stored values.
        prefsHolder = new FirebaseRepo(this);
        settings = prefsHolder.prefs;
        helper = new AppHelper(this);
        imageStore = new ProjectImageStore(this);

        textSize = settings.getTextSize();
        activeBgColor = getResources().getColor(R.color.active_bg);
        borderDrawable = getResources().getDrawable(R.drawable.border_1);
        nextFab = findViewById(R.id.fabNext);
        saveText = findViewById(R.id.tvSave);
        youtubeHint = findViewById(R.id.tvYoutubeDummy);
        audioLabel = findViewById(R.id.tvAudio);
        shortcutsLabel = findViewById(R.id.page2_b);
        menuScroll = findViewById(R.id.menu);
        bookmarksRecycler = findViewById(R.id.rvBookMarks);
        // The bookmark panel starts hidden; showBookmarks shows it once items have loaded and at
        // least one bookmark exists.
        findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        bookmarksRecycler.setLayoutManager(new GridLayoutManager(context, 2));

        itemViewModel = new ViewModelProvider(this).get(DikrViewModel.class);
        // Starts empty, so the debug long-press copy made before loading finishes encodes an empty
        // list.
        allItems = new ArrayList<>();

        // readIntentExtras must run before loadProject because loadProject reads projectId. It
        // must run after helper is created because it logs through helper.
        readIntentExtras();
        loadProject();
        // Assigned after loadProject has already started the task. This works because
        // onPostExecute, which uses mainRecycler, runs on the main thread only after onCreate has
        // returned.
        mainRecycler = findViewById(R.id.recycler_view);
        audioLabel.setVisibility(View.GONE);
        findViewById(R.id.tvSave).setVisibility(View.GONE);
        findViewById(R.id.tvTrans).setVisibility(View.GONE);
        findViewById(R.id.adk_b).setVisibility(View.GONE);
        findViewById(R.id.set_b).setVisibility(View.GONE);

        shortcutsLabel.setText("Shortcuts");

        // Only in debug mode does this copy the JSON of all items plus the project id. Otherwise
        // it returns false, so the long press is not consumed.
        shortcutsLabel.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (!helper.debugMode) {
                    return false;
                }

                String json = Dikr.toJsonList(allItems);
                helper.copyToClipboard(json + " - project = '"+projectId+"'");

                return true;
            }
        });
        // Runs after saveText and youtubeHint are looked up, because applyTheme passes both views
        // to the theme.
        applyTheme();
        nextFab.setVisibility(View.VISIBLE);
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter exists only once the project's items have loaded.
                if (itemAdapter != null) itemAdapter.goToNext();
            }
        });
        saveText.setVisibility(View.GONE);
        // Tapping the hint hides it and clears the running flag, so later YouTube-link clicks open
        // YoutubeViewAct again instead of broadcasting.
        youtubeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                settings.setYtRunning(false);
            }
        });
            // In debug mode this shows shareText, which stays empty until loading finishes, with
            // copy and share buttons. The toast is shown in every case, and the long press is
            // always consumed.
            findViewById(R.id.set_menu).setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (helper.debugMode) {
                    new AlertDialog.Builder(context)
                            .setTitle("Copy or Share")
                            .setMessage(shareText)
                            .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    helper.copyToClipboard(shareText);
                                }
                            }).setNeutralButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helper.shareText(shareText, "");
                        }
                    }).create().show();
                }
                helper.showShortToast("For debug only");
                return true;
            }
        });
    }

    /**
     * Resets items to an empty list before the id check, so showShortCuts on a project that never
     * loaded finds no items and returns early.
     */
    private void loadProject() {
        items = new ArrayList<>();
        if (projectId.isEmpty()) {
            helper.showMessage("Project Id Not Found");
            return;
        }
        // The project id is passed as the task's single argument; doInBackground reads it as
        // projectIds[0].
        new LoadItemsTask().execute(projectId);
    }

    private class LoadItemsTask extends AsyncTask<String, Integer, ArrayList<Dikr>> {

        /**
         * Runs on a background thread and writes the activity fields loadedEntities, items,
         * itemEntities and allItems directly, as well as returning the list.
         */
        @Override
        protected ArrayList<Dikr> doInBackground(String... projectIds) {
            String projectId = projectIds[0];
            // A synchronous query; calling it here keeps the database read off the main thread.
            loadedEntities = itemViewModel.getByProjectId(projectId);
            // addSampleItem only stores a starter row through the view model; loadedEntities is
            // not queried again in this method.
            if (loadedEntities == null) {
                addSampleItem();
            }
            if (loadedEntities.size() == 0) {
                addSampleItem();
            }
            items = new ArrayList<>();
            itemEntities = new ArrayList<>();
            // Rows whose JSON does not parse are skipped in both lists at once, which keeps items
            // and itemEntities aligned index by index.
            for (DikrEntity entity : loadedEntities) {
                Dikr item = Dikr.fromJson(entity.json);
                if (item != null) {
                    // Carries the row id on the parsed item in endCount; for example, a row with
                    // id 42 yields an item whose endCount is 42.
                    item.endCount = entity.id;
                    items.add(item);
                    itemEntities.add(entity);
                }
            }

            // Points allItems at the same list, not a copy.
            allItems = items;
            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<Dikr> items) {
            super.onPostExecute(items);
            // The layout manager is built here on the main thread, from the freshly loaded list.
            layoutManager = new MultiCenterLayoutManager(context, allItems);
            mainRecycler.setLayoutManager(layoutManager);
            // Called before the adapter exists, so bookmarkPositions is filled before any
            // onPageVisible callback starts a PositionTextTask.
            showBookmarks();
            // Builds the debug text: the project id followed by a dashed line, then for each item
            // its type, text, textSecond and startCount on separate lines, with a blank line after
            // each item.
            StringBuilder shareTextBuilder = new StringBuilder();
            shareTextBuilder.append(projectId).append("-------------\n");
            for (Dikr item : items) {
                shareTextBuilder.append(item.type).append("\n");
                shareTextBuilder.append(item.text).append("\n");
                shareTextBuilder.append(item.textSecond).append("\n");
                shareTextBuilder.append(item.startCount).append("\n");
                shareTextBuilder.append("\n");
            }
            shareText = shareTextBuilder.toString();

            // The adapter receives the outer items field, which is the same list as this method's
            // parameter.
            itemAdapter = new DikrAdapter2(context, MultiViewerAct.this.items, createItemListener(), helper);
            mainRecycler.setAdapter(itemAdapter);
            // Hands the adapter both index-aligned lists, so a position maps to the same Dikr and
            // DikrEntity.
            itemAdapter.setItems(MultiViewerAct.this.items, itemEntities);
        }
    }


    /**
     * Creates a DIKR-typed entity for the current project, stamped with the current time, holding
     * one counter item built by newCounterDikr. Insertion goes through the view model callback,
     * which only logs the outcome.
     */
    private void addSampleItem() {
        DikrEntity entity = new DikrEntity(TypeCodes.DIKR, projectId, projectId, helper.getTimestampLong(), helper.getTimestampLong());
        Dikr item = new Dikr().newCounterDikr(23, 1, "This is The My First Line Of Adkar" + "\n\n" +
                "I can edit text delete, and add images " +
                "or baith lines from add button" + "\n"
        );
        // The entity's json field holds the encoded item, the same field LoadItemsTask parses with
        // Dikr.fromJson.
        entity.json = item.encodeItem(item);
        itemViewModel.insertOrReplaceDikr(new DikrRepository.InsertCallback() {
            @Override
            public void onInserted(boolean isSuccess, long id) {
                helper.logDebug("onComplete isSuccess = "+isSuccess + "("+id+")");
            }
        }, entity);
    }
    /**
     * Offers the Dikr.typeLabels choices and stores the picked type as a new row of the current
     * project. The order value decides whether the list is renumbered afterwards.
     */
    private void showAddItemDialog(final int position) {
        String[] types = Dikr.typeLabels;
        new AlertDialog.Builder(context)
                .setTitle("Select a Type of item:-")
                .setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped index into types, so buildEntity gets both the label
                        // array and the chosen slot.
                        DikrEntity entity = Dikr.buildEntity(types, which, projectId, helper.getTimestampLong());
                        // One timestamp call fills both fields, so created and updated hold the
                        // same value, replacing whatever buildEntity set.
                        entity.updated = entity.created = helper.getTimestampLong();

                        // itemEntities is null when loading never ran, for example with an empty
                        // project id; an empty list makes the append order 0.
                        if (itemEntities == null) {
                            itemEntities = new ArrayList<>();
                        }
                        int extent =  itemEntities.size();
                        // 0 appends at the end, any other value is an explicit order
                        if (position == 0) {
                            entity.order = extent * 100;
                        } else {
                            entity.order = position;
                        }
                        itemViewModel.insertOrReplaceDikr(new DikrRepository.InsertCallback() {
                                @Override
                                public void onInserted(boolean isSuccess, long id) {
                                    helper.logDebug("Insert = " + isSuccess + " [" + id + "]");
                                    // Only non-multiples of 100 trigger renumbering. For example,
                                    // position 0 with 4 entities gives order 400 and no renumber;
                                    // position 250 gives 250, and 250 % 100 is 50, so
                                    // renumberItems runs.
                                    if (entity.order % 100 != 0) {
                                        renumberItems();
                                    }
                                }
                        }, entity);
                    }
                })
                .setPositiveButton("Cancel", null)
                .create().show();
    }

    /**
     * Rewrites each non-null entity's order in itemEntities list order as 0, 100, 200 and so on,
     * saving each row separately. Null entries are skipped and do not use up a number, so three
     * entities with one null between them get 0 and 100.
     */
    private void renumberItems() {
        int number = 0;
        for (DikrEntity itemEntity : itemEntities) {
            if (itemEntity == null) {
                continue;
            }
            itemEntity.order = number * 100;
            itemViewModel.insertOrReplaceDikr(new DikrRepository.InsertCallback() {
                @Override
                public void onInserted(boolean isSuccess, long id) {
                    helper.logDebug("updateAllListOnNewOrder = "+isSuccess + "(" + id + ")");
                }
            }, itemEntity);
            number = number + 1;
        }
    }

    /**
     * positionTask only keeps the latest PositionTextTask; older tasks still run to completion and
     * each sets the label when it finishes.
     */
    private DikrAdapter2.ItemListener createItemListener() {
        return new DikrAdapter2.ItemListener() {
            PositionTextTask positionTask;
            @Override
            public void onItemLongClicked(final Dikr item, final int position) {
                // Reading mode does not edit. The dialog opens MultiEditorAct with the same "p_id"
                // and finishes this activity, so Back from the editor does not return here.
                new AlertDialog.Builder(context)
                        .setTitle("Go To Editor Studio ▶").setMessage("This is Reading mode, For edit items open in Editor Studio..")
                        .setPositiveButton("Editor Studio", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent i = new Intent(context, MultiEditorAct.class);
                                i.putExtra("p_id", projectId);
                                startActivity(i);
                                finish();
                            }
                        })
                        .setNegativeButton("Close", null).create().show();
            }

            @Override
            public void onPageVisible(final int position) {
                // A new task is created on every call because an AsyncTask instance can be
                // executed only once.
                positionTask = new PositionTextTask();
                positionTask.execute(position);
                if (findViewById(R.id.rlBookMarks).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                }
            }

            @Override
            public void onCounterDone(int position) {
                // Scrolls smoothly to the position the adapter reports and gives the long
                // vibration, if that setting is on.
                scrollToItem(position);
            }

            @Override
            public void onDikrClicked(Dikr dikr, final  int position) {
                // Chosen by item type. SURAH passes getRepeatCount, cast to int, as the surah
                // extra. YT_LINK either signals the running player or opens it. Every other type
                // advances to the next item.
                if (dikr.type.equals(TypeCodes.SURAH)) {
                    Intent intent = new Intent(context, QuranReciteAct.class);
                    intent.putExtra(QuranReciteAct.EXTRA_SURAH, (int) dikr.getRepeatCount());
                    startActivity(intent);
                } else if (dikr.type.equals(TypeCodes.YT_LINK)) {
                    // When the player is flagged as running, the link is sent by local broadcast
                    // on the intent prepared in onCreate. Its "url" extra is overwritten on each
                    // click, and the method returns without opening a new activity.
                    if (settings.isYtRunning()) {
                        broadcastIntent.putExtra("url", dikr.textSecond);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                        return;
                    }
                    openYoutubeActivity(dikr);
                } else {
                    itemAdapter.goToNext();
                }
            }
        };
    }

    // Finds the name of the bookmark section that contains the given position
    class PositionTextTask extends AsyncTask<Object, Void, String> {

        /**
         * Scans the bookmarkPositions pairs. With positions [0, 5, 12] and page 7, the first check
         * fails (7 is not below 5), the second matches 5 <= 7 < 12, and the last needs 7 >= 12.
         * The result is the name stored at index 5. A page before the first bookmark, or an empty
         * list, keeps the default string.
         */
        @Override
        protected String doInBackground(Object... objs) {
            int localIndex = 0;
            int pagePosition = (int) objs[0];
            String foundName = "💠💠💠💠💠";
            // Each non-last entry covers the range from its index up to the next bookmark index.
            // The last entry covers everything from its index to the end of the list.
            for (Integer position : bookmarkPositions) {
                if (localIndex < bookmarkPositions.size() - 1) {
                    if (pagePosition >= position && pagePosition < bookmarkPositions.get(localIndex + 1)) {
                        foundName = items.get(position).bookmarkName;
                    }
                } else if (localIndex == bookmarkPositions.size() - 1 && pagePosition >= position) {
                    foundName = items.get(position).bookmarkName;
                }
                localIndex += 1;
            }
            return foundName;
        }

        @Override
        protected void onPostExecute(String newText) {
            super.onPostExecute(newText);
            // The computed name is wrapped in the same marker characters that the bookmark
            // listener uses.
            shortcutsLabel.setText("💠" + newText + "💠");
        }
    }

    /**
     * Rebuilds the bookmark index list and names from items each time it is called. It decides the
     * panel's visibility from how many bookmarks it finds.
     */
    private void showBookmarks() {
        findViewById(R.id.rlBookMarks).setVisibility(View.VISIBLE);
        StringBuilder bookmarksBuilder = new StringBuilder();
        // Reset before the empty check, so with no items PositionTextTask finds no ranges and
        // returns its default.
        bookmarkPositions = new ArrayList<>();
        if (items == null || items.isEmpty()) {
            helper.ignoreMessage("iltered==null || dikrsFilt", 1);
            return;
        }
        int index = 0;

        for (Dikr item : items) {
            // Each item's bookmarkName must be non-null here, because isEmpty is called on it
            // directly.
            if (!item.bookmarkName.isEmpty()) {
                bookmarksBuilder.append(item.bookmarkName).append(",");

                bookmarkPositions.add(index);
            }
            index++;
        }

        helper.ignoreMessage("bmPos = " + bookmarkPositions.size(), 1);

        // String.split drops trailing empty strings, so "A,B," becomes [A, B]. With no bookmarks
        // the empty string splits into a single empty element.
        bookmarkTexts = bookmarksBuilder.toString().split(",");
        // items.get(0) cannot fail here because of the emptiness check above; the first item's
        // groupName is passed as the panel's group name.
        BookmarkIdAdapter bmAdapter = new BookmarkIdAdapter(context, items.get(0).groupName, items, bookmarkTexts, bookmarkPositions, createBookmarkListener(), settings);
        bookmarksRecycler.setAdapter(bmAdapter);
        bookmarksRecycler.bringToFront();
        int bookmarksCount = bookmarkPositions.size();
        View bookmarksView = findViewById(R.id.rlBookMarks);
        // The panel was made visible at the top of the method and is hidden again here when no
        // item has a bookmark name.
        if (bookmarksCount == 0) {
            bookmarksView.setVisibility(View.GONE);
        } else {
            bookmarksView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * itemPosition indexes into bookmarkPositions, not into items; it is mapped to the item index
     * before scrolling.
     */
    private BookmarkIdAdapter.IdSelectListener createBookmarkListener() {
        return new BookmarkIdAdapter.IdSelectListener() {
            @Override
            public void onItemSelected(String itemName, int itemPosition) {
                // With no bookmarks there is nothing to jump to, so the panel just closes.
                if (bookmarkPositions.size() == 0) {
                    findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                    return;
                }
                helper.animateViewRepeat(mainRecycler, R.anim.scale_in, 1, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // scrollToPosition is called first with the bookmark position plus 5, and only when the
                        // adapter has more items than that. For example, a bookmark at 10 with 20
                        // items passes 15.
                        if (itemAdapter.getItemCount() > bookmarkPositions.get(itemPosition) + 5) {
                            mainRecycler.scrollToPosition(bookmarkPositions.get(itemPosition) + 5);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        int position = bookmarkPositions.get(itemPosition);
                        // currentPosition is set to the bookmark position before scrollToPosition receives that
                        // same position at the end of the animation.
                        itemAdapter.currentPosition = position;
                        mainRecycler.scrollToPosition(bookmarkPositions.get(itemPosition));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                // The panel closes and the label updates right away, while both scroll calls wait
                // for the animation callbacks.
                findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                shortcutsLabel.setText("💠" + itemName + "💠");
                helper.animateView(shortcutsLabel, R.anim.rotate_scale);
            }
        };
    }

    /**
     * Flings the list down by 80% of the screen height times a speed factor, then gives a short
     * vibration. For example, a height of 2000 gives 1600, and "medium" gives a fling velocity of
     * 3200; an unknown speed keeps the factor 3. Like the other public methods taking a View, its
     * signature fits an XML onClick handler.
     */
    public void Flinger(View view) {
        if (!settings.isScrollNumbers()) {
            return;
        }
        int velocity = 3;
        String speed = settings.getSpeed();
        switch (speed) {
            case "low":
                velocity = 1;
                break;
            case "medium":
                velocity = 2;
                break;
            case "fast":
                velocity = 4;
                break;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        double y = size.y;
        y *= 0.8;
        // The cast applies to y before the multiplication, so 1600.0 becomes 1600 and is then
        // multiplied by the factor.
        mainRecycler.fling(0, (int) y * velocity);
        vibrateShort();
    }

    public void verifyProjectId() {
        try {
            if (projectId.isEmpty()) {
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Used when a counter finishes; the long vibration runs only when its own setting is on.
     */
    public void scrollToItem(int position) {
        mainRecycler.smoothScrollToPosition(position);
        vibrateLong();
    }


    /**
     * projectId and startPosition are set only when "p_id" is present; otherwise projectId stays
     * empty and loadProject reports it.
     */
    private void readIntentExtras() {
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getStringExtra("p_id") != null) {
            projectId = getIntent().getStringExtra("p_id");
            helper.logDebug("pid = "+projectId);
            startPosition = getIntent().getIntExtra("position", 0);
        }
    }

    public void hidBmMenu(View view) {
        findViewById(R.id.rlBookMarks).setVisibility(View.GONE);

    }

    /**
     * When offline it only shows a toast. Otherwise it passes the item's textSecond as EXTRA_TEXT
     * and shows the hint, which onWindowFocusChanged hides again once focus returns and the
     * running flag is off.
     */
    private void openYoutubeActivity(Dikr dikr) {
        if (helper.isOffline()) {
            helper.showShortToast("No Internet !!");
            return;
        }
        Intent intent = new Intent(context, YoutubeViewAct.class);
        intent.putExtra(Intent.EXTRA_TEXT, dikr.textSecond);
        startActivity(intent);
        youtubeHint.setVisibility(View.VISIBLE);
    }

    /**
     * The guard checks items, but the loop walks itemEntities, which is index-aligned with it
     * after loading. Callbacks only log; the in-memory lists and the adapter are not changed here.
     */
    private void deleteAllItems() {
        if (items == null || items.size() == 0) {
            return;
        }

        for (DikrEntity dikr : itemEntities) {
            if (dikr == null) {
                continue;
            }
            // Each row's JSON is parsed so its image can be removed. A row whose JSON does not
            // parse skips the image step but is still deleted.
            Dikr dikrItem = Dikr.fromJson(dikr.json);
            if (dikrItem != null) {
                imageStore.deleteImage(dikrItem);
            }
            itemViewModel.deleteDikr(dikr, new DikrRepository.DeleteCallback() {
                @Override
                public void onDeleted(boolean isSuccess, int num) {
                    helper.logDebug("deleted = "+isSuccess + "(" + num + ")");
                }
            });
        }
    }
    /**
     * A 50 ms pulse gated by its own setting. A missing vibrator service skips it instead of
     * throwing.
     */
    public void vibrateShort() {
        if (!settings.isVbAlBool()) {
            return;
        }
        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (v == null) {
            return;
        }
        v.vibrate(50);
    }

    /**
     * Same as vibrateShort but 100 ms and gated by a different setting.
     */
    public void vibrateLong() {
        if (!settings.isVbDikrBool()) {
            return;
        }
        Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        if (v == null) {
            return;
        }
        v.vibrate(100);
    }

    /**
     * Flips the stored flag and reloads the adapter's preferences. This expects the adapter to
     * exist, meaning loading has finished.
     */
    public void changeMlMode(View view) {
        settings.setMalayalam(!settings.isMalayalam());
        itemAdapter.reloadPrefs(true);

        if (settings.isMalayalam()) {
            helper.showShortToast("Malayalam ON  ✅✅");
            verifyProjectId();
        } else {
            helper.showShortToast("Malayalam OFF 🛑🛑");
        }
    }

    public void changeQuranicFont(View view) {
        openFontDlg(view);
    }

    /**
     * Back is consumed on both down and up, so the default back handling never runs and
     * handleBackPress decides instead. Volume down and the headset hook advance on key down and
     * are consumed on both events, so the volume does not change.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        AudioManager audio = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    handleBackPress();
                }
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
            // The adapter null check covers key presses that arrive before loading finishes.
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN && itemAdapter != null) {
                    itemAdapter.goToNext();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume up key-up goes to the default dispatch. Key-down returns false without
                // calling super; every unlisted key goes to the default dispatch.
                if (action != KeyEvent.ACTION_DOWN) {
                    return super.dispatchKeyEvent(event);
                }
                return false;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Back first closes an open bookmark panel. Otherwise a rating dialog appears only when the
     * used count is exactly 25, 50 or 200; any other count returns normally.
     */
    public void handleBackPress() {
        if (findViewById(R.id.rlBookMarks).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        } else {
            if (settings.getUsedCount() != 25 &&
                    settings.getUsedCount() != 50 &&
                    settings.getUsedCount() != 200) {
                super.onBackPressed();
                return;
            }
            // The count is incremented only at those three values, so it steps off them. For
            // example, at 25 it becomes 26, and the next back press leaves normally.
            settings.incrementUsedCount();
            new AlertDialog.Builder(this)
                    .setTitle("If you like this app, Please Rate 5* and Support us")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helper.openPlayStore("");
                            finish();
                        }})
                    .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create().show();
        }
    }
    /**
     * If a theme or font dialog is still attached, it is dismissed and replaced by a new one whose
     * listener is set again. The theme dialog is checked first, so only one of the two is
     * reopened. Exceptions here are swallowed so super.onResume still runs.
     */
    @Override
    protected void onResume() {
        try {
            if (themeDialog != null && themeDialog.isAdded()) {
                themeDialog.dismiss();
                openThemeDlg(null);
            } else if (fontDialog != null && fontDialog.isAdded()) {
                fontDialog.dismiss();
                openFontDlg(null);
            }
        } catch (Exception ex) {
        }
        super.onResume();
    }




    /**
     * Loads the stored theme and colours the menu buttons, the main background, the menu strip and
     * the status bar.
     */
    private void applyTheme() {
        theme = new ColorTheme().load(settings.getTheme());
        TextView menuButton = findViewById(R.id.set_menu);
        TextView settingsButton = findViewById(R.id.set_b);
        TextView adkarButton = findViewById(R.id.adk_b);
        TextView shortcutsButton = findViewById(R.id.page2_b);
        TextView malayalamButton = findViewById(R.id.tvTrans);
        TextView fontButton = findViewById(R.id.tvFont);
        // A non-free theme is replaced by "b_b", and that choice is saved, unless a flag is set,
        // debug mode is on or the beta flag is set.
        if (!theme.isFree) {
            if (!settings.hasAnyFlag() && !helper.debugMode && !settings.isFlagBeta()) {
                settings.setTheme("b_b");
                this.theme = new ColorTheme().load("b_b");
            }
        }
        theme.applyAll(null, new View[]{menuButton, settingsButton, adkarButton, shortcutsButton, malayalamButton, saveText, youtubeHint}, new TextView[]{menuButton, settingsButton, adkarButton, shortcutsButton, malayalamButton, fontButton, saveText, youtubeHint});
        findViewById(R.id.li_lay).setBackgroundColor(theme.backgroundColor);
        findViewById(R.id.menu).setBackground(theme.createBackground());
        // Status bar colouring is applied only on Lollipop and later, where
        // Window.setStatusBarColor exists.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(theme.shade(0, 0.7f));
        }
    }

    /**
     * The dialog is kept in fontDialog so onResume can find it and reopen it; a font change
     * reloads the adapter's preferences.
     */
    public void openFontDlg(View view) {
        fontDialog = new com.zaltavex.haddadpro.font.ThemeDialog();
        fontDialog.setListener(new com.zaltavex.haddadpro.font.ThemeDialog.OnThemeChangedListener() {
            @Override
            public void onThemeChanged() {
                if (itemAdapter != null) itemAdapter.reloadPrefs(true);
            }
        });
        fontDialog.show(getSupportFragmentManager(), "");
    }
    /**
     * Kept in themeDialog for onResume. A theme change both reloads the adapter's preferences and
     * reapplies the activity's own colours.
     */
    public void openThemeDlg(View view) {
        themeDialog = new ThemeDialog();
        themeDialog.setListener(new ThemeDialog.ThemeDialogListener() {
            @Override
            public void onThemeChanged() {
                if (itemAdapter != null) itemAdapter.reloadPrefs(true);
                applyTheme();
            }
        });
        themeDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Every size change updates the field, the stored setting and the adapter. Releasing the
     * slider stores the last value again and logs the slider position against its maximum.
     */
    public void openTextSizeDialog(View view) {
        TextSizeDialog2 dialog = new TextSizeDialog2();
        dialog.setup(textSize, new TextSizeDialog2.Listener() {
            @Override
            public void onSizeChanged(int newSize) {
                textSize = newSize;
                settings.setTextSize(newSize);
                if (itemAdapter != null) itemAdapter.reloadPrefs(true);
            }

            @Override
            public void onTrackingStopped(SeekBar view) {
                settings.setTextSize(textSize);
                if (itemAdapter != null) itemAdapter.reloadPrefs(true);
                helper.logDebug(view.getProgress() + " / " + view.getMax());
            }
        });
        dialog.show(getSupportFragmentManager(), "example dialog");
    }

    /**
     * The dialog starts from the lineSpacing field. Both live changes and the final commit store
     * the value and reload the adapter.
     */
    public void openLineSpacingDialog(View view) {
        TextSizeDialog dialog = new TextSizeDialog();
        dialog.configure(lineSpacing, new TextSizeDialog.TextSizeListener() {
            @Override
            public void onLineSpacingChanged(float newSize) {
                lineSpacing = newSize;
                settings.setLineSpacing(lineSpacing);
                if (itemAdapter != null) itemAdapter.reloadPrefs(true);
            }

            @Override
            public void onLineSpacingCommitted() {
                settings.setLineSpacing(lineSpacing);
                if (itemAdapter != null) itemAdapter.reloadPrefs(true);
            }
        });
        dialog.show(getSupportFragmentManager(), "example dialog");
    }

    protected void onStop() {
        releaseResources();
        super.onStop();
    }

    protected void onDestroy() {
        releaseResources();
        super.onDestroy();
    }

    protected void onPause() {
        releaseResources();
        super.onPause();
    }

    private void releaseResources() {
    }

    public void resetButton(View view) {
        resetContent();
    }

    public void resetContent() {
    }

    /**
     * Toggles the panel. Showing it rebuilds the bookmark list from the current items each time.
     */
    public void showShortCuts(View view) {
        if (findViewById(R.id.rlBookMarks).getVisibility() == View.GONE) {
            showBookmarks();
        } else {
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        }
    }

    public void startAudioView(View view) {
    }

    public void settings(View view) {
        startActivity(new Intent(this, ModernSettings.class));
    }
    /**
     * The settings entry is removed from this popup before it is shown. The click listener is
     * attached in the same main-thread call, before any tap can be handled.
     */
    public void menu(View view) {

        PopupMenu popup = new PopupMenu(MultiViewerAct.this, view);
        popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());
        popup.getMenu().removeItem(R.id.action_settings);
        popup.show();

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String packageName = getPackageName();
                switch (item.getItemId()) {
                    case R.id.action_exit:
                        finish();
                        return true;
                    // Share sends plain text with a store link built from this app's package name,
                    // through a chooser.
                    case R.id.action_report:
                        helper.sendFeedbackEmail();
                        return true;
                    case R.id.action_settings:
                        startActivity(new Intent(getApplicationContext(), ModernSettings.class));
                        return true;
                    case R.id.action_share:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "New Haddad Ratheeb App: \n");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, " -  To download from play store click on This Link  https://play.google.com/store/apps/details?id=" + packageName + " \n Thanks ");

                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                        return true;
                    // Each link first tries the app-specific URI and falls back to the web URL
                    // when no activity can handle it, which raises ActivityNotFoundException.
                    case R.id.action_rate:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
                        }
                        return true;

                    case R.id.action_promo:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "iCw2poF3ZL4")));
                        } catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v="+"iCw2poF3ZL4")));
                        }
                        return true;
                    default:
                        return true;
                }
            }
        });

    }

    /**
     * Opens the store page for the fixed package name below, not this app's, with the same URI
     * fallback as the popup menu.
     */
    public void updateOpener(View view) {
        getApplicationContext();
        String packageName = "com.example.haddadpro18";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_db_dikr_edit, menu);
        return true;
    }

    private final String youtubeApiKey = "YOUR_YOUTUBE_API_KEY";
    private String shareText = "";
    Intent broadcastIntent = new Intent();

    private ItemMn launcherItem = null;

    /**
     * New appends an item, because position 0 means append. Remove-all asks first; the delete
     * action sits on the negative button and Cancel on the positive one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_new:
                showAddItemDialog(0);
                return true;
            case R.id.action_remove_all:
                new AlertDialog.Builder(context)
                        .setTitle("Delete ALL ???")
                        .setMessage("Are you sure? \nEverything will be deleted !!")
                        .setNegativeButton("Yes, Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteAllItems();
                            }
                        })
                        .setPositiveButton("Cancel", null).create().show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Hides the YouTube hint when the window regains focus and the player is no longer flagged as
     * running.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && youtubeHint.getVisibility() == View.VISIBLE && !settings.isYtRunning()) {
            youtubeHint.setVisibility(View.GONE);
        }
    }
}
