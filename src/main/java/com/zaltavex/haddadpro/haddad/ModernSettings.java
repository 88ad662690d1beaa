/*
 * Settings screen that copies SettingsStore values into checkboxes, switches and two theme
 * buttons, and writes each change straight back to the store. onCreate finds the views, registers
 * all listeners and only then calls refreshUi. Because of that order, any setChecked call in
 * refreshUi that changes a control also reaches its listener, which stores the value just read
 * back again. The four speed checkboxes act as one group: checking one stores its name and
 * unchecks the others, and unchecking the stored one checks it again. The theme buttons mark the
 * chosen theme with alpha 1.0 and the other with 0.6.
 */
package com.zaltavex.haddadpro.haddad;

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
import com.zaltavex.haddadpro.SettingsStore;

public class ModernSettings extends AppCompatActivity
  implements View.OnClickListener
{
  CheckBox fastCheckBox;
  CheckBox highCheckBox;
  CheckBox lowCheckBox;
  CheckBox mediumCheckBox;
  RelativeLayout speedLayout;
  Button darkThemeButton;
  Switch vibrateDikrSwitch;
  Switch vibrateAllSwitch;
  Button lightThemeButton;
  private SettingsStore settings;
  Switch scrollSwitch;
  Switch minusSwitch;
  String selectedPrefix;
  TextView themeText;
  String vibrateKey = "vbbool";
  String vibrateAllKey = "vbalbool";
  private String scrollKey = "scrl";
  private String speedKey = "speed";

  /**
   * Sets every control from SettingsStore. It needs onCreate to have found the views and set
   * selectedPrefix first.
   */
  public void refreshUi()
  {
    this.minusSwitch.setChecked(this.settings.isMinusCount());
    String speed = this.settings.getSpeed();
    // Maps the stored speed name to a checkbox index: low 0, medium 1, fast 2, high 3. Any other
    // name leaves -1, and then no box is checked.
    int speedBox = -1;
    switch (speed)
    {
    case "medium":
      speedBox = 1;
      break;
    case "low":
      speedBox = 0;
      break;
    case "fast":
      speedBox = 2;
      break;
    case "high":
      speedBox = 3;
      break;
    }
    switch (speedBox){
    case 0:
      this.lowCheckBox.setChecked(true);
      break;
    case 1:
      this.mediumCheckBox.setChecked(true);
      break;
    case 2:
      this.fastCheckBox.setChecked(true);
      break;
    case 3:
      this.highCheckBox.setChecked(true);
      break;
    }
    // The speed choices are visible only while scroll numbers is on, which matches the
    // scrollSwitch listener.
    if (this.settings.isScrollNumbers())
    {
      this.scrollSwitch.setChecked(true);
      this.speedLayout.setVisibility(View.VISIBLE);
    }
      else{
      this.scrollSwitch.setChecked(false);
        this.speedLayout.setVisibility(View.GONE);
    }

    this.vibrateDikrSwitch.setChecked(this.settings.isVbDikrBool());
    this.vibrateAllSwitch.setChecked(this.settings.isVbAlBool());
    // Light is the default selection; isThemeNew returning true means dark is the chosen theme.
    Button selectedButton = this.lightThemeButton;
    if (this.settings.isThemeNew())
    {
      this.themeText.setText(this.selectedPrefix + "Dark theme");
      this.lightThemeButton.setAlpha(0.6F);
        selectedButton = this.darkThemeButton;
    } else {
      this.themeText.setText(this.selectedPrefix + "Light theme");
      this.darkThemeButton.setAlpha(0.6F);
    }
    selectedButton.setAlpha(1.0F);

  }

  public void onClick(View view)
  {
  }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.modern_set);
    this.settings = new SettingsStore(this);
    this.scrollSwitch = this.findViewById(R.id.scroll_sw);
    this.minusSwitch = this.findViewById(R.id.minus_sw);
    this.lowCheckBox = this.findViewById(R.id.checkBoxLow);
    this.mediumCheckBox = this.findViewById(R.id.checkBoxMedium);
    this.highCheckBox = this.findViewById(R.id.checkBoxHigh);
    this.fastCheckBox = this.findViewById(R.id.checkBoxFast);
    this.speedLayout = this.findViewById(R.id.rl_speed);
    this.vibrateDikrSwitch = this.findViewById(R.id.vibrate_dikr);
    this.vibrateAllSwitch = this.findViewById(R.id.vibrate_all);
    this.darkThemeButton = this.findViewById(R.id.theme_1);
    this.lightThemeButton = this.findViewById(R.id.theme_2);
    this.themeText = this.findViewById(R.id.theme_txt);
    // Snapshots of the two vibration settings as they were when the screen opened; later switch
    // changes update the store, not these fields.
    this.savedVibrateAll = this.settings.isVbAlBool();
    this.savedVibrateDikr = this.settings.isVbDikrBool();
    // Must be set before refreshUi runs, because refreshUi puts it in front of the theme label.
    this.selectedPrefix = " Selected \n";
    this.lowCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        // Read before setSpeed, so this is the speed stored before the current change.
        String storedSpeed = ModernSettings.this.settings.getSpeed();
        // The new speed is stored before the other boxes are unchecked. Example: with "low"
        // stored, checking medium stores "medium" and then unchecks low; low's listener reads
        // "medium" and leaves low unchecked. Unchecking low directly while "low" is stored checks
        // it again, so one box stays selected.
        if (isChecked)
        {
          ModernSettings.this.settings.setSpeed("low");
          ModernSettings.this.mediumCheckBox.setChecked(false);
          ModernSettings.this.highCheckBox.setChecked(false);
          ModernSettings.this.fastCheckBox.setChecked(false);
        }
        else if (storedSpeed.equals("low"))
        {
          ModernSettings.this.lowCheckBox.setChecked(true);
        }
      }
    });
    // Same rule as the low box, applied to "medium".
    this.mediumCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        String storedSpeed = ModernSettings.this.settings.getSpeed();
        if (isChecked)
        {
          ModernSettings.this.settings.setSpeed("medium");
          ModernSettings.this.lowCheckBox.setChecked(false);
          ModernSettings.this.highCheckBox.setChecked(false);
          ModernSettings.this.fastCheckBox.setChecked(false);
        }
        else if (storedSpeed.equals("medium"))
        {
          ModernSettings.this.mediumCheckBox.setChecked(true);
        }
      }
    });
    // Same rule as the low box, applied to "high".
    this.highCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        String storedSpeed = ModernSettings.this.settings.getSpeed();
        if (isChecked)
        {
          ModernSettings.this.settings.setSpeed("high");
          ModernSettings.this.lowCheckBox.setChecked(false);
          ModernSettings.this.mediumCheckBox.setChecked(false);
          ModernSettings.this.fastCheckBox.setChecked(false);
        }
        else if (storedSpeed.equals("high"))
        {
          ModernSettings.this.highCheckBox.setChecked(true);
        }
      }
    });
    // Same rule as the low box, applied to "fast".
    this.fastCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        String storedSpeed = ModernSettings.this.settings.getSpeed();
        if (isChecked)
        {
          ModernSettings.this.settings.setSpeed("fast");
          ModernSettings.this.lowCheckBox.setChecked(false);
          ModernSettings.this.mediumCheckBox.setChecked(false);
          ModernSettings.this.highCheckBox.setChecked(false);
        }
        else if (storedSpeed.equals("fast"))
        {
          ModernSettings.this.fastCheckBox.setChecked(true);
        }
      }
    });
    // The scroll switch changes the stored value and the speed group's visibility together.
    this.scrollSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        ModernSettings.this.settings.setScrollNumbers(isChecked);
        ModernSettings.this.speedLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
      }
    });
    this.minusSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        ModernSettings.this.settings.setMinusCount(isChecked);
      }
    });
    this.vibrateDikrSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        ModernSettings.this.settings.setVbDikrBool(isChecked ? true : false);
      }
    });
    this.vibrateAllSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
    {
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
      {
        ModernSettings.this.settings.setVbAlBool(isChecked ? true : false);
      }
    });
    // The anonymous listener registered next replaces this activity as the button's click
    // listener.
    this.darkThemeButton.setOnClickListener(this);
    this.darkThemeButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        // Dark is stored as themeNew true, and this handler updates the label and the alphas
        // itself instead of calling refreshUi.
        ModernSettings.this.settings.setThemeNew(true);
        ModernSettings.this.themeText.setText(ModernSettings.this.selectedPrefix + "Dark theme");
        ModernSettings.this.lightThemeButton.setAlpha(0.6F);
        ModernSettings.this.darkThemeButton.setAlpha(1.0F);
      }
    });
    this.lightThemeButton.setOnClickListener(this);
    this.lightThemeButton.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        ModernSettings.this.settings.setThemeNew(false);
        ModernSettings.this.themeText.setText(ModernSettings.this.selectedPrefix + "Light theme");
        ModernSettings.this.darkThemeButton.setAlpha(0.6F);
        ModernSettings.this.lightThemeButton.setAlpha(1.0F);
      }
    });
    this.refreshUi();
  }

  /**
   * Static, so these snapshots are shared by every instance and outlive this activity instance.
   */
  static boolean savedVibrateDikr;

  static boolean savedVibrateAll;

}
