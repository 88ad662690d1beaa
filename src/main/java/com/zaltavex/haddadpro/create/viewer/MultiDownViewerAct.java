/*
 * Shows a downloaded dikr project as a scrolling list that the reader steps through. When launched
 * with an item_menu extra, loadProjectItems fetches that item's document from Firestore,
 * decompresses its content into a Dikr list and hands it to a DikrAdapter on pageRecycler. The
 * adapter is built once, so pageAdapter stays null until the first successful load, and the
 * buttons, keys and dialog callbacks check it before use. showBookmarks turns items with a
 * bookmark name into a grid of shortcuts, and each scroll position change runs a LoadPageTask that
 * writes the current section name into the title. The next button, the volume-down and
 * headset-hook keys and clicks on ordinary items call pageAdapter.advance, while the theme, font,
 * text size and line spacing dialogs save settings to prefs and ask the adapter to reload them. In
 * debug mode, a signed-in user also gets an admin tool that removes the item from the downloadable
 * list on the server and in prefs.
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
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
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

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentSnapshot;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.adapter.BookmarkTextAdapter;
import com.zaltavex.haddadpro.create.adapter.DikrAdapter;
import com.zaltavex.haddadpro.create.studio.MovableFloatingActionButton;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog2;
import com.zaltavex.haddadpro.db_room.DikrViewModel;
import com.zaltavex.haddadpro.db_room.TypeCodes;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.DikrCompressor;
import com.zaltavex.haddadpro.haddad.ModernSettings;
import com.zaltavex.haddadpro.haddad.MultiCenterLayoutManager;
import com.zaltavex.haddadpro.launcher.ItemMn;
import com.zaltavex.haddadpro.launcher.ItemMnD;
import com.zaltavex.haddadpro.launcher.ItemMnGrp;
import com.zaltavex.haddadpro.quran.QuranReciteAct;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.zaltavex.haddadpro.theme.ThemeDialog;

import java.util.ArrayList;
import java.util.List;

public class MultiDownViewerAct extends AppCompatActivity {
    Drawable borderDrawable;
    int activeBgColor;
    private ItemMn selectedItem = null;
    private RecyclerView pageRecycler, bookmarkRecycler;
    /**
     * Created on the first successful load in loadProjectItems and reused afterwards; null before
     * that.
     */
    private DikrAdapter pageAdapter;
    /**
     * After a load, displayItems refers to the same list object as items rather than a copy, so
     * both see the same Dikr entries.
     */
    private ArrayList<Dikr> items, displayItems;
    private MovableFloatingActionButton nextFab;
    private FirebaseRepo repo;
    private TextView titleText, audioText, saveText, youtubeHint;
    private ThemeDialog themeDialog;
    private com.zaltavex.haddadpro.font.ThemeDialog fontDialog;
    /**
     * Set from the p_id extra or from the selected item's id; stays null when the intent carries
     * neither extra.
     */
    private String projectId = null;
    private int startPosition = 0;
    private MultiCenterLayoutManager layoutManager;
    /**
     * Starting value handed to the line spacing dialog, then updated as its slider moves.
     */
    private float lineSpacing = 1.4f;
    private SettingsStore prefs;
    private String selectedText = "";
    private int textSize;
    private HorizontalScrollView menuScroll;
    /**
     * Indices into items of the entries with a non-empty bookmarkName. They are ascending because
     * showBookmarks adds them in one forward pass, and LoadPageTask relies on that order.
     */
    private List<Integer> bookmarkPositions;
    /**
     * Bookmark names in the same order as bookmarkPositions, so index i in one matches index i in
     * the other.
     */
    private String[] bookmarkTexts;
    private ColorTheme theme;
    /**
     * The field initializer runs when the activity is constructed, so the anonymous listeners
     * below can use context to mean this activity.
     */
    private Context context = this;
    private AppHelper messenger;
    private DikrViewModel viewModel;
    /**
     * Shared by every link broadcast; onItemClicked replaces its url extra on each use.
     */
    Intent broadcastIntent = new Intent();
    /**
     * Offers a single option. Choosing it rebuilds the downloadable list from prefs without the
     * entries whose id and user both match selectedItem. It then writes that JSON to the field
     * named by downloadsCollection in the update-info document, and stores the same JSON in prefs
     * only on success, so a failed write leaves the local copy as it was. Entries with the same id
     * but a different user are kept.
     */
    private final View.OnClickListener adminToolsListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            String[] items = {"Remove From Menu"};
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Admin Tools")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == 0) {
                                // Example: three entries where the second matches on both id and
                                // user give a two-entry list; with no match, the full list is
                                // written back unchanged.
                                ArrayList<ItemMnD> allItems = ItemMnGrp.convertJsonToArray(prefs.getDownloadable());
                                ArrayList<ItemMnD> trimmedItems = new ArrayList<>();
                                for (ItemMnD itm : allItems) {
                                    if (itm.id.equals(selectedItem.id) && itm.user.equals(selectedItem.user)) {
                                        continue;
                                    }
                                    trimmedItems.add(itm);
                                }
                                // Declared final so the success callback can store the exact
                                // string that was sent.
                                final String json = ItemMnGrp.convertItemMnDsToJsonString(trimmedItems);
                                repo.quizData1Ref.document(FirebaseRepo.updateInfoCollection)
                                        .update(FirebaseRepo.downloadsCollection, json)
                                        .addOnSuccessListener(new OnSuccessListener<Void>() {
                                            @Override
                                            public void onSuccess(Void aVoid) {
                                                messenger.showLongToast("Successfully Removed \u2714\u2714");
                                                prefs.setDownloadable(json);
                                            }
                                        }).addOnFailureListener(new OnFailureListener() {
                                    @Override
                                    public void onFailure(Exception e) {
                                        messenger.showMessage(e.getLocalizedMessage());
                                    }
                                });
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    /**
     * Builds the click handler for the bookmark grid. position indexes bookmarkPositions, and the
     * page index stored there drives a two-step scroll tied to the start and end callbacks of the
     * animation run on pageRecycler. The panel is hidden and the chosen name put in the title
     * right after the animation is requested.
     */
    private BookmarkTextAdapter.WordSelectListener createBookmarkListener() {
        return new BookmarkTextAdapter.WordSelectListener() {
            public void onWordSelected(String text, final int position) {
                // With no bookmarks there is nothing to jump to, so the panel is just closed.
                if (bookmarkPositions.size() == 0) {
                    findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                    return;
                }
                messenger.animateViewRepeat(pageRecycler, R.anim.scale_in, 1, new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Scrolls five items past the target first, but only when that index is
                        // below the adapter count. Example: target 10 in a 12-item list skips this
                        // step because 15 is not below 12, while in a 30-item list it first
                        // scrolls to 15.
                        if (pageAdapter.getItemCount() > (bookmarkPositions.get(position) + 5))
                            pageRecycler.scrollToPosition(bookmarkPositions.get(position) + 5);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // currentPos is set to the exact bookmark index before scrollToPosition is called with
                        // it, so the adapter's position matches the target.
                        pageAdapter.currentPos = (bookmarkPositions.get(position));
                        pageRecycler.scrollToPosition(bookmarkPositions.get(position));
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                titleText.setText("\ud83d\udca0" + text + "\ud83d\udca0");
                messenger.animateView(titleText, R.anim.rotate_scale);
            }
        };
    }

    /**
     * Resets items, then stops with a message when projectId is empty or there is no connection.
     * Otherwise it shows the opening indicator and fetches the document whose id is
     * selectedItem.id. Every path that follows hides the indicator again: success, empty data,
     * decompress failure or request failure. It reads selectedItem directly, so it expects the
     * item_menu path of readIntentExtras to have set it.
     */
    private void loadProjectItems() {
        items = new ArrayList<>();
        if (projectId.isEmpty()) {
            messenger.showMessage("Project Id Not Found");
            return;
        }
        if (messenger.isOffline()) {
            messenger.showMessage("Internet Not Found");
            return;
        }
        messenger.logDebug(selectedItem.id);

        messenger.showOpening();
        // pageRecycler is used only inside these asynchronous callbacks and never in the
        // synchronous part of this method, which runs before onCreate assigns it.
        repo.adkarsRef.document(selectedItem.id).get()
                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                    @Override
                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                        // A null snapshot shows this message, then also falls into the else branch
                        // below, which hides the indicator and shows a second message.
                        if (documentSnapshot == null) {
                            messenger.showMessage("No Doc Found for this Id");
                        }
                        final ItemMnD itemMnD = documentSnapshot != null ? documentSnapshot.toObject(ItemMnD.class) : null;
                        if (itemMnD != null) {
                            DikrCompressor.decompress(itemMnD.content, new DikrCompressor.DecompressCallback() {
                                @Override
                                public void onDecompressed(ArrayList<Dikr> list, String projectInfo, String userInfo) {
                                    // A null or empty list counts as a failure, so items keeps the
                                    // empty list set at the start of the method.
                                    if (list != null && !list.isEmpty()) {
                                        messenger.logDebug("list Size = " + list.size());
                                        messenger.logDebug("project_info:" + projectInfo);
                                        messenger.logDebug("user_info:" + userInfo);
                                        items = list;
                                        displayItems = items;
                                        // The layout manager, bookmark grid and adapter are set up
                                        // only on the first load; later loads only pass the new
                                        // list to updateItems. showBookmarks reads items, so it
                                        // must run after the assignment above.
                                        if (pageAdapter == null) {
                                            layoutManager = new MultiCenterLayoutManager(context, displayItems);
                                            pageRecycler.setLayoutManager(layoutManager);
                                            showBookmarks();
                                            // The adapter gets itemMnD.id joined with itemMnD.user
                                            // as one key; showBookmarks builds its key in the same
                                            // way from selectedItem.
                                            pageAdapter = new DikrAdapter(context, items, createPageListener(), messenger, itemMnD.id + itemMnD.user);
                                            pageRecycler.setAdapter(pageAdapter);
                                        }
                                        pageAdapter.updateItems(items);
                                        messenger.hideOpening();
                                    } else {
                                        messenger.logDebug("list!=null && !list.isEmpty() ");
                                        messenger.hideOpening();
                                        messenger.showMessage("Something went wrong !! Empty data");
                                    }
                                }

                                @Override
                                public void onDecompressFailed(String message) {
                                    messenger.hideOpening();
                                    messenger.showMessage(message);
                                }
                            });
                        } else {
                            messenger.hideOpening();
                            messenger.logDebug("itemMnD!=null");
                            messenger.showMessage("Something went wrong !! Empty data");
                        }
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                messenger.hideOpening();
                messenger.showMessage(e.getLocalizedMessage());
            }
        });
    }

    /**
     * Callbacks from DikrAdapter. Each position change starts a fresh LoadPageTask, held in
     * loadTask, which keeps only the latest one, and closes the bookmark panel if it is open.
     */
    private DikrAdapter.DikrListener createPageListener() {
        return new DikrAdapter.DikrListener() {
            LoadPageTask loadTask;

            @Override
            public void onPositionChanged(int position) {
                loadTask = new LoadPageTask();
                loadTask.execute(position);

                if (findViewById(R.id.rlBookMarks).getVisibility() == View.VISIBLE) {
                    findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
                }
            }

            @Override
            public void onAutoAdvance(int position) {
                scrollToPage(position);
            }

            @Override
            public void onItemClicked(Dikr dikr, int position) {
                // Surah items open the recitation screen, with the repeat count truncated to int
                // as the surah extra. Video link items go to the player by local broadcast when
                // prefs marks it as running, and otherwise start it through openYoutube. Every
                // other type steps the adapter forward.
                if (dikr.type.equals(TypeCodes.SURAH)) {
                    Intent intent = new Intent(context, QuranReciteAct.class);
                    intent.putExtra(QuranReciteAct.EXTRA_SURAH, (int) dikr.getRepeatCount());
                    startActivity(intent);
                } else if (dikr.type.equals(TypeCodes.YT_LINK)) {
                    if (prefs.isYtRunning()) {
                        // For this item type, textSecond holds the link; openYoutube passes the
                        // same field.
                        broadcastIntent.putExtra("url", dikr.textSecond);
                        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(broadcastIntent);
                    } else
                        openYoutube(dikr);
                } else {
                    pageAdapter.advance();
                }
            }

            @Override
            public void onItemLongClicked(Dikr dikr, int position) {
                messenger.showShortToast("Not Editable except Publisher");
            }
        };
    }

    /**
     * Rebuilds bookmarkPositions and bookmarkTexts from items on every call and installs a new
     * BookmarkTextAdapter. Example: names empty, A, empty, B give positions [1, 3] and the joined
     * string A,B, which split turns into [A, B] because trailing empty pieces are dropped. The
     * panel is shown first and hidden again at the end if no bookmarks were found. On null or
     * empty items it returns early, leaving the panel visible and the position list empty.
     */
    private void showBookmarks() {
        findViewById(R.id.rlBookMarks).setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        bookmarkPositions = new ArrayList<>();
        ArrayList<Dikr> dikrsFilt;
        dikrsFilt = items;
        int bmPos = 0;
        if (dikrsFilt == null || dikrsFilt.isEmpty()) {
            messenger.ignoreMessage("iltered==null || dikrsFilt", 1);
            return;
        }
        for (Dikr d : items) {
            if (!d.bookmarkName.isEmpty()) {
                sb.append(d.bookmarkName).append(",");
                bookmarkPositions.add(bmPos);
            }
            bmPos++;
        }
        messenger.ignoreMessage("bmPos = " + bookmarkPositions.size(), 1);
        bookmarkTexts = sb.toString().split(",");
        // The group name comes from the first item, which exists because the empty case returned
        // above.
        BookmarkTextAdapter adapter = new BookmarkTextAdapter(context, items.get(0).groupName,
                items, bookmarkTexts,
                bookmarkPositions, createBookmarkListener(), prefs, selectedItem.id + selectedItem.user);
        bookmarkRecycler.setAdapter(adapter);
        bookmarkRecycler.bringToFront();
        int visibility = bookmarkPositions.size() == 0 ? View.GONE : View.VISIBLE;
        findViewById(R.id.rlBookMarks).setVisibility(visibility);
    }

    /**
     * Reads two launch forms. A p_id extra stores projectId and the position extra, default 0, and
     * starts no load. Otherwise an item_menu extra becomes selectedItem, its id becomes projectId,
     * and loading starts at once. With neither extra, projectId stays null and nothing loads.
     * messenger must already exist, which onCreate ensures by creating it first.
     */
    private void readIntentExtras() {
        items = new ArrayList<>();
        if (getIntent() == null) return;
        if (getIntent().getStringExtra("p_id") != null) {
            projectId = getIntent().getStringExtra("p_id");
            messenger.logDebug("pid = " + projectId);
            startPosition = getIntent().getIntExtra("position", 0);
        } else if (getIntent().getSerializableExtra("item_menu") != null) {
            this.selectedItem = (ItemMn) getIntent().getSerializableExtra("item_menu");
            if (selectedItem == null) {
                messenger.showLongToast("InCompatible Data");
                finish();
                return;
            }
            projectId = selectedItem.id;
            loadProjectItems();
        }
    }

    /**
     * Needs a connection. The link from textSecond goes to the player screen as EXTRA_TEXT, and
     * youtubeHint is shown so the user can later tap it away.
     */
    private void openYoutube(Dikr dikr) {
        if (messenger.isOffline()) {
            messenger.showShortToast("No Internet !!");
            return;
        }
        Intent intent = new Intent(context, YoutubeViewAct.class);
        intent.putExtra(Intent.EXTRA_TEXT, dikr.textSecond);
        startActivity(intent);
        youtubeHint.setVisibility(View.VISIBLE);
    }

    /**
     * Loads the saved theme. A non-free theme is replaced by the b_b theme, which is also saved,
     * unless the user has a flag or the beta flag, or debug mode is on. The controls and
     * backgrounds are then coloured, and the status bar colour is set only on API 21 and above,
     * where Window.setStatusBarColor exists.
     */
    private void applyTheme() {

        theme = new ColorTheme().load(prefs.getTheme());
        if (!theme.isFree) {
            if (!prefs.hasAnyFlag() && !messenger.debugMode && !prefs.isFlagBeta()) {
                String th = "b_b";
                prefs.setTheme(th);
                theme = new ColorTheme().load(th);
            }
        }
        TextView set_menu = findViewById(R.id.set_menu);
        TextView set_b = findViewById(R.id.set_b);
        TextView adk_b = findViewById(R.id.adk_b);
        TextView page2_b = findViewById(R.id.page2_b);
        TextView tvTrans = findViewById(R.id.tvTrans);
        TextView tvFont = findViewById(R.id.tvFont);
        theme.applyAll(null, new View[]{set_menu, set_b, adk_b, page2_b, tvTrans, saveText, youtubeHint}, new TextView[]{set_menu, set_b, adk_b, page2_b, tvTrans, tvFont, saveText, youtubeHint});
        findViewById(R.id.li_lay).setBackgroundColor(theme.backgroundColor);
        findViewById(R.id.menu).setBackground(theme.createBackground());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(theme.shade(0, 0.7f));
        }
    }

    public void checkProjectId() {
        try {
            projectId.isEmpty();
        } catch (Exception ignored) {

        }

    }

    /**
     * Scrolls the page list by a multiple of 80% of the screen height, only when number scrolling
     * is on. Speed low, medium and fast give multipliers 1, 2 and 4, and any other value keeps 3.
     * Example: a 2000-pixel-tall display gives 1600, so medium scrolls 3200 pixels. A short
     * vibration follows if that setting is on.
     */
    public void Flinger(View view) {
        if (!prefs.isScrollNumbers()) return;
        String speedSet = prefs.getSpeed();
        int jump = 3;
        switch (speedSet) {
            case "low":
                jump = 1;
                break;
            case "medium":
                jump = 2;
                break;
            case "fast":
                jump = 4;
                break;
        }
        int jumpDist;
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        jumpDist = (int) (height * 0.8d);
        jumpDist = jumpDist * jump;
        pageRecycler.smoothScrollBy(0, jumpDist);
        vibrateShort();
    }

    /**
     * Back first closes an open bookmark panel. Otherwise, when the use count is exactly 25, 50 or
     * 200, incrementUsedCount is called before the rate dialog opens, and either button finishes
     * the activity. In any other case the normal back handling runs.
     */
    public void handleBackPress() {
        if (findViewById(R.id.rlBookMarks).getVisibility() == View.VISIBLE) {
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        } else if (prefs.getUsedCount() == 25 || prefs.getUsedCount() == 50 || prefs.getUsedCount() == 200) {
            prefs.incrementUsedCount();
            AlertDialog.Builder builder = new AlertDialog.Builder(MultiDownViewerAct.this);
            builder.setTitle("If you like this app, Please Rate 5* and Support us")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int i) {
                            messenger.openPlayStore("");
                            finish();
                        }
                    })
                    .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            finish();
                        }
                    });
            AlertDialog d = builder.create();
            d.show();
        } else {
            super.onBackPressed();
        }
    }

    public void resetView() {

    }

    /**
     * Called from onAutoAdvance; the smooth scroll is followed by the longer vibration when prefs
     * allow it.
     */
    public void scrollToPage(int page) {
        pageRecycler.smoothScrollToPosition(page);
        vibrateLong();
    }

    /**
     * Vibration lengths are in milliseconds: 50 here, gated by one setting, and 100 in
     * vibrateLong, gated by another. Both return early if the vibrator service is not available.
     */
    public void vibrateShort() {
        if (!prefs.isVbAlBool()) return;
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (v == null) return;
        v.vibrate(50);
    }

    public void vibrateLong() {
        if (!prefs.isVbDikrBool()) return;
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        if (v == null) return;
        v.vibrate(100);
    }

    /**
     * The preference is toggled before reloadPrefs and read back afterwards. pageAdapter is null
     * until the first successful load, so reloadPrefs and advance callers skip it until then.
     */
    public void changeMlMode(View view) {
        prefs.setMalayalam(!prefs.isMalayalam());
        if (pageAdapter != null) pageAdapter.reloadPrefs(true);
        if (prefs.isMalayalam()) {
            messenger.showShortToast("Malayalam ON  \u2705\u2705");
            checkProjectId();
        } else {
            messenger.showShortToast("Malayalam OFF \ud83d\uded1\ud83d\uded1");
        }
    }

    public void changeQuranicFont(View view) {
        openFontDlg(view);
    }

    /**
     * BACK acts on ACTION_DOWN but is consumed for both down and up, so super.onBackPressed is
     * reached only through handleBackPress. Volume-up down events return false without reaching
     * super; only the up event is passed on. Volume-down and headset hook advance one item on down
     * and are always consumed. Any other key goes to super.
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
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) return false;
                return super.dispatchKeyEvent(event);
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (action == KeyEvent.ACTION_DOWN && pageAdapter != null)
                    pageAdapter.advance();
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public void hidBmMenu(View view) {

        findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
    }

    /**
     * Builds the popup from menu_main with the settings entry removed, so the settings case below
     * can't be reached from this popup. Rate and promo try the app URI first and fall back to a
     * web URI when no activity handles it; unknown ids are still consumed.
     */
    public void menu(final View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        Menu menu = popup.getMenu();
        menu.removeItem(R.id.action_settings);
        popup.show();
        // Attaching the listener after show still works, because no item can be picked until this
        // method has returned to the UI thread.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String packagename = getPackageName();
                switch (item.getItemId()) {
                    case R.id.action_settings:
                        startActivity(new Intent(getApplicationContext(), ModernSettings.class));
                        return true;
                    case R.id.action_rate:
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + packagename)));
                        }
                        return true;

                    case R.id.action_report:
                        messenger.sendFeedbackEmail();
                        return true;
                    case R.id.action_share:
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "New Haddad Ratheeb App: " + "\n");
                        String body = " -  To download from play store click on This Link  " + "https://play.google.com/store/apps/details?id=" + packagename + " \n Thanks ";
                        shareIntent.putExtra(Intent.EXTRA_TEXT, body);
                        startActivity(Intent.createChooser(shareIntent, "Share via"));
                        return true;
                    case R.id.action_promo:
                        String url = "PROMO_VIDEO";
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + url)));
                        } catch (ActivityNotFoundException ex) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url)));
                        }
                        return true;
                    case R.id.action_exit:
                        finish();
                        return true;
                    default:
                        return true;
                }
            }
        });
    }

    /**
     * Order matters: prefs comes from repo, and messenger must exist before readIntentExtras,
     * which may log and start loading. pageRecycler is assigned only after readIntentExtras, so
     * loadProjectItems uses it only inside its asynchronous callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_multi_edit);
        broadcastIntent.setAction(YoutubeViewAct.BROADCAST_ACTION);

        repo = new FirebaseRepo(this);
        prefs = repo.prefs;
        messenger = new AppHelper(this);
        textSize = prefs.getTextSize();
        activeBgColor = getResources().getColor(R.color.active_bg);
        borderDrawable = getResources().getDrawable(R.drawable.border_1);
        nextFab = findViewById(R.id.fabNext);
        saveText = findViewById(R.id.tvSave);
        youtubeHint = findViewById(R.id.tvYoutubeDummy);
        audioText = findViewById(R.id.tvAudio);
        titleText = findViewById(R.id.page2_b);
        menuScroll = findViewById(R.id.menu);
        bookmarkRecycler = findViewById(R.id.rvBookMarks);
        findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
        // Bookmark shortcuts are laid out two per row.
        bookmarkRecycler.setLayoutManager(new GridLayoutManager(context, 2));

        viewModel = new ViewModelProvider(this).get(DikrViewModel.class);
        displayItems = new ArrayList<>();

        readIntentExtras();
        pageRecycler = findViewById(R.id.recycler_view);
        audioText.setVisibility(View.GONE);
        findViewById(R.id.tvSave).setVisibility(View.GONE);
        findViewById(R.id.tvTrans).setVisibility(View.GONE);
        findViewById(R.id.adk_b).setVisibility(View.GONE);
        findViewById(R.id.set_b).setVisibility(View.GONE);
        titleText.setText("Shortcuts");
        // In debug mode, a long press copies all displayed items as JSON plus the project id.
        // Otherwise it returns false, so the long press is reported as not handled.
        titleText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messenger.debugMode) {
                    String json = Dikr.toJsonList(displayItems);
                    messenger.copyToClipboard(json + " - project = '" + projectId + "'");
                    return true;
                } else {
                    return false;
                }
            }
        });
        applyTheme();

        nextFab.setVisibility(View.VISIBLE);
        nextFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pageAdapter != null) pageAdapter.advance();
            }
        });

        // Admin tools need both a signed-in repo and debug mode; otherwise the save text stays
        // hidden.
        if (repo.signedIn && messenger.debugMode) {
            saveText.setVisibility(View.VISIBLE);
            saveText.setText("Admin Tools");
            saveText.setOnClickListener(adminToolsListener);
        } else {
            saveText.setVisibility(View.GONE);
        }

        // Tapping the hint hides it and clears the running flag, so later video links start a new
        // player instead of broadcasting.
        youtubeHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setVisibility(View.GONE);
                prefs.setYtRunning(false);
            }
        });

        // The copy and share dialog appears only in debug mode, but the toast is shown and the
        // press consumed in every case.
        findViewById(R.id.set_menu).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (messenger.debugMode) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("Copy or Share")
                            .setMessage(selectedText)
                            .setPositiveButton("Copy", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int i) {
                                    messenger.copyToClipboard(selectedText);
                                }
                            }).setNeutralButton("Share", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            messenger.shareText(selectedText, "");
                        }
                    });
                    AlertDialog d = builder.create();
                    d.show();
                }
                messenger.showShortToast("For debug only");
                return true;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_db_dikr_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_new:
            case R.id.action_remove_all:
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * At most one dialog is handled, and the theme dialog wins. When it reports isAdded(), dismiss() is
     * called and a new dialog is opened, whose listener is bound to this activity. Exceptions are
     * ignored so resuming always reaches super.onResume.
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
        } catch (Exception ignored) {

        }
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // When focus returns, for example after the player screen closes, the hint is hidden
        // unless prefs still marks the player as running.
        if (hasFocus) {
            if (youtubeHint.getVisibility() == View.VISIBLE && !prefs.isYtRunning()) {
                youtubeHint.setVisibility(View.GONE);
            }
        }

    }

    /**
     * A new dialog is created on each call and kept in fontDialog so onResume can dismiss and
     * reopen it. Its listener only reloads the adapter settings, while the theme dialog also
     * reapplies colours.
     */
    public void openFontDlg(View view) {
        // Create and show the dialog.
        fontDialog = new com.zaltavex.haddadpro.font.ThemeDialog();
        fontDialog.setListener(new com.zaltavex.haddadpro.font.ThemeDialog.OnThemeChangedListener() {
            @Override
            public void onThemeChanged() {
                if (pageAdapter != null) pageAdapter.reloadPrefs(true);
            }
        });
        fontDialog.show(getSupportFragmentManager(),
                "");
    }

    /**
     * Starts from lineSpacing. Every slider change updates the field and saves it, and the commit
     * callback saves the last value again; each step reloads the adapter settings if the adapter
     * exists.
     */
    public void openLineSpacingDialog(View view) {
        // Create and show the dialog.

        TextSizeDialog newFragment = new TextSizeDialog();
        newFragment.configure(lineSpacing, new TextSizeDialog.TextSizeListener() {
            @Override
            public void onLineSpacingChanged(float value) {
                lineSpacing = value;
                prefs.setLineSpacing(value);
                if (pageAdapter != null) pageAdapter.reloadPrefs(true);
            }

            @Override
            public void onLineSpacingCommitted() {
                prefs.setLineSpacing(lineSpacing);
                if (pageAdapter != null) pageAdapter.reloadPrefs(true);
            }
        });
        newFragment.show(getSupportFragmentManager(),
                "example dialog");
    }

    /**
     * Same pattern for text size, starting from the size read in onCreate. onTrackingStopped saves
     * the last value and logs the slider progress against its maximum.
     */
    public void openTextSizeDialog(View view) {
        // Create and show the dialog.

        TextSizeDialog2 newFragment = new TextSizeDialog2();
        newFragment.setup(textSize, new TextSizeDialog2.Listener() {
            @Override
            public void onSizeChanged(int value) {
                textSize = value;
                prefs.setTextSize(value);
                if (pageAdapter != null) pageAdapter.reloadPrefs(true);
            }

            @Override
            public void onTrackingStopped(SeekBar seekBar) {
                prefs.setTextSize(textSize);
                if (pageAdapter != null) pageAdapter.reloadPrefs(true);
                messenger.logDebug(seekBar.getProgress() + " / " + seekBar.getMax());
            }
        });
        newFragment.show(getSupportFragmentManager(),
                "example dialog");
    }

    /**
     * Kept in themeDialog for onResume. A theme change reloads the adapter and runs applyTheme,
     * which may swap a non-free choice back to the b_b theme.
     */
    public void openThemeDlg(View view) {

        themeDialog = new ThemeDialog();
        themeDialog.setListener(new ThemeDialog.ThemeDialogListener() {
            @Override
            public void onThemeChanged() {
                if (pageAdapter != null) pageAdapter.reloadPrefs(true);
                applyTheme();
            }
        });
        themeDialog.show(getSupportFragmentManager(),
                "");
    }

    public void resetButton(View view) {
        resetView();
    }

    public void settings(View view) {

        startActivity(new Intent(this, ModernSettings.class));
    }

    /**
     * Opening the panel rebuilds the bookmark list from items; closing it only hides it.
     */
    public void showShortCuts(View view) {
        if (findViewById(R.id.rlBookMarks).getVisibility() == View.GONE) {
            showBookmarks();
        } else
            findViewById(R.id.rlBookMarks).setVisibility(View.GONE);
    }

    public void updateOpener(View view) {
        getApplicationContext();

        // Tries the store app URI and falls back to the web address when no activity can open it.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + "com.example.updatedapp")));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + "com.example.updatedapp")));
        }

    }

    // Finds the bookmark section that the given position falls into
    class LoadPageTask extends AsyncTask<Object, Void, String> {

        /**
         * Maps a page position to the bookmark section it falls in. bookmarkPositions must be
         * ascending, as showBookmarks builds it. A section runs from its bookmark start up to the
         * next start. Example with [0, 10, 25]: 0 and 5 give the name at 0, 10 gives the name at
         * 10, and 30 gives the name at 25.
         */
        @Override
        protected String doInBackground(Object... params) {
            // The position arrives boxed in the Object array, and the cast unboxes it.
            int position = (int) params[0];

            int count = 0;
            // The default text stays when the list is empty or when position lies before the first
            // start. Example with [5, 10]: position 3 keeps it.
            String textToShow = "\ud83d\udca0\ud83d\udca0\ud83d\udca0\ud83d\udca0\ud83d\udca0";
            for (Integer entryPosition : bookmarkPositions) {
                // Each entry except the last covers a half-open range up to the next start; the
                // last entry has no upper bound.
                if (count < (bookmarkPositions.size() - 1)) {
                    if (position >= entryPosition &&
                            position < bookmarkPositions.get(count + 1)) {
                        textToShow = items.get(entryPosition).bookmarkName;
                    }
                } else if (count == bookmarkPositions.size() - 1) {
                    if (position >= entryPosition) {
                        textToShow = items.get(entryPosition).bookmarkName;
                    }
                }
                count++;
            }

            return textToShow;
        }

        @Override
        protected void onPostExecute(String resultStr) {
            super.onPostExecute(resultStr);
            // Runs on the UI thread, so the title can be set here; the result is framed by the
            // same markers the bookmark listener uses.
            titleText.setText("\ud83d\udca0" + resultStr + "\ud83d\udca0");
        }
    }

}
