/*
 * Runs a counting screen for a fixed sequence of seventeen recited texts, shown below a header and
 * a long body text, with one countdown button for each text's block. Tapping a block's button
 * lowers the number on it. Earlier taps give a short tap vibration. At zero the block is dimmed,
 * the next block is highlighted and enabled, the scroll view is flung forward and the device
 * vibrates. Scroll speed, vibration, background, theme and font all come from one private
 * preferences file, and scrolling and vibration read it again on every action. onResume reapplies
 * the theme and restores every counter, and finishing the last block opens the next page activity.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.zaltavex.haddadpro.R;

public class ClassicActivity extends AppCompatActivity implements ObservableScrollViewCallbacks {

    private TextView headerText;
    private TextView bodyText;

    /**
     * The number N in dhikrTextN, counterButtonN and blockLayoutN ties the three views of one
     * block together. Every dNButtonMover method relies on that pairing.
     */
    private TextView dhikrText1,dhikrText2,dhikrText3,dhikrText4,dhikrText5,dhikrText6,dhikrText7,dhikrText8,dhikrText9,dhikrText10;
    private TextView dhikrText11,dhikrText12,dhikrText13,dhikrText14,dhikrText15,dhikrText16,dhikrText17;

    /**
     * Countdown buttons, one per block. Each button's text is the remaining count and is parsed
     * back to an int on every tap, so it must stay a plain number while the button is enabled;
     * resetCounters writes the starting values.
     */
    private Button counterButton1,counterButton2,counterButton3,counterButton4,counterButton5,counterButton6,counterButton7,counterButton8,counterButton9,counterButton10;
    private Button counterButton11,counterButton12,counterButton13,counterButton14,counterButton15,counterButton16,counterButton17;

    /**
     * Opened in onCreate. Every scroll, vibration, background, font and theme lookup reads through
     * it, so none of those methods may run before onCreate has set it.
     */
    SharedPreferences prefs ;
    /**
     * Name of the preferences file this screen reads its settings from, opened with MODE_PRIVATE.
     */
    String prefsName = "MyPrefClassic";

    /**
     * Container of each block. Its background marks the state: activeColor for the block that just
     * became current, 0x44201e15 once the block is finished.
     */
    private RelativeLayout blockLayout1,blockLayout2,blockLayout3,blockLayout4,blockLayout5,blockLayout6,blockLayout7,blockLayout8,blockLayout9,blockLayout10,blockLayout11;
    private RelativeLayout blockLayout12,blockLayout13,blockLayout14,blockLayout15,blockLayout16,blockLayout17;

    /**
     * Fetched in onCreate and null when the activity's theme has no action bar;
     * onUpOrCancelMotionEvent checks for that before hiding or showing it.
     */
    private ActionBar actionBar;
    Drawable borderDrawable;
    /**
     * Highlight color from the active_bg color resource, painted on the block that becomes current
     * when the previous one reaches zero.
     */
    int activeColor;
    /**
     * Scrolling container for all blocks. The fling and scrollTo calls move it, and onCreate
     * registers this activity as its scroll callback.
     */
    private ObservableScrollView scrollView;
    /**
     * Read with getInt, default 1; a stored 0 turns every automatic fling off by forcing the speed
     * multiplier to 0.
     */
    private String scrollSettingKey = "scrl";
    /**
     * Holds "high", "medium" or "low", which map to multipliers 3, 2 and 1; any other string keeps
     * the default 3.
     */
    private String speedKey = "speed";
    /**
     * These keys are package-visible statics, so other classes in the package can use the same
     * names. Each value is stored as a numeric string and parsed with Integer.parseInt, which
     * throws NumberFormatException for text that is not a number.
     */
    static String backgroundKey = "bg";
    static String fontKey = "font";
    static String vibrateKey="vb";
    static String vibrateBallKey="vball";
    static String themeKey="theme";
    /**
     * Loaded from the times_fam font resource in onCreate before applyFont runs; applyFont is the
     * only place it is applied.
     */
    private Typeface typeface;

    /**
     * Flings the scroll view down with a velocity proportional to the screen height. With a 2000
     * px tall display and speed "medium", step is (int)(2000 * 0.8) = 1600 and velocity is 1600 *
     * 2 = 3200. With scrolling switched off the multiplier is 0 and the fling gets velocity 0. The
     * View parameter is not read; the signature fits a layout onClick handler.
     */
    public void Flinger(View v) {
        // initing vars
        int multiplier;

        String scrollSpeed = prefs.getString(speedKey, "high");  // getting the speed  setting if exists
        int tempSpeed = 3;                                       // by default the speed is fast
        if (scrollSpeed.equals("medium"))
            tempSpeed = 2;
        if (scrollSpeed.equals("low"))
            tempSpeed = 1;

        // Checked after the speed strings, so a disabled scroll wins over any speed value.
        if (prefs.getInt(scrollSettingKey, 1) == 0)        // 0 for no scroll
            tempSpeed = 0;

        multiplier = tempSpeed;



        // getSize fills size with the display's dimensions in pixels; only the height is used
        // below.
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;                                    //screen height

        int step = (int) (height * 0.8);             // 80% of the screen height

        int velocity = step * multiplier;
        scrollView.fling(velocity);
    }

    /**
     * Called by the counter handlers when a block reaches zero. It shows a short toast, flings
     * forward with a velocity based on 44% of the screen height, then vibrates according to the
     * completion setting. Example: a 2000 px display at speed "high" gives step 880 and velocity
     * 2640, and at "low" it gives 880. The vibration does not depend on the scroll setting, so it
     * still runs when scrolling is off.
     */
    public void goNextDhikr() {
        // initing vars
        int multiplier;

        // Same speed mapping as Flinger: "high" or an unknown string gives 3, "medium" gives 2,
        // "low" gives 1, and a stored scroll setting of 0 forces 0.
        String scrollSpeed = prefs.getString(speedKey, "high");  // getting the speed  setting if exists
        int tempSpeed = 3;                                       // by default the speed is fast
        if (scrollSpeed.equals("medium"))
            tempSpeed = 2;
        if (scrollSpeed.equals("low"))
            tempSpeed = 1;

        if (prefs.getInt(scrollSettingKey, 1) == 0)        // 0 for no scroll
            tempSpeed = 0;

        multiplier = tempSpeed;



        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int height = size.y;                                    //screen height

        Toast.makeText(ClassicActivity.this,"Next...", Toast.LENGTH_SHORT).show();

        // The cast truncates, so a 1999 px display gives 1999 * 0.44 = 879.56 and a step of 879.
        int step = (int) (height * 0.44) ;             // 44% of the screen height
        int velocity = step * multiplier;
        scrollView.fling(velocity);

        //Vibrate
        vibrateByPreference();


    }

    /**
     * Vibration for finishing a block. The stored string is parsed, and 29, 30 and 31 give 100,
     * 150 and 200 ms; any other number gives no vibration. With nothing stored, the default "30"
     * gives 150 ms. A missing vibrator service ends the method before the preference is read.
     */
    public void vibrateByPreference() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // Throws NumberFormatException if the stored value is not numeric; nothing here catches
        // it.
        int vibrateSetting = Integer.parseInt(prefs.getString(vibrateBallKey, "30"));

        if (vibrateSetting==29)
            vibrator.vibrate(100);
        if (vibrateSetting==30)
            vibrator.vibrate(150);
        if (vibrateSetting==31)
            vibrator.vibrate(200);

    }
    /**
     * Short 50 ms buzz for a tap that leaves the count above zero. Only the stored value 26, which
     * is also the default, turns it on; any other number under vibrateKey silences taps. Unlike
     * vibrateByPreference, it reads the preference before asking for the vibrator service.
     */
    public void vibrateTap() {
        int vibrateSetting = Integer.parseInt(prefs.getString(vibrateKey, "26"));
        if (vibrateSetting==26) {
            Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator == null) {
                return;
            }
            vibrator.vibrate(50);
        }

    }
    /**
     * Fills the seventeen block texts in order, so the Nth string belongs with counterButtonN and
     * the start count resetCounters gives that button. Moving a string to another view breaks that
     * pairing. The views must already be looked up, which onCreate does before calling this; a
     * long toast is shown afterwards.
     */
    public void setDhikrTexts() {
        //Set Dhikr Texts

        dhikrText1.setText("\u0644\u064e\u0627 \u0625\u0650\u0644\u0670\u0647\u064e \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0647\u064f \u0648\u064e\u062d\u0652\u062f\u064e\u0647\u064f \u0644\u064e\u0627 \u0634\u064e\u0631\u0650\u064a\u0643\u064e \u0644\u064e\u0647\u064f\u060c \u0644\u064e\u0647\u064f \u0627\u0644\u0652\u0645\u064f\u0644\u0652\u0643\u064f \u0648\u064e\u0644\u064e\u0647\u064f \u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u064a\u064f\u062d\u0652\u064a\u0650\u064a \u0648\u064e \u064a\u064f\u0645\u0650\u064a\u062a\u064f\u060c \u0648\u064e \u0647\u064f\u0648\u064e \u0639\u064e\u0644\u064e\u0649 \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u064a\u0652\u0621\u064d \u0642\u064e\u062f\u0650\u064a\u0631\u064c");
        dhikrText2.setText("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0640\u0644\u0651\u0670\u0640\u0647\u0650 \u0648\u064e\u0644\u064e\u0627 \u0625\u0650\u0644\u0670\u0647\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0647\u064f \u0648\u064e\u0627\u0644\u0644\u0647\u064f \u0623\u064e\u0643\u0652\u0628\u064e\u0631\u064f");
        dhikrText3.setText("\u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0628\u0650\u062d\u064e\u0645\u0652\u062f\u0650\u0647\u0650 \u0633\u064f\u0628\u0652\u062d\u064e\u0627\u0646\u064e \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0645\u0650.");
        dhikrText4.setText("\u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0627\u063a\u0652\u0641\u0650\u0631\u0652 \u0644\u064e\u0646\u064e\u0627 \u0648\u064e \u062a\u064f\u0628\u0652 \u0639\u064e\u0644\u064e\u064a\u0652\u0646\u064e\u0627  \u0627\u0650\u0646\u0651\u064e\u0643\u064e \u0627\u064e\u0646\u0652\u062a\u064e \u0627\u0644\u062a\u064e\u0648\u0651\u064e\u0627\u0628\u064f \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650");
        dhikrText5.setText("\u0627\u064e\u0644\u0644\u0651\u0670\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u0650 \u0639\u064e\u0644\u064e\u0649 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u0652 \u0627\u064e\u0644\u0644\u0651\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650 \u0648\u064e\u0633\u064e\u0644\u0651\u0650\u0645\u0652");
        dhikrText6.setText("\u0627\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0643\u064e\u0644\u0650\u0645\u064e\u0627\u062a\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u062a\u064e\u0627\u0645\u0651\u064e\u0627\u062a\u0650 \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0650\u0651 \u0645\u064e\u0627 \u062e\u064e\u0644\u064e\u0642\u064e. ");
        dhikrText7.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0644\u064e\u0627 \u064a\u064e\u0636\u064f\u0631\u0651\u064f \u0645\u064e\u0639\u064e \u0627\u0633\u0652\u0645\u0650\u0647\u0650 \u0634\u064e\u064a\u0652\u0621\u064c \u0641\u0650\u064a \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u0650 \u0648\u064e\u0644\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0633\u0651\u064e\u0645\u064e\u0627\u0621\u0650 \u0648\u064e\u0647\u064f\u0648\u064e \u0627\u0644\u0633\u0651\u064e\u0645\u0650\u064a\u0639\u064f \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u064a\u0645\u064f. ");
        dhikrText8.setText("\u0631\u064e\u0636\u0650\u064a\u0646\u064e\u0627 \u0628\u0650\u0627 \u0627\u0644\u0644\u0647\u0650 \u0631\u064e\u0628\u0651\u064b\u0627 \u0648\u064e \u0628\u0650\u0627\u0644\u0652\u0625\u0650\u0633\u0652\u0644\u064e\u0627\u0645\u0650 \u062f\u0650\u064a\u0646\u064b\u0627 \u0648\u064e \u0628\u0650\u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0646\u064e\u0628\u0650\u064a\u0651\u064b\u0627");
        dhikrText9.setText("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0650\u0640\u0644\u0651\u0670\u0640\u0647\u0650\u060c \u0627\u064e\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u064f \u0648\u064e \u0627\u0644\u0634\u064e\u0631\u0651\u064f \u0628\u0650\u0645\u064e\u0634\u0650\u064a\u0626\u064e\u0629\u0650 \u0627\u0644\u0644\u0647\u0650");
        dhikrText10.setText("\u0622\u0645\u064e\u0646\u0651\u064e\u0627 \u0628\u0650\u0627\u0644\u0644\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u064a\u064e\u0648\u0652\u0645\u0650 \u0627\u0644\u0652\u0622\u062e\u0650\u0631\u0650\u060c \u062a\u064f\u0628\u0652\u0646\u064e\u0627 \u0625\u0650\u0644\u064e\u0649 \u0627\u0644\u0644\u0647\u0650 \u0628\u064e\u0627\u0637\u0650\u0646\u064b\u0627 \u0648\u064e\u0638\u064e\u0627\u0647\u0650\u0631\u0652");
        dhikrText11.setText("\u064a\u064e\u0627 \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0648\u064e\u0627\u0639\u0652\u0641\u064f \u0639\u064e\u0646\u0651\u064e\u0627 \u0648\u064e\u0627\u0645\u0652\u062d\u064f \u0627\u0644\u0651\u064e\u0630\u064a \u0643\u064e\u0627\u0646\u064e \u0645\u0650\u0646\u0651\u064e\u0627");
        dhikrText12.setText("\u064a\u064e\u0627 \u0630\u064e\u0627\u0644\u0652\u062c\u064e\u0644\u064e\u0627\u0644\u0650 \u0648\u064e\u0644\u0652\u0627\u0650\u0643\u0652\u0631\u064e\u0627\u0645\u0652 \u0623\u064e\u0645\u0650\u062a\u0652\u0646\u064e\u0627 \u0639\u064e\u0644\u064e\u0649 \u062f\u0650\u064a\u0646\u0650 \u0627\u0644\u0652\u0627\u0650\u0633\u0652\u0644\u064e\u0627\u0645\u0650. ");
        dhikrText13.setText("\u064a\u064e\u0627 \u0642\u064e\u0648\u0650\u064a\u0651\u064f \u064a\u064e\u0627 \u0645\u064e\u062a\u0650\u064a\u0646\u064f \u0625\u0650\u0643\u0652\u0641\u0650 \u0634\u064e\u0631\u0651\u064e \u0627\u0644\u0638\u0651\u064e\u0627\u0644\u0650\u0645\u0650\u064a\u0646\u064e");
        dhikrText14.setText("\u0627\u064e\u0635\u0652\u0644\u064e\u062d\u064e \u0627\u0644\u0644\u0647\u064f \u0623\u064f\u0645\u064f\u0648\u0631\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u0650\u064a\u0646\u0652 \u0635\u064e\u0631\u064e\u0641\u064e \u0627\u0644\u0644\u0647\u064f \u0634\u064e\u0631\u0651\u064e \u0627\u0644\u0652\u0645\u064f\u0624\u0652\u0630\u0650\u064a\u0646\u064e");
        dhikrText15.setText("\u064a\u064e\u0627 \u0639\u064e\u0644\u0650\u064a\u0651\u064f \u064a\u064e\u0627 \u0643\u064e\u0628\u0650\u064a\u0631\u064f \u064a\u064e\u0627 \u0639\u064e\u0644\u0650\u064a\u0645\u064f \u064a\u064e\u0627 \u0642\u064e\u062f\u0650\u064a\u0631\u064f \u064a\u064e\u0627 \u0633\u064e\u0645\u0650\u064a\u0639\u064f \u064a\u064e\u0627 \u0628\u064e\u0635\u0650\u064a\u0631\u064f \u064a\u064e\u0627 \u0644\u064e\u0637\u0650\u064a\u0641\u064f \u064a\u064e\u0627 \u062e\u064e\u0628\u0650\u064a\u0631\u064f. ");
        dhikrText16.setText("\u064a\u064e\u0627 \u0641\u064e\u0627\u0631\u0650\u062c\u064e \u0627\u0644\u0652\u0647\u064e\u0645\u0651\u0650 \u0648\u064e\u064a\u064e\u0627 \u0643\u064e\u0627\u0634\u0650\u0641\u064e \u0627\u0644\u0652\u063a\u064e\u0645\u0651\u0650 \u064a\u064e\u0627 \u0645\u064e\u0646\u0652 \u0644\u0650\u0639\u064e\u0628\u0652\u062f\u0650\u0647\u0650 \u064a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0648\u064e\u064a\u064e\u0631\u0652\u062d\u064e\u0645\u064f");
        dhikrText17.setText("\u0623\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0627\u0644\u0644\u0647\u064e \u0631\u064e\u0628\u0651\u064e \u0627\u0644\u0652\u0628\u064e\u0631\u064e\u0627\u064a\u064e\u0627 \u0648\u064e\u0646\u064e\u0633\u0652\u062a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0627\u0644\u0644\u0647\u064e \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u062e\u064e\u0637\u064e\u0627\u064a\u064e\u0627");


            Toast.makeText(ClassicActivity.this,"\u0644\u0622 \u062a\u064e\u0646\u0652\u0633\u064e \u0644\u0650\u0630\u0650\u0643\u0652\u0631\u064e \u0627\u0644\u0644\u0647", Toast.LENGTH_LONG).show();//Dont Forget Allah Remembering


    }

    //Methods for every Button On Click

    public void d10ButtonMover(View view)
    {
        // Handler for block 10's button. It parses the current count, lowers it by one and writes
        // it back. Every tap also disables button 11, so the next block stays locked while this
        // one is running. At zero the button is disabled, which stops further taps so the count
        // cannot go below zero; then the block is dimmed, block 11 is highlighted and its button
        // re-enabled, and goNextDhikr scrolls and vibrates. Example: starting at "3", taps show 2
        // and 1, and the third tap reaches 0 and advances.
        int number = Integer.parseInt(counterButton10.getText().toString());
        number--;
        counterButton11.setEnabled(false);
        counterButton10.setText(number +"");
        if (number==0){
            counterButton10.setEnabled(false);
            // Dims the finished block; every handler uses the same color literal for this.
            blockLayout10.setBackgroundColor(0x44201e15);
            blockLayout11.setBackgroundColor(activeColor);
            counterButton11.setEnabled(true);
            goNextDhikr();
        }
        // Only a tap that leaves a count above zero gets the tap buzz. The final tap is signalled
        // by goNextDhikr's own vibration instead.
        if (number>0)
            vibrateTap();
    }


    public void d11ButtonMover(View view)
    {
        // Same countdown for block 11, handing over to block 12. Block 12 starts at 7 after
        // resetCounters while block 11 starts at 3, so three taps here unlock a block that then
        // needs seven.
        int number = Integer.parseInt(counterButton11.getText().toString());
        number--;
        counterButton12.setEnabled(false);
        counterButton11.setText(number+"");
        if (number==0){
            counterButton11.setEnabled(false);
            blockLayout11.setBackgroundColor(0x44201e15);
            blockLayout12.setBackgroundColor(activeColor);
            counterButton12.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }



    public void d12ButtonMover(View view)
    {
        // Counts down block 12, which resetCounters starts at 7. Six taps give a tap vibration
        // each, and the seventh hands over to block 13.
        int number = Integer.parseInt(counterButton12.getText().toString());
        number--;
        counterButton13.setEnabled(false);
        counterButton12.setText(number+"");
        if (number==0){
            counterButton12.setEnabled(false);
            blockLayout12.setBackgroundColor(0x44201e15);
            blockLayout13.setBackgroundColor(activeColor);
            counterButton13.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }


    public void d13ButtonMover(View view)
    {
        // Block 13's countdown. On reaching zero it dims block 13 and makes block 14 current
        // before goNextDhikr runs.
        int number = Integer.parseInt(counterButton13.getText().toString());
        number--;
        counterButton14.setEnabled(false);
        counterButton13.setText(number+"");
        if (number==0){
            counterButton13.setEnabled(false);
            blockLayout13.setBackgroundColor(0x44201e15);
            blockLayout14.setBackgroundColor(activeColor);
            counterButton14.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }



    public void d14ButtonMover(View view)
    {
        // Block 14's countdown, passing to block 15. Disabling button 15 on each tap overrides the
        // enabled state resetCounters gave it, so block 15 can be tapped again only once this
        // block finishes.
        int number = Integer.parseInt(counterButton14.getText().toString());
        number--;
        counterButton15.setEnabled(false);
        counterButton14.setText(number+"");
        if (number==0){
            counterButton14.setEnabled(false);
            blockLayout14.setBackgroundColor(0x44201e15);
            blockLayout15.setBackgroundColor(activeColor);
            counterButton15.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }



    public void d15ButtonMover(View view)
    {
        // Block 15's countdown. On reaching zero it adds a short fling of 40 times the speed
        // multiplier before enabling button 16 and calling goNextDhikr, which issues its own fling
        // straight after.
        int number = Integer.parseInt(counterButton15.getText().toString());
        number--;
        counterButton16.setEnabled(false);
        counterButton15.setText(number+"");
        if (number==0){
            counterButton15.setEnabled(false);
            blockLayout15.setBackgroundColor(0x44201e15);
            blockLayout16.setBackgroundColor(activeColor);
            String scrollSpeed = prefs.getString(speedKey, "high");  // getting the speed  setting if exists
            int multiplier = 3;                     // by default the speed is fast
            if (scrollSpeed.equals("medium"))
                multiplier = 2;
            if (scrollSpeed.equals("low"))
                multiplier = 1;

            if (prefs.getInt(scrollSettingKey, 1) == 0)        // 0 for no scroll
                multiplier = 0;


            // A fixed 40, not a screen-based value, so this extra fling is the same on every
            // display: 120 at "high", 80 at "medium", 40 at "low", 0 with scrolling off.
            scrollView.fling( 40* multiplier);
            counterButton16.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }



    public void d16ButtonMover(View view)
    {
        // Block 16's countdown. It hands over to block 17, the last block, whose button
        // resetCounters starts at 4.
        int number = Integer.parseInt(counterButton16.getText().toString());
        number--;
        counterButton17.setEnabled(false);
        counterButton16.setText(number+"");
        if (number==0){
            counterButton16.setEnabled(false);
            blockLayout16.setBackgroundColor(0x44201e15);
            blockLayout17.setBackgroundColor(activeColor);
            counterButton17.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }


    public void d17ButtonMover(View view)
    {
        // Last block's handler, with no following block to unlock. At zero it dims its block,
        // replaces the count with the label "Next Page" and starts Classic2Act instead of calling
        // goNextDhikr, so no completion vibration or fling happens here. Any exception inside is
        // caught and ignored, including a NumberFormatException from parsing a non-numeric label.
        // On return, onResume calls resetCounters, which puts "4" back on this button.
        int number ;
        try {
            number = Integer.parseInt(counterButton17.getText().toString());
            number--;
            counterButton17.setText(number + "");
            if (number == 0) {
                counterButton17.setEnabled(false);
                blockLayout17.setBackgroundColor(0x44201e15);
                counterButton17.setText("Next Page");
                startActivity(new Intent(ClassicActivity.this,Classic2Act.class));

            }

            // Uses the local count, so the label written above has no effect on this check.
            if (number > 0)
                vibrateTap();
        }catch (Exception e){}
    }

    public void d1ButtonMover(View view)
    {

        // First block's countdown. Block 1 starts at 3 after resetCounters and hands over to block
        // 2. Like the other handlers it assumes the button text is an integer; Integer.parseInt
        // throws for anything else, and unlike d17ButtonMover nothing here catches it.
        int number = Integer.parseInt(counterButton1.getText().toString());
        number--;
        counterButton2.setEnabled(false);
        counterButton1.setText(number +"");
        if (number==0){
            counterButton1.setEnabled(false);
            blockLayout1.setBackgroundColor(0x44201e15);
            blockLayout2.setBackgroundColor(activeColor);
            counterButton2.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }


    public void d2ButtonMover(View view)
    {
        // Block 2's countdown, making block 3 current at zero and locking button 3 on each earlier
        // tap.
        int number = Integer.parseInt(counterButton2.getText().toString());
        number--;
        counterButton3.setEnabled(false);
        counterButton2.setText(number+"");
        if (number==0){
            counterButton2.setEnabled(false);
            blockLayout2.setBackgroundColor(0x44201e15);
            blockLayout3.setBackgroundColor(activeColor);
            counterButton3.setEnabled(true);
            goNextDhikr();
        }

        if (number>0)
            vibrateTap();
    }


    public void d3ButtonMover(View view)
    {
        // Block 3's countdown. At zero, besides the usual handover to block 4, it flings by
        // (int)(113.33 * multiplier) before goNextDhikr's own fling. That gives 339 at "high"
        // (113.33 * 3 = 339.99, truncated), 226 at "medium", 113 at "low" and 0 with scrolling
        // off.
        int number = Integer.parseInt(counterButton3.getText().toString());
        number--;
        counterButton4.setEnabled(false);
        counterButton3.setText(number+"");
        if (number==0){
            counterButton3.setEnabled(false);
            blockLayout3.setBackgroundColor(0x44201e15);
            blockLayout4.setBackgroundColor(activeColor);
            String scrollSpeed = prefs.getString(speedKey, "high");  // getting the speed  setting if exists
            int multiplier = 3;                     // by default the speed is fast
            if (scrollSpeed.equals("medium"))
                multiplier = 2;
            if (scrollSpeed.equals("low"))
                multiplier = 1;

            if (prefs.getInt(scrollSettingKey, 1) == 0)        // 0 for no scroll
                multiplier = 0;


            scrollView.fling((int) ( 113.33* multiplier));
            counterButton4.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }



    public void d4ButtonMover(View view)
    {
        // Block 4's countdown, handing over to block 5 at zero.
        int number = Integer.parseInt(counterButton4.getText().toString());
        number--;
        counterButton5.setEnabled(false);
        counterButton4.setText(number+"");
        if (number==0){
            counterButton4.setEnabled(false);
            blockLayout4.setBackgroundColor(0x44201e15);

            blockLayout5.setBackgroundColor(activeColor);
            counterButton5.setEnabled(true);
            goNextDhikr();
        }

        if (number>0)
            vibrateTap();
    }



    public void d5ButtonMover(View view)
    {
        // Block 5's countdown, handing over to block 6 at zero; taps before that buzz only when
        // vibrateTap's setting allows.
        int number = Integer.parseInt(counterButton5.getText().toString());
        number--;
        counterButton6.setEnabled(false);
        counterButton5.setText(number+"");
        if (number==0){
            counterButton5.setEnabled(false);
            blockLayout5.setBackgroundColor(0x44201e15);
            blockLayout6.setBackgroundColor(activeColor);
            counterButton6.setEnabled(true);
            goNextDhikr();
        }

        if (number>0)
            vibrateTap();

    }


    public void d6ButtonMover(View view)
    {
        // Block 6's countdown, making block 7 current at zero.
        int number = Integer.parseInt(counterButton6.getText().toString());
        number--;
        counterButton7.setEnabled(false);
        counterButton6.setText(number +"");
        if (number==0){
            counterButton6.setEnabled(false);
            blockLayout6.setBackgroundColor(0x44201e15);
            blockLayout7.setBackgroundColor(activeColor);
            counterButton7.setEnabled(true);
            goNextDhikr();
        }
        if (number>0)
            vibrateTap();
    }


    public void d7ButtonMover(View view)
    {
        // Block 7's countdown, making block 8 current at zero.
        int number = Integer.parseInt(counterButton7.getText().toString());
        number--;
        counterButton8.setEnabled(false);
        counterButton7.setText(number+"");
        if (number==0){
            counterButton7.setEnabled(false);
            blockLayout7.setBackgroundColor(0x44201e15);
            blockLayout8.setBackgroundColor(activeColor);
            counterButton8.setEnabled(true);
            goNextDhikr();
        }

        if (number>0)
            vibrateTap();
    }



    public void d8ButtonMover(View view)
    {
        // Block 8's countdown, making block 9 current at zero.
        int number = Integer.parseInt(counterButton8.getText().toString());
        number--;
        counterButton9.setEnabled(false);
        counterButton8.setText(number+"");
        if (number==0){
            counterButton8.setEnabled(false);
            blockLayout8.setBackgroundColor(0x44201e15);

            blockLayout9.setBackgroundColor(activeColor);
            counterButton9.setEnabled(true);
            goNextDhikr();
        }

        if (number>0)
            vibrateTap();
    }



    public void d9ButtonMover(View view)
    {

        // Block 9's countdown. It unlocks block 10, whose handler appears first among these
        // methods.
        int number = Integer.parseInt(counterButton9.getText().toString());
        number--;
        counterButton10.setEnabled(false);
        counterButton9.setText(number +"");
        if (number==0){
            counterButton9.setEnabled(false);
            blockLayout9.setBackgroundColor(0x44201e15);
            blockLayout10.setBackgroundColor(activeColor);
            counterButton10.setEnabled(true);
            goNextDhikr();
        }

        if (number>0)
            vibrateTap();
    }
    /**
     * Attaches click handlers to four buttons found by id in the current layout, so it must run
     * after setContentView. Two of them open Classic2Act, one opens ClassicSetting, and the fourth
     * scrolls back to the first block. Unlike resetButton, that fourth handler leaves the counters
     * as they are.
     */
    public void setButtonListeners() {
        //Main Activity Page Button
        Button btn = findViewById(R.id.button);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create page intent
                // initiate page
                Intent enterPageIntent = new Intent(ClassicActivity.this,
                        Classic2Act.class);
                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                startActivity(enterPageIntent);
            }
        });

        //Button Next Page
        Button btn_2page = findViewById(R.id.page2_b);
        btn_2page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create page intent
                // initiate page
                Intent enterPageIntent = new Intent(ClassicActivity.this,
                        Classic2Act.class);

                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                startActivity(enterPageIntent);
            }
        });


        //Button On Settings page
        Button btn_setting = findViewById(R.id.set_b);
        btn_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //create page intent
                // initiate page
                Intent enterPageIntent = new Intent(ClassicActivity.this,
                        ClassicSetting.class);

                overridePendingTransition(R.anim.abc_fade_in,R.anim.abc_fade_out);
                startActivity(enterPageIntent);
            }
        });

        Button btn_adk = findViewById(R.id.adk_b);
        btn_adk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getTop is read at click time, after layout, so it reflects the block's laid-out
                // position.
                int dest = blockLayout1.getTop();
                scrollView.scrollTo(88, dest); // scroll to the first dhikr block
            }
        });
    }

    /**
     * Colors the scroll view from the stored background number. Only 11, 12 and 13 change it; the
     * default "0" or any other number leaves the layout's own background. It is called only from
     * onCreate, so a stored change shows when the activity is created again.
     */
    public void applyBackgroundColor(){
        //Setting background by preference

        int bg = Integer.parseInt(prefs.getString(backgroundKey, "0"));

        if (bg == 13)//Yellow
            scrollView.setBackgroundColor(0xffffff00);
        if (bg == 12)//Skyblue
            scrollView.setBackgroundColor(0xff00ffff);
        if (bg == 11)//white
            scrollView.setBackgroundColor(0xffffffff);

    }

    /**
     * Sets the bundled typeface on the body text. The parse of the font preference still throws
     * NumberFormatException if a non-numeric value was stored.
     */
    public void applyFont(){

        // the font preference is read, but the bundled typeface is always used
        Integer.parseInt(prefs.getString(fontKey, "3"));

        bodyText.setTypeface(typeface);

    }

    /**
     * Puts every button back to its starting state by enabling all seventeen and writing the start
     * counts: 3 for most blocks, 7 for block 12 and 4 for block 17. Because every button is
     * enabled, counting can begin at any block. The lock between neighbours comes only from a
     * handler disabling the next button. Called from onResume and resetButton.
     */
    public void resetCounters()
    {
        //Enable all counter buttons
         counterButton1.setEnabled(true);counterButton2.setEnabled(true);counterButton3.setEnabled(true);counterButton4.setEnabled(true);
         counterButton5.setEnabled(true);counterButton6.setEnabled(true);counterButton7.setEnabled(true);counterButton8.setEnabled(true);
         counterButton9.setEnabled(true);counterButton10.setEnabled(true);counterButton11.setEnabled(true);counterButton12.setEnabled(true);
        counterButton13.setEnabled(true);counterButton14.setEnabled(true);counterButton15.setEnabled(true);counterButton16.setEnabled(true);counterButton17.setEnabled(true);

            //Set initial Counter digit
        counterButton1.setText("3");counterButton2.setText("3");counterButton3.setText("3");counterButton4.setText("3");counterButton5.setText("3");
        counterButton6.setText("3");counterButton7.setText("3");counterButton8.setText("3");counterButton9.setText("3");counterButton10.setText("3");
        counterButton11.setText("3");counterButton12.setText("7");counterButton13.setText("3");counterButton14.setText("3");counterButton15.setText("3");
        counterButton15.setText("3");counterButton16.setText("3");counterButton17.setText("4");
    }

    /**
     * Joins two fixed strings into the header line; called once from onCreate after headerText has
     * been looked up.
     */
    public void setHeaderText(){
        //Set Header Text
        String headertext ="\u0627\u0650\u0644\u064e\u0649 \u062d\u064e\u0636\u0652\u0631\u0629\u0650 \u0627\u0644\u0631\u0651\u064f\u0648\u062d\u0650 \u0646\u064e\u0628\u0650\u064a\u0651\u0650\u0646\u064e\u0627 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0635\u064e\u0644\u0651\u064e\u0649 \u0627\u0644\u0644\u0647\u064f \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650 \u0648\u064e\u0633\u064e\u0644\u0651\u064e\u0645\u0652...."+"\u0623\u064e\u0644\u0652\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629.";
        headerText.setText(headertext);
    }

    /**
     * Builds the long body text from several fixed pieces, with blank lines ("\n\n" or "\n \n")
     * between sections, and sets it on bodyText. applyTheme sets the text color and applyFont sets
     * the typeface separately.
     */
    public void setBodyText(){
        //Set Body text
        String bodytext="\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650\ufd3f1\ufd3e \u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0640\u0650\u0644\u0651\u0670\u0647\u0650 \u0631\u064e\u0628\u0651\u0650 \u0671\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u064e\ufd3f2\ufd3e \u0627\u064e\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650\ufd3f3\ufd3e \u0645\u064e\u0627\u0644\u0650\u0643\u0650 \u064a\u064e\u0648\u0652\u0645\u0650 \u0671\u0644\u062f\u0651\u0650\u064a\u0646\u0650\ufd3f4\ufd3e \u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0639\u0652\u0628\u064f\u062f\u064f \u0648\u064e \u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064e \u0646\u064e\u0633\u0652\u062a\u064e\u0639\u0650\u064a\u0646\u064f\ufd3f5\ufd3e \u0671\u0647\u0652\u062f\u0650\u0646\u064e\u0627 \u0671\u0644\u0635\u0651\u0650\u0631\u0627\u0637\u064e \u0671\u0644\u0652\u0645\u064f\u0633\u0652\u062a\u064e\u0642\u0650\u064a\u0645\u064e\ufd3f6\ufd3e \u0635\u0650\u0631\u064e\u0627\u0637\u064e \u0671\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u0623\u064e\u0646\u0652\u0639\u064e\u0645\u0652\u062a\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u063a\u064e\u064a\u0652\u0631\u0650 \u0627\u0644\u0652\u0645\u064e\u063a\u0652\u0636\u064f\u0648\u0628\u0650 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645\u0652 \u0648\u064e \u0644\u064e\u0627 \u0671\u0644\u0636\u0651\u064e\u0627\u0644\u0651\u0650\u064a\u0646\u064e\ufd3f7\ufd3e "+
                             "\n\n"+
                             "\u0627\u0644\u06e4\u0645\u06e4 \ufd3f1\ufd3e \u0630\u064e\u0670\u0644\u0650\u0643\u064e \u0627\u0644\u0652\u0643\u0650\u062a\u064e\u0627\u0628\u064f \u0644\u064e\u0627 \u0631\u064e\u064a\u0652\u0628\u064e \u06db \u0641\u0650\u064a\u0647\u0650 \u06db \u0647\u064f\u062f\u064b\u0649 \u0644\u0650\u0644\u0652\u0645\u064f\u062a\u0651\u064e\u0642\u0650\u064a\u0646\u064e\ufd3f2\ufd3e \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u064a\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e \u0628\u0650\u0627\u0644\u0652\u063a\u064e\u064a\u0652\u0628\u0650 \u0648\u064e\u064a\u064f\u0642\u0650\u064a\u0645\u064f\u0648\u0646\u064e \u0627\u0644\u0635\u0651\u064e\u0644\u064e\u0627\u0629\u064e \u0648\u064e\u0645\u0650\u0645\u0651\u064e\u0627 \u0631\u064e\u0632\u064e\u0642\u0652\u0646\u064e\u0627\u0647\u064f\u0645\u0652 \u064a\u064f\u0646\u0652\u0641\u0650\u0642\u064f\u0648\u0646\u064e\ufd3f3\ufd3e \u0648\u064e\u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u064a\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e \u0628\u0650\u0645\u064e\u0627 \u0623\u064f\u0646\u0652\u0632\u0650\u0644\u064e \u0625\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0648\u064e\u0645\u064e\u0627 \u0623\u064f\u0646\u0652\u0632\u0650\u0644\u064e \u0645\u0650\u0646\u0652 \u0642\u064e\u0628\u0652\u0644\u0650\u0643\u064e \u0648\u064e\u0628\u0650\u0627\u0644\u0652\u0622\u062e\u0650\u0631\u064e\u0629\u0650 \u0647\u064f\u0645\u0652 \u064a\u064f\u0648\u0642\u0650\u0646\u064f\u0648\u0646\u064e\ufd3f4\ufd3e  \u0623\u064f\u0648\u0644\u064e\u0670\u0626\u0650\u0643\u064e \u0639\u064e\u0644\u064e\u0649\u0670 \u0647\u064f\u062f\u064b\u0649 \u0645\u0650\u0646\u0652 \u0631\u064e\u0628\u0651\u0650\u0647\u0650\u0645\u0652 \u06d6 \u0648\u064e\u0623\u064f\u0648\u0644\u064e\u0670\u0626\u0650\u0643\u064e \u0647\u064f\u0645\u064f \u0627\u0644\u0652\u0645\u064f\u0641\u0652\u0644\u0650\u062d\u064f\u0648\u0646\u064e\ufd3f5\ufd3e"+
                            "\n\n"+
                            "( \u0648\u064e\u0625\u0650\u0644\u064e\u0670\u0647\u064f\u0643\u064f\u0645\u0652 \u0625\u0650\u0644\u064e\u0670\u0647\u064c \u0648\u064e\u0627\u062d\u0650\u062f\u064c \u06d6 \u0644\u064e\u0627 \u0625\u0650\u0644\u064e\u0670\u0647\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0647\u064f\u0648\u064e \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u064f \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u064f \ufd3f163\ufd3e ) \n\n....\u0622\u064a\u0629 \u0627\u0644\u0643\u0631\u0633\u064a.....\n\u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0644\u064e\u0627 \u0625\u0650\u0644\u064e\u0670\u0647\u064e \u0625\u0650\u0644\u0651\u064e\u0627 \u0647\u064f\u0648\u064e \u0627\u0644\u0652\u062d\u064e\u064a\u0651\u064f \u0627\u0644\u0652\u0642\u064e\u064a\u0651\u064f\u0648\u0645\u064f \u06da \u0644\u064e\u0627 \u062a\u064e\u0623\u0652\u062e\u064f\u0630\u064f\u0647\u064f \u0633\u0650\u0646\u064e\u0629\u064c \u0648\u064e\u0644\u064e\u0627 \u0646\u064e\u0648\u0652\u0645\u064c \u06da \u0644\u064e\u0647\u064f \u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0633\u0651\u064e\u0645\u064e\u0627\u0648\u064e\u0627\u062a\u0650 \u0648\u064e\u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u0650 \u06d7 \u0645\u064e\u0646\u0652 \u0630\u064e\u0627 \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u064a\u064e\u0634\u0652\u0641\u064e\u0639\u064f \u0639\u0650\u0646\u0652\u062f\u064e\u0647\u064f \u0625\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0625\u0650\u0630\u0652\u0646\u0650\u0647\u0650 \u06da \u064a\u064e\u0639\u0652\u0644\u064e\u0645\u064f \u0645\u064e\u0627 \u0628\u064e\u064a\u0652\u0646\u064e \u0623\u064e\u064a\u0652\u062f\u0650\u064a\u0647\u0650\u0645\u0652 \u0648\u064e\u0645\u064e\u0627 \u062e\u064e\u0644\u0652\u0641\u064e\u0647\u064f\u0645\u0652 \u06d6 \u0648\u064e\u0644\u064e\u0627 \u064a\u064f\u062d\u0650\u064a\u0637\u064f\u0648\u0646\u064e \u0628\u0650\u0634\u064e\u064a\u0652\u0621\u064d \u0645\u0650\u0646\u0652 \u0639\u0650\u0644\u0652\u0645\u0650\u0647\u0650 \u0625\u0650\u0644\u0651\u064e\u0627 \u0628\u0650\u0645\u064e\u0627 \u0634\u064e\u0627\u0621\u064e \u06da \u0648\u064e\u0633\u0650\u0639\u064e \u0643\u064f\u0631\u0652\u0633\u0650\u064a\u0651\u064f\u0647\u064f \u0627\u0644\u0633\u0651\u064e\u0645\u064e\u0627\u0648\u064e\u0627\u062a\u0650 \u0648\u064e\u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u064e \u06d6 \u0648\u064e\u0644\u064e\u0627 \u064a\u064e\u0626\u064f\u0648\u062f\u064f\u0647\u064f \u062d\u0650\u0641\u0652\u0638\u064f\u0647\u064f\u0645\u064e\u0627 \u06da \u0648\u064e\u0647\u064f\u0648\u064e \u0627\u0644\u0652\u0639\u064e\u0644\u0650\u064a\u0651\u064f \u0627\u0644\u0652\u0639\u064e\u0638\u0650\u064a\u0645\u064f \ufd3f255\ufd3e..\n" +
                            " \n" +
                            ".. \u0622\u0645\u0646 \u0627\u0644\u0631\u0633\u0648\u0644...\n\u0644\u0650\u0644\u0651\u064e\u0647\u0650 \u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0633\u0651\u064e\u0645\u064e\u0627\u0648\u064e\u0627\u062a\u0650 \u0648\u064e\u0645\u064e\u0627 \u0641\u0650\u064a \u0627\u0644\u0652\u0623\u064e\u0631\u0652\u0636\u0650 \u06d7 \u0648\u064e\u0625\u0650\u0646\u0652 \u062a\u064f\u0628\u0652\u062f\u064f\u0648\u0627 \u0645\u064e\u0627 \u0641\u0650\u064a \u0623\u064e\u0646\u0652\u0641\u064f\u0633\u0650\u0643\u064f\u0645\u0652 \u0623\u064e\u0648\u0652 \u062a\u064f\u062e\u0652\u0641\u064f\u0648\u0647\u064f \u064a\u064f\u062d\u064e\u0627\u0633\u0650\u0628\u0652\u0643\u064f\u0645\u0652 \u0628\u0650\u0647\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u06d6 \u0641\u064e\u064a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0644\u0650\u0645\u064e\u0646\u0652 \u064a\u064e\u0634\u064e\u0627\u0621\u064f \u0648\u064e\u064a\u064f\u0639\u064e\u0630\u0651\u0650\u0628\u064f \u0645\u064e\u0646\u0652 \u064a\u064e\u0634\u064e\u0627\u0621\u064f \u06d7 \u0648\u064e\u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649\u0670 \u0643\u064f\u0644\u0651\u0650 \u0634\u064e\u064a\u0652\u0621\u064d \u0642\u064e\u062f\u0650\u064a\u0631\u064c \ufd3f284\ufd3e \u0622\u0645\u064e\u0646\u064e \u0627\u0644\u0631\u0651\u064e\u0633\u064f\u0648\u0644\u064f \u0628\u0650\u0645\u064e\u0627 \u0623\u064f\u0646\u0652\u0632\u0650\u0644\u064e \u0625\u0650\u0644\u064e\u064a\u0652\u0647\u0650 \u0645\u0650\u0646\u0652 \u0631\u064e\u0628\u0651\u0650\u0647\u0650 \u0648\u064e\u0627\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u064f\u0648\u0646\u064e \u06da \u0643\u064f\u0644\u0651\u064c \u0622\u0645\u064e\u0646\u064e \u0628\u0650\u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0648\u064e\u0645\u064e\u0644\u064e\u0627\u0626\u0650\u0643\u064e\u062a\u0650\u0647\u0650 \u0648\u064e\u0643\u064f\u062a\u064f\u0628\u0650\u0647\u0650 \u0648\u064e\u0631\u064f\u0633\u064f\u0644\u0650\u0647\u0650 \u0644\u064e\u0627 \u0646\u064f\u0641\u064e\u0631\u0651\u0650\u0642\u064f \u0628\u064e\u064a\u0652\u0646\u064e \u0623\u064e\u062d\u064e\u062f\u064d \u0645\u0650\u0646\u0652 \u0631\u064f\u0633\u064f\u0644\u0650\u0647\u0650 \u06da \u0648\u064e\u0642\u064e\u0627\u0644\u064f\u0648\u0627 \u0633\u064e\u0645\u0650\u0639\u0652\u0646\u064e\u0627 \u0648\u064e\u0623\u064e\u0637\u064e\u0639\u0652\u0646\u064e\u0627 \u06d6 \u063a\u064f\u0641\u0652\u0631\u064e\u0627\u0646\u064e\u0643\u064e \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0648\u064e\u0625\u0650\u0644\u064e\u064a\u0652\u0643\u064e \u0627\u0644\u0652\u0645\u064e\u0635\u0650\u064a\u0631\u064f\ufd3f285\ufd3e\n\u0644\u064e\u0627 \u064a\u064f\u0643\u064e\u0644\u0651\u0650\u0641\u064f \u0627\u0644\u0644\u0651\u064e\u0647\u064f \u0646\u064e\u0641\u0652\u0633\u064b\u0627 \u0625\u0650\u0644\u0651\u064e\u0627 \u0648\u064f\u0633\u0652\u0639\u064e\u0647\u064e\u0627 \u06da \u0644\u064e\u0647\u064e\u0627 \u0645\u064e\u0627 \u0643\u064e\u0633\u064e\u0628\u064e\u062a\u0652 \u0648\u064e\u0639\u064e\u0644\u064e\u064a\u0652\u0647\u064e\u0627 \u0645\u064e\u0627 \u0627\u0643\u0652\u062a\u064e\u0633\u064e\u0628\u064e\u062a\u0652 \u06d7 \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0644\u064e\u0627 \u062a\u064f\u0624\u064e\u0627\u062e\u0650\u0630\u0652\u0646\u064e\u0627 \u0625\u0650\u0646\u0652 \u0646\u064e\u0633\u0650\u064a\u0646\u064e\u0627 \u0623\u064e\u0648\u0652 \u0623\u064e\u062e\u0652\u0637\u064e\u0623\u0652\u0646\u064e\u0627 \u06da \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0648\u064e\u0644\u064e\u0627 \u062a\u064e\u062d\u0652\u0645\u0650\u0644\u0652 \u0639\u064e\u0644\u064e\u064a\u0652\u0646\u064e\u0627 \u0625\u0650\u0635\u0652\u0631\u064b\u0627 \u0643\u064e\u0645\u064e\u0627 \u062d\u064e\u0645\u064e\u0644\u0652\u062a\u064e\u0647\u064f \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0651\u064e\u0630\u0650\u064a\u0646\u064e \u0645\u0650\u0646\u0652 \u0642\u064e\u0628\u0652\u0644\u0650\u0646\u064e\u0627 \u06da \u0631\u064e\u0628\u0651\u064e\u0646\u064e\u0627 \u0648\u064e\u0644\u064e\u0627 \u062a\u064f\u062d\u064e\u0645\u0651\u0650\u0644\u0652\u0646\u064e\u0627 \u0645\u064e\u0627 \u0644\u064e\u0627 \u0637\u064e\u0627\u0642\u064e\u0629\u064e \u0644\u064e\u0646\u064e\u0627 \u0628\u0650\u0647\u0650 \u06d6 \u0648\u064e\u0627\u0639\u0652\u0641\u064f \u0639\u064e\u0646\u0651\u064e\u0627 \u0648\u064e\u0627\u063a\u0652\u0641\u0650\u0631\u0652 \u0644\u064e\u0646\u064e\u0627 \u0648\u064e\u0627\u0631\u0652\u062d\u064e\u0645\u0652\u0646\u064e\u0627 \u06da \u0623\u064e\u0646\u0652\u062a\u064e \u0645\u064e\u0648\u0652\u0644\u064e\u0627\u0646\u064e\u0627 \u0641\u064e\u0627\u0646\u0652\u0635\u064f\u0631\u0652\u0646\u064e\u0627 \u0639\u064e\u0644\u064e\u0649 \u0627\u0644\u0652\u0642\u064e\u0648\u0652\u0645\u0650 \u0627\u0644\u0652\u0643\u064e\u0627\u0641\u0650\u0631\u0650\u064a\u0646\u064e\ufd3f286\ufd3e\n";
        bodyText.setText(bodytext);
    }

    /**
     * Sets the body text color and the rl3 background from the stored theme number. 21, the
     * default, gives 0xff688f84 text on a fully transparent background, 22 gives black on white,
     * and any other number changes nothing. It runs in onCreate and again in every onResume, so a
     * theme stored while away shows on return.
     */
    public void applyTheme(){
        //Set Theme of a page
        RelativeLayout bodyLayout = findViewById(R.id.rl3);
        int theme = Integer.parseInt(prefs.getString(themeKey, "21"));


        if ( theme ==21)
        {   bodyText.setTextColor(0xff688f84);

            bodyLayout.setBackgroundColor(0x00000000);

        }

        if (theme==22)
        {
            bodyText.setTextColor(0xff000000);

            bodyLayout.setBackgroundColor(0xffffffff);

        }

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_classic);
            // Must come before any method that reads prefs, including applyBackgroundColor,
            // applyFont and applyTheme below.
            prefs = getSharedPreferences(prefsName, MODE_PRIVATE);

            //initialize variables
            activeColor = getResources().getColor(R.color.active_bg);
            borderDrawable = getResources().getDrawable(R.drawable.border_1);

            // Scroll view
            scrollView = findViewById(R.id.scrool_view);

            //bar
            actionBar = getSupportActionBar();
            // Registers this activity for the scroll callbacks, which is what lets
            // onUpOrCancelMotionEvent react to drags.
            scrollView.setScrollViewCallbacks(this);

            //Finding the views from XML
            headerText = findViewById(R.id.textView2);
            bodyText = findViewById(R.id.textView3);
            dhikrText1 = findViewById(R.id.d1);
            counterButton1 = findViewById(R.id.b1);
            blockLayout1 = findViewById(R.id.dl1);
            dhikrText2 = findViewById(R.id.d2);
            counterButton2 = findViewById(R.id.b2);
            blockLayout2 = findViewById(R.id.dl2);
            dhikrText3 = findViewById(R.id.d3);
            counterButton3 = findViewById(R.id.b3);
            blockLayout3 = findViewById(R.id.dl3);
            dhikrText4 = findViewById(R.id.d4);
            counterButton4 = findViewById(R.id.b4);
            blockLayout4 = findViewById(R.id.dl4);
            dhikrText5 = findViewById(R.id.d5);
            counterButton5 = findViewById(R.id.b5);
            blockLayout5 = findViewById(R.id.dl5);
            dhikrText6 = findViewById(R.id.d6);
            counterButton6 = findViewById(R.id.b6);
            blockLayout6 = findViewById(R.id.dl6);
            dhikrText7 = findViewById(R.id.d7);
            counterButton7 = findViewById(R.id.b7);
            blockLayout7 = findViewById(R.id.dl7);
            dhikrText8 = findViewById(R.id.d8);
            counterButton8 = findViewById(R.id.b8);
            blockLayout8 = findViewById(R.id.dl8);
            dhikrText9 = findViewById(R.id.d9);
            counterButton9 = findViewById(R.id.b9);
            blockLayout9 = findViewById(R.id.dl9);
            dhikrText10 = findViewById(R.id.d10);
            counterButton10 = findViewById(R.id.b10);
            blockLayout10 = findViewById(R.id.dl10);
            dhikrText11 = findViewById(R.id.d11);
            counterButton11 = findViewById(R.id.b11);
            blockLayout11 = findViewById(R.id.dl11);
            dhikrText12 = findViewById(R.id.d12);
            counterButton12 = findViewById(R.id.b12);
            blockLayout12 = findViewById(R.id.dl12);
            dhikrText13 = findViewById(R.id.d13);
            counterButton13 = findViewById(R.id.b13);
            blockLayout13 = findViewById(R.id.dl13);
            dhikrText14 = findViewById(R.id.d14);
            counterButton14 = findViewById(R.id.b14);
            blockLayout14 = findViewById(R.id.dl14);
            dhikrText15 = findViewById(R.id.d15);
            counterButton15 = findViewById(R.id.b15);
            blockLayout15 = findViewById(R.id.dl15);
            dhikrText16 = findViewById(R.id.d16);
            counterButton16 = findViewById(R.id.b16);
            blockLayout16 = findViewById(R.id.dl16);
            dhikrText17 = findViewById(R.id.d17);
            counterButton17 = findViewById(R.id.b17);
            blockLayout17 = findViewById(R.id.dl17);
            // Loaded before applyFont runs, since applyFont applies this field to the body text.
            typeface = ResourcesCompat.getFont(this,
                    R.font.times_fam);

            //Setting Functions
            setHeaderText();
        setBodyText();
        setDhikrTexts();
        setButtonListeners();
        applyBackgroundColor();
        applyFont();
        applyTheme();
        } catch(Exception e)
        {

        }

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        SharedPreferences pref = getSharedPreferences("MyPref",
                MODE_PRIVATE);

        switch (item.getItemId()) {
            case R.id.action_settings:
                // start new activity
                startActivity(new Intent(this, ClassicSetting.class));
                break;
            case R.id.action_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, "New Haddad Ratheeb App: \n");
                String shareText = " -  To download from play store click on This Link " +
                        " https://play.google.com/store/apps/details?id=" + appPackageName + " \n Thanks ";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // createChooser makes the system show the list of apps that can receive the text,
                // rather than sending it straight to a default app.
                startActivity(Intent.createChooser(shareIntent, "Share via"));
                break;

            case R.id.action_rate:
                // The app URI throws ActivityNotFoundException when no installed app handles it;
                // the catch retries with an ordinary web URL for the same package id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                break;
            case R.id.action_promo:
                String videoID = "nLXAXz1gaVo";
                // Same fallback as rating: the app-specific scheme first, then a web page for the
                // same video id.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoID)));
                } catch (ActivityNotFoundException ex) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=" + videoID)));
                }
                break;
            case R.id.action_exit:
                // finish closes only this activity; activities below it on the back stack stay.
                this.finish();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

   /**
    * Runs after onCreate and on every return to this screen, for example after d17ButtonMover has
    * started Classic2Act, so the counters and theme are fresh each time the user comes back.
    */
   @Override

    protected void onResume() {
       applyTheme();
        resetCounters();
        super.onResume();
    }


    /**
     * Required by ObservableScrollViewCallbacks; scroll position changes need no handling here.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
    }

    /**
     * Also required by the callback interface; a touch starting needs no handling here.
     */
    @Override
    public void onDownMotionEvent() {

    }


    /**
     * Called when a touch on the scroll view ends or is cancelled, with the direction of the last
     * scroll. Only UP and DOWN act; any other state leaves the action bar as it is. The isShowing
     * checks skip hide or show when the bar is already in that state.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (actionBar == null)
            return;

        // hide the action bar while scrolling up, show it again when scrolling down
        if (scrollState == ScrollState.UP) {
            if (actionBar.isShowing())
                actionBar.hide();
        } else if (scrollState == ScrollState.DOWN) {
            if (!(actionBar.isShowing()))
                actionBar.show();
        }
    }
    /**
     * Scrolls back to the first block and restores every counter. The View parameter is not read;
     * the signature fits a layout onClick handler.
     */
    public void resetButton(View v){

        final int dest = blockLayout1.getTop(); // position of the first block relative to its parent
        scrollView.scrollTo(0, dest);

        resetCounters() ;           //Set all counter buttons to initial states

    }
}
