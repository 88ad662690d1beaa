/*
 * Shows a fixed set of Unicode-escaped text blocks inside one ScrollView, alongside counter
 * buttons that count down by one on each tap. When a counter runs out, its button is disabled, the
 * matching text is shaded and the view is flung further down. onCreate binds every view into
 * static fields, opens the SharedPreferences file and fills the texts, and each click handler
 * relies on that having happened first. Scroll speed, whether scrolling happens at all and
 * vibration length are read from preferences each time a handler runs; minus mode is read only
 * once, in onCreate. The options menu starts ClassicSetting, and updateOpener sends the user to an
 * app store listing.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltavex.haddadpro.R;

public class Classic2Act extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Preference key for a string that vibrateOnCounter parses as an int. Only the value 26, which
     * is also the default, turns on the short counter vibration.
     */
    static String vibrateCountKey = "vb";
    /**
     * Preference key for a string that vibrateForPreference parses as an int to choose a vibration
     * length. A missing key counts as 30.
     */
    static String vibrateTimeKey = "vball";

    /**
     * Preference key for a boolean. When it is true, counter25 and d215ButtonMover keep counting
     * below zero instead of disabling their buttons.
     */
    static String minusModeKey = "MINUS";
    /**
     * Copied from preferences only in onCreate, so a change made on the settings screen takes
     * effect only once this activity is created again.
     */
    private boolean minusMode ;

    /**
     * Opened in onCreate. Flinger2, scrollToNext and both vibration methods dereference it
     * directly, so calling any of them before onCreate throws NullPointerException.
     */
    SharedPreferences prefs;
    /**
     * Name of the private SharedPreferences file that every key in this class is read from.
     */
    String prefsName ="MyPrefClassic";
    /**
     * Int key. A stored 0 makes both fling helpers use a speed factor of 0, so their flings have
     * zero velocity; any other value, or a missing key, leaves scrolling on.
     */
    private String scrollKey = "scrl";
    /**
     * String key holding high, medium or low. A missing key, or any text other than medium or low,
     * gives the factor 3 used for high.
     */
    private String speedKey = "speed";

    /**
     * These view fields are static, so every instance of this activity shares them, and each
     * onCreate overwrites them with the views of the newest instance.
     */
    private static TextView titleText;
    private static TextView verseOneText;
    private static TextView verseTwoText;
    private static TextView verseThreeText;
    private static TextView verseFourText;
    private static TextView verseFiveText;
    private static TextView verseSixText;
    private static TextView verseSevenText;
    private static TextView verseEightText;
    private static TextView verseNineText;
    private static TextView verseTenText;
    private static TextView verseElevenText;
    private static TextView verseTwelveText;
    private static TextView verseThirteenText;
    /**
     * Each counter button holds its current count as its own label, and the handlers parse that
     * label back to an int on every tap. The label is therefore the only copy of the count and
     * must always hold a plain integer.
     */
    private static Button counter25Button;
    private static Button counter211Button;
    private static Button counter212Button;
    private static Button counter213Button;
    private static Button counter214Button;
    private static Button counter215Button;

    /**
     * The single ScrollView that every fling in this class acts on.
     */
    private static ScrollView scrollView;

    RelativeLayout proLayout;
    Drawable adDrawable;


    /**
     * Attached to a MediaPlayer, this starts playback muted on both channels, with looping off, as
     * soon as preparation completes.
     */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer player) {
            // Any exception thrown while stopping, configuring or starting the player is printed
            // and swallowed, so it never propagates out of onPrepared.
            try {
                // If the player is already playing, it is stopped and released, and the local
                // reference is pointed at a new MediaPlayer before the volume, looping and start
                // calls below run.
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = new MediaPlayer();
                }
                player.setVolume(0,0);
                player.setLooping(false);
                player.start();


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };


    public void loadVideoPro(View v){




    }


    /**
     * Click handler that flings the ScrollView with a velocity based on screen height and
     * preferences. Example: on a display 2000 px tall, 2000 × 0.80 = 1600; speed high (factor 3)
     * gives a velocity of 4800, medium 3200, low 1600, and scrolling disabled gives 0.
     */
    public void Flinger2(View v){
        int scrollSpeedPref = 3;
        int scrollEnablePref = 1;

        // The two checks are separate ifs. A stored value that matches neither keeps the default
        // factor 3.
        String scrollSpeed = prefs.getString(speedKey,"high");
        if(scrollSpeed.equals("medium")){ scrollSpeedPref=2; }
        if (scrollSpeed.equals("low")){ scrollSpeedPref=1; }

        // The disable check comes after the speed mapping so that it overrides whatever speed was
        // chosen. A factor of 0 turns the fling into a zero-velocity call.
        scrollEnablePref = prefs.getInt(scrollKey,1);
        if(scrollEnablePref==0){scrollSpeedPref=0;}

        // Uses the full height of the default display in pixels, not the height of the ScrollView
        // itself.
        Display disp = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        int height = size.y;
        double viewHight = height;
        double heightFraction = 0.80; //  80%
        // Truncated to whole pixels before the multiply.
        viewHight = (int)(viewHight * heightFraction);

        // The cast applies to viewHight alone, so the multiplication by the factor is done in int.
        scrollView.fling((int) viewHight * scrollSpeedPref);

    }

    /**
     * Same speed lookup as Flinger2, but based on 56% of the screen height, and it also shows a
     * Next toast and vibrates for the preferred length. Example: a 2000 px height gives 1120,
     * times 3 for high gives a velocity of 3360; medium gives 2240. counter25 and d211ButtonMover
     * to d213ButtonMover call it when their count finishes.
     */
    public void scrollToNext() {

        int scrollSpeedPref = 3;
        int scrollEnablePref = 1;

        String scrollSpeed = prefs.getString(speedKey,"high");
        if(scrollSpeed.equals("medium")){ scrollSpeedPref=2; }
        if (scrollSpeed.equals("low")){ scrollSpeedPref=1; }

        scrollEnablePref = prefs.getInt(scrollKey,1);
        if(scrollEnablePref==0){scrollSpeedPref=0;}

        Display disp = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        disp.getSize(size);
        int height = size.y;
        double viewHight = height;
        double heightFraction = 0.56; //  56%
        viewHight = (int)(viewHight * heightFraction);

        // The toast and the vibration below happen even when scrolling is disabled, because the
        // setting only zeroes the fling velocity.
        Toast.makeText(this, "Next .. . " , Toast.LENGTH_SHORT).show();

        scrollView.fling((int) viewHight * scrollSpeedPref);
        vibrateForPreference();

    }



    /**
     * Vibrates for a fixed 50 ms only when the stored vb string parses to 26, which is also the
     * default. Any other number skips the vibration. A non-numeric string makes parseInt throw
     * NumberFormatException.
     */
    public void vibrateOnCounter(){
        int vCount=Integer.parseInt(prefs.getString(vibrateCountKey, "26" ));

        if (vCount==26) {
            Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

            vibrator.vibrate(50);
        }
    }

    /**
     * Turns the stored vball code into a vibration length: 29 gives 35 ms, 30 (the default) gives
     * 70 ms, 31 gives 100 ms, and any other number gives no vibration. A non-numeric stored value
     * throws NumberFormatException from parseInt.
     */
    public void vibrateForPreference(){

        // The Vibrator is fetched before the code is parsed, so it is looked up even when no
        // vibration follows.
        Vibrator vibrator = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
        int vLong=Integer.parseInt(prefs.getString( vibrateTimeKey, "30" ));

        if (vLong==29) {vibrator.vibrate(35);}
        if (vLong==30) {vibrator.vibrate(70);}
        if (vLong==31) {vibrator.vibrate(100);}

    }

    /**
     * Writes the fixed texts into the bound text views and resets counter25Button to 25. It
     * dereferences the static view fields directly, so it must run only after onCreate has bound
     * them.
     */
    public void fillTexts(){

        titleText.setText("\u0641\u064e\u0627\u0639\u0652\u0644\u064e\u0645\u0652 \u0627\u064e\u0646\u0651\u064e\u0647\u064f :-\n\u2019\u0644\u064e\u0627 \u0627\u0650\u0644\u064e\u0670\u0647\u064e \u0627\u0650\u0644\u0651\u064e\u0627\u0644\u0644\u0647\u064f \u0644\u064e\u0627 \u0627\u0650\u0644\u064e\u0670\u0647\u064e \u0627\u0650\u0644\u0651\u064e\u0627 \u0627\u0644\u0644\u0647\u2018 ");
        // This label is the counter's starting value; counter25 reads it back as the count.
        counter25Button.setText("25");

        verseOneText.setText("\n \u0644\u064e\u0627 \u0627\u0650\u0644\u064e\u0670\u0647\u064e \u0627\u0650\u0644\u0651\u064e\u0627\u0644\u0644\u0647\u064f \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064c \u0627\u0644\u0631\u0651\u064e\u0633\u064f\u0648\u0644\u064f \u0627\u0644\u0644\u0647\u0650 \ufdfa \u0634\u064e\u0631\u0651\u064e\u0641\u064e  \u0648\u064e\u0643\u064e\u0631\u0651\u064e\u0645\u064e \u0648\u064e\u0645\u064e\u062c\u0651\u064e\u062f\u064e \u0648\u064e\u0639\u064e\u0638\u0651\u064e\u0645\u064e \u0648\u064e\u0631\u064e\u0636\u0650\u064a\u064e \u0627\u0644\u0644\u0647\u064f \u062a\u064e\u0639\u064e\u0627\u0644\u064e\u0649 \u0639\u064e\u0646\u0652 \u0627\u064e\u0647\u0652\u0644\u0650 \u0628\u064e\u064a\u0652\u062a\u0650\u0647\u0650 \u0627\u0644\u0637\u0651\u064e\u064a\u0651\u0650\u0628\u0650\u064a\u0646\u064e \u0627\u0644\u0637\u0651\u064e\u0627\u0647\u0650\u0631\u0650\u064a\u0646\u064e \u0648\u064e \u0627\u064e\u0635\u0652\u062d\u064e\u0627\u0628\u0650\u0647\u0650 \u0627\u0644\u0652\u0627\u064e\u0643\u0652\u0631\u064e\u0645\u0650\u064a\u0646\u064e \u0648\u064e\u0627\u064e\u0632\u0652\u0648\u064e\u0627\u062c\u0650\u0647\u0650 \u0627\u0644\u0637\u0651\u064e\u0627\u0647\u0650\u0631\u064e\u0627\u062a\u0650 \u0627\u064f\u0645\u0651\u064e\u0647\u064e\u0627\u062a\u0650 \u0627\u0644\u0652\u0645\u064f\u0624\u0652\u0645\u0650\u0646\u0650\u064a\u0646\u064e \u0648\u064e\u0627\u0644\u062a\u0651\u064e\u0627\u0628\u0650\u0639\u0650\u064a\u0646\u064e \u0644\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0625\u0650\u062d\u0652\u0633\u064e\u0627\u0646\u064d \u0627\u0650\u0644\u064e\u0649 \u064a\u064e\u0648\u0652\u0645\u064f \u0627\u0644\u062f\u0651\u0650\u064a\u0646\u0650 \u0648\u064e\u0639\u064e\u0646\u0651\u064e\u0627 \u0645\u064e\u0639\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0631\u064e\u062d\u0652\u0645\u064e\u062a\u0650\u0643\u064e \u064a\u064e\u0627 \u0627\u064e\u0631\u0652\u062d\u064e\u0645\u064e \u0627\u0644\u0631\u0651\u064e\u0627\u062d\u0650\u0645\u0650\u064a\u0646\u0652 \n");

        verseTwoText.setText("\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u0651\u062d\u0645\u0646 \u0627\u0644\u0631\u062d\u064a\u0645..\n\u0642\u064f\u0644\u0652 \u0647\u064f\u0648\u064e \u0627\u0644\u0644\u0651\u064e\u0640\u0647\u064f \u0623\u064e\u062d\u064e\u062f\u064c \ufd3f\u0661\ufd3e \u0627\u0644\u0644\u0651\u064e\u0640\u0647\u064f \u0627\u0644\u0635\u0651\u064e\u0645\u064e\u062f\u064f \ufd3f\u0662\ufd3e \u0644\u064e\u0645\u0652 \u064a\u064e\u0644\u0650\u062f\u0652 \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064f\u0648\u0644\u064e\u062f\u0652 \ufd3f\u0663\ufd3e \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646\u0652 \u0644\u064e\u0647\u064f \u0643\u064f\u0641\u064f\u0648\u064b\u0627 \u0623\u064e\u062d\u064e\u062f\u064c \ufd3f\u0664\ufd3e \n (3 \u0645\u0631\u0627\u062a) \n\n\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u0651\u062d\u0645\u0646 \u0627\u0644\u0631\u062d\u064a\u0645..\n\u0642\u064f\u0644\u0652 \u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0641\u064e\u0644\u064e\u0642\u0650 \ufd3f\u0661\ufd3e \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0645\u064e\u0627 \u062e\u064e\u0644\u064e\u0642\u064e \ufd3f\u0662\ufd3e \u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u063a\u064e\u0627\u0633\u0650\u0642\u064d \u0625\u0650\u0630\u064e\u0627 \u0648\u064e\u0642\u064e\u0628\u064e \ufd3f\u0663\ufd3e \u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0646\u0651\u064e\u0641\u0651\u064e\u0627\u062b\u064e\u0627\u062a\u0650 \u0641\u0650\u064a \u0627\u0644\u0652\u0639\u064f\u0642\u064e\u062f\u0650 \ufd3f\u0664\ufd3e \u0648\u064e\u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u062d\u064e\u0627\u0633\u0650\u062f\u064d \u0625\u0650\u0630\u064e\u0627 \u062d\u064e\u0633\u064e\u062f\u064e \ufd3f\u0665\ufd3e \n\n\u0628\u0633\u0645 \u0627\u0644\u0644\u0647 \u0627\u0644\u0631\u0651\u062d\u0645\u0646 \u0627\u0644\u0631\u062d\u064a\u0645..\n\u0642\u064f\u0644\u0652 \u0623\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0661\ufd3e \u0645\u064e\u0644\u0650\u0643\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0662\ufd3e \u0625\u0650\u0644\u064e\u0670\u0647\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0663\ufd3e \u0645\u0650\u0646\u0652 \u0634\u064e\u0631\u0651\u0650 \u0627\u0644\u0652\u0648\u064e\u0633\u0652\u0648\u064e\u0627\u0633\u0650 \u0627\u0644\u0652\u062e\u064e\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0664\ufd3e \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u064a\u064f\u0648\u064e\u0633\u0652\u0648\u0650\u0633\u064f \u0641\u0650\u064a \u0635\u064f\u062f\u064f\u0648\u0631\u0650 \u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0665\ufd3e \u0645\u0650\u0646\u064e \u0627\u0644\u0652\u062c\u0650\u0646\u0651\u064e\u0629\u0650 \u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0627\u0633\u0650 \ufd3f\u0666\ufd3e \n");

        verseThreeText.setText("\n\u0644\u0650\u0633\u064e\u064a\u0651\u0650\u062f\u0650\u0646\u064e\u0627 \u0627\u0644\u0652\u0641\u064e\u0642\u0650\u064a\u0647\u0650 \u0627\u0644\u0645\u064f\u0642\u064e\u062f\u0651\u064e\u0645\u0650 \u0627\u0644\u0634\u0651\u064e\u064a\u0652\u062e\u0650 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u0650 \u0628\u0652\u0646\u0650 \u0639\u064e\u0644\u0650\u064a \u0628\u064e\u0627 \u0639\u064e\u0644\u064e\u0648\u0650\u064a \u0648\u064e\u0627\u064f\u0635\u064f\u0648\u0644\u0650\u0647\u0650 \u0648\u064e\u0641\u064f\u0631\u064f\u0648\u0639\u0650\u0647\u0650 \u0648\u064e\u0643\u064e\u0627\u0641\u0651\u064e\u0629\u0650 \u0633\u064e\u0627\u062f\u064e\u0627\u062a\u0650\u0646\u064e\u0627 \u0622\u0644\u0650 \u0628\u064e\u0627 \u0639\u064e\u0644\u064e\u0648\u0650\u064a \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0644\u0647\u064e \u064a\u064f\u0639\u0652\u0644\u0650\u064a \u062f\u064e\u0631\u064e\u062c\u064e\u0627\u062a\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u064a\u064e\u0646\u0652\u0641\u064e\u0639\u064f\u0646\u064e\u0627 \u0628\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u0628\u0650\u0639\u064f\u0644\u064f\u0648\u0645\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u0627\u064e\u0633\u0652\u0631\u064e\u0627\u0631\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u0627\u064e\u0646\u0652\u0648\u064e\u0627\u0631\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u0628\u064e\u0631\u064e\u0643\u064e\u0627\u062a\u0650\u0647\u0650\u0645\u0652 \u0641\u0650\u064a \u0627\u0644\u062f\u0651\u0650\u064a\u0646\u0650 \u0648\u064e\u0627\u0644\u062f\u0651\u064f\u0646\u0652\u064a\u064e\u0627 \u0648\u064e\u0644\u0652\u0622\u062e\u0650\u0631\u064e\u0629. \n\u0627\u0644\u0641\u0627\u062a\u062d\u0629");

        verseFourText.setText("\n\u0627\u0650\u0644\u064e\u0649 \u062d\u064e\u0636\u0652\u0631\u064e\u0629\u0650 \u0627\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u0650 \u062c\u064e\u0645\u0650\u064a\u0639\u0650 \u0633\u064e\u0627\u062f\u064e\u0627\u062a\u0650\u0646\u064e\u0627 \u0627\u0644\u0635\u0651\u064f\u0648\u0641\u0650\u064a\u0651\u064e\u0629\u0650 \u0627\u064e\u064a\u0652\u0646\u064e\u0645\u064e\u0627 \u0643\u064e\u0627\u0646\u064f\u0648 \u0648\u064e\u062d\u064e\u0644\u0651\u064e\u062a\u0652 \u0627\u064e\u0631\u0652\u0648\u064e\u0627\u062d\u064e\u0647\u064f\u0645\u0652 \u0628\u0650\u0627\u064e\u0646\u0651\u064e \u0627\u0644\u0644\u0647\u064e \u064a\u064f\u0639\u0652\u0644\u0650\u064a \u062f\u064e\u0631\u064e\u062c\u064e\u0627\u062a\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u064a\u064e\u0646\u0652\u0641\u064e\u0639\u064f\u0646\u064e\u0627 \u0628\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u0628\u0650\u0639\u064f\u0644\u064f\u0648\u0645\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u0627\u064e\u0633\u0652\u0631\u064e\u0627\u0631\u0650\u0647\u0650\u0645\u0652 \u0648\u064e\u064a\u064f\u0644\u0652\u062d\u0650\u0642\u064f\u0646\u064e\u0627 \u0628\u0650\u0647\u0650\u0645\u0652 \u0641\u0650\u064a \u062e\u064e\u064a\u0652\u0631\u064d \u0648\u064e\u0644\u064f\u0637\u0652\u0641\u064d \u0648\u064e\u0639\u064e\u0627\u0641\u0650\u064a\u064e\u0629. \n\u0627\u0644\u0641\u0627\u062a\u062d\u0629");

        verseFiveText.setText("\n\u0648\u064e\u0627\u0650\u0644\u064e\u0649 \u062d\u064e\u0636\u0652\u0631\u064e\u0629\u0650 \u0635\u064e\u0627\u062d\u0650\u0628\u0650 \u0631\u064e\u0627\u062a\u0650\u0628\u0650 \u0627\u0644\u0652\u0643\u064e\u0628\u0650\u064a\u0631\u0650 \u0627\u0644\u0652\u0642\u064f\u0637\u064f\u0628\u0650 \u0627\u0644\u0634\u0651\u064e\u0647\u0650\u064a\u0631\u0650 \u0627\u0644\u0652\u062d\u064e\u0628\u0650\u064a\u0628\u0650 \u0639\u064e\u0628\u0652\u062f\u0650 \u0627\u0644\u0644\u0647\u0650 \u0628\u0652\u0646\u064f \u0639\u064e\u0644\u064e\u0648\u0650\u064a\u0651\u0650 \u0627\u0644\u0652\u062d\u064e\u062f\u0651\u064e\u0627\u062f\u0650 \u0628\u064e\u0627 \u0639\u064e\u0644\u064e\u0648\u0650\u064a \u0648\u064e\u0627\u064f\u0635\u064f\u0648\u0644\u0650\u0647\u0650 \u0648\u064e\u0641\u064f\u0631\u064f\u0648\u0639\u0650\u0647\u0650  \u0628\u0650\u0627\u064e\u0646\u0651\u064e \u0627\u0644\u0644\u0647\u064e \u064a\u064f\u0639\u0652\u0644\u0650\u064a \u062f\u064e\u0631\u064e\u062c\u064e\u0627\u062a\u0650\u0647\u0650\u0645\u0652 \u0641\u0650\u0649 \u0627\u0644\u0652\u062c\u064e\u0646\u0651\u064e\u0629. \n\u0627\u0644\u0641\u0627\u062a\u062d\u0629");

        verseSixText.setText("\n\u0644\u0650\u0643\u064e\u0627\u0641\u0651\u064e\u0629\u0650 \u0639\u0650\u0628\u064e\u0627\u062f\u0650 \u0627\u0644\u0644\u0647\u0650 \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u0650\u064a\u0646\u064e \u0648\u064e\u0644\u0650\u0648\u064e\u0627\u0644\u0650\u062f\u0650\u064a\u0646\u064e\u0627 \u0648\u064e\u0644\u0650\u0645\u064e\u0634\u064e\u0627\u064a\u0650\u062e\u0650\u0646\u064e\u0627 \u0648\u064e\u0644\u0650\u0643\u064e\u0627\u0641\u0651\u064e\u0629\u0650 \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u0650\u064a\u0646\u064e \u0627\u0650\u0646\u0651\u064e \u0627\u0644\u0644\u0647\u064e \u064a\u064e\u063a\u0652\u0641\u0650\u0631\u064f \u0644\u064e\u0647\u064f\u0645\u0652 \u0648\u064e\u064a\u064e\u0631\u0652\u062d\u064e\u0645\u064f\u0647\u064f\u0645\u0652 \u0648\u064e\u064a\u064f\u0633\u0652\u0643\u0650\u0646\u064f\u0647\u064f\u0645\u0652 \u0641\u0650\u0649 \u0627\u0644\u0652\u062c\u064e\u0646\u0651\u064e\u0629\u0650 \u0648\u064e\u064a\u064f\u0635\u0652\u0644\u0650\u062d\u064f \u0627\u064f\u0645\u064f\u0648\u0631\u064e \u0627\u0644\u0652\u0645\u064f\u0633\u0652\u0644\u0650\u0645\u0650\u064a\u0646\u064e \u0648\u064e\u064a\u064e\u0643\u0652\u0641\u0650\u064a\u0647\u0650\u0645\u0652 \u0634\u064e\u0631\u0651\u064e \u0627\u0644\u0652\u0645\u064f\u0624\u0652\u0630\u0650\u064a\u0646\u064e \u0648\u064e\u064a\u064e\u062a\u064e\u0642\u064e\u0628\u0651\u064e\u0644\u064f \u0645\u0650\u0646\u0651\u064e\u0627 \u0648\u064e\u0645\u0650\u0646\u0652\u0643\u064f\u0645\u0652 \u0648\u064e\u064a\u064e\u0631\u0652\u0632\u064f\u0642\u0652\u0646\u064e\u0627 \u0648\u064e\u0627\u0650\u064a\u0651\u064e\u0627\u0643\u064f\u0645\u0652 \u062d\u064f\u0633\u0652\u0646\u064e \u0627\u0644\u0652\u062e\u064e\u0627\u062a\u0650\u0645\u064e\u0629\u0650 \u0639\u0650\u0646\u0652\u062f\u064e \u0627\u0644\u0652\u0645\u064e\u0648\u0652\u062a\u0650 \u0641\u0650\u064a \u062e\u064e\u064a\u0652\u0631\u064d \u0648\u064e\u0644\u064f\u0637\u0652\u0641\u064d \u0648\u064e\u0639\u064e\u0627\u0641\u0650\u064a\u064e\u0629 \u0648\u064e\u0627\u0650\u0644\u064e\u0649 \u062d\u064e\u0636\u0652\u0631\u064e\u0629\u0650 \u0627\u0644\u0646\u0651\u064e\u0628\u0650\u064a\u0651\u0650 \u0633\u064e\u064a\u0651\u0650\u062f\u0650\u0646\u064e\u0627 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \ufdfa.\n\u0627\u0644\u0641\u0627\u062a\u062d\u0629");

        verseSevenText.setText("\n**\u0627\u0650\u0644\u064e\u0649 \u0627\u0644\u062f\u0651\u064f\u0639\u064e\u0627\u0621\u0650**");

        verseEightText.setText("\n\u0627\u064e\u0644\u0652\u062d\u064e\u0645\u0652\u062f\u064f \u0644\u0644\u0647\u0650 \u0631\u064e\u0628\u0651\u0650 \u0627\u0644\u0652\u0639\u064e\u0627\u0644\u064e\u0645\u0650\u064a\u0646\u0652. \u0627\u064e\u0644\u0644\u0647\u064f\u0645\u0651\u064e \u0635\u064e\u0644\u0651\u0650 \u0639\u064e\u0644\u064e\u0649 \u0633\u064e\u064a\u0651\u0650\u062f\u0650\u0646\u064e\u0627 \u0645\u064f\u062d\u064e\u0645\u0651\u064e\u062f\u064d \u0648\u064e\u0639\u064e\u0644\u064e\u0649 \u0622\u0644\u0650\u0647\u0650 \u0648\u064e\u0635\u064e\u062d\u0652\u0628\u0650\u0647\u0650 \u0648\u064e\u0633\u064e\u0644\u0651\u0650\u0645\u0652. \u0627\u064e\u0644\u0644\u0647\u064f\u0645\u0651\u064e \u0627\u0650\u0646\u0651\u064e\u0627 \u0646\u064e\u0633\u0652\u0627\u064e\u0644\u064f\u0643\u064e \u0628\u0650\u062d\u064e\u0642\u0651\u0650 \u0627\u0644\u0652\u0641\u064e\u0627\u062a\u0650\u062d\u064e\u0629\u0650 \u0627\u0644\u0652\u0645\u064f\u0639\u064e\u0638\u0651\u064e\u0645\u064e\u0629\u0650 \u0648\u064e\u0627\u0644\u0633\u0651\u064e\u0628\u0652\u0639\u0650 \u0627\u0644\u0652\u0645\u064e\u062b\u064e\u0627\u0646\u0650\u064a \u0627\u064e\u0646\u0652 \u062a\u064e\u0641\u0652\u062a\u064e\u062d\u064e \u0644\u064e\u0646\u064e\u0627 \u0643\u064f\u0644\u0651\u064e \u062e\u064e\u064a\u0652\u0631\u0652 \u0648\u064e\u0627\u064e\u0646\u0652 \u062a\u064e\u062a\u064e\u0641\u064e\u0636\u0651\u064e\u0644\u064e \u0639\u064e\u0644\u064e\u064a\u0652\u0646\u064e\u0627 \u0628\u0650\u0643\u064f\u0644\u0651\u0650 \u062e\u064e\u064a\u0652\u0631\u0652 \u0648\u064e\u0627\u064e\u0646\u0652 \u062a\u064e\u062c\u0652\u0639\u064e\u0644\u0652\u0646\u064e\u0627 \u0645\u0650\u0646\u0652 \u0627\u064e\u0647\u0652\u0644\u0650 \u0627\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u0652 \u0648\u064e\u0627\u064e\u0646\u0652 \u062a\u064f\u0639\u064e\u0627\u0645\u0650\u0644\u064e\u0646\u064e\u0627 \u064a\u064e\u0627 \u0645\u064e\u0648\u0652\u0644\u064e\u0627\u0646\u064e\u0627 \u0645\u064f\u0639\u064e\u0627\u0645\u064e\u0644\u064e\u062a\u064e\u0643\u064e \u0644\u0650\u0623\u064e\u0647\u0652\u0644\u0650 \u0627\u0644\u0652\u062e\u064e\u064a\u0652\u0631\u0652 \u0648\u064e\u0627\u064e\u0646\u0652 \u062a\u064e\u062d\u0652\u0641\u064e\u0638\u0652\u0646\u064e\u0627 \u0641\u0650\u064a \u0627\u064e\u062f\u0652\u064a\u064e\u0627\u0646\u0650\u0646\u064e\u0627 \u0648\u064e\u0627\u064e\u0646\u0652\u0641\u064f\u0633\u0650\u0646\u064e\u0627 \u0645\u0650\u0646\u0652 \u0643\u064f\u0644\u0651\u0650 \u0645\u0650\u062d\u0652\u0646\u064e\u0629\u064d \u0648\u064e\u0641\u0650\u062a\u0652\u0646\u064e\u0629\u064d \u0648\u064e\u0628\u064f\u0648\u0633\u064d \u0648\u064e\u0645\u064e\u0631\u064e\u0636\u064d \u0648\u064e\u0636\u064e\u064a\u0652\u0631\u0650 \u0627\u0650\u0646\u0651\u064e\u0643\u064e \u0648\u064e\u0644\u0650\u064a\u0651\u064f \u0644\u0650\u0643\u064f\u0644\u0651\u0650 \u062e\u064e\u064a\u0652\u0631\u0652 \u0648\u064e\u0645\u064f\u062a\u064e\u0641\u064e\u0636\u0651\u0650\u0644\u064c \u0628\u0650\u0643\u064f\u0644\u0651\u0650 \u062e\u064e\u064a\u0652\u0631\u0652 \u0648\u064e\u0645\u064f\u0639\u0652\u0637\u064d \u0644\u0650\u0643\u064f\u0644\u0651\u0650 \u062e\u064e\u064a\u0652\u0631\u064d \u064a\u064e\u0627 \u0627\u064e\u0631\u0652\u062d\u064e\u0645\u064e \u0627\u0644\u0631\u0651\u064e\u0627\u062d\u0650\u0645\u0650\u064a\u0646\u0652");

        verseNineText.setText("\n\u0627\u064e\u0644\u0644\u0647\u064f\u0645\u0651\u064e \u0627\u0650\u0646\u0651\u064e\u0627 \u0646\u064e\u0633\u0652\u0627\u064e\u0644\u064f\u0643\u064e \u0631\u0650\u0636\u064e\u0627\u0643\u064e \u0648\u064e\u0627\u0644\u0652\u062c\u064e\u0646\u0651\u064e\u0629 \u0648\u064e\u0646\u064e\u0639\u064f\u0648\u0630\u064f \u0628\u0650\u0643\u064e \u0645\u0650\u0646\u0652 \u0633\u064f\u062e\u0652\u062a\u0650\u0643\u064e \u0648\u064e\u0627\u0644\u0646\u0651\u064e\u0627\u0631\u0652 ");

        // Strings joined with + here are compile-time constants, so each text view receives a
        // single two-line string.
        verseTenText.setText("\u064a\u064e\u0627 \u0639\u064e\u0627\u0644\u0650\u0645\u064e \u0627\u0644\u0633\u0651\u0650\u0631\u0651\u0650 \u0645\u0650\u0646\u0651\u064e\u0627 \u0644\u064e\u0627 \u062a\u064e\u0647\u0652\u062a\u0650\u0643\u064e \u0627\u0644\u0633\u0651\u0650\u062a\u0652\u0631\u064e \u0639\u064e\u0646\u0651\u064e\u0627\n" +
                "\u0648\u064e\u0639\u064e\u0627\u0641\u0650\u0646\u064e\u0627 \u0648\u064e\u0639\u0652\u0641\u064f \u0639\u064e\u0646\u0651\u064e\u0627 \u0648\u064e\u0643\u064f\u0646\u0652 \u0644\u064e\u0646\u064e\u0627 \u062d\u064e\u064a\u0652\u062b\u064f \u0643\u064f\u0646\u0651\u064e\u0627");

        verseElevenText.setText("\u064a\u064e\u0627 \u0631\u064e\u0628\u0651\u0650 \u0647\u064e\u064a\u0651\u0650\u0626\u0652 \u0644\u064e\u0646\u064e\u0627 \u0645\u0650\u0646\u0652 \u0627\u064e\u0645\u0652\u0631\u0650\u0646\u064e\u0627 \u0631\u064e\u0634\u064e\u062f\u064e\u0627\n" +
                "\u0648\u064e\u0627\u062c\u0652\u0639\u064e\u0644\u0652 \u0645\u064e\u0639\u064f\u0648\u0646\u064e\u062a\u064e\u0643\u064e \u0627\u0644\u0652\u062d\u064f\u0633\u0652\u0646\u064e\u0627 \u0644\u064e\u0646\u064e\u0627 \u0645\u064e\u062f\u064e\u062f\u064e\u0627");

        verseTwelveText.setText("\u064a\u064e\u0627 \u062d\u064e\u064a\u0651\u064f \u064a\u064e\u0627 \u0642\u064e\u064a\u0651\u064f\u0648\u0645\u0652 \u0627\u064e\u062d\u0652\u064a\u064e\u0649 \u0627\u0644\u0652\u0642\u064f\u0644\u064f\u0648\u0628\u0650 \u062a\u064f\u062d\u0652\u064a\u064e\u0649\n" +
                "\u0648\u064e\u0627\u0635\u0652\u0644\u0650\u062d\u0652 \u0644\u064e\u0646\u064e\u0627 \u0627\u0652\u0644\u0627\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064e \u0641\u0650\u064a \u0627\u0644\u062f\u0651\u0650\u064a\u0646\u0650 \u0648\u064e\u0627\u0644\u062f\u0651\u064f\u0646\u0652\u064a\u064e\u0627");

        verseThirteenText.setText("\u0627\u0644\u0644\u0647\u0645\u0651 \u0635\u0644\u0651 \u0639\u0644\u0649 \u0645\u062d\u0645\u0651\u062f\n" +
                "\u0627\u0644\u0644\u0647\u0645\u0651 \u0635\u0644\u0651 \u0639\u0644\u064a\u0647 \u0648\u0633\u0644\u0651\u0645");

    }

    /**
     * Handles taps on the 25 counter. It decrements the label and vibrates at each multiple of 5
     * from 20 down to 0. When the count drops below 1 outside minus mode, it disables and shades
     * the button and moves on. Example: the tap that turns 1 into 0 disables the button, flings by
     * 120, then calls scrollToNext, which vibrates by preference, and then vibrateOnCounter, so
     * two vibrations can fire on that tap.
     */
    public void counter25(View view){

        String button25String = counter25Button.getText().toString();
        // parseInt throws NumberFormatException if the label is not a plain integer, which is why
        // the label is only ever set to numbers.
        int button25Int = Integer.parseInt(button25String);
        button25Int--;
        button25String = Integer.toString(button25Int);
        counter25Button.setText(button25String);

        // In minus mode this block never runs and the button stays enabled, so the count keeps
        // falling below zero.
        if (button25Int<1 && !minusMode  ) {

            counter25Button.setEnabled(false);
            counter25Button.setBackgroundColor(0xFF0A1601);
            // A short fixed fling is issued first, and scrollToNext then issues its own
            // preference-based fling.
            scrollView.fling(120);
            scrollToNext();
        }
        // Outside minus mode the button is already disabled at 0, so -1 is reached only in minus
        // mode, and this notice shows once, on that tap.
        if (button25Int==-1) { Toast.makeText(this, "Minus mode is On in settings", Toast.LENGTH_SHORT).show();}

        // The checks run after the decrement, so vibrations fall on the taps that leave 20, 15,
        // 10, 5 and 0. The starting 25 never triggers one.
        if  (button25Int==0 || button25Int==5 || button25Int==10 || button25Int==15 || button25Int==20  ){
            vibrateOnCounter();
        }
        
    }


    /**
     * Counts the b211 button down by one per tap. At exactly 0 it disables the button, shades
     * verseNineText rather than the button, runs scrollToNext and then vibrateOnCounter. Minus
     * mode is not checked here, and the disabled button keeps the count from going lower.
     */
    public void d211ButtonMover(View view){

        String buttonString = counter211Button.getText().toString();
        int buttonInt = Integer.parseInt(buttonString) ;
        buttonInt--;
        counter211Button.setText(Integer.toString(buttonInt));
        // Only an exact zero ends this counter. A label that starts at 0 or below would go to -1
        // on the first tap and never reach this branch.
        if (buttonInt==0 ) {
            counter211Button.setEnabled(false);
            verseNineText.setBackgroundColor(0xFF0A1601);
            scrollToNext();
            vibrateOnCounter();
        }

    }

    /**
     * Same countdown as d211ButtonMover, applied to b212. Reaching 0 shades verseTenText.
     */
    public void d212ButtonMover(View view){

        String buttonString = counter212Button.getText().toString();
        int buttonInt = Integer.parseInt(buttonString) ;
        buttonInt--;
        counter212Button.setText(Integer.toString(buttonInt));
        // The same exact-zero rule applies, so the layout's starting text for b212 must be at
        // least 1 for this branch to run.
        if (buttonInt==0 ) {
            counter212Button.setEnabled(false);
            verseTenText.setBackgroundColor(0xFF0A1601);
            scrollToNext();
            vibrateOnCounter();
        }

    }

    /**
     * Same countdown as d211ButtonMover, applied to b213. Reaching 0 shades verseElevenText.
     */
    public void d213ButtonMover(View view){

        String buttonString = counter213Button.getText().toString();
        int buttonInt = Integer.parseInt(buttonString) ;
        buttonInt--;
        counter213Button.setText(Integer.toString(buttonInt));
        // The same exact-zero rule applies to b213's starting text.
        if (buttonInt==0 ) {
            counter213Button.setEnabled(false);
            verseElevenText.setBackgroundColor(0xFF0A1601);
            scrollToNext();
            vibrateOnCounter();
        }

    }

    /**
     * Same countdown as d211ButtonMover to d213ButtonMover, but at 0 it uses a fixed fling of
     * 3000 rather than scrollToNext. There is no "Next" toast and no preference-based vibration.
     */
    public void d214ButtonMover(View view){

        String buttonString = counter214Button.getText().toString();
        int buttonInt = Integer.parseInt(buttonString) ;
        buttonInt--;
        counter214Button.setText(Integer.toString(buttonInt));
        if (buttonInt==0 ) {
            counter214Button.setEnabled(false);
            verseTwelveText.setBackgroundColor(0xFF0A1601);
            // Here the vibration comes before the fixed fling, the reverse of the
            // scroll-then-vibrate order in d211ButtonMover to d213ButtonMover.
            vibrateOnCounter();
            scrollView.fling(3000);

        }

    }



    /**
     * Last counter, for b215. Like counter25 it respects minus mode, but when it runs out it only
     * disables itself, shades verseThirteenText and shows a long closing toast, with no scroll and
     * no vibration.
     */
    public void d215ButtonMover(View view){

        String buttonString = counter215Button.getText().toString();
        int buttonInt = Integer.parseInt(buttonString) ;
        buttonInt--;
        buttonString = Integer.toString(buttonInt);
        counter215Button.setText(buttonString);
        // Uses < 1 rather than == 0, so outside minus mode the first tap stops this counter even
        // if its label started at 0 or below.
        if (buttonInt<1 && !minusMode) {
            counter215Button.setEnabled(false);
            verseThirteenText.setBackgroundColor(0xFF0A1601);

            Toast.makeText(this, "** \u062a\u064e\u0642\u064e\u0628\u0651\u064e\u0644\u064e \u0627\u0644\u0644\u0647\u064f \u0627\u064e\u0639\u0652\u0645\u064e\u0627\u0644\u064f \u0627\u0644\u0635\u0651\u064e\u0627\u0644\u0650\u062d\u064e\u0627\u062a\u0650 **", Toast.LENGTH_LONG).show();
        }
        // Reached only in minus mode, because otherwise the button is disabled once the count
        // drops below 1.
        if (buttonInt==-1) { Toast.makeText(this, "Minus mode is On in settings", Toast.LENGTH_SHORT).show();}

    }


    /**
     * Binds every view, opens preferences, fills the texts and reads minus mode. fillTexts and
     * every click handler depend on these steps having run.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first; before that, findViewById finds none of the ids below.
        setContentView(R.layout.activity_classic2);


        // e1 to e15 cover the title, the 25 counter and the thirteen text views. The b ids are the
        // five other counters, whose starting counts come from the layout.
        scrollView = findViewById(R.id.scr2);

        titleText = findViewById(R.id.e1);
        counter25Button = findViewById(R.id.e2);
        verseOneText = findViewById(R.id.e3);
        verseTwoText = findViewById(R.id.e4);
        verseThreeText = findViewById(R.id.e5);
        verseFourText = findViewById(R.id.e6);
        verseFiveText = findViewById(R.id.e7);
        verseSixText = findViewById(R.id.e8);
        verseSevenText = findViewById(R.id.e9);
        verseEightText = findViewById(R.id.e10);
        verseNineText= findViewById(R.id.e11);
        verseTenText = findViewById(R.id.e12);
        verseElevenText = findViewById(R.id.e13);
        verseTwelveText = findViewById(R.id.e14);
        verseThirteenText = findViewById(R.id.e15);

        counter215Button = findViewById(R.id.b215);
        counter214Button = findViewById(R.id.b214);
        counter213Button = findViewById(R.id.b213);
        counter212Button = findViewById(R.id.b212);
        counter211Button  = findViewById(R.id.b211);

        adDrawable =  getResources().getDrawable(R.drawable.haddad18_ad);
        proLayout = findViewById(R.id.rlPro);


        // MODE_PRIVATE limits the file to this app. prefs is assigned here, before any click
        // handler can run.
        prefs = getSharedPreferences(prefsName,MODE_PRIVATE);




        // This resets counter25 to 25 on every creation. counter211Button to counter215Button
        // keep whatever starting text the layout gives them.
        fillTexts();
        // Defaults to false, so the counters stop at zero until the setting has been turned on and
        // the activity created again.
        minusMode = prefs.getBoolean(minusModeKey,false);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_second_page, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The settings item starts ClassicSetting and returns true to consume the selection. Every
        // other item is passed to the superclass.
        int id = item.getItemId();


        if (id == R.id.action_settings) {
            startActivity( new Intent(Classic2Act.this, ClassicSetting.class));
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens an app store listing for a fixed package name. It first tries the market: scheme; if
     * no installed activity handles that intent, startActivity throws ActivityNotFoundException
     * and the same listing is opened as a web page.
     */
    public void updateOpener(View v){
        Context context = getApplicationContext();
        final String appPackageName = "com.example." + "haddadpro18";

        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (android.content.ActivityNotFoundException anfe) {
            // This second startActivity is not wrapped in a try, so if nothing can handle the web
            // intent either, the exception propagates out of this handler.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }


    }
}
