/*
 * Runs the app's home screen, which lists the menu groups and sends each tapped entry to its
 * feature: a screen, a web dialog, a PDF, a downloadable viewer, or an outside app. onCreate sets
 * up the helpers, fills the menu, queues a subscription check, loads an ad, and runs the remote
 * config check and the launch extras. The remote config check reads one Firestore document and
 * stores flags, the downloadable setting, the store version and the quiz JSON in the shared
 * SettingsStore. A local broadcast and the remote config check can both rebuild the menu. The
 * keyboard setup flow works through a flag that showKeyboardDialog sets and onResume clears.
 */
package com.zaltavex.haddadpro.launcher;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import com.google.firebase.firestore.DocumentSnapshot;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.g.AdController;
import com.zaltavex.haddadpro.create.MultiAdhkarHome;
import com.zaltavex.haddadpro.create.ThasbiHomeAct;
import com.zaltavex.haddadpro.create.studio.SearchDialog;
import com.zaltavex.haddadpro.create.viewer.MultiDownViewerAct;
import com.zaltavex.haddadpro.firebase.LoginDialogFragment;
import com.zaltavex.haddadpro.haddad.ClassicActivity;
import com.zaltavex.haddadpro.haddad.ModernActivity;
import com.zaltavex.haddadpro.haddad.MoulidActivity;
import com.zaltavex.haddadpro.quiz.Q_FzGameActivity;
import com.zaltavex.haddadpro.quran.QuranHomeAct;
import com.zaltavex.haddadpro.quran.QuranReciteAct;
import com.zaltavex.haddadpro.sub.PurchaseAct;
import com.zaltavex.haddadpro.sub.SubscriptionCheckerService2;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.UUID;

public class LauncherGroupActivity extends AppCompatActivity  {

    /**
     * Both grids get their layout managers in onCreate, but reloadMenu fills the ListView lvMenu1,
     * not these.
     */
    private RecyclerView subMenuList, menuList;
    private TextView sendView;
    private TextView tricksView;
    private AutoCompleteTextView commentInput;
    /**
     * Points at the activity itself, so dialogs and intents built from it use this activity's
     * theme and task.
     */
    private Context context = this;
    private AdController adManager;
    /**
     * Taken from dataManager.prefs, so the repository and this screen read and write the same
     * settings instance.
     */
    private SettingsStore settings;
    private IntentFilter intentFilter;
    private AppHelper appHelper;
    /**
     * Set when the user is sent to the system keyboard settings; onResume reads it on return and
     * clears it once the keyboard shows up as enabled.
     */
    private boolean waitingKeyboardSetup = false;
    private FirebaseRepo dataManager;
    private MenuGroupAdapter menuAdapter;

    /**
     * Registered in onResume and removed in onPause, so it only fires while the screen is in the
     * foreground. It ignores a missing EXTRA_TEXT and reacts only to the exact text
     * "refresh_menu".
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context ctx, Intent intent) {
            appHelper.logDebug("BroadcastReceiver onReceive");
            String strStatus = intent.getStringExtra(Intent.EXTRA_TEXT);
            if (strStatus == null) {
                Log.d("Upload Status", "status==null || offerId==null || !status.contains(offerId");
                return;
            }
            if (strStatus.equals("refresh_menu")) {
                reloadMenu();
            }

        }
    };

    /**
     * Stores the new value every time, but rebuilds the menu only when the value changed. For
     * example, "a" to "a" keeps the current adapter, while "a" to "b" rebuilds it. A null
     * newDownloadable throws at equals, and checkRemoteConfig catches that.
     */
    private void applyDownloadableSetting(String oldDownloadable,String newDownloadable) {
        settings.setDownloadable(newDownloadable);
        if (!newDownloadable.equals(oldDownloadable)) {
            reloadMenu();
        }
    }

    /**
     * Builds a new adapter from the saved favourites and downloadable setting on every call, and
     * replaces the previous adapter together with its click listener.
     */
    private void reloadMenu() {
        ArrayList<ItemMnGrp> menuList = ItemMnGrp.menuGrpArray(this, settings.getMenuFavs(), settings.getDownloadable());
        ListView listView = findViewById(R.id.lvMenu1);
        menuAdapter=new MenuGroupAdapter(context,this,appHelper,menuList, createMenuListener(),adManager);
        listView.setAdapter(menuAdapter);
    }

