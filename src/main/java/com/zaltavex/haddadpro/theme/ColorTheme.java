/*
 * Maps a theme name to one row of a fixed colour table and paints views with it. load builds a new
 * instance from the matching row. highlighted reloads by name and swaps in the row's highlight
 * pair. apply and applyAll give each container a new rounded background drawable and set the text
 * colour on each TextView. withAlpha and shade derive further colours from the current background
 * or text colour.
 */
package com.zaltavex.haddadpro.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

/**
 * Colour theme of the reading screens, chosen by name (prefs "THEME" + tag). Each theme has a
 * background and a text colour, and a highlighted variant for the current or bookmarked row.
 * Themes that are not free are only applied for supporters; the screens check `isFree`.
 */
public class ColorTheme {
    /**
     * NAMES and COLORS share indices. A name without a matching COLORS row makes load throw
     * ArrayIndexOutOfBoundsException, so add a theme to both arrays.
     */
    public static final String[] NAMES = {"w_default", "y_default", "b_b", "g_w", "n_w", "p_w"};
    // One row per name: background, text, highlight background, highlight text, free (1) or not.
    private static final int[][] COLORS = {
            {0xFFFFFFFF, 0xFF212121, 0xFFE8F5E9, 0xFF1B5E20, 1},
            {0xFFFFF8E1, 0xFF3E2723, 0xFFFFE082, 0xFF3E2723, 1},
            {0xFF121212, 0xFFEEEEEE, 0xFF37474F, 0xFFFFD54F, 1},
            {0xFF1B5E20, 0xFFFFFFFF, 0xFF388E3C, 0xFFFFEB3B, 0},
            {0xFF0D47A1, 0xFFFFFFFF, 0xFF1976D2, 0xFFFFEB3B, 0},
            {0xFF4A148C, 0xFFFFFFFF, 0xFF7B1FA2, 0xFFFFEB3B, 0}};

    /**
     * These defaults equal row 0, so a plain new ColorTheme() is already the first theme.
     */
    public String name = NAMES[0];
    public int backgroundColor = COLORS[0][0];
    public int textColor = COLORS[0][1];
    public boolean isFree = true;
    private int highlightBackground = COLORS[0][2];
    private int highlightText = COLORS[0][3];

    // Returns the theme with this name; an unknown name gives the first one, "w_default".
    public ColorTheme load(String themeName) {
        // Reads no state of this instance. A null name matches nothing and keeps index 0. With no
        // break, a duplicate name would resolve to its last occurrence.
        int index = 0;
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(themeName)) {
                index = i;
            }
        }
        ColorTheme theme = new ColorTheme();
        theme.name = NAMES[index];
        theme.backgroundColor = COLORS[index][0];
        theme.textColor = COLORS[index][1];
        theme.highlightBackground = COLORS[index][2];
        theme.highlightText = COLORS[index][3];
        theme.isFree = COLORS[index][4] == 1;
        return theme;
    }

    // The variant used for the current row and for bookmarked rows.
    public ColorTheme highlighted() {
        // Reloading by name restores the table values, including the private highlight pair.
        // Calling highlighted on the result therefore gives the same colours again.
        ColorTheme theme = load(name);
        theme.backgroundColor = highlightBackground;
        theme.textColor = highlightText;
        return theme;
    }

    /**
     * Colours one container and its texts. A null `other` means this theme; otherwise the given
     * theme (usually the highlighted one) is used. Null views are skipped.
     */
    public void apply(ColorTheme other, View container, TextView... texts) {
        applyAll(other, new View[]{container}, texts);
    }

    // Same as apply, for several containers.
    public void applyAll(ColorTheme other, View[] containers, TextView... texts) {
        ColorTheme theme = other == null ? this : other;
        for (View view : containers) {
            if (view != null) {
                // Each container gets its own drawable from createBackground, not a shared one.
                view.setBackground(theme.createBackground());
            }
        }
        // texts is null only when an explicit null array is passed. With no texts, varargs gives
        // an empty array and the loop simply does nothing.
        if (texts == null) {
            return;
        }
        for (TextView text : texts) {
            if (text != null) {
                text.setTextColor(theme.textColor);
            }
        }
    }

    // Rounded background in the theme colour, outlined faintly in the text colour.
    public Drawable createBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        // GradientDrawable takes the radius and stroke width in pixels, not dp.
        drawable.setCornerRadius(16);
        // Example: 0.3 × 255 = 76.5 rounds to 77 (0x4D), so the outline is the text colour at
        // alpha 0x4D.
        drawable.setStroke(2, withAlpha(textColor, 0.3f));
        return drawable;
    }

    // Example: withAlpha(0xFF212121, 0.6f) gives 0x99212121.
    public int withAlpha(int color, float alpha) {
        return Color.argb(Math.round(alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Theme colour `which` (0 = background, else text) with each channel scaled by `factor`, as
     * used for the status bar. Example: 0xFF3366CC at 0.7 gives 0xFF23478E.
     */
    public int shade(int which, float factor) {
        // Any value of which other than 0 selects the text colour. The casts truncate, and
        // Color.rgb always makes the result opaque.
        int color = which == 0 ? backgroundColor : textColor;
        return Color.rgb((int) (Color.red(color) * factor), (int) (Color.green(color) * factor),
                (int) (Color.blue(color) * factor));
    }
}
