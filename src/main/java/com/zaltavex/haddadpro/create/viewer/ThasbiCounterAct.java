/*
 * Shows one stored dikr with a tap counter. onCreate builds the helpers, initViews wires the views
 * and theme, and loadDikr takes the item from the intent, either as the whole object or as a
 * database id, before refreshCounter fills the screen. Each count comes from a tap, the
 * volume-down key or the headset button and goes through countSingle. countSingle raises the
 * shared item's counted value, updates both count labels, vibrates and saves in the background.
 * Menu actions, dialogs and lifecycle callbacks change the same item and write it back through the
 * database helper, and onPause and back also stamp the last-used time.
 */
package com.zaltavex.haddadpro.create.viewer;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.DikrRecord;
import com.zaltavex.haddadpro.create.studio.CountDialog;
import com.zaltavex.haddadpro.create.studio.MovableFloatingActionButton;
import com.zaltavex.haddadpro.create.studio.TextSizeDialog2;
import com.zaltavex.haddadpro.database.DikrItem;
import com.zaltavex.haddadpro.database.DikrDbHelper;
import com.zaltavex.haddadpro.font.FontOption;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.zaltavex.haddadpro.theme.ThemeDialog;

public class ThasbiCounterAct extends AppCompatActivity {


    private Context context = this;
    private boolean vibrationEnabled;
    private AppHelper helper;
    private DikrDbHelper database;
    /**
     * Set false in refreshCounter when the record's limit is 1; then counting keys scroll instead
     * of count, and the set-to and minus-one menu actions are refused.
     */
    private boolean countable = true;
    private DikrItem dikr;
    /**
     * Parsed from dikr in loadDikr; countSingle reads its limit to pick the label format,
     * updateDikrText reads its description, and the text-size dialog edits its defaultTarget.
     */
    private DikrRecord record;
    private Vibrator vibrator;
    /**
     * Built once by getBlinkListener and reused by every count animation.
     */
    private Animation.AnimationListener blinkListener;
    private SettingsStore settings;
    private View animateView;
    TextView dikrView, countView, tipsView, titleView;
    MovableFloatingActionButton countButton;

