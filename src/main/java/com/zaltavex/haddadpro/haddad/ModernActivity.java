/*
 * Hosts the main reading screen: a RecyclerView of adkar entries built by AdkarMenu and shown
 * through DikrAdapter, plus audio playback, theming, font and size dialogs, and menu actions. The
 * adapter's listener sends selection, navigation, long-click and finish events back here; a long
 * click seeks the shared MediaPlayer to that entry's start second, and finishing triggers a fling
 * scroll. The first play streams audio from a URL string resource while DownloadAudioTask saves
 * the same file under the app's files directory, and later plays read that local copy. The player,
 * the paused flag and the downloading flag are shared by lifecycle callbacks, the audio button,
 * dialogs and the background task. Most settings changes rebuild the entries and attach a fresh
 * adapter so the rows pick up the new preferences.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.theme.ColorTheme;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class ModernActivity extends AppCompatActivity {

    /**
     * Aliases the activity, so anonymous listeners and the inner task can reach a Context without
     * qualifying ModernActivity.this.
     */
    private Context context = this;
    private RecyclerView recyclerView;
    private DikrAdapter adapter;
    private ArrayList<Adkar> items;
    /**
     * True only while a created player has been paused by pauseAudio or startAudioView. onResume
     * uses it to offer Resume or Restart, and startAudioView uses it to choose between resuming
     * and starting.
     */
    private boolean paused = false;
    /**
     * Set on the UI thread in DownloadAudioTask.onPreExecute and cleared in onPostExecute. Every
     * place that starts a download checks it first, so a second task is not started while one is
     * running.
     */
    private boolean downloading = false;
    /**
     * Kept in step with the adapter's onPageSelected callback. startAudioView reads it to choose
     * where a fresh player should start.
     */
    private int currentIndex = 0;
    /**
     * Starts at 1.4 on each launch and is only passed to the line-spacing dialog as its initial
     * value. The dialog callbacks update it and store it in prefs.
     */
    private float lineSpacing = 1.4f;
    /**
     * Cleared after the first successful call into the new-player path of playAudio, so the hint
     * toast and the keep-screen-on flag are applied once per activity instance.
     */
    boolean firstPlay = true;
    private int textSize;

    private AdkarMenu repository;
    private MediaPlayer player;
    /**
     * audioFile stays null if the audio directory does not exist and cannot be created. The null
     * checks in playAudio and the long-click handler then treat audio as never cached.
     */
    private File audioDir, audioFile;
    private TextView audioButton;
    private HorizontalScrollView menuScroll;
    private com.zaltavex.haddadpro.theme.ThemeDialog themeDialog;
    private com.zaltavex.haddadpro.font.ThemeDialog fontDialog;
    private SettingsStore prefs;
    private AppHelper helper;
    Drawable borderDrawable;
    int activeColor;

    /**
     * Every adapter built in this class gets a new listener from here, so callbacks always act on
     * the activity's current fields and not on values captured at creation.
     */
    private DikrAdapter.DikrListener createListener() {
        return new DikrAdapter.DikrListener() {
            @Override
            public void onPageSelected(int index)   { currentIndex = index; }
            @Override
            public void onNavigateTo(int position)        { jumpToPosition(position); }
            @Override
            public void onItemLongClick(Adkar item, int position) {
                // Blocks playback only when there is no network and no local copy. When audioFile
                // is null the check passes, and playback goes on to stream.
                if (helper.isOffline() && audioFile != null && !audioFile.exists()){
                    helper.showMessage("No Internet, Need Internet first time for download");
                    return;}

                // With no player yet, the user confirms first. The cast binds to item.seconds
                // before the multiply, so fractional seconds are dropped: 12.5 s becomes 12000 ms.
                if (player == null) {
                    new AlertDialog.Builder(context)
                            .setIcon(R.drawable.play)
                            .setTitle("Play Audio")
                            .setMessage(item.title)
                            .setPositiveButton("Play", (dialog, which) -> playAudio( (int)item.seconds*1000))
                            .setNegativeButton("Cancel", null)
                            .create()
                            .show();
                }else {
                    // An existing player is resumed if needed and then moved, so a long click both
                    // starts audio and jumps to the pressed dikr.
                    audioButton.setBackground(context.getResources().getDrawable(R.drawable.pause));
                    if (paused) {
                        player.start();
                        paused = false;
                    }if (!player.isPlaying()){
                        player.start();
                        paused = false;
                    }
                    // Here the cast applies after multiplying, so fractions are kept: 12.5 s
                    // becomes 12500 ms.
                    player.seekTo((int)(item.seconds*1000));
                    // HorizontalScrollView clamps the scroll offset, so the negative value just
                    // returns the menu strip to its left edge.
                    menuScroll.scrollTo(-5000, 0);
                    helper.animateView(audioButton, R.anim.rotate_scale);
                }}
            @Override
            public void onFinished() { Flinger(null); }
        };
    }

    /**
     * Scales each RGB channel and keeps alpha, capping each channel at 255. Example: red 128 times
     * 0.6 is 76.8, which rounds to 77; with factor 1.5, 200 becomes 300 and is capped at 255.
     */
    public static int scaleColor(int color, float factor) {
        int a = Color.alpha(color);
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        return Color.argb(a, Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }
    public void resetState(){
        // Rebuilds the rows with their starting counts and goes back to the first dikr.
        adkar(null);
    }
    // ── Theme ─────────────────────────────────────────────────────────────────

    private void applyTheme(){

        // A theme that is not free falls back to "b_b" unless some flag is set, debug mode is on
        // or the beta flag is set. The fallback is saved, so it persists across launches.
        ColorTheme t = new ColorTheme().load(prefs.getTheme());
        if (!t.isFree && !prefs.hasAnyFlag() && !helper.debugMode){
            if(!prefs.isFlagBeta()) {
                prefs.setTheme("b_b");
                t = new ColorTheme().load("b_b");
            }
        }
        TextView menu    = findViewById(R.id.set_menu);
        TextView settings= findViewById(R.id.set_b);
        TextView adkar   = findViewById(R.id.adk_b);
        TextView p2      = findViewById(R.id.page2_b);
        TextView trans   = findViewById(R.id.tvTrans);
        TextView font    = findViewById(R.id.tvFont);
        // ColorTheme applies its colours to the header buttons and labels in one call, and the
        // layout and menu strip backgrounds are then set separately below.
        t.applyAll(
                null,
                new View[]{ menu, settings, adkar, p2, trans },
                new TextView[]{ menu, settings, adkar, p2, trans, font, font }
        );
        findViewById(R.id.li_lay).setBackgroundColor(t.backgroundColor);
        findViewById(R.id.menu).setBackground(t.createBackground());
        // setStatusBarColor exists only from Lollipop on. The status bar gets the background
        // colour at 60% brightness, computed by scaleColor.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            int darkened = scaleColor(t.backgroundColor, 0.6f);
            window.setStatusBarColor(darkened );
        }
    }

    // ── Lifecycle ─────────────────────────────────────────────────────────────

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before any findViewById, and prefs and helper must exist before
        // the adapter and applyTheme, which both use them.
        super.onCreate(savedInstanceState);
        setContentView( R.layout.act_modern_dark);
        prefs = new SettingsStore(this);
        helper = new AppHelper(this);
        textSize = prefs.getTextSize();
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        activeColor = getResources().getColor(R.color.active_bg);
        borderDrawable = getResources().getDrawable(R.drawable.border_1);

        audioButton  = findViewById(R.id.tvAudio);
        menuScroll   = findViewById(R.id.menu);
        recyclerView = findViewById(R.id.recycler_view);
        // CenterLayoutManager handles the smoothScrollToPosition calls used for navigation across
        // this class.
        recyclerView.setLayoutManager(new CenterLayoutManager(this));

        repository = new AdkarMenu();
        items = repository.buildEntries();
        adapter = new DikrAdapter(this, items, createListener(), helper);
        recyclerView.setAdapter(adapter);

        // Audio is cached at files/audio/haddad_32_bit.mp3. DownloadAudioTask writes to the same
        // path, so this code and the task must keep the folder and file name in step.
        String filesDir = context.getFilesDir().getAbsolutePath() + "/audio";
        audioDir = new File(filesDir);
        if (audioDir.exists()) {
            audioFile = new File(audioDir + "/haddad_32_bit.mp3");
        } else {
            if (audioDir.mkdir()) {
                audioFile = new File(audioDir + "/haddad_32_bit.mp3");
            }
        }
        // A long press on the audio button opens a file menu (Delete or Download) in place of the
        // normal play/pause click.
        audioButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Audio File")
                        .setIcon(R.drawable.play)
                        .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Deleting only removes the local copy. An existing player keeps
                                // what it already loaded, and the next new player streams again.
                                if (audioFile.exists()) {
                                    if (audioFile.delete()) helper.showMessage("File Deleted !!");
                                    else helper.showMessage("Can't Delete");
                                } else helper.showMessage("File doesn't exists !!");
                            }
                        })
                        .setNeutralButton("Download", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts a download only when online and none is running.
                                // Otherwise the "No Internet" message shows, even when the real
                                // cause is a download already in progress.
                                if (helper.isOnline() && !downloading) {
                                    new DownloadAudioTask().execute("");
                                    helper.showMessage("Relax, One or Two minute !!\n Audio will play after Download.");
                                } else helper.showMessage("No Internet");
                            }
                        }).create().show();
                // Returning true consumes the long press, so the button's click action does not
                // also fire.
                return true;
            }
        });

        applyTheme();
    }
    @Override
    protected void onPause() { pauseAudio(); super.onPause(); }
    @Override
    protected void onStop()  { pauseAudio(); super.onStop();  }
    @Override
    protected void onDestroy() {
        // Pauses before releasing. The player field keeps pointing at the released instance
        // afterwards.
        pauseAudio();
        if (player != null) player.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The rate prompt appears only when the stored use count is exactly 25, 50 or 200. On any
        // other count, back acts normally.
        if (prefs.getUsedCount() == 25 || prefs.getUsedCount() == 50 || prefs.getUsedCount() == 200){
            new AlertDialog.Builder(this)
                    .setTitle("If you like this app, Please Rate 5* and Support us")
                    .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            helper.openPlayStore("");
                            // Back is only passed on after a button is chosen. Dismissing the
                            // dialog any other way leaves the activity open.
                            ModernActivity.super.onBackPressed();
                        }
                    })
                    .setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ModernActivity.super.onBackPressed();
                        }})
                    .create()
                    .show();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onResume() {
        try{
            // A theme or font dialog still attached on resume is dismissed and opened again, so it
            // is rebuilt with fresh listeners bound to this activity.
            if (themeDialog !=null && themeDialog.isAdded()) {
                themeDialog.dismiss(); openThemeDlg(null);
            } else if (fontDialog  !=null && fontDialog.isAdded()) {
                fontDialog.dismiss();  openFontDlg(null);
            }
            // Offers to continue audio that pauseAudio stopped when the screen was left.
            if (player!=null && paused){
                new AlertDialog.Builder(context)
                        .setIcon(R.drawable.pause)
                        .setTitle("Audio Paused")
                        .setPositiveButton("Resume", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Past 1,445,000 ms (1445 s), Resume starts again from zero
                                // instead of from the stored position.
                                if ( player.getCurrentPosition() > 1445000){
                                    player.seekTo(0);
                                }
                                startAudioView(null);
                            }
                        })
                        .setNegativeButton("Cancel", null)
                        .setNeutralButton("Restart", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                player.seekTo(0);
                                startAudioView(null);
                            }
                        }).create().show();
            }
        }catch (Exception e){}
        super.onResume();
    }

    // ── Audio ─────────────────────────────────────────────────────────────────

    /** Resume or start audio at the given position (0 = start from beginning). */
    private void playAudio(final int position) {
        // Same guard as the long-click path: playback is refused only when offline with no local
        // file.
        if (helper.isOffline() && audioFile != null && !audioFile.exists()) {
            helper.showMessage("Please Connect to Internet, and try again..");
            return;
        }
        audioButton.setBackground(context.getResources().getDrawable(R.drawable.pause));
        // An existing player is restarted and moved to the requested position. A position of 0
        // rewinds to the start.
        if (player != null) {
            player.start();
            paused = false;
            player.seekTo(position);
            return;
        }
        // Defaults to streaming from the URL resource, and switches to the local file when it has
        // been downloaded.
        Uri uri = Uri.parse(getString(R.string.ratib_audio_url));
        if (audioFile != null && audioFile.exists()) uri = Uri.fromFile(audioFile);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        try {
            player.setDataSource(getApplicationContext(), uri);
            // prepare() is synchronous, so on a network source the UI thread waits until the
            // stream is ready.
            player.prepare();
            player.start();
            // The listener seeks to the requested start when it is not 0. The non-zero paths in
            // this class pass item.seconds*1000.
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    if (position != 0) player.seekTo(position);
                }
            });
            paused = false;
        } catch (IOException e) {
            // On failure the button goes back to the play icon. The player object stays assigned,
            // so later calls take the existing-player branch.
            helper.showMessage("Audio Player Can't Play\n" + e.getMessage());
            audioButton.setBackground(context.getResources().getDrawable(R.drawable.play));
        }
        // While the first play streams, the same file is downloaded in the background so later
        // plays read the local copy.
        if(audioFile != null && !audioFile.exists()) {
            if (helper.isOnline() && !downloading) new DownloadAudioTask().execute("");
        }
        if(firstPlay){
            helper.showLongToast("Long Click Any Dikr to Play Same");
            firstPlay = false;
            // Keeps the screen awake for the rest of this activity once audio has started.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Exceptions are swallowed, so a call on a player in a bad state does nothing instead of
     * crashing a lifecycle callback.
     */
    private void pauseAudio() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
                paused = true;
                audioButton.setBackground(context.getResources().getDrawable(R.drawable.play));
            } } catch (Exception e){} }

    // ── Scroll / navigate ─────────────────────────────────────────────────────

    public void Flinger(View v) {
        // Runs only when the scroll-numbers preference is on.
        if(!prefs.isScrollNumbers()) return;
        // Speed maps to a multiplier: low 1, medium 2, fast 4, and any other stored value 3.
        // Example: screen height 2000 gives (int)(1600.0) = 1600, so medium scrolls 3200 px.
        int multiplier = 3;
        switch (prefs.getSpeed()) {
            case "low": multiplier = 1;
                break;
            case "medium": multiplier = 2;
                break;
            case "fast": multiplier = 4;
                break;
        }
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        recyclerView.smoothScrollBy(0, (int) (height * .8) * multiplier);
        vibrateShort();
    }
    /**
     * Scrolls to the tapped entry and gives the longer vibration.
     */
    public void jumpToPosition(int index) {
        recyclerView.smoothScrollToPosition(index);
        vibrateLong();
    }

    // ── Haptics ───────────────────────────────────────────────────────────────

    public void vibrateShort() {
        // Short 50 ms pulse for flings, controlled by its own preference, separate from
        // vibrateLong's 100 ms pulse for navigation.
        if(!prefs.isVbAlBool()) return;
        android.os.Vibrator v = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
        if(v == null) return;
        v.vibrate(50);
    }

    public void vibrateLong() {
        if (!prefs.isVbDikrBool()) return;
        android.os.Vibrator v = (android.os.Vibrator) getSystemService(VIBRATOR_SERVICE);
        if(v == null) return;
        v.vibrate(100);
    }

    // ── Content switches ──────────────────────────────────────────────────────

    public void adkar(View v) {
        // Reloads the entries and attaches a new adapter, then scrolls toward position 5.
        // Exceptions are swallowed, so a failure leaves the current list in place.
        try {
            items = repository.buildEntries();
            recyclerView.setAdapter(new DikrAdapter(context, items, createListener(), helper));
            recyclerView.smoothScrollToPosition(5);
        } catch (Exception e) {}
    }

    public void changeMlMode(View v) {
        // Flips the Malayalam preference before any adapter is built, so new rows read the new
        // value. Turning it on also reloads the entries through adkar, then the adapter built here
        // is attached.
        prefs.setMalayalam(!prefs.isMalayalam());
        adapter = new DikrAdapter(context, items, createListener(), helper);
        if(prefs.isMalayalam()){
            helper.showShortToast("Malayalam ON  \u2705\u2705");
            adkar(null);
        }else
            helper.showShortToast("Malayalam OFF \ud83d\uded1\ud83d\uded1");
        recyclerView.setAdapter(adapter);
    }

    // ── UI callbacks ──────────────────────────────────────────────────────────

    public void changeQuranicFont(View v) {
        openFontDlg(v);
    }
    /**
     * The item listener is attached after show(). That still works, since clicks can only arrive
     * after this method returns.
     */
    public void menu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_main, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // The store links in the share and rate actions use the running package name, so
                // they follow whatever id the app is installed under.
                final String appId = getPackageName();
                int id =  item.getItemId();
                if(id == R.id.action_settings) {
                    startActivity(new Intent(getApplicationContext(), ModernSettings.class));
                }
                if(id == R.id.action_share) {
                    Intent intent=new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT,"New Haddad Ratheeb App: \n");
                    intent.putExtra(Intent.EXTRA_TEXT," -  To download from play store click on This Link  " + "https://play.google.com/store/apps/details?id="+appId + " \n Thanks ");
                    startActivity(Intent.createChooser(intent,"Share via"));
                }
                if(id == R.id.action_rate) {
                    Intent intent;
                    // Tries the market: scheme first, and falls back to the web store page when no
                    // app handles it.
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appId));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appId));
                        startActivity(intent);
                    }
                }
                if(id == R.id.action_promo) {
                    Intent intent;
                    try {
                        // Tries the native video app first, and falls back to the web watch page
                        // when no app handles the scheme.
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "iCw2poF3ZL4"));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + "iCw2poF3ZL4"));
                        startActivity(intent);
                    }
                }   if(id == R.id.action_exit) {
                    finish();
                }
                return true;
            }
        });
    }

    public void startAudioView(View view) {
        // A cached file smaller than 5,500,000 bytes is treated as incomplete. It is deleted and,
        // when online with no download running, fetched again.
        if (audioFile.exists()) {
            helper.logDebug("File exists");
            helper.logDebug(String.valueOf(audioFile.length()));
            if(audioFile.length() < 5500000){
                if(audioFile.delete()){
                    helper.logDebug("File Deleted !!");
                    if (helper.isOnline() && !downloading) {
                        new DownloadAudioTask().execute("");}
                }
            }}
        // With a player, the audio button toggles: playing pauses it, and paused resumes it.
        if (player != null && player.isPlaying()) {
            player.pause();
            paused = true;
            audioButton.setBackground(context.getResources().getDrawable(R.drawable.play));
        } else if (player != null && paused) {
            player.start();
            paused = false;
            audioButton.setBackground(context.getResources().getDrawable(R.drawable.pause));
        } else {
            // With no player, playback starts at 0, or, when an entry other than the first is
            // selected, at the following entry's start. Example: currentIndex 3 with 10 items
            // moves to 4 and plays from items[4].seconds times 1000.
            int position = 0;
            if (currentIndex != 0 && player == null) {
                if(items.size() > currentIndex + 1) currentIndex += 1;
                position = (int)items.get(currentIndex).seconds*1000;
            }
            playAudio(position);
        }
    }

    public void openFontDlg(View view) {
        // The font dialog is created once and reused. Its listener is set again on every open, and
        // each change rebuilds the entries and the adapter.
        if (fontDialog == null) {
            fontDialog = new com.zaltavex.haddadpro.font.ThemeDialog();
        }
        fontDialog.setListener(new com.zaltavex.haddadpro.font.ThemeDialog.OnThemeChangedListener() {
            @Override
            public void onThemeChanged() {
                items = repository.buildEntries();

                adapter = new DikrAdapter(context, items, createListener(), helper);
                recyclerView.setAdapter(adapter);
            }
        });
        fontDialog.show(getSupportFragmentManager(), "");
    }

    public void openLineSpacingDialog(View view){
        com.zaltavex.haddadpro.create.studio.TextSizeDialog dialog = new com.zaltavex.haddadpro.create.studio.TextSizeDialog();
        // Both callbacks store the value and rebuild the adapter: one while the slider moves, the
        // other once the change is committed.
        dialog.configure(lineSpacing, new com.zaltavex.haddadpro.create.studio.TextSizeDialog.TextSizeListener() {
            @Override
            public void onLineSpacingChanged(float size) {
                lineSpacing = size;
                prefs.setLineSpacing(lineSpacing);
                adapter = new DikrAdapter(context, items, createListener(), helper);
                recyclerView.setAdapter(adapter);
            }
            @Override
            public void onLineSpacingCommitted() {
                prefs.setLineSpacing(lineSpacing);
                adapter = new DikrAdapter(context, items, createListener(), helper);
                recyclerView.setAdapter(adapter);
            }
        });

        dialog.show(getSupportFragmentManager(), "example dialog");
    }

    public void openTextSizeDialog(View view) {
        com.zaltavex.haddadpro.create.studio.TextSizeDialog2 dialog =
                new com.zaltavex.haddadpro.create.studio.TextSizeDialog2();

        // Mirrors the line-spacing dialog: every change and the end of tracking both store
        // textSize and attach a fresh adapter.
        dialog.setup(textSize, new com.zaltavex.haddadpro.create.studio.TextSizeDialog2.Listener() {
            @Override
            public void onSizeChanged(int size) {
                textSize = size;
                prefs.setTextSize(size);
                adapter = new DikrAdapter(context, items, createListener(), helper);
                recyclerView.setAdapter(adapter);             }
            @Override
            public void onTrackingStopped(android.widget.SeekBar seekBar){
                prefs.setTextSize(textSize);
                adapter = new DikrAdapter(context, items, createListener(), helper);
                recyclerView.setAdapter(adapter);
            }
        });
        dialog.show(getSupportFragmentManager(), "example dialog"); }
    public void updateOpener(View view) {
        Context c = getApplicationContext();
        // Opens a fixed package's store page, not this app's, using the same market-then-web
        // fallback.
        final String appPackageName = "org.example.ratheebpro";
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    public void openThemeDlg(View view) {
        // A new theme dialog is made on each open, and onResume reopens it through this method.
        themeDialog = new com.zaltavex.haddadpro.theme.ThemeDialog();
        themeDialog.setListener(new com.zaltavex.haddadpro.theme.ThemeDialog.ThemeDialogListener() {
            @Override
            public void onThemeChanged() {
                // After a theme change, the list is rebuilt, the colours are applied again, and
                // adkar reloads once more and scrolls toward position 5.
                items = repository.buildEntries();
                adapter = new DikrAdapter(context, items, createListener(), helper);
                recyclerView.setAdapter(adapter);
                applyTheme();
                adkar(null);
            }
        });
        themeDialog.show(getSupportFragmentManager(), "");
    }
    public void page2(View view) {
        // Jumps the list to position 24 and scrolls the menu strip to x 1000, which is clamped to
        // the strip's width.
        recyclerView.smoothScrollToPosition(24);
        menuScroll.scrollTo(1000, 0); }

    /**
     * Routes the reset button to resetState, which reloads the list through adkar.
     */
    public void resetButton(View view) {
        resetState();
    }

    public void settings(View view) {
        startActivity(new Intent(this, ModernSettings.class)); }

    /* ================================================================
     * Inner classes
     * ================================================================ */

    private class DownloadAudioTask extends AsyncTask<String, Integer, File> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            helper.showShortToast("Relax, The audio file is Downloading..");
            // Set on the UI thread before doInBackground runs, so checks made right after
            // execute() already see the download as running.
            downloading = true;
        }
        @Override
        protected File doInBackground(String... sUrl) {
            InputStream input = null;
            OutputStream output = null;
            try {
                // Uses the same URL resource that playAudio streams from.
                URL url = new URL(context.getString(R.string.ratib_audio_url));
                URLConnection connection = url.openConnection();
                connection.connect();
                connection.getContentLength();
                String filesDir = context.getFilesDir().getAbsolutePath() + "/audio";
                File audioFolder = new File(filesDir);
                if (!audioFolder.exists()) audioFolder.mkdir();
                // url.openStream opens its own connection to read the data.
                input = new BufferedInputStream(url.openStream());
                // Writes to a part file and moves it to the path audioFile points at only once the
                // whole stream is read, replacing any existing file.
                output = new FileOutputStream(filesDir + "/haddad_32_bit.mp3.part");
                byte[] data = new byte[1024];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
                new File(filesDir + "/haddad_32_bit.mp3.part").renameTo(new File(filesDir + "/haddad_32_bit.mp3"));
                return new File(filesDir + "/haddad_32_bit.mp3");
            } catch (Exception e){
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException ignored) {}
                // On any failure, both streams are closed and null is returned. The part file may
                // stay behind, and audioFile is left unchanged.
                return null; }
        }
        @Override
        protected void onProgressUpdate(Integer... progress) {
            // Logs the first two progress values, so it expects at least two of them.
            helper.logDebug(progress[0] + " " + progress[1]);
            super.onProgressUpdate(progress);
        }
        @Override
        protected void onPostExecute(File result) {
            // Cleared whether the download worked or failed, so a later download can start.
            downloading = false;}
    }
}
