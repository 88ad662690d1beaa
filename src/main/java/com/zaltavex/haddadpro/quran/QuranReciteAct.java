/*
 * Reading screen that shows one surah at a time. onCreate picks the surah from the Intent: a plain
 * number, a bookmarked Ayah extra, or 115 for the saved last-read ayah. loadSurah then fetches
 * that surah's ayahs from QuranDatabaseHelper and builds two adapters over the same list: the main
 * reading list and a grid of ayah numbers. The grid and a full-text HTML view are overlays opened
 * by taps and closed by Back. Theme, font, text size and line spacing come from SettingsStore, and
 * each dialog saves its change before it refreshes the adapter and the full view. onCreate runs
 * initViews, loadSurah and applyTheme in that order and scrolls to the pending ayah last.
 */
package com.zaltavex.haddadpro.quran;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog2;
import com.zaltavex.haddadpro.database.QuranDatabaseHelper;

import java.util.ArrayList;
import java.util.Iterator;

public class QuranReciteAct extends AppCompatActivity {

    /**
     * Key of the surah-number extra. onCreate reads the same "surah" key as a literal string.
     */
    public static String EXTRA_SURAH = "surah";

    private Context context = this;

    private AppHelper appHelper;
    private com.zaltavex.haddadpro.SettingsStore settings;
    private QuranDatabaseHelper database;

    private ArrayList<Sura> surahs;
    private ArrayList<Ayah> ayahs;
    private Sura currentSurah;

    private int currentSurahNo = 1;
    private String currentSurahName = "Surah Name";

    // ================= UI =================
    private TextView surahNameView;
    private TextView fullTextView;
    private ScrollView fullScrollView;

    private RecyclerView ayahRecycler;
    private RecyclerView ayahNumbersRecycler;

    private AyahListAdapter ayahAdapter;

    private RelativeLayout ayahNumbersLayout;
    private RelativeLayout fullViewLayout;
    private TextView nextSurahView, prevSurahView;

    private com.zaltavex.haddadpro.screen.ScreenSize screenMetrics;
    private com.zaltavex.haddadpro.theme.ColorTheme theme;
    private com.zaltavex.haddadpro.font.FontOption fontStyle;

    private com.zaltavex.haddadpro.theme.ThemeDialog themeDialog;
    private com.zaltavex.haddadpro.font.ThemeDialog fontDialog;
    private AyahOptionsDialog bookmarkDialog;

    /**
     * Starts at 1.4 each time the screen is created and is not read from settings here. The
     * spacing dialog updates it.
     */
    private float lineSpacing = 1.4f;
    private int textSize;

    /**
     * -1 marks the scroll distance as not yet computed. onAyahClick fills it on first use, and
     * onConfigurationChanged recomputes it for the new orientation.
     */
    private int centerOffset = -1;

