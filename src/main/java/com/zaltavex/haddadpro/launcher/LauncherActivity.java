/*
 * Runs the app's home screen: two grids of menu items whose taps and long presses dispatch on each
 * item's content string to other activities, web dialogs, system settings or message popups.
 * onCreate builds the views and menus, then shows a changelog once per new version code and queues
 * a subscription check. It then starts an asynchronous Firestore read that updates preference
 * flags, the store version badge and the cached quiz JSON, loads a native ad and finally acts on
 * launch extras. Keyboard setup spans showKeyboardDialog and onResume, linked by the
 * waitingKeyboardSetup flag.
 */
package com.zaltavex.haddadpro.launcher;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.firebase.firestore.DocumentSnapshot;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.g.AdController;
import com.zaltavex.haddadpro.create.MultiAdhkarHome;
import com.zaltavex.haddadpro.create.ThasbiHomeAct;
import com.zaltavex.haddadpro.haddad.ClassicActivity;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.DikrCompressor;
import com.zaltavex.haddadpro.haddad.ModernActivity;
import com.zaltavex.haddadpro.haddad.MoulidActivity;
import com.zaltavex.haddadpro.haddad.MoulidRepository;
import com.zaltavex.haddadpro.haddad.MoulidText;
import com.zaltavex.haddadpro.quiz.Q_FzGameActivity;
import com.zaltavex.haddadpro.quran.QuranHomeAct;
import com.zaltavex.haddadpro.quran.QuranReciteAct;
import com.zaltavex.haddadpro.sub.PurchaseAct;
import com.zaltavex.haddadpro.sub.SubscriptionCheckerService2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.UUID;

public class LauncherActivity extends Activity {


    /**
     * The activity itself, assigned at construction so anonymous listeners and dialog builders can
     * use it as their Context.
     */
    private Context context;
    /**
     * Feedback text field read by the send listener; an empty value gets an error hint instead of
     * an email.
     */
    private AutoCompleteTextView mEtComment;
    /**
     * Shows the HTML tips text that onCreate renders through AppHelper.setHtmlText.
     */
    private TextView mTvTips;
    private TextView mTvSend;
    private RecyclerView mRvMenu;
    private RecyclerView mRvSubMenu;
    /**
     * The same SettingsStore instance that mdRepo exposes, so values written here and by the repo
     * stay shared.
     */
    private SettingsStore prefs;
    private AppHelper mAppHelpers;
    /**
     * Source of the Firestore collection reference that checkRemoteConfig reads its "update_info"
     * and "json" documents from.
     */
    private FirebaseRepo mdRepo;

    public LauncherActivity() {
        this.context = this;

    }


