package com.zaltavex.haddadpro.screen;

import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Provides screen size information.
 */
public class ScreenSize {
    private final DisplayMetrics metrics;
    private final int heightPixels;
    private final int widthPixels;
    private AppCompatActivity activity;

    /**
     * Creates a ScreenSize instance for the given activity.
     * @param activity Activity to get metrics from
     */
    public ScreenSize(AppCompatActivity activity) {
        this.activity = activity;
        metrics = new DisplayMetrics();
        // Metrics are read once here. Later rotation or window resizing is not reflected.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        heightPixels = metrics.heightPixels;
        widthPixels = metrics.widthPixels;
    }

    /** Returns half of the screen height. */
    public int getHalfHeight() {
        // Integer division rounds down, e.g. 1081 -> 540.
        return heightPixels / 2;
    }

    /** Returns the screen height in pixels. */
    public int getHeight() {
        return heightPixels;
    }

    /** Returns the screen width in pixels. */
    public int getWidth() {
        return widthPixels;
    }

    /** Returns half of the screen width. */
    public int getHalfWidth() {
        return widthPixels / 2;
    }
}
