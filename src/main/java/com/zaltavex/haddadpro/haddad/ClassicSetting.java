/*
 * Settings screen that stores the classic mode options in the MyPrefClassic SharedPreferences
 * file: scroll on or off with a low, medium or high speed, a MINUS flag, two vibrate switches and
 * a theme choice. Each control writes its preference as soon as it changes. The vibrate and theme
 * values are stored as numeric string codes (vb 26 or 27, vball 28 or 29, theme 21 or 22).
 * onCreate registers every listener before calling applySavedSettings, so restoring the stored
 * state runs those listeners too, rewriting preferences and setting the speed panel visibility.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltavex.haddadpro.R;

public class ClassicSetting extends AppCompatActivity implements View.OnClickListener {
    String PREFS_NAME = "MyPrefClassic";
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    String VIBRATE_EACH_KEY = "vb";
    String VIBRATE_ALL_KEY = "vball";
    Button theme1Button, theme2Button;
    String selectedPrefix;
    TextView themeText;
    String THEME_KEY = "theme";
    Switch vibrateEachSwitch, scrollSwitch,minusSwitch,  vibrateAllSwitch;
    private String SCROLL_KEY = "scrl";
    private String SPEED_KEY = "speed";
    RelativeLayout speedLayout;
    CheckBox lowCheckBox, mediumCheckBox, highCheckBox;
    /**
     * Static, so shared by every instance of this activity; set in onCreate from vball and read by
     * applySavedSettings.
     */
    static int vibrateAllValue;
    static String lastVibrateValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classic_sett);
        prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        scrollSwitch = findViewById(R.id.scroll_sw);
        minusSwitch = findViewById(R.id.minus_sw);
        lowCheckBox = findViewById(R.id.checkBoxLow);
        mediumCheckBox = findViewById(R.id.checkBoxMedium);
        highCheckBox = findViewById(R.id.checkBoxHigh);
        speedLayout = findViewById(R.id.rl_speed);
        vibrateEachSwitch = findViewById(R.id.vibrate_each);
        vibrateAllSwitch = findViewById(R.id.vibrate_all);
        theme1Button = findViewById(R.id.theme_1);
        theme2Button = findViewById(R.id.theme_2);
        themeText = findViewById(R.id.theme_txt);
        // vball defaults to 30 when unset, a code applySavedSettings treats as on even though the
        // switch itself writes only 28 or 29; parseInt throws if the stored value is not numeric.
        lastVibrateValue= prefs.getString(VIBRATE_ALL_KEY, "30");
        vibrateAllValue= Integer.parseInt(lastVibrateValue);
        selectedPrefix = " Selected \n";

        // The three speed checkboxes act as a radio group: checking one saves it and unchecks the
        // others, and unchecking the saved one checks it again. E.g. with high saved, tapping
        // medium saves medium and then unchecks high; the high listener sees isCheck false but
        // reads medium, so high stays off.
        lowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

                String selectedCheckbox = prefs.getString(SPEED_KEY, "high");

                // Low
                if (isCheck) {
                    editor = prefs.edit();
                    editor.putString(SPEED_KEY, "low").apply();
                    mediumCheckBox.setChecked(false);
                    highCheckBox.setChecked(false);
                }else {
                    // Re-checking the saved box fires this listener again with isCheck true, which
                    // saves low once more and clears the other two.
                    if(selectedCheckbox.equals("low")) {
                        lowCheckBox.setChecked(true);
                }
            }
        }});

        mediumCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck)
            { String selectedCheckbox = prefs.getString(SPEED_KEY,"high");
                // Medium
                if (isCheck) {
                    editor = prefs.edit();
                    editor.putString(SPEED_KEY, "medium").apply();
                    lowCheckBox.setChecked(false);
                    highCheckBox.setChecked(false);
                } else {
                    if(selectedCheckbox.equals("medium")) {
                        mediumCheckBox.setChecked(true);
                    }
                }
            }
        });

        highCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {

                String selectedCheckbox = prefs.getString(SPEED_KEY,"high");
                if (isCheck) {
                    editor = prefs.edit();
                    editor.putString(SPEED_KEY, "high").apply();
                    lowCheckBox.setChecked(false);
                    mediumCheckBox.setChecked(false);
                } else {
                    if (selectedCheckbox.equals("high")) {
                        highCheckBox.setChecked(true);
                    }
                }
            }
        });
        // Stored under the literal key MINUS, which applySavedSettings reads back with default
        // false.
        minusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor = prefs.edit();
                    editor.putBoolean("MINUS", true).apply();
                } else {
                    editor = prefs.edit();
                    editor.putBoolean("MINUS", false).apply();
                }
            }
        });
        scrollSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // speedLayout is shown only while scrolling is on, both here and in
                // applySavedSettings.
                if (isChecked) {
                    editor = prefs.edit();
                    editor.putInt(SCROLL_KEY, 1).apply();
                    speedLayout.setVisibility(View.VISIBLE);
                } else {
                    editor = prefs.edit();
                    editor.putInt(SCROLL_KEY, 0).apply();
                    speedLayout.setVisibility(View.GONE);
                }
            }
        });
        vibrateEachSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    editor = prefs.edit();
                    editor.putString(VIBRATE_EACH_KEY, "26");
                    editor.apply();

                } else {
                    editor = prefs.edit();
                    editor.putString(VIBRATE_EACH_KEY, "27");
                    editor.apply();
                }
            }
        });


        vibrateAllSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Writes 29 when on and 28 when off; this updates prefs but not vibrateAllValue,
                // which keeps what onCreate read.
                if (isChecked) {
                    editor = prefs.edit();
                    editor.putString(VIBRATE_ALL_KEY, "29");
                    editor.apply();
                } else {
                    editor = prefs.edit();
                    editor.putString(VIBRATE_ALL_KEY, "28");
                    editor.apply();
                }
            }
        });
        theme1Button.setOnClickListener(this);
        theme1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = prefs.edit();
                editor.putString(THEME_KEY, "21");
                editor.apply();
                // The dimmed button (alpha 0.6) marks the theme not chosen; applySavedSettings
                // sets the same alpha and label for the stored code.
                themeText.setText(selectedPrefix + "Dark theme");
                theme2Button.setAlpha((float) 0.6);
                theme1Button.setAlpha(1);
            }
        });
        theme2Button.setOnClickListener(this);

        theme2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editor = prefs.edit();
                editor.putString(THEME_KEY, "22");
                editor.apply();
                themeText.setText                      (selectedPrefix + "Light theme");
                theme1Button.setAlpha((float) 0.6);
                theme2Button.setAlpha(1);
            }
        });
         applySavedSettings();


    }

    /**
     * Defaults when nothing is stored: vibrate each 26, theme 21, scroll 1, speed high. Each
     * setChecked calls the matching listener when it changes the state, so this also writes the
     * same values back, and for speed it unchecks the other boxes.
     */
    public void applySavedSettings() {
        String vibrateEach = "26";
        String theme = "21";
        int scroll = 1;
        Boolean minusMode=false;
        String speed ;

        {
            vibrateEach = prefs.getString(VIBRATE_EACH_KEY, vibrateEach);
             // parseInt throws NumberFormatException if either stored string is not numeric.
             int vibrateEachInt = Integer.parseInt(vibrateEach);
            theme = prefs.getString(THEME_KEY, theme);
            int themeInt = Integer.parseInt(theme);
            scroll = prefs.getInt(SCROLL_KEY,scroll);
            speed = prefs.getString(SPEED_KEY,"high");

            // A speed other than high, medium or low checks no box.
            switch (speed)
            {
                case("high"):
                    highCheckBox.setChecked(true);
                    break;
                case("medium"):
                    mediumCheckBox.setChecked(true);
                    break;
                case("low"):
                    lowCheckBox.setChecked(true);
                    break;
            }
            minusMode=prefs.getBoolean("MINUS",false);
            minusSwitch.setChecked(minusMode);
            if (scroll==1)
            {
                scrollSwitch.setChecked(true);
                speedLayout.setVisibility(View.VISIBLE);
            }else {
               scrollSwitch.setChecked(false);
               speedLayout.setVisibility(View.GONE);
            }
            // Codes other than 26 or 27 leave the switch as the layout set it.
            if (vibrateEachInt == 26) {
                vibrateEachSwitch.setChecked(true);
            }if (vibrateEachInt == 27) {
                vibrateEachSwitch.setChecked(false);
            }

            // Uses the static value loaded in onCreate; e.g. with nothing stored it is 30, so the
            // switch is checked, and if that changes its state its listener stores 29 in place of
            // the default.
            if (vibrateAllValue == 28) {
                vibrateAllSwitch.setChecked(false);
            }
            if (vibrateAllValue == 29||vibrateAllValue == 30||vibrateAllValue == 31) {
                vibrateAllSwitch.setChecked(true);
            }
            // Theme codes other than 21 or 22 leave the label and alpha unchanged.
            if (themeInt == 22) {
                themeText.setText(selectedPrefix + "Light theme");
                theme1Button.setAlpha((float) 0.6);
                theme2Button.setAlpha(1);
            }
            if (themeInt == 21) {
                themeText.setText(selectedPrefix + "Dark theme");
                theme2Button.setAlpha((float) 0.6);
                theme1Button.setAlpha(1);
            }

        }
    }

    /**
     * Does nothing; the theme buttons' registrations to this are replaced by their own listeners
     * in onCreate.
     */
    @Override
    public void onClick(View view) {

    }
}