    /**
     * Changelog popup, shown by onCreate when the stored version code changes and by help menu
     * items 0 and 1; its single button only dismisses it.
     */
    private void showUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context);
        builder.setTitle("   \uD83D\uDE0D Updated ✔").setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        dialogInterface.dismiss();
                    }
                }).setMessage("\uD83C\uDF81 New Features:- \uD83C\uDF81\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Added Adkar creator : 'My Adkars'\n--\n" +
                        "↯ \uD83C\uDFA8 There you can add adkars from photos, books and screenshots.\n--\n" +
                        "↯ \uD83C\uDFA8 Added Font changing in thasbeeh counter\n--\n" +
                        "--\n" +
                        "--\n" +
                        "---Recent Updates---\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Added More tajweed in quran (al madd)\n--\n" +
                        "↯ \uD83C\uDFA8 Quran With Bookmarking and Themes Added\n--\n" +
                        "↯ \uD83C\uDFA8 Badar Moulid With Bookmarking Added\n--\n" +
                        "↯ \uD83C\uDFA8 Ahlamu Swalat & Nariyat Swalat in Thasbeeh Counter\n--\n" +
                        "↯ \uD83C\uDFA8 Volume Key Counting and Vibration in Thasbeeh Counter\n--\n" +
                        "↯ \uD83C\uDFA8 Islamic Quiz: Answer Will Show if wrong\n--\n" +
                        "↯ \uD83D\uDED2 Donation: Enables all themes and fonts and also Remove Ads\n--\n" +
                        "↯ \uD83C\uDFA8 Manqoos Moulid With Bookmarking Added\n" +
                        "------\n" +
                        "↯ \uD83C\uDFA8 Burda, Salam & Ashraqal Baith With Bookmarking Added\n" +
                        "------\n" +
                        "↯ \uD83C\uDFA8 You can change theme and font-(Modern)\n--\n" +
                        "↯ \uD83C\uDFA8 Haddad Audio Added-(Modern)\n--\n" +
                        "↯ \uD83C\uDFA8 Change Font Size also-(Modern)\n--\n" +
                        "↯ \uD83C\uDFA8 Thasbeeh Counter added-\n--\n" +
                        "↯ \uD83C\uDFA8 Classic version is back\n--\n" +
                        "↯ \uD83C\uDFA8 Settings for Counter Minus Mode\n--\n" +
                        "↯ \uD83C\uDFA8 Prayer Time added\n--\n" +
                        "↯ \uD83C\uDFA8 Islamic special days added\n--\n" +
                        "↯ \uD83C\uDFA8 Hijri Calendar added\n--\n" +
                        "Please contact us for help & support")
                .create()
                .show();
    }


    /**
     * Needs mRvMenu and mRvSubMenu to be set first, which onCreate does just before calling this.
     * Both grids get separate listener instances with identical dispatch, and they differ only in
     * item list and row layout.
     */
    private void setupMenus() {
        ArrayList<ItemMn> menuList = new ItemMn().menuArray(this);
        ItemAdapter menuAdapter;


        // The main grid uses row_menu_main rows, while the sub grid below uses the smaller
        // row_menu layout.
        menuAdapter = new ItemAdapter(context, menuList, createMenuListener(),
                R.layout.row_menu_main, mAppHelpers);
        mRvMenu.setAdapter(menuAdapter);

        ArrayList<ItemMn> menuListSub = new ItemMn().menuArraySub(this);
        ItemAdapter subMenuAdapter = new ItemAdapter(context, menuListSub, createMenuListener(),
                R.layout.row_menu, mAppHelpers);
        mRvSubMenu.setAdapter(subMenuAdapter);


    }


    /**
     * Opens a URL in a dialog-hosted WebView, or shows a toast and returns without a dialog when
     * AppHelper reports no connection.
     */
    private void showWebDialog(final String url) {
        if (mAppHelpers.isOffline()) {
            mAppHelpers.showShortToast("No Internet");
            return;
        }


        final WebView webView = (WebView) getLayoutInflater().inflate(R.layout.webview,
                null);
        // Placeholder HTML fills the view until loadUrl below replaces it with the real page.
        webView.loadData("<br><br><br><h1><b>LOADING... Please wait</b><br><br><br></h1>", "text/html", "UTF-8");
        webView.getSettings().setSupportZoom(true);

        // AlertDialog buttons dismiss the dialog after their handler runs, so Close needs no body
        // and Browse also closes it while handing the URL to openUrl.
        final Dialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context).setIcon(R.drawable.masjid1)
                .setTitle(getString(R.string.app_name))
                .setView(webView)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                    }
                }).setNegativeButton("Share App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAppHelpers.shareApp("");
                    }
                })
                .setNeutralButton("Browse", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openUrl(url);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Every dismissal path, including Browse and Share, clears the WebView
                        // cache, disk files included.
                        webView.clearCache(true);
                    }
                }).create();

        // Loading starts before show so the page can begin fetching while the dialog animates in.
        webView.loadUrl(url);
        alertDialog.show();


    }

    /**
     * Acts on extras from the launching intent, called last in onCreate so the home screen exists
     * underneath whatever it opens.
     */
    private void handleIntentExtras() {
        if (getIntent() == null) return;
        if (getIntent().getExtras() == null) return;

        // log the launch extras
        for (String key : getIntent().getExtras().keySet()) {
            // Bundle.getString returns null for non-String values, so such extras are logged with
            // the value null.
            String value = getIntent().getExtras().getString(key);
            mAppHelpers.logDebug("Key: " + key + " Value: " + value);
        }

        // Any docId extra suppresses every branch below. The chain is else-if, so only the first
        // key present acts: with both "kahf" and "quiz" set, only the surah 18 recitation opens.
        if (getIntent().getStringExtra("docId") == null) {
            if (getIntent().getStringExtra("kahf") != null) {
                Intent intent = new Intent(context, QuranReciteAct.class);
                intent.putExtra("surah", 18);
                startActivity(intent);
            } else if (getIntent().getStringExtra("haddad") != null) {
                Intent intent = new Intent(context, ModernActivity.class);
                startActivity(intent);

            } else if (getIntent().getStringExtra("days") != null) {
                showWebDialog("https://apps.developer.example/calendar.html#iframe2");

            } else if (getIntent().getStringExtra("calendar") != null) {
                showWebDialog("https://apps.developer.example/calendar.html#g2hFrame");
            } else if (getIntent().getStringExtra("subscribe") != null) {
                mAppHelpers.openActivityWithExtra(PurchaseAct.class, null);
            } else if (getIntent().getStringExtra("yt_url") != null) {
                // The extra's value is used directly as the URL, so a scheme no app handles ends
                // in openUrl's toast.
                openUrl(getIntent().getStringExtra("yt_url"));
            } else if (getIntent().getStringExtra("quiz") != null) {
                mAppHelpers.openActivityWithExtra(Q_FzGameActivity.class, null);
            } else if (getIntent().getStringExtra("prayer") != null) {
                showWebDialog("https://apps.developer.example/calendar.html#prayer_time");

            }

        }
    }


    /**
     * Detection is a substring test on the string form of the enabled input-method list against
     * this app's package name. A missing InputMethodManager counts as not enabled.
     */
    private boolean isKeyboardEnabled() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {

            return inputMethodManager.getEnabledInputMethodList().toString().contains(mAppHelpers.getAppPackage());
        } else {
            return false;
        }

    }


    /**
     * Nothing is fetched while offline. The document read is asynchronous, so its effects land
     * after onCreate has returned, and it registers no failure listener.
     */
    private void checkRemoteConfig() {
        if (mAppHelpers.isOffline()) return;
        mdRepo.quizData1Ref.document("update_info").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
            @Override
            public void onSuccess(DocumentSnapshot documentSnapshot) {
                if (documentSnapshot.exists()) {
                    String updated;
                    updated = documentSnapshot.getString("updated");

                    // Creates the install ID copied by the help menu's "My Install ID" item, but
                    // only while the stored value is the string "0". Once set, later launches keep
                    // it.
                    if (prefs.getOpaqueText().equals("0")) {
                        try {
                            // Format is a random UUID, an underscore and AppHelper's timestamp. If
                            // that throws, the catch stores a fixed prefix plus the timestamp
                            // instead.
                            String ss = UUID.randomUUID().toString() + "_" + mAppHelpers.getTimestamp();

                            prefs.setOpaqueText(ss);

                        } catch (Exception ignored) {
                            prefs.setOpaqueText("14124__" + mAppHelpers.getTimestamp());

                        }
                    }
                    try {
                        // The flag changes only when the remote field exists, and a wrong-typed
                        // value throws inside the try and is ignored.
                        if (documentSnapshot.get("ThemeByPassed") != null)
                            prefs.setFlagBeta(documentSnapshot.getBoolean("ThemeByPassed"));
                    } catch (Exception ignored) {

                    }
                    // FlagGamma becomes true only when white_list is a non-empty list containing
                    // this install ID. A null or empty list, a missing ID or a failed cast all set
                    // it false, and an absent field leaves it unchanged.
                    if (documentSnapshot.get("white_list") != null)
                        try {
                            ArrayList<String> white_list = (ArrayList<String>) documentSnapshot.get("white_list");
                            if (white_list != null && !white_list.isEmpty()) {
                                if (white_list.contains(prefs.getOpaqueText())) {
                                    prefs.setFlagGamma(true);
                                } else {
                                    prefs.setFlagGamma(false);
                                }
                            } else {
                                prefs.setFlagGamma(false);
                            }
                        } catch (Exception ignored) {
                            prefs.setFlagGamma(false);
                        }
                    String appPackageName = mAppHelpers.getAppPackage();
                    // The remote field is named after the package with dots turned into
                    // underscores; for a package a.b.c the field read is a_b_c.
                    String key = appPackageName.replaceAll("\\.", "_");
                    if (documentSnapshot.get(key) != null) {
                        try {
                            // Firestore returns whole numbers as Long, which unboxes here. A
                            // non-integer value throws ClassCastException, swallowed below, before
                            // anything is stored or the badge changes.
                            long storeVersion = (long) documentSnapshot.get(key);
                            prefs.setPlayStoreVersion(storeVersion);

                            //set Prefs remote version and show or hide update button
                            if (prefs.getPlayStoreVersion() != 0 && prefs.getPlayStoreVersion() > mAppHelpers.appVersion) {
                                findViewById(R.id.tvUpdate).setVisibility(View.VISIBLE);
                            } else
                                findViewById(R.id.tvUpdate).setVisibility(View.GONE);

                            mAppHelpers.logDebug(storeVersion + " setCurrentPlayStoreVersion");
                        } catch (Exception ignored) {
                        }
                    } else {
                        mAppHelpers.logDebug(" setCurrentPlayStoreVersion FAILED");
                    }

                    mAppHelpers.logDebug(updated);
                    // The quiz JSON is refetched only when the remote "updated" stamp differs from
                    // the stored one. A null stamp just returns, after the flags and version above
                    // were already applied.
                    if (updated == null || !updated.equals(prefs.getLastQuizJsonUpdate())) {
                        if (updated == null) return;
                        mdRepo.quizData1Ref.document("json").get().addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override
                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                if (documentSnapshot.exists()) {
                                    // The stamp and the JSON are saved together and only when
                                    // json1 exists, so a partial document never replaces the
                                    // cached quiz.
                                    if (documentSnapshot.getString("json1") != null) {
                                        prefs.setLastQuizJsonUpdate(documentSnapshot.getString("updated"));
                                        prefs.setQuizJson(documentSnapshot.getString("json1"));
                                    }

                                }
                            }
                        }).addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                            }
                        });
                    }


                }
            }
        });
    }

    //main menu click listner
    private ItemAdapter.ItemClickListener createMenuListener() {
        // One dispatcher serves both grids. Taps switch on ItemMn.content with String equality,
        // and content values matching no case do nothing.
        return new ItemAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ItemMn menuItem, int position) {
                Intent target;
                switch (menuItem.content) {


                    case "modern":
                        target = new Intent(context, ModernActivity.class);
                        startActivity(target);

                        break;
                    case "classic":
                        target = new Intent(context, ClassicActivity.class);
                        startActivity(target);

                        break;
                    case "quran":
                        mAppHelpers.openActivity(QuranHomeAct.class);
                        break;
                    case "thasbeeh":
                        target = new Intent(context, ThasbiHomeAct.class);
                        startActivity(target);

                        break;
                    case "multi_home":
                        target = new Intent(context, MultiAdhkarHome.class);
                        startActivity(target);

                        break;


                    case "keyboard":
                        showKeyboardDialog();
                        break;
                    case "share":
                        mAppHelpers.shareApp("");
                        break;
                    case "theme":
                        mAppHelpers.showNextUpdate();
                        break;
                    case "quiz":
                        mAppHelpers.openActivityWithExtra(Q_FzGameActivity.class, null);

                        break;
                    // Opens the system app-details settings page for this package, built from a
                    // "package" scheme URI.
                    case "info":
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", mAppHelpers.getAppPackage(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        break;


                    case "about":
                        showHelpMenu();
                        break;
                    case "video":
                        openTutorialVideo();
                        break;

                    case "calendar":
                        showWebDialog("https://apps.developer.example/calendar.html#g2hFrame");
                        break;


                    case "badrMoulid":

                        // Each moulid is opened through openMoulid with an id ending in "_1" and
                        // position 0.
                        openMoulid("badrMoulid_1", 0);
                        break;
                    case "saMoulid":
                        openMoulid("saMoulid_1", 0);
                        break;
                    case "burda":

                        openMoulid("burda_1", 0);

                        break;
                    case "days":
                        showWebDialog("https://apps.developer.example/calendar.html#iframe2");
                        break;
                    case "prayer":
                        showWebDialog("https://apps.developer.example/calendar.html#prayer_time");
                        break;
                    case "manqoos":
                        // Unlike the other moulid entries, this starts MoulidActivity with no p_id
                        // or position extras.
                        target = new Intent(context, MoulidActivity.class);
                        startActivity(target);
                        break;
                    case "subscribe":
                        mAppHelpers.openActivityWithExtra(PurchaseAct.class, null);
                        break;
                }
            }

            @Override
            public void onItemLongClick(ItemMn menuItem, int position) {
                // Long-pressing one of the four moulid items builds a single text from its Dikr
                // list with DikrCompressor and shows it in AppHelper's message popup. Other items
                // ignore long presses.
                ArrayList<Dikr> items;

                switch (menuItem.content) {
                    case "manqoos":
                        items = MoulidText.manqoosItems();
                        mAppHelpers.showMessage(DikrCompressor.compress(items, "", ""));

                        break;
                    case "badrMoulid":
                        items = MoulidText.badrItems();
                        mAppHelpers.showMessage(DikrCompressor.compress(items, "", ""));

                        break;
                    case "saMoulid":
                        // This entry takes its lines from MoulidRepository, while the other three
                        // come from MoulidText.
                        items = MoulidRepository.getAll();
                        mAppHelpers.showMessage(DikrCompressor.compress(items, "", ""));

                        break;
                    case "burda":
                        items = MoulidText.burdaItems();
                        mAppHelpers.showMessage(DikrCompressor.compress(items, "", ""));

                        break;


                }
            }

        };
    }


    /**
     * The hard-coded "30" matches the version code onCreate stores. The order of this array fixes
     * the which index tested in the click handler below.
     */
    private void showHelpMenu() {
        String[] items = {
                getString(R.string.version) + "1.30 ONLINE_PDF", getString(R.string.ver_cod) + "30", getString(R.string.shareApp), getString(R.string.watch_vide),
                getString(R.string.more_apps), getString(R.string.rate_an_supprt), getString(R.string.contact_us), "My Install ID"};
        new androidx.appcompat.app.AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setItems(items,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                // Independent ifs each compare against one index, so exactly one
                                // branch runs per tap. The version and version-code rows both open
                                // the changelog.
                                if (which == 0) {
                                    showUpdateDialog();
                                }
                                if (which == 1) {
                                    showUpdateDialog();
                                }
                                if (which == 2) {
                                    mAppHelpers.shareApp("");
                                }
                                if (which == 3) {
                                    openTutorialVideo();
                                }
                                if (which == 4) {
                                    openUrl("https://play.google.com/store/apps/developer?id=Example+Developer&hl=en");

                                }
                                if (which == 5) {
                                    mAppHelpers.openPlayStore("");
                                }
                                if (which == 6) {
                                    openUrl("mailto:support@developer.example");
                                }
                                // Copies the install ID created in checkRemoteConfig and confirms
                                // with an alert.
                                if (which == 7) {
                                    mAppHelpers.copyToClipboard(prefs.getOpaqueText());
                                    mAppHelpers.showAlert("Copied ✅✅", R.mipmap.ic_launcher);
                                }


                            }

                        })
                .create().show();
    }


    /**
     * The NEW_TASK flag lets settings open as its own task. onResume later notices the return
     * through waitingKeyboardSetup.
     */
    private void openInputMethodSettings() {
        Intent intent = new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Passes the moulid id as "p_id" and the start index as "position". Every caller here passes
     * position 0.
     */
    private void openMoulid(String id, int postion) {
        Intent intent = new Intent(context, MoulidActivity.class);
        intent.putExtra("p_id", id);
        intent.putExtra("position", postion);

        startActivity(intent);
    }

    /**
     * Uses the application context's InputMethodManager and silently does nothing when it is
     * unavailable.
     */
    private void showInputMethodPicker() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.showInputMethodPicker();
        }
    }

    /**
     * Builds a mailto URI whose subject and body are URI-encoded. The body is prefixed with app
     * and SDK versions: appVersion 30 on SDK 33 gives "HADDAD_PRO[AppVer:30 AndVer:33]" before the
     * user's text.
     */
    private View.OnClickListener createSendListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String message = mEtComment.getText().toString();
                if (message != null && !message.isEmpty()) {

                    String bodyText = "HADDAD_PRO[AppVer:" + mAppHelpers.appVersion + " AndVer:" + mAppHelpers.getSdkVersion() + "]\n---my message---\n" + message;
                    String uriText =
                            "mailto:support@developer.example?&subject=" + Uri.encode("HADDAD_PRO: MY REVIEW") +
                                    "&body=" + Uri.encode(bodyText);

                    Uri uri = Uri.parse(uriText);
                    // ACTION_VIEW on a mailto URI lets any mail app claim it. With none installed,
                    // the catch shows a toast instead of crashing.
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
                    sendIntent.setData(uri);
                    try {
                        startActivity(sendIntent);
                    } catch (android.content.ActivityNotFoundException e) {
                        mAppHelpers.showShortToast("No app found to open this");
                    }

                } else {
                    mEtComment.setError("Please enter you comment here");
                }
            }
        };
    }


    /**
     * Creates a fresh AdController on each call and has it fill the my_template TemplateView, so
     * it must run after setContentView.
     */
    public void loadNativeAd() {
        AdController adsHelper = new AdController(context);
        TemplateView templateView = findViewById(R.id.my_template);
        adsHelper.loadNativeAd(templateView);


    }

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here: mdRepo supplies prefs, and AppHelper is needed by setupMenus, the
        // listeners and checkRemoteConfig.
        super.onCreate(savedInstanceState);

        mdRepo = new FirebaseRepo(context);
        prefs = mdRepo.prefs;
        mAppHelpers = new AppHelper(this);

        // If inflating the layout throws, the activity finishes and opens ClassicActivity.
        try {

            setContentView(R.layout.act_launch);
        } catch (Exception e) {
            finish();
            startActivity(new Intent(this, ClassicActivity.class));
            return;
        }
        // Any stored code other than 30, first launches included, stores 30 and shows the
        // changelog once, so later launches skip it.
        if (30 != prefs.getVersionCode()) {
            prefs.setVersionCode(30);
            showUpdateDialog();
        }


        mTvSend = findViewById(R.id.tvSend);
        mTvTips = findViewById(R.id.tvTricks);
        mEtComment = findViewById(R.id.etComment);

        mTvSend.setOnClickListener(createSendListener());


        // The main menu lays out in two columns and the sub menu in three.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 2);
        mRvMenu = findViewById(R.id.rvMenu);
        mRvMenu.setLayoutManager(layoutManager);

        RecyclerView.LayoutManager layoutManagerSub = new GridLayoutManager(context, 3);
        mRvSubMenu = findViewById(R.id.rvSubMenu);
        mRvSubMenu.setLayoutManager(layoutManagerSub);

        setupMenus();


        // Queues background work on SubscriptionCheckerService2 under its JOB_ID, with the action
        // "NOW" and the application context so it does not depend on this activity.
        Intent serviceIntent = new Intent(getApplicationContext(), SubscriptionCheckerService2.class);
        serviceIntent.setAction("NOW");
        SubscriptionCheckerService2.enqueueWork(getApplicationContext(), SubscriptionCheckerService2.class, SubscriptionCheckerService2.JOB_ID, serviceIntent);

        // The call returns at once. The update badge and preference changes arrive later from the
        // Firestore callback.
        checkRemoteConfig();

        loadNativeAd();

        // Counts each run of onCreate through SettingsStore.
        prefs.incrementUsedCount();

        String tipsText = "<h3><span style=\"text-decoration: underline; color: #00ccff;\">Tips and Tricks</span></h3>" +
                "<h3>&nbsp;</h3>" +
                "<h4><span style=\"color: #ff0000;\"><u>1 - Quran</u></span></h4>" +
                "<p>&nbsp;</p>" +
                "<p><span style=\"color: #008000;\">* Make bookmark by holding the Ayah and press the Add Bookmark Icon</span></p>" +

                "<p><span style=\"color: #008000;\">* After opening a Surah, Press the Surah name to see the Ayath Shortcuts</span></p>" +

                "<p><span style=\"color: #008000;\">* After opening a Surah, Use the Arrows at both top corner: For Reciting Next or Previous Surah.</span></p>" +

                "<p><span style=\"color: #008000;\">* From list of Surath, Hold a name to Copy or Share Full Surah.</span></p>" +
                "<p>&nbsp;</p>" +

                "<h4><span style=\"color: #ff0000;\"><u>2 - Moulid and Burda</u></span></h4>" +
                "<p>&nbsp;</p>" +
                "<p><span style=\"color: #008000;\">* Use the Volume Down key for scroll Down (sound minus key, Also can use Headset keys).</span></p>" +
                "<p><span style=\"color: #008000;\">* Use the 1/1 Key to move to the very next line.</span></p>" +

                "<p><span style=\"color: #008000;\">* Whether you found any spelling mistake, You can edit by long clicking The same Line (with some conditions).</span></p>" +
                "<p><span style=\"color: #008000;\">* If you would like to support us for typing adhkars. email to support@developer.example</span></p>" +
                "<h4><span style=\"color: #99cc00;\">&nbsp;</span></h4>" +
                "<h4><span style=\"color: #ff0000;\"><u>3 - Thasbeeh Counter</u></span></h4>" +
                "<p>&nbsp;</p>" +
                "<p><span style=\"color: #008000;\">* Use Volume Down key for count (sound minus key, Also use Headset keys).</span></p>" +
                "<p><span style=\"color: #008000;\">* Go to option menu to see more Settings.</span></p>" +

                "<p><span style=\"color: #008000;\">* Press Add (+) Button to open create window-&gt; Apply dikr/swalat from 'DIKR SAMPLE BUTTON'.</span></p>" +

                "<p><span style=\"color: #008000;\">* Use 'Harakat Keyboard app' for Fast typing Arabic and Arabi Malayalam.</span></p>" +

                "<p><span style=\"color: #008000;\">* Search 'harakat keyboard' by Example Developer in Playstore..</span></p>" +
                "<p>&nbsp;</p>" +


                "<h4><span style=\"color: #ff0000;\"><strong><u>Support Admin and Unlock All Themes and fonts also removes ads.</u></strong></span></h4>" +


                "<p><span style=\"color: #008000;\">* If you would like to support us for typing adhkars. email to <a style=\"color: #008000;\" href=\"mailto:support@developer.example\">support@developer.example</a></span></p>" +

                "<p><span style=\"color: #008000;\">* Use 'Harakat Keyboard app' for Fast typing Arabic and Arabi Malayalam.</span></p>" +

                "<p><span style=\"color: #008000;\">* Search 'harakat keyboard' by Example Developer in Playstore..</span></p>";
        // setHtmlText renders this markup, including its colours and the mailto link, into the
        // tips TextView.
        mAppHelpers.setHtmlText(mTvTips, tipsText);
        // Runs after everything else is set up, so a screen opened from an extra sits above a
        // fully built home screen.
        handleIntentExtras();


    }

    /**
     * Set when the user is sent to keyboard settings and cleared by onResume once the keyboard
     * shows as enabled. While the keyboard stays disabled it remains set and each resume checks
     * again.
     */
    private boolean waitingKeyboardSetup = false;

    @Override
    protected void onResume() {
        // Returning from keyboard settings triggers this resume, which is the only place the
        // picker is shown after setup.
        super.onResume();

        try {
            if (waitingKeyboardSetup) {
                if (isKeyboardEnabled()) {
                    // Waits one second on the calling thread before opening the picker. Any
                    // exception, including an interrupt, is ignored, leaving the flag as it was.
                    Thread.sleep(1000);
                    showInputMethodPicker();
                    waitingKeyboardSetup = false;
                }
            }
        } catch (Exception ignored) {
        }


    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }


    /**
     * With the keyboard already enabled, this goes straight to the picker. Otherwise tapping the
     * image or the button opens settings and arms waitingKeyboardSetup for onResume.
     */
    public void showKeyboardDialog() {
        // When the keyboard is already enabled, a toast names the keyboard to choose before the
        // system picker opens.
        if (isKeyboardEnabled()) {
            mAppHelpers.showShortToast("Choose 'Islamic Notes' Keyboard");
            showInputMethodPicker();
        } else {
            ImageView view = (ImageView) getLayoutInflater().inflate(R.layout.img_input_sel,
                    null);
            // Picasso loads the bundled drawable into the inflated image, which becomes the
            // dialog's clickable body.
            Picasso.get().load(R.drawable.islamic_kb).into(view);


            final androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(context).setIcon(R.drawable.ic_keyboard_blue_48dp)
                    .setView(view)
                    .setTitle("Activate 'Islamic Notes'")
                    .setPositiveButton("Go to Keyboard List", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            openInputMethodSettings();
                            // The button dismisses the dialog automatically, and the flag makes
                            // the next onResume check whether setup finished.
                            waitingKeyboardSetup = true;

                        }
                    }).create();
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the image does not close the dialog by itself, so it is cancelled
                    // before settings open.
                    alertDialog.cancel();
                    openInputMethodSettings();
                    waitingKeyboardSetup = true;
                }
            });


            alertDialog.show();

        }

    }


    //Open the store page on update button click
    public void updateOpener(View view) {
        // Plays the out_to_up animation on the tapped view, then opens this app's store listing
        // through AppHelper.
        mAppHelpers.animateView(view, R.anim.out_to_up);
        mAppHelpers.openPlayStore("");
    }

    public void openUrl(String url) {
        // startActivity throws ActivityNotFoundException when no app handles the URL's scheme;
        // a toast then says so.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // NEW_TASK lets the handling app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            mAppHelpers.showShortToast("No app found to open this");
        }
    }


    public void openTutorialVideo() {
        // Going through openUrl means a device with no app for the link gets a toast rather than a
        // crash.
        openUrl("https://www.youtube.com/watch?v=VIDEO_ID&list=PLAYLIST_ID&index=1");
    }
}