    /**
     * Opens the multi-adhkar editor for a document id only in debug mode with a signed-in Firebase
     * user; any other case goes to ignoreMessage.
     */
    private void openMultiAdhkar(String doc) {
        if (appHelper.debugMode&&dataManager.signedIn) {
            Intent intent= new Intent(context, MultiAdhkarHome.class);
            intent.putExtra(MultiAdhkarHome.EXTRA_DOC_ID,doc);
            startActivity(intent);
        }else{
            appHelper.ignoreMessage("fp.debug && fb.isLogIn",1);
        }
    }
    /**
     * Shows a URL inside an in-app WebView dialog. When offline it only shows a toast, so no
     * dialog opens.
     */
    private void showWebDialog(final String url) {
        if (appHelper.isOffline()) {
            appHelper.showShortToast("No Internet");
            return;
        }
        final WebView webView = (WebView) getLayoutInflater().inflate(R.layout.webview, null);
        // A placeholder page fills the dialog while the real URL loads; loadUrl below replaces it.
        webView.loadData("<br><br><br><h1><b>LOADING... Please wait</b><br><br><br></h1>", "text/html", "UTF-8");
        webView.getSettings().setSupportZoom(true);

        // The Close button has an empty listener because AlertDialog buttons already dismiss the
        // dialog. Browse passes the same URL to an outside app through openUrl.
        final Dialog dialog = new androidx.appcompat.app.AlertDialog.Builder(context).setIcon(R.drawable.masjid1)

                .setTitle(getString(R.string.app_name))

                .setView(webView)

                .setPositiveButton("Close", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {

                }

                })
                .setNegativeButton("Share App", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) {
                    appHelper.shareApp("");
                }

                })
                .setNeutralButton("Browse", new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int i) {
                        openUrl(url);
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override public void onDismiss(DialogInterface dialogInterface) {
                        // Clears the WebView cache on every dismiss, whichever button closed the
                        // dialog.
                        webView.clearCache(true);
                    }
                })
                .create();

        // Called after create() but before show(), so loading has already begun when the dialog
        // appears.
        webView.loadUrl(url);
        dialog.show();
    }
    /**
     * The order matters: dataManager must exist before settings is read from it, and appHelper and
     * adManager must exist before reloadMenu and the menu listener use them. intentFilter is built
     * here so onResume can register the receiver.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dataManager = new FirebaseRepo(context);
        settings=dataManager.prefs;
        appHelper=new AppHelper(this);
        adManager=new AdController(this);
        intentFilter=new IntentFilter(BookmarkAdapter.ACTION_REFRESH);
        // If the layout fails to inflate, the screen finishes and opens ClassicActivity instead.
        // The return stops the view lookups below from running against a missing layout.
        try {
            setContentView(R.layout.act_launch_grp);
        }
        catch (Exception e) {
            finish();
            startActivity(new Intent(this,ClassicActivity.class));
            return;
        }
        // show the what's-new dialog once per version code
        if (30!=settings.getVersionCode()) {
            // The stored code is updated before the dialog opens, so the dialog appears on the
            // first launch after a version change and not again.
            settings.setVersionCode(30);
            showUpdateDialog();
        }
        sendView=findViewById(R.id.tvSend);
        tricksView=findViewById(R.id.tvTricks);
        commentInput=findViewById(R.id.etComment);
        // Tapping Send turns the text in commentInput into an email; see createSendListener.
        sendView.setOnClickListener(createSendListener());
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        menuList =findViewById(R.id.rvMenu);
        menuList.setLayoutManager(layoutManager);

        // The sub-menu grid has three columns, while the main grid above has two.
        GridLayoutManager layoutManagerSub = new GridLayoutManager(context, 3);
        subMenuList =findViewById(R.id.rvSubMenu);
        subMenuList.setLayoutManager(layoutManagerSub);

        // Fills the menu from the saved settings right away; checkRemoteConfig may rebuild it
        // later when its response arrives.
        reloadMenu();

        Intent intent0=new Intent(getApplicationContext(), SubscriptionCheckerService2.class);
        // Queues the subscription check with the "NOW" action through the service's own
        // enqueueWork and JOB_ID, using the application context so the job does not hold this
        // activity.
        intent0.setAction("NOW");SubscriptionCheckerService2.enqueueWork(getApplicationContext(), SubscriptionCheckerService2.class, SubscriptionCheckerService2.JOB_ID, intent0);
        checkRemoteConfig();
        loadTemplateAd();
        // Adds one to the usage counter each time the activity is created.
        settings.incrementUsedCount();
        // The tips panel is fixed HTML passed to appHelper.setHtmlText, which draws it inside the
        // TextView.
        appHelper.setHtmlText(tricksView,"" +
                "<h3><span style=\"text-decoration: underline; color: #00ccff;\">Tips and Tricks</span></h3>" +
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
                "<p><span style=\"color: #008000;\">* If you would like to support us for typing adhkars. email to feedback@mail.example</span></p>" +
                "<h4><span style=\"color: #99cc00;\">&nbsp;</span></h4>" +
                "<h4><span style=\"color: #ff0000;\"><u>3 - Thasbeeh Counter</u></span></h4>" +
                "<p>&nbsp;</p>" +
                "<p><span style=\"color: #008000;\">* Use Volume Down key for count (sound minus key, Also use Headset keys).</span></p>" +
                "<p><span style=\"color: #008000;\">* Go to option menu to see more Settings.</span></p>" +
                "<p><span style=\"color: #008000;\">* Press Add (+) Button to open create window-&gt; Apply dikr/swalat from 'DIKR SAMPLE BUTTON'.</span></p>" +
                "<p><span style=\"color: #008000;\">* Use 'Harakat Keyboard app' for Fast typing Arabic and Arabi Malayalam.</span></p>" +
                "<p><span style=\"color: #008000;\">* Search 'harakat keyboard' by SampleDev in Playstore..</span></p>" +
                "<p>&nbsp;</p>" +
                "<h4><span style=\"color: #ff0000;\"><strong><u>Support Admin and Unlock All Themes and fonts also removes ads.</u></strong></span></h4>" +
                "<p><span style=\"color: #008000;\">* If you would like to support us for typing adhkars. email to <a style=\"color: #008000;\" href=\"mailto:feedback@mail.example\">feedback@mail.example</a></span></p>" +
                "<p><span style=\"color: #008000;\">* Use 'Harakat Keyboard app' for Fast typing Arabic and Arabi Malayalam.</span></p>" +
                "<p><span style=\"color: #008000;\">* Search 'harakat keyboard' by SampleDev in Playstore..</span></p>");

        // Runs after the menu and listeners are ready, because some extras open other screens or
        // the web dialog straight away.
        handleIntentExtras();

        // Debug builds show the Firebase login dialog on every creation; openMultiAdhkar needs the
        // signed-in state it produces.
        if (appHelper.debugMode) {
            LoginDialogFragment   dialog = new LoginDialogFragment();
            dialog.setListener(new LoginDialogFragment.LoginListener() {
                @Override public void onLoggedIn() {appHelper.showMessage("Signed Success fully");}
                @Override public void onRegistered() {appHelper.showMessage("Signed Success fully");}
            });
            dialog.show(getSupportFragmentManager(), "");
        }
        if (getSupportActionBar() != null) {
            androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
            actionBar.show();
            actionBar.setIcon(R.mipmap.ic_launcher);
        }
    }

    /**
     * The menu XML holds the search entry that onOptionsItemSelected handles.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_launch_grp, menu);
        return true;
    }

    /**
     * Only the search item does anything. It opens SearchDialog with the same click listener as
     * the menu, so results route the same way as menu taps. Every item returns true, which marks
     * the selection as handled.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.app_bar_search) {
            SearchDialog searchDialog=new SearchDialog();
            searchDialog.setItemListener(createMenuListener());
            searchDialog.show(getSupportFragmentManager(), "");
        }


        return true;
    }

    /**
     * Handles the extras from the launch intent, for example from a notification. Each key is
     * checked only for presence, except yt_url, whose value is the URL. The first key that matches
     * wins, so with both "kahf" and "quiz" set, only Surah 18 opens.
     */
    private void handleIntentExtras(){
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Logs every extra. getString gives null for values that are not strings, so such keys
            // log as "null".
            for (String key : bundle.keySet()) {
                String value = getIntent().getExtras().getString(key);
                appHelper.logDebug("Key: " + key + " Value: " + value);
            }
            // An intent carrying docId returns here before any of the routing keys are checked.
            if (getIntent().getStringExtra("docId")!= null) {
                return;
            }


            if (getIntent().getStringExtra("kahf") != null) {
                Intent intent = new Intent(context, QuranReciteAct.class);
                intent.putExtra("surah", 18);
                startActivity(intent);
                return;
            }
            if (getIntent().getStringExtra("haddad") != null) {
                Intent intent = new Intent(context, ModernActivity.class);
                startActivity(intent);
                return;
            }
            if (getIntent().getStringExtra("days") != null) {
                showWebDialog("https://apps.sample.example/calendar.html#iframe2");
                return;
            }
            if (getIntent().getStringExtra("calendar") != null) {
                showWebDialog("https://apps.sample.example/calendar.html#g2hFrame");
                return;
            }
            if (getIntent().getStringExtra("subscribe") != null) {
                appHelper.openActivityWithExtra(PurchaseAct.class,null);
                return;
            }
            // The yt_url value is passed to openUrl, so any URL an outside app can handle will
            // open.
            if (getIntent().getStringExtra("yt_url") != null) {
                openUrl(getIntent().getStringExtra("yt_url"));
                return;
            }
            if (getIntent().getStringExtra("quiz") != null) {
                appHelper.openActivityWithExtra(Q_FzGameActivity.class,null);
                return;
            }
            if (getIntent().getStringExtra("prayer") != null) {
                showWebDialog("https://apps.sample.example/calendar.html#prayer_time");
                return;
            }

        }
    }
    /**
     * Checks whether this app's keyboard is enabled by searching for the package name in the text
     * form of the enabled input method list. The match is on a substring, not on an exact entry.
     */
    private boolean isKeyboardEnabled() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.getEnabledInputMethodList().toString().contains(appHelper.getAppPackage());
        }
        return false;
    }

    /**
     * Skips all work when offline. Otherwise it reads the "update_info" document and applies its
     * fields one at a time. Each field has its own try block, so one field with a wrong type does
     * not stop the fields after it. A failed first read has no listener, so nothing changes.
     */
    private void checkRemoteConfig() {
        if (appHelper.isOffline()) {
            return;
        }

        dataManager.quizData1Ref.document("update_info").get()
                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                            @Override public void onSuccess(DocumentSnapshot dataSnapshot) {
                                if (dataSnapshot.exists()) {
                                    String updateTime = dataSnapshot.getString("updated");
                                    // An install id of "0" means none has been made yet. It
                                    // becomes a random UUID plus "_" plus a timestamp, and stays
                                    // fixed after that. White-list matching and the "My Install
                                    // ID" option both use this value.
                                    if (settings.getOpaqueText().equals("0")) {
                                        try {
                                            settings.setOpaqueText(UUID.randomUUID().toString() + "_" + appHelper.getTimestamp());
                                        }
                                        catch (Exception e) {settings.setOpaqueText(14124 + "__" + appHelper.getTimestamp());}
                                    }

                                    try {

                                        // Sets the beta flag only when the field exists; when it
                                        // is absent, the stored value is left as it was.
                                        if (dataSnapshot.get("ThemeByPassed") != null) {
                                            settings.setFlagBeta(dataSnapshot.getBoolean("ThemeByPassed"));
                                        }
                                    } catch (Exception e) {

                                    }
                                    try {
                                        // A present field passes its value to
                                        // applyDownloadableSetting, which rebuilds the menu on a
                                        // change. An absent field counts as an empty string, so
                                        // removing the field on the server also clears the
                                        // setting.
                                        if (dataSnapshot.get(FirebaseRepo.downloadsCollection) != null) {
                                            applyDownloadableSetting(settings.getDownloadable(),dataSnapshot.getString(FirebaseRepo.downloadsCollection));
                                            appHelper.logDebug(dataSnapshot.getString(FirebaseRepo.downloadsCollection));
                                        }
                                        else {
                                            applyDownloadableSetting(settings.getDownloadable(),"");
                                            settings.setDownloadable("");
                                        }
                                    } catch (Exception e) {

                                    }
                                    // The gamma flag is true only when the list exists, is not
                                    // empty, and contains this install's id. A list that cannot be
                                    // cast also sets it to false. When the field is absent, the
                                    // flag is left as it was.
                                    if (dataSnapshot.get("white_list") != null) {
                                        try {
                                            ArrayList<String> ul = (ArrayList)(ArrayList) dataSnapshot.get("white_list");
                                            if (ul!=null&&  !ul.isEmpty() && ul.contains(settings.getOpaqueText())) {
                                                settings.setFlagGamma(true);
                                            } else {
                                                settings.setFlagGamma(false);
                                            }
                                        } catch (Exception e) {
                                            settings.setFlagGamma(false);
                                        }
                                    }
                                    // the latest store version code is stored under the package name with dots replaced
                                    String versionKey = appHelper.getAppPackage().replaceAll("\\.", "_");
                                    // With this package name, the key is the package with each "."
                                    // replaced by "_".
                                    if (dataSnapshot.get(versionKey) != null) {
                                        try {
                                            // Firestore returns whole numbers as Long, so this
                                            // unboxes. Any other type throws, and the catch leaves
                                            // the stored version and the banner unchanged.
                                            long storeVersion = (long) dataSnapshot.get(versionKey);

                                            settings.setPlayStoreVersion(storeVersion);
                                            // A value of 0 counts as unknown. For example, a store
                                            // version of 31 against appVersion 30 shows the update
                                            // banner, while 30 or 0 hides it.
                                            if (settings.getPlayStoreVersion() != 0 && settings.getPlayStoreVersion() > appHelper.appVersion) {
                                                findViewById(R.id.tvUpdate).setVisibility(View.VISIBLE);

                                            }
                                            else {
                                                findViewById(R.id.tvUpdate).setVisibility(View.GONE);
                                            }
                                            appHelper.logDebug(storeVersion + " setCurrentPlayStoreVersion");
                                        } catch (Exception e) {
                                        }
                                    }
                                    else {
                                        appHelper.logDebug(" setCurrentPlayStoreVersion FAILED");
                                    }
                                    appHelper.logDebug(updateTime);
                                    // The quiz JSON is fetched again only when "updated" differs
                                    // from the last stored marker. The marker is saved from the
                                    // json document's own "updated" field, so both documents must
                                    // carry the same value for later launches to skip the fetch. A
                                    // null updateTime passes the outer test but fetches nothing.
                                    if (updateTime == null || !updateTime.equals(settings.getLastQuizJsonUpdate())) {
                                        if (updateTime != null) {
                                            dataManager.quizData1Ref.document("json").get()
                                                    .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                        @Override
                                                        public void onSuccess(DocumentSnapshot snapshot) {
                                                            if (snapshot.exists()) {
                                                                String quizData = snapshot.getString("json1");
                                                                if (quizData != null) {
                                                                    // The marker is saved only along with a non-null
                                                                    // json1, so a failed or empty read leads to a retry
                                                                    // on the next launch.
                                                                    settings.setLastQuizJsonUpdate(snapshot.getString("updated"));
                                                                    settings.setQuizJson(quizData);
                                                                }

                                                            }
                                                        }
                                                    })
                                                    .addOnFailureListener(new OnFailureListener() {
                                                        @Override public void onFailure(Exception e) {

                                                        }
                                                    });
                                        }
                                    }
                                }
                            }
                        });
    }

    /**
     * Shows the fixed release-notes dialog. onCreate calls it after a version change, and the
     * first two rows of the options dialog call it too.
     */
    private void showUpdateDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("   \uD83D\uDE0D Updated ✔")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {@Override public void onClick(DialogInterface dialogInterface, int i) {dialogInterface.dismiss();}})
                .setMessage("\uD83C\uDF81 New Features:- \uD83C\uDF81\n" +
                        "--\n" +

                        "↯ \uD83C\uDFA8 **Added Online Adkars, Auto Updating...\n" +
                        "-------------------\n" +

                        "↯ \uD83C\uDFA8 **Added Online PDFs, Auto Updating...\n" +
                        "-------------------\n" +

                        "--\n" +
                        "--\n" +
                        "--\n" +
                        "---Recent Updates---\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Added Adkar creator : 'My Adkars'\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 There you can add adkars from photos, books and screenshots.\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Added Font changing in thasbeeh counter\n" +
                        "↯ \uD83C\uDFA8 Added More tajweed in quran (al madd)\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Quran With Bookmarking and Themes Added\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Badar Moulid With Bookmarking Added\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Ahlamu Swalat & Nariyat Swalat in Thasbeeh Counter\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Volume Key Counting and Vibration in Thasbeeh Counter\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Islamic Quiz: Answer Will Show if wrong\n" +
                        "--\n" +
                        "↯ \uD83D\uDED2 Donation: Enables all themes and fonts and also Remove Ads\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Manqoos Moulid With Bookmarking Added\n" +
                        "------\n" +
                        "↯ \uD83C\uDFA8 Burda, Salam & Ashraqal Baith With Bookmarking Added\n" +
                        "------\n" +
                        "↯ \uD83C\uDFA8 You can change theme and font-(Modern)\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Haddad Audio Added-(Modern)\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Change Font Size also-(Modern)\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Thasbeeh Counter added-\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Classic version is back\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Settings for Counter Minus Mode\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Prayer Time added\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Islamic special days added\n" +
                        "--\n" +
                        "↯ \uD83C\uDFA8 Hijri Calendar added\n" +
                        "--\n" +
                        "Please contact us for help & support")
                .create().show();
    }

    /**
     * Opens the fixed video playlist URL in an outside app through openUrl.
     */
    public void openYoutube() {
        openUrl("https://www.youtube.com/watch?v=VIDEO_ID&list=PLAYLIST_ID&index=1");
    }

    /**
     * Builds a feedback email with the app version and SDK version above the user's text, and
     * percent-encodes the subject and body with Uri.encode so line breaks and spaces survive
     * inside the mailto URI.
     */
    private View.OnClickListener createSendListener(){return new View.OnClickListener() {@Override public void onClick(View v) {
        String message=commentInput.getText().toString();
        // An empty comment shows an error on the field instead of sending anything.
        if (message!=null&&!message.isEmpty()){
            String body = "HADDAD_PRO[AppVer:" + appHelper.appVersion +  " AndVer:" + appHelper.getSdkVersion() + "]";
            body+="\n---my message---\n"+message;
            String mailto = "mailto:feedback@mail.example?" +
                    "&subject=" + Uri.encode("HADDAD_PRO: MY REVIEW") +
                    "&body=" + Uri.encode(body);

            // ACTION_VIEW on a mailto URI goes to an email app. If none is installed, a toast
            // appears instead of a crash.
            Intent emailIntent = new Intent(Intent.ACTION_VIEW);
            emailIntent.setData(Uri.parse(mailto));

            try { startActivity(emailIntent); } catch (android.content.ActivityNotFoundException e) { appHelper.showShortToast("No app found to open this"); }
        }else
            commentInput.setError("Please enter you comment here");
    }};
    }

    /**
     * Loads a native ad into the my_template view with a new AdController, separate from the
     * adManager field given to the menu adapter.
     */
    public void loadTemplateAd() {
        new AdController(context).loadNativeAd(findViewById(R.id.my_template));
    }
    /**
     * Routes a tapped menu item. The "pdf" category is checked first, then isDownloadable, then
     * the content key. A pdf item that is also downloadable goes to the PDF path. Both online
     * paths need a connection and show a message when offline. A content key with no matching case
     * does nothing.
     */
    private BookmarkAdapter.BookmarkClickListener createMenuListener() {
        return new BookmarkAdapter.BookmarkClickListener() {
            @Override public void onItemClick(ItemMn itemMenu, int position) {
                appHelper.logDebug(itemMenu.cat);
                if (itemMenu.cat.equals("pdf")) {
                    appHelper.logDebug("itemMenu.cat.equals(\"pdf\")");
                    if (appHelper.isOffline()) {
                        appHelper.showMessage("Online Pdf require Internet Connection");
                    }
                    else {
                        PdfLauncher.openPdf(context,itemMenu);
                    }
                    return;
                }
                if (itemMenu.isDownloadable) {
                    if (appHelper.isOffline()) {
                        appHelper.showMessage("Online Adhkar require Internet Connection");
                    }
                    else {
                        Intent viewerIntent = new Intent(context, MultiDownViewerAct.class);
                        viewerIntent.putExtra("item_menu", itemMenu);
                        startActivity(viewerIntent);
                    }
                    return;
                }
                // Each case returns, so only one action runs per tap. Several keys share the
                // openMoulid path and differ only in the document id they pass.
                switch (itemMenu.content) {
                    case "multi_home":
                        startActivity(new Intent(context,MultiAdhkarHome.class));
                        return;
                    case "thasbeeh":
                        startActivity(new Intent(context,ThasbiHomeAct.class));
                        return;
                    case "calendar":  showWebDialog("https://apps.sample.example/calendar.html#g2hFrame"); return;
                    case "prayer":showWebDialog("https://apps.sample.example/calendar.html#prayer_time");return;
                    case "days": showWebDialog("https://apps.sample.example/calendar.html#iframe2"); return;
                    case "about":showOptionsDialog(); return;
                    case "video":openYoutube();return;
                    case "share":appHelper.shareApp("");return;
                    case "burda": openMoulid( "burda_1",0); return;
                    case "saMoulid": openMoulid( "saMoulid_1",0);return;
                    case "manqoos": openMoulid( "manqoos_moulid_1",0);return;
                    case "theme":appHelper.showNextUpdate();return;
                    case "modern": startActivity(new Intent(context, ModernActivity.class));return;
                    case "classic": startActivity(new Intent(context, ClassicActivity.class));return;
                    case "quiz": appHelper.openActivityWithExtra(Q_FzGameActivity.class,null);return;
                    case "subscribe": appHelper.openActivityWithExtra(PurchaseAct.class,null);return;
                    case "majlis_noor_1": openMoulid( "majlis_noor_1",0); return;
                    case "mah_badriyya_1": openMoulid( "mah_badriyya_1",0); return;
                    case "keyboard": showKeyboardDialog();return;
                    case "quran": appHelper.openActivity(QuranHomeAct.class);return;
                    case "badrMoulid": openMoulid( "badrMoulid_1",0);return;
                    // Opens the system app-details settings page for this package, which the
                    // platform addresses with a "package:" URI.
                    case "info":
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", appHelper.getAppPackage(), null);
                        intent.setData(uri);
                        startActivity(intent); return;
                }
            }
            // A long press works only in debug mode and uses the item's content as the document
            // id. openMultiAdhkar then also requires a signed-in user.
            @Override public void onItemLongClick(ItemMn itemMenu, int position) {
                if (appHelper.debugMode) {
                    openMultiAdhkar(itemMenu.content);
                }
            }
        };
    }

    /**
     * The which index matches each entry's place in items, so reordering the array changes which
     * action each row runs. Rows 0 and 1 both show the update dialog. Row 7 copies the install id
     * made in checkRemoteConfig.
     */
    private void showOptionsDialog() {
        final String[] items = { getString(R.string.version) + "1.30 ONLINE_PDF", getString(R.string.ver_cod) + "30",getString(R.string.shareApp), getString(R.string.watch_vide), getString(R.string.more_apps), getString(R.string.rate_an_supprt), getString(R.string.contact_us),"My Install ID"};
        androidx.appcompat.app.AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.app_name).setItems(items, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {if (which == 0) { showUpdateDialog(); }if (which == 1) { showUpdateDialog(); }
                if (which == 2) {  appHelper.shareApp(""); }
                if (which == 3) {openYoutube();  }if (which == 4) {  openUrl("https://play.google.com/store/apps/developer?id=SampleDev&hl=en");  }
                if (which == 5) {   appHelper.openPlayStore(""); }if (which == 6) {  openUrl("mailto:feedback@mail.example"); }
                if (which == 7) {   appHelper.copyToClipboard( settings.getOpaqueText());appHelper.showAlert("Copied ✅✅",R.mipmap.ic_launcher);}
            }
        }).create().show();
    }

    /**
     * Unregisters the receiver before super.onPause, pairing with the register call in onResume so
     * it is never registered twice.
     */
    @Override protected void onPause() {
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(broadcastReceiver);
        super.onPause();
    }

    /**
     * Completes the keyboard setup flow. On return from settings with the keyboard now enabled, it
     * waits one second on the main thread, opens the picker, and clears the flag. If the keyboard
     * is still disabled, the flag stays set for the next resume.
     */
    @Override protected void onResume() {
        super.onResume();
        try {
            if (waitingKeyboardSetup) {
                if (isKeyboardEnabled()) {
                    Thread.sleep(1000L);
                    showInputMethodPicker();
                    waitingKeyboardSetup = false;
                }
            }
        } catch (Exception e) {
        }

        // The null checks cover a resume after onCreate returned early, because intentFilter is
        // assigned before setContentView.
        if (broadcastReceiver != null && intentFilter != null) {
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(getApplicationContext())
                    .registerReceiver(broadcastReceiver, intentFilter);
        }
    }

    /**
     * Adds nothing to the superclass behavior.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {

        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * If the keyboard is already enabled, this goes straight to the picker. Otherwise it shows an
     * image dialog. Both the button and a tap on the image open the keyboard settings and set
     * waitingKeyboardSetup, so onResume can finish the setup.
     */
    public void showKeyboardDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (isKeyboardEnabled()) {
            appHelper.showShortToast("Choose 'Islamic Notes' Keyboard");
            showInputMethodPicker();
            return;
        }
        // Picasso loads the drawable into the inflated ImageView asynchronously; the dialog can
        // appear before the image does.
        ImageView keyboardImage = (ImageView)getLayoutInflater().inflate(R.layout.img_input_sel,null);
        Picasso.get()
                .load(R.drawable.islamic_kb)
                .into(keyboardImage);
        AlertDialog keyboardDialog = builder.setIcon(R.drawable.ic_keyboard_blue_48dp)
                .setView(keyboardImage)  .setTitle("Activate 'Islamic Notes'")  .setPositiveButton("Go to Keyboard List", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int which) { openKeyboardSettings(); waitingKeyboardSetup = true; }})
                .create();
        // Tapping the image cancels the dialog first, then opens the settings, so the dialog does
        // not stay open behind the settings screen.
        keyboardImage.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View view) { keyboardDialog.cancel(); openKeyboardSettings(); waitingKeyboardSetup = true; }});
        keyboardDialog.show();
    }

    /**
     * Every caller passes position 0, so the moulid opens at its start.
     */
    private void openMoulid(String p_id,int position) {
        Intent intent= new Intent(context, MoulidActivity.class);
        intent.putExtra("p_id",p_id);
        intent.putExtra("position",position);
        startActivity(intent);
    }

    /**
     * Takes the clicked view so it can serve as a view click handler. It plays the out-to-up
     * animation on that view, then opens the app's store page.
     */
    public void updateOpener(View view) {appHelper.animateView(view, R.anim.out_to_up); appHelper.openPlayStore("");}

    /**
     * FLAG_ACTIVITY_NEW_TASK starts the target in its own task. If no app can handle the URI, a
     * toast appears instead of a crash.
     */
    public void openUrl(String url) { Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)); intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
        try { startActivity(intent); } catch (android.content.ActivityNotFoundException e) { appHelper.showShortToast("No app found to open this"); } }

    /**
     * Uses the application context to get the input method service; with no service it does
     * nothing.
     */
    private void showInputMethodPicker() {
        InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showInputMethodPicker();
        } }
    /**
     * Opens the system list of input methods, where the user can enable this app's keyboard before
     * coming back to onResume.
     */
    private void openKeyboardSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_INPUT_METHOD_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);startActivity(intent);
    }

}