    /**
     * Zero-based list index that onCreate scrolls to after loading. It stays 0, the first ayah,
     * unless a bookmark or the saved last-read ayah sets it.
     */
    private int pendingAyahIndex = 0;
    boolean isFirstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_quran_view1);

        appHelper = new AppHelper(context);
        settings = new com.zaltavex.haddadpro.SettingsStore(context);
        database = new QuranDatabaseHelper(context);
        screenMetrics = new com.zaltavex.haddadpro.screen.ScreenSize(this);

        // initViews must run before loadSurah, which writes the header into surahNameView and
        // attaches adapters to the recyclers that initViews looks up. settings must already exist,
        // because initViews reads the text size and the one-by-one flag from it.
        initViews();

        // loadSurah indexes this list with surahNumber - 1, so entry 0 is surah 1.
        surahs = Sura.getAll();

        if (getIntent() != null) {
            // Falls back to 0 when the extra is missing. loadSurah rejects 0 with a "Finished"
            // toast and binds no list.
            currentSurahNo = getIntent().getIntExtra("surah", 0);
            appHelper.ignoreMessage(currentSurahNo + " surah No", 1);
            com.zaltavex.haddadpro.quran.Ayah bookmark;
            // A bookmark extra wins over the surah number. Ayah numbers are 1-based, so a bookmark
            // on ayah 5 gives pendingAyahIndex 4.
            if (getIntent().getSerializableExtra("bookmark") != null) {
                bookmark = (com.zaltavex.haddadpro.quran.Ayah) getIntent().getSerializableExtra("bookmark");

                if (bookmark != null) {
                    currentSurahNo = bookmark.surah;
                    pendingAyahIndex = bookmark.number - 1;
                }
            } else if (currentSurahNo == 115) {
                // 115 is one past the last surah. It is used as a request to resume from the saved
                // last-read ayah. That saved value is what onPageChanged stores from Ayah.position.
                bookmark = database.getById(settings.getQuranLastAyah());

                if (bookmark != null) {
                    currentSurahNo = bookmark.surah;
                    pendingAyahIndex = bookmark.number - 1;
                }
            }
        }

        loadSurah(currentSurahNo);
        initExtras();
        applyTheme();

        // The adapter is still null when loadSurah returned early, for an out-of-range number or
        // an empty result, and then no scroll is attempted.
        if (ayahRecycler.getAdapter() != null) {
            ayahRecycler.smoothScrollToPosition(pendingAyahIndex);
        }
    }

    // ================= LOAD SURAH =================
    private void loadSurah(int surahNumber) {
        // Valid numbers are 1 to 114. Pressing next on surah 114 asks for 115, and pressing
        // previous on surah 1 asks for 0. Both stop here with currentSurahNo unchanged, so the
        // shown surah stays.
        if (surahNumber < 1 || surahNumber > 114) {
            appHelper.showShortToast("Finished");
            return;
        }

        currentSurahNo = surahNumber;
        currentSurah = surahs.get(surahNumber - 1);
        currentSurahName = currentSurah.name;

        surahNameView.setText(currentSurahName);
        ayahs = new ArrayList<>();

        ayahs = database.getBySurah(surahNumber);

        // The header is rebuilt with the surah number, name and info between two fixed symbols.
        // For number 2, name N and info I, the middle reads "2_ N (I)".
        currentSurahName = "\uD83D\uDD3D  " + currentSurah.number
                + "_ " + currentSurahName + " (" + currentSurah.info + ")"
                + "  \uD83D\uDD3D";
        surahNameView.setText(currentSurahName);

        // A null or empty result is taken to mean the database was never built. The dialog either
        // opens QuranHomeAct or finishes this screen. The return comes before any adapter is
        // created or replaced.
        if (ayahs == null || ayahs.isEmpty()) {

            new androidx.appcompat.app.AlertDialog.Builder(context)
                    .setTitle("Quran Database not Created..")
                    .setMessage("Please create Quran Database and try again..")
                    .setPositiveButton("Create Quran Database", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            appHelper.openActivity(QuranHomeAct.class);
                        }
                    })
                    .setNegativeButton("Close", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    })
                    .create().show();

            return;
        }

        // Emptying the full view makes showFullMode rebuild its HTML from this surah's ayahs the
        // next time it opens.
        fullTextView.setText("");
        ayahAdapter = new AyahListAdapter(context, ayahs, appHelper, settings, new AyahListAdapter.AyahListener() {

            @Override
            public void onPageChanged(int position) {
                settings.setQuranLastAyah(ayahs.get(position).position);
            }

            @Override
            public void onAyahClick(Ayah ayah, int position, AyahListAdapter.AyahViewHolder holder) {
                // The distance is twice getHeight() plus getHalfHeight(), computed only once. With
                // 1000 and 500, every tap scrolls the list 2500 down until onConfigurationChanged
                // replaces the value.
                if (centerOffset == -1) {
                    centerOffset = (screenMetrics.getHeight() * 2) + screenMetrics.getHalfHeight();
                }

                ayahRecycler.smoothScrollBy(0, centerOffset);
            }

            @Override
            public void onAyahLongClick(Ayah ayah, int position, AyahListAdapter.AyahViewHolder holder) {
                // The long-pressed row is restyled with the theme's highlighted colors before the
                // options dialog appears.
                theme.highlighted().apply(null, holder.rowLayout, null);

                bookmarkDialog = new AyahOptionsDialog();

                bookmarkDialog.setListener(new AyahOptionsDialog.AyahOptionsListener() {
                    @Override
                    public void onBookmarkToggled(Ayah ayah) {
                        // The adapter's entry is replaced only when the database update succeeds.
                        // The toast shows either way and reads ayah.bookmarked as the dialog left
                        // it.
                        if (database.updateBookmark(ayah)) {
                            ayahAdapter.replaceAyah(position, ayah);
                        }

                        appHelper.showShortToast((ayah.bookmarked ? "Bookmarked✔✔" : "Bookmark Deleted ❌❌"));
                    }

                    @Override
                    public void onShare(Ayah ayah) {
                        // The shared text is the ayah, a fixed marker character, a line break,
                        // "surahName:ayahNumber", and then one more fixed signature line.
                        String copyText = ayah.text
                                + "\u06DD \n" + currentSurah.name
                                + ":" + ayah.number
                                + "\n_Example-Vendor_Tool";
                        appHelper.shareText(copyText, "");
                    }

                    @Override
                    public void onCopy(Ayah ayah) {
                        // Same layout as the shared text but without the signature line.
                        String copyText = ayah.text
                                + "\u06DD \n" + currentSurah.name
                                + ":" + ayah.number;
                        appHelper.navigator.copyToClipboard(copyText);
                        appHelper.showShortToast("Ready 2 Paste ✅✅");
                    }
                });

                bookmarkDialog.show(getSupportFragmentManager(), ayah.toJson());
            }
        });

        ayahRecycler.setAdapter(ayahAdapter);

        // The number grid wraps the same ayahs list as the main adapter, so both always show the
        // surah just loaded.
        ayahNumbersRecycler.setAdapter(new AyahNumberAdapter(context, ayahs, appHelper,
                new AyahNumberAdapter.OnAyahClickListener() {
                    @Override
                    public void onAyahClick(Ayah ayah) {
                        // Expects ayah numbers to run 1 to n in list order. Tapping 7 sets the
                        // adapter's current position to 6, scrolls to index 6 and then hides the
                        // grid.
                        ayahAdapter.currentPosition = ayah.number - 1;
                        ayahRecycler.smoothScrollToPosition(ayah.number - 1);
                        ayahNumbersLayout.setVisibility(View.GONE);
                    }
                }));
    }

    private void applyTheme() {

        theme = new com.zaltavex.haddadpro.theme.ColorTheme().load(settings.getThemeFor("quran"));

        // A theme that is not free is replaced by "b_b", and that key is saved. This is skipped
        // when the beta flag is set, debug mode is on or hasAnyFlag reports true.
        if (!theme.isFree && !settings.isFlagBeta() && !appHelper.debugMode && !settings.hasAnyFlag()) {
            settings.setThemeFor("quran", "b_b");
            theme = new com.zaltavex.haddadpro.theme.ColorTheme().load("b_b");
        }

        TextView tvMenu = findViewById(R.id.set_menu);
        TextView tvTranslation = findViewById(R.id.tvFont);
        TextView surahName = findViewById(R.id.tvSurahName);
        theme.applyAll(null, new View[]{tvMenu},
                new TextView[]{tvMenu, tvTranslation, tvTranslation, fullTextView, surahName}
        );

        // There is no adapter when no surah has loaded. Otherwise it is told to reload its
        // settings so the rows follow the new theme.
        if (ayahAdapter != null) {
            ayahAdapter.reloadSettings();
        }

        findViewById(R.id.li_lay).setBackgroundColor(theme.backgroundColor);
        findViewById(R.id.rlTitle).setBackground(theme.createBackground());
        fullViewLayout.setBackground(theme.createBackground());
        findViewById(R.id.menu).setBackground(theme.createBackground());

        // setStatusBarColor exists only from API level 21, so older devices keep their own status
        // bar color.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(theme.shade(0, 0.7f));
        }

        // Only the full view gets this font here.
        fontStyle = new com.zaltavex.haddadpro.font.FontOption().findFont(settings.getMyFontFor("quran"));
        fontStyle.applyFont(context, null, fullTextView);


    }

    private void initViews() {

        // Text size is read once here. The size dialog keeps this field in step afterwards.
        textSize = settings.getTextSize();

        surahNameView = findViewById(R.id.tvSurahName);
        nextSurahView = findViewById(R.id.tvNextSu);
        prevSurahView = findViewById(R.id.tvPrevSu);

        ayahNumbersRecycler = findViewById(R.id.rvAyahNos);
        ayahNumbersLayout = findViewById(R.id.rlAyahNos);
        fullViewLayout = findViewById(R.id.rlFullView);
        // The full view starts hidden. showFullMode opens it, and Back or the same button closes
        // it.
        fullViewLayout.setVisibility(View.GONE);

        fullTextView = findViewById(R.id.tvFullView);
        fullScrollView = findViewById(R.id.scrFullView);

        ayahRecycler = findViewById(R.id.rvQuranReader);

        ayahRecycler.setLayoutManager(new QuranCenterLayoutManager(context));

        View oneByOneView = findViewById(R.id.tvOneBy1);
        // Opacity 0.6 shows one-by-one mode as off and 1 shows it as on, the same values
        // switchOneByOne sets.
        oneByOneView.setAlpha(!settings.isOneByOne() ? 0.6f : 1f);

        prevSurahView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appHelper.showShortToast("Previous Surah");
                // There is no bounds check here, because loadSurah refuses 0 and 115 itself.
                loadSurah(currentSurahNo - 1);
            }
        });

        nextSurahView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                appHelper.showShortToast("Next Surah");
                loadSurah(currentSurahNo + 1);
            }
        });

        ayahNumbersLayout.setVisibility(View.GONE);
        ayahNumbersLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ayahNumbersLayout.setVisibility(View.GONE);
            }
        });

        // Four ayah numbers per grid row.
        ayahNumbersRecycler.setLayoutManager(new GridLayoutManager(context, 4));

        surahNameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the surah name toggles the number grid. The toast shows only when the
                // grid opens.
                boolean isVisible = ayahNumbersLayout.getVisibility() == View.VISIBLE;
                ayahNumbersLayout.setVisibility(isVisible ? View.GONE : View.VISIBLE);
                if (!isVisible) {
                    appHelper.showShortToast("List of Ayaths");
                }
            }
        });

        fullTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flingToCenter();
            }
        });
    }


    private void initExtras() {
    }

    public void flingToCenter() {
        // The fling velocity is twice 80% of the screen height. A getHeight() of 1000 gives 800,
        // and so a fling of 1600.
        double configuredScreenHeight = screenMetrics.getHeight() * 0.8;
        fullScrollView.fling(2 * (int) configuredScreenHeight);
    }

    public void changeQuranicFont(View v) {

        openFontDlg(v);
    }

    public void menu(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_main, popup.getMenu());
        popup.show();
        // The listener is attached after show(). It is only needed once an item is tapped.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                int id = item.getItemId();
                if (id == R.id.action_settings) {

                    appHelper.showNextUpdate();
                }
                if (id == R.id.action_share) {
                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    String shareBody = " -  To download from play store click on This Link  https://play.google.com/store/apps/details?id=" + appPackageName + " \n Thanks ";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "New Haddad Ratheeb App: \n");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
                if (id == R.id.action_rate) {
                    try {
                        // The store app's URI scheme is tried first. If no activity handles it,
                        // the same page opens as a web link.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
                if (id == R.id.action_promo) {

                    String url = "EXAMPLE_VIDEO";
                    try {
                        // Same fallback pattern: the video app's scheme first, then a browser link
                        // if that fails.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + url));
                        startActivity(intent);
                    } catch (ActivityNotFoundException ex) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + url));
                        startActivity(intent);
                    }
                }
                if (id == R.id.action_exit) {
                    finish();
                }
                // Every item counts as handled, even one that none of the branches matched.
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {

        // Back closes the number grid first, then the full view, and leaves the screen only when
        // neither is open.
        if (ayahNumbersLayout.getVisibility() == View.VISIBLE) {
            ayahNumbersLayout.setVisibility(View.GONE);

        } else if (fullViewLayout.getVisibility() == View.VISIBLE) {
            fullViewLayout.setVisibility(View.GONE);

        } else
            super.onBackPressed();

    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // In landscape the tap scroll distance is based on width, otherwise on height. It uses the
        // same twice-plus-half formula as onAyahClick.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            centerOffset = (screenMetrics.getWidth() * 2) + screenMetrics.getHalfWidth();
        } else {
            centerOffset = (screenMetrics.getHeight() * 2) + screenMetrics.getHalfHeight();
        }
    }


    public void openFontDlg(View view) {

        fontDialog = new com.zaltavex.haddadpro.font.ThemeDialog();

        fontDialog.setListener(new com.zaltavex.haddadpro.font.ThemeDialog.OnThemeChangedListener() {
            @Override
            public void onThemeChanged() {
                if (ayahAdapter != null) ayahAdapter.reloadSettings();
                // The existing FontOption is reloaded with the newly saved key. The full view is
                // restyled to match and emptied, so its next open builds the digits for this font.
                fontStyle = fontStyle.findFont(settings.getMyFontFor("quran"));
                fontStyle.applyFont(context, null, fullTextView);
                fullTextView.setText("");
            }
        });

        fontDialog.show(getSupportFragmentManager(), "quran");
    }

    public void openLineSpacingDialog(View view) {

        TextSizeDialog lineSpacingDialog = new TextSizeDialog();

        // The dialog starts from the field, not from settings, so the first open after the screen
        // is created shows 1.4.
        lineSpacingDialog.configure(lineSpacing, new TextSizeDialog.TextSizeListener() {

            @Override
            public void onLineSpacingChanged(float newSize) {
                // Each change is saved and applied at once. onLineSpacingCommitted saves the last
                // value again.
                QuranReciteAct.this.lineSpacing = newSize;
                settings.setLineSpacing(newSize);
                if (ayahAdapter != null) ayahAdapter.reloadSettings();
                fullTextView.setLineSpacing(lineSpacing, lineSpacing);
            }

            @Override
            public void onLineSpacingCommitted() {
                settings.setLineSpacing(lineSpacing);
                if (ayahAdapter != null) ayahAdapter.reloadSettings();
                fullTextView.setLineSpacing(lineSpacing, lineSpacing);
            }
        });

        lineSpacingDialog.show(getSupportFragmentManager(), "example dialog");
    }

    public void openTextSizeDialog(View view) {

        TextSizeDialog2 textSizeDialog = new TextSizeDialog2();

        // Same flow as the spacing dialog. Each change is saved and applied to the rows and the
        // full view, and the end of tracking saves the last size again.
        textSizeDialog.setup(textSize, new TextSizeDialog2.Listener() {

            @Override
            public void onSizeChanged(int newSize) {
                textSize = newSize;
                settings.setTextSize(newSize);
                if (ayahAdapter != null) ayahAdapter.reloadSettings();

                fullTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }

            @Override
            public void onTrackingStopped(SeekBar seekBar) {
                settings.setTextSize(textSize);
                if (ayahAdapter != null) ayahAdapter.reloadSettings();
                fullTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
        });

        textSizeDialog.show(getSupportFragmentManager(), "example dialog");
    }

    public void openThemeDlg(View view) {

        themeDialog = new com.zaltavex.haddadpro.theme.ThemeDialog();

        themeDialog.setListener(new com.zaltavex.haddadpro.theme.ThemeDialog.ThemeDialogListener() {
            @Override
            public void onThemeChanged() {
                // applyTheme re-reads the saved theme, so the dialog must store its choice before
                // it calls this.
                applyTheme();
            }
        });

        themeDialog.show(getSupportFragmentManager(), "quran");
    }

    public void showFullMode(View v) {

        // The same button both opens and closes the full view.
        boolean isFullViewMode = fullViewLayout.getVisibility() == View.VISIBLE;

        if (isFullViewMode) {
            fullViewLayout.setVisibility(View.GONE);
        } else {
            fullViewLayout.setVisibility(View.VISIBLE);

            // The text is built only when the view is empty (loadSurah and a font change empty
            // it), so later opens of the same surah reuse it. Size and spacing are reapplied on
            // every open because the dialogs may have changed them. No surah loaded, no text.
            if (fullTextView.length() == 0 && ayahs != null) {
                appHelper.setHtmlTextSafe(fullTextView, buildFullText(), false);
            }

            fullTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            fullTextView.setLineSpacing(lineSpacing, lineSpacing);
        }

    }

    /**
     * Joins every ayah's text and its framed number into one HTML string. Only the first ayah may
     * get a header. Whole-string replacements then change some letter sequences and escape spaces,
     * and for some fonts they drop the number framing.
     */
    private String buildFullText() {

        StringBuilder sb = new StringBuilder();
        Iterator<Ayah> it = ayahs.iterator();
        // Only the first ayah in the list can get the header.
        boolean first = true;

        while (it.hasNext()) {
            Ayah ayah = it.next();
            String ayahNo = "" + ayah.number;

            // Fonts whose name contains "uthma" get their digits reversed, so ayah 123 is written
            // as 321.
            if (fontStyle.name.contains("uthma")) {
                ayahNo = (new StringBuilder(ayahNo)).reverse().toString();
            }

            String text = ayah.text;
            if (first) {
                // put the Basmala as a header above the first ayah
                if (ayah.surah != 9 && ayah.surah != 1) {
                    // The header goes into the full text only; the Ayah the list shows keeps its
                    // text. Surahs 1 and 9 get no header. When the text starts with the
                    // phrase, its first 39 characters are dropped so the phrase does not appear
                    // twice.
                    text = (ayah.text).contains("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650")
                            && !(ayah.text).equals("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650") ?
                            "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650"
                                    + "<br/>------ ------<br/>" + ayah.text.substring(39) :
                            "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650"
                                    + "<br/>------ ------<br/>" + ayah.text;
                }

                first = false;
            }

            // Each ayah adds its text, a space, its number framed by two fixed characters, and a
            // space. Ayah 3, for example, adds its text and then the framed 3.
            sb.append(text).append(" ").append("\uFD3F").append(ayahNo).append("\uFD3E").append(" ");

        }

        // replaceAll takes regexes, but these patterns contain no metacharacters. Spaces become
        // "&nbsp; " so the HTML keeps them, and this also applies to the header and the
        // separators.
        String htmlText = sb.toString().replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647")
                .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647")
                .replaceAll("\u06ED", "")
                .replaceAll(" ", "&nbsp; ");

        // This test is looser than the one above. A name with "uthma" also contains "uth", so such
        // fonts get both the reversal and this step, while a name with only "uth" gets just this
        // step. Here one mark is swapped for another and both framing characters are removed,
        // which leaves bare digits.
        if (fontStyle.name.contains("uth")) {
            htmlText = htmlText.replaceAll("\u06DF", "\u06E0")
                    .replaceAll("\uFD3E", "")
                    .replaceAll("\uFD3F", "");
        }

        // The numeral conversion runs last, on the whole HTML string, after any digit reversal.
        return appHelper.toArabicNumerals(htmlText);
    }

    public void switchOneByOne(View v) {

        TextView oneByOneView = (TextView) v;

        // Toggles the saved flag and the button's opacity together. Turning the mode on shows a
        // longer message, turning it off shows a short toast.
        if (settings.isOneByOne()) {
            settings.setOneByOne(false);
            oneByOneView.setAlpha(0.6f);
            appHelper.showShortToast("One by One Reading OFF");

        } else {
            settings.setOneByOne(true);
            oneByOneView.setAlpha(1f);
            appHelper.showMessage("One by One Reading ON \u2714\u2714\n\n\uD83D\uDD30 For continuation, Only press on Highlighted ayath.\n" +
                    "\uD83D\uDD30 \u0d24\u0d41\u0d1f\u0d30\u0d4d\u200d\u0d1a\u0d4d\u0d1a \u0d28\u0d37\u0d4d\u0d1f\u0d2a\u0d4d\u0d2a\u0d46\u0d1f\u0d3e\u0d24\u0d3f\u0d30\u0d3f\u0d15\u0d4d\u0d15\u0d3e\u0d28\u0d4d\u200d \u0d39\u0d48\u0d32\u0d48\u0d31\u0d4d\u0d31\u0d4d \u0d1a\u0d46\u0d2f\u0d4d\u0d24 \u0d06\u0d2f\u0d24\u0d4d\u0d24\u0d3f\u0d32\u0d4d\u200d \u0d2e\u0d3e\u0d24\u0d4d\u0d30\u0d02 \u0d05\u0d2e\u0d30\u0d4d\u200d\u0d24\u0d4d\u0d24\u0d41\u0d15...\u200d");
        }

        // The adapter re-reads the one-by-one setting after it changes. There is none when the
        // surah did not load.
        if (ayahAdapter != null) ayahAdapter.refreshContinuousMode();
    }

}