    private ColorTheme theme;
    private ThemeDialog themeDialog;
    private com.zaltavex.haddadpro.font.ThemeDialog fontDialog;
    private FontOption font;
    private LinearLayout counterLayout;
    private ScrollView scrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_thasbi_counter);
        database = new DikrDbHelper(context);
        helper = new AppHelper(context);
        settings = new SettingsStore(context);
        dikr = new DikrItem();
        // Looked up again in updateDikrText, so a choice made in the font dialog takes effect
        // there.
        font = new FontOption().findFont(settings.getMyFontFor("thasbi_counter"));
        initViews();
        // loadDikr must run after initViews, since refreshCounter writes to the views found there.
        loadDikr();
    }

    private void initViews() {
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        titleView = findViewById(R.id.tvTitleStSing);
        dikrView = findViewById(R.id.tvDikr1);
        countView = findViewById(R.id.tvCount);
        scrollView = findViewById(R.id.scrThasbee);
        counterLayout = findViewById(R.id.llCounter);
        countButton = findViewById(R.id.tvFloatCount);
        tipsView = findViewById(R.id.tvTips);
        animateView = findViewById(R.id.rlAnimate);

        dikrView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the text scrolls it rather than counting.
                Flinger(null);
            }
        });
        countView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                countSingle(view);
            }
        });
        countButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The floating button forwards to countView, so both paths count through
                // countSingle with a non-null view.
                countView.performClick();
            }
        });
        applyTheme();
        // The tip shows when the used count is a multiple of 5, e.g. 0 or 10, and the count is
        // incremented only inside this branch.
        if (settings.getUsedCount() % 5 == 0) {
            helper.showMessage(tipsView.getText().toString() + " ** Also use Headset Buttons Counting");
            settings.incrementUsedCount();
        }
    }

    private void loadDikr() {
        if (getIntent() == null) {
            return;
        }
        // A serialized DikrItem under db_dikr wins; otherwise the item is loaded by db_dikr_id,
        // where the default -1 means nothing was sent and the activity closes.
        if (getIntent().getSerializableExtra("db_dikr") != null) {
            dikr = (DikrItem) getIntent().getSerializableExtra("db_dikr");
        } else if (getIntent().getLongExtra("db_dikr_id", -1) == -1) {
            helper.showShortToast("No Dikr Received");
            finish();
            return;
        } else {
            dikr = database.getDikrById(getIntent().getLongExtra("db_dikr_id", -1));
        }
        // A missing database row, or a record that toDikrRecord cannot build, also closes the
        // activity before the title and counter are set.
        if (dikr == null) {
            helper.showShortToast("dbDikr==null");
            finish();
            return;
        }
        record = dikr.toDikrRecord();
        if (record == null) {
            helper.showShortToast("csDikr==null");
            finish();
            return;
        }
        setTitle(record.title);
        refreshCounter();
    }

    private Animation.AnimationListener getBlinkListener() {
        if (blinkListener == null) {
            // Shows the overlay view only while the blink animation runs, hiding it again at the
            // end.
            blinkListener = new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    animateView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    animateView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            };
        }
        return blinkListener;
    }

    private void showResetDialog() {
        new AlertDialog.Builder(context)
                .setTitle("Are you Sure?")
                .setIcon(R.drawable.reset_1)
                .setMessage("The counted value will be replace by Zero (0)")
                .setPositiveButton("Reset", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // On confirm, counted goes to 0 in memory first; the screen refreshes only
                        // if the database update reports success.
                        dikr.setCounted(0);
                        if (database.updateDikr(dikr)) {
                            helper.showShortToast("Reset Done \u2714");
                            refreshCounter();
                        } else {
                            helper.showShortToast("Reset Failed");
                        }
                    }
                })
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    private void showSetToDialog() {
        CountDialog countDialog = new CountDialog();
        // The chosen value is stored and then written and redrawn through saveCount.
        countDialog.configure(dikr, new CountDialog.CountConfirmListener() {
            @Override
            public void onCountConfirmed(long newValue) {
                dikr.setCounted(newValue);
                saveCount();
            }
        });
        countDialog.show(getSupportFragmentManager(), "example dialog");
    }

    /**
     * Parses a fresh DikrRecord from the item's stored JSON instead of using the record field, and
     * re-reads the vibration setting each time. defaultTarget is applied as the text size in sp. A
     * limit of 1 hides the counter and marks the dikr as not countable. Otherwise the count shows
     * alone, or with the total, e.g. "7 / 33" on the label and "7", newline, "[33]" on the
     * floating button.
     */
    private void refreshCounter() {
        if (dikr == null) {
            helper.showShortToast("Loaded Dikr Null");
            return;
        }
        vibrationEnabled = settings.isVbThasBi();
        DikrRecord storedRecord = new DikrRecord().fromJson(dikr.getJson());
        if (storedRecord == null) {
            helper.showShortToast("Loaded csDikr Null");
            finish();
            return;
        }
        dikrView.setText(storedRecord.description);
        dikrView.setTextSize(TypedValue.COMPLEX_UNIT_SP, storedRecord.defaultTarget);
        titleView.setText(storedRecord.title);

        if (storedRecord.limit == 1) {
            countable = false;
            counterLayout.setVisibility(View.GONE);
            countButton.setVisibility(View.GONE);
        } else {
            // -1 and 999999999 mean there is no target to show
            if (storedRecord.limit == -1 || storedRecord.limit == 999999999) {
                counterLayout.setVisibility(View.VISIBLE);
                countButton.setVisibility(View.VISIBLE);
                countView.setText(dikr.getCounted() + "");
                countButton.setText(dikr.getCounted() + "");
            } else {
                counterLayout.setVisibility(View.VISIBLE);
                countButton.setVisibility(View.VISIBLE);
                countView.setText(dikr.getCounted() + " / " + dikr.getTotal());
                countButton.setText(dikr.getCounted() + "\n[" + dikr.getTotal() + "]");
            }
        }
        // Replaces the plain description set above with text shaped for the current font.
        updateDikrText();
    }

    /**
     * Refreshes the screen only after a successful update, so a failed write leaves the old labels
     * showing.
     */
    private void saveCount() {
        if (database.updateDikr(dikr)) {
            helper.showShortToast("Success");
            refreshCounter();
        } else {
            helper.showShortToast("failed");
        }
    }

    /**
     * Works from the record field set in loadDikr and re-reads the font each call. For the
     * me_quran font, "a b" becomes "a &nbsp;b". Any exception is shown as a message instead of
     * being thrown.
     */
    private void updateDikrText() {
        if (record == null) {
            return;
        }
        try {
            font = new FontOption().findFont(settings.getMyFontFor("thasbi_counter"));
            String desc = record.description;
            // With the me_quran font, each space is followed by &nbsp; and the text is rendered as
            // HTML. Other fonts get plain text.
            if (font.name.contains("me_quran")) {
                helper.setHtmlTextSafe(dikrView, desc.replaceAll(" ", " &nbsp;"), true);
            } else {
                dikrView.setText(desc);
            }
            font.applyFont(context, font, dikrView);
        } catch (Exception e) {
            helper.showMessage(e.getMessage());
        }

    }

    private void applyTheme() {
        theme = new ColorTheme().load(settings.getTheme());
        // A non-free theme is replaced by "b_b" unless some flag, debug mode or the beta flag is
        // set, and the fallback is saved so later loads start from it.
        if (!theme.isFree && !settings.hasAnyFlag() && !helper.debugMode && !settings.isFlagBeta()) {
            settings.setTheme("b_b");
            theme = new ColorTheme().load("b_b");
        }
        theme.applyAll(null, new View[]{
                        counterLayout,
                        scrollView
                },
                new TextView[]{
                        countView,
                        dikrView,
                        tipsView
                });
        dikrView.setBackground(theme.createBackground());
        findViewById(R.id.rlMainThasbi).setBackground(theme.createBackground());
    }

    private void vibrateShort() {
        if (vibrator == null) {
            return;
        }
        // A 40 ms buzz for ordinary counts, against 400 ms in vibrateLong.
        vibrator.vibrate(40);
    }

    public void vibrateLong() {
        if (vibrator == null) {
            return;
        }
        vibrator.vibrate(400);
    }

    /**
     * Saves the flipped setting, shows an alert for the new state, and gives the long vibration as
     * feedback whatever the new state is.
     */
    private void toggleVibration() {
        boolean value = !vibrationEnabled;
        settings.setVbThasBi(value);
        vibrationEnabled = value;
        if (vibrationEnabled) {
            helper.showAlert("Vibration ON \u2714\u2714\u2714", R.drawable.ic_thasbi);
        } else {
            helper.showAlert("Vibration OFF \u274c\u274c\u274c", R.drawable.ic_thasbi);
        }
        vibrateLong();
    }

    /**
     * Writes the activity's shared dikr field to the database off the main thread and returns
     * null, since no caller reads a result.
     */
    class CountSaveTask extends AsyncTask<DikrItem, Void, Long> {

        @Override
        protected Long doInBackground(DikrItem... dikrs) {
            database.updateDikr(dikr);
            return null;
        }
    }

    /**
     * Flings the scroll down at twice 0.8 of the display height, e.g. a height of 2000 gives scaledHeight =
     * 1600 and a velocity of 3200.
     */
    public void Flinger(View view) {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;
        double scaledHeight = height * .8;
        // The int cast applies to scaledHeight before doubling, so the fraction is dropped first,
        // e.g. 1999 * 0.8 = 1599.2, then 1599, then a velocity of 3198.
        scrollView.fling((int) scaledHeight * 2);
    }

    public void countSingle(View view) {
        // Key events pass a null view, so a non-countable dikr scrolls instead; taps pass their
        // view and always count.
        if (!countable && view == null) {
            Flinger(null);
            return;
        }
        // Both labels are drawn from the new value before it is stored on the item, using the
        // record field's limit for the format.
        long counted = dikr.getCounted() + 1;
        if (record.limit == -1 || record.limit == 999999999) {
            countView.setText(counted + "");
            countButton.setText(counted + "");
        } else {
            countView.setText(counted + " / " + dikr.getTotal());
            countButton.setText(counted + "\n[" + dikr.getTotal() + "]");
        }
        dikr.setCounted(counted);
        // Reaching exactly the total gives the long vibration even with vibration off, e.g. going
        // from 32 to a total of 33. Other counts buzz briefly only when vibration is enabled.
        if (counted == dikr.getTotal()) {
            vibrateLong();
        } else {
            if (vibrationEnabled) {
                vibrateShort();
            }
        }
        helper.animateViewRepeat(animateView, R.anim.blink, 0, getBlinkListener());
        // A separate save task starts for each count, so rapid presses queue one database write
        // each.
        new CountSaveTask().execute(dikr);
    }

    // Volume down and the headset button count, volume up toggles vibration
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handled keys return true for both down and up so the system never acts on them, e.g. the
        // volume does not change; only the down event acts, so one press counts once.
        int action = event.getAction();
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (action == KeyEvent.ACTION_DOWN) {
                    toggleVibration();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (action == KeyEvent.ACTION_DOWN) {
                    countSingle(null);
                }
                return true;
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (action == KeyEvent.ACTION_DOWN) {
                    countSingle(null);
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
                if (action == KeyEvent.ACTION_DOWN) {
                    // Goes straight to the base class handler, so this class's onBackPressed and
                    // its last-used save do not run for the back key; onPause still saves.
                    callSuperBackPressed();
                }
                return true;

            // Other keys pass through super.dispatchKeyEvent.
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    public void callSuperBackPressed() {
        super.onBackPressed();
    }

    /**
     * The size is saved by writing it into the record's JSON and updating the item, so
     * refreshCounter applies it on the next load.
     */
    public void showTextSizeDialog() {
        TextSizeDialog2 textSizeDialog = new TextSizeDialog2();
        textSizeDialog.setup((int) record.defaultTarget, new TextSizeDialog2.Listener() {
            // Starts at the stored size (sp) and holds the last slider value. Changes show live but
            // are stored only when tracking stops.
            long lastSize = record.defaultTarget;

            @Override
            public void onSizeChanged(int size) {
                lastSize = size;
                dikrView.setTextSize(TypedValue.COMPLEX_UNIT_SP, lastSize);
            }

            @Override
            public void onTrackingStopped(SeekBar seekBar) {
                record.defaultTarget = lastSize;
                dikr.setJson(record.toJson());
                helper.logDebug(database.updateDikr(dikr) + "");
            }
        });
        textSizeDialog.show(getSupportFragmentManager(), "example dialog");
    }

    @Override
    public void onBackPressed() {

        // Stamps the last-used time and saves; the activity closes whether or not the save
        // succeeds.
        dikr.setLastUsed(helper.getTimestampLong());
        if (database.updateDikr(dikr)) {
            helper.showShortToast("Saved");
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_view_dikr, menu);
        // A dikr with a total of 1 gets no reset item.
        if (dikr.getTotal() == 1) {
            menu.removeItem(R.id.action_reset_zero);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_font) {
            openFontDlg(null);
            return true;
        }
        if (id == R.id.action_vibrate) {
            toggleVibration();
            return true;
        }
        if (id == R.id.action_set_to) {
            // Setting a value is refused for non-countable dikrs, and the menu stays open.
            if (!countable) {
                helper.showShortToast("Only for Countable");
                return true;
            }
            showSetToDialog();
            return true;
        }
        if (id == R.id.action_reset_zero) {
            if (dikr.getTotal() == 1) {
                helper.showShortToast("Can't reset Non count dikr to zero");
                return true;
            }
            showResetDialog();
            return true;
        }
        if (id == R.id.action_minus_one) {
            if (!countable) {
                helper.showShortToast("Only for Countable");
                return true;
            }
            // The decremented value is written and redrawn through saveCount.
            dikr.setCounted(dikr.getCounted() - 1);
            saveCount();
            return true;
        }
        if (id == R.id.action_text_size) {
            showTextSizeDialog();
            return true;
        }
        if (id == R.id.action_theme) {
            openThemeDlg(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Any save error is ignored so that pausing always reaches super.onPause.
        try {
            dikr.setLastUsed(helper.getTimestampLong());
            database.updateDikr(dikr);
        } catch (Exception ignored) {
        }
        super.onPause();
    }

    public void openFontDlg(View view) {
        // The font dialog is created once and reused; its listener is replaced on each opening and
        // redraws the text with the new font.
        if (fontDialog == null) {
            fontDialog = new com.zaltavex.haddadpro.font.ThemeDialog();
        }
        fontDialog.setListener(new com.zaltavex.haddadpro.font.ThemeDialog.OnThemeChangedListener() {
            @Override
            public void onThemeChanged() {
                updateDikrText();
            }
        });
        fontDialog.show(getSupportFragmentManager(), "thasbi_counter");
    }

    public void openThemeDlg(View view) {

        // A new theme dialog is made on each opening; on change, applyTheme recolours the views
        // and may fall back to the free theme.
        themeDialog = new ThemeDialog();
        themeDialog.setListener(new ThemeDialog.ThemeDialogListener() {
            @Override
            public void onThemeChanged() {
                applyTheme();
            }
        });
        themeDialog.show(getSupportFragmentManager(), "");
    }

}
