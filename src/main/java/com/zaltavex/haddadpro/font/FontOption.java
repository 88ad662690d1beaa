/*
 * Describes a selectable font as a name, style, font resource id and free flag, and turns a font
 * name into a Typeface set on TextViews. getAllFonts builds the catalogue afresh on each call with
 * the receiver first, and findFont and getTypeface scan it by name. applyFont goes through
 * getTypeface, where the receiver's own fontResId decides whether any lookup happens.
 */
package com.zaltavex.haddadpro.font;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.zaltavex.haddadpro.R;

import java.util.ArrayList;

public class FontOption {
    public static String defaultFontName = "uthmanic";
    public String name = "default";
    public int style = Typeface.NORMAL;
    /**
     * Zero marks an entry with no font resource; getTypeface and applyFont skip their lookup when
     * it is zero.
     */
    public int fontResId = 0;
    /**
     * When false, ThemeAdapter shows donate text and sends taps to PurchaseAct unless a settings
     * flag allows the font.
     */
    public boolean free = true;

    // Constructor to initialize font properties
    public FontOption(String name, int style, int fontResId, boolean free) {
        this.name = name;
        this.style = style;
        this.fontResId = fontResId;
        this.free = free;
    }

    // No-arg constructor for default instance
    public FontOption() {}

    // Returns a list of all available fonts
    public ArrayList<FontOption> getAllFonts() {
        ArrayList<FontOption> listFont = new ArrayList<>();
        // The receiver goes first, so a no-arg instance puts the "default" entry with fontResId 0
        // at index 0.
        listFont.add(this); // Add default font

        // If an add throws, the list still holds the receiver and the entries added before it.
        try {
            listFont.add(new FontOption("me_quran", Typeface.NORMAL, R.font.me_quran_xml, true));
            listFont.add(new FontOption("uthmanic", Typeface.NORMAL, R.font.uthmanic_xml, true));
            listFont.add(new FontOption("uth_mani_hafz", Typeface.NORMAL, R.font.uthmanic_hafz_xml, true));
            listFont.add(new FontOption("times", Typeface.NORMAL, R.font.times_fam, true));
            listFont.add(new FontOption("calibri", Typeface.NORMAL, R.font.calibri_xml, false));
            listFont.add(new FontOption("kitab", Typeface.NORMAL, R.font.kitab_xml, true));
            listFont.add(new FontOption("jannah", Typeface.NORMAL, R.font.janna_font_xml, true));
            listFont.add(new FontOption("magribi_1", Typeface.NORMAL, R.font.magribi_1_xml, false));
            listFont.add(new FontOption("misri_1", Typeface.NORMAL, R.font.misri_1_xml, false));
            listFont.add(new FontOption("mothanna", Typeface.NORMAL, R.font.mothanna_1_xml, false));
            listFont.add(new FontOption("jomhuria", Typeface.NORMAL, R.font.jomhuria_regular_xml, false));
            listFont.add(new FontOption("andlso", Typeface.NORMAL, R.font.andlso_xml, false));
            listFont.add(new FontOption("koodak_o", Typeface.NORMAL, R.font.koodak_o_xml, false));
        } catch (Exception e) {
            // Swallow exceptions to ensure default font is always returned
        }

        return listFont;
    }

    // Finds a font by name, returns default if not found
    public FontOption findFont(String fontName) {
        // The loop does not stop at a match, so with duplicate names the last one wins; a null or
        // unknown name returns the receiver.
        FontOption result = this;
        for (FontOption option : getAllFonts()) {
            if (option.name.equals(fontName)) {
                result = option;
            }
        }
        return result;
    }

    // Returns the typeface for the specified font name
    public Typeface getTypeface(String fontName, Context context) {
        Typeface typeface = Typeface.DEFAULT;

        try {
            // If this one bundled font fails to load, Typeface.DEFAULT is returned without trying
            // the requested font.
            ResourcesCompat.getFont(context, R.font.me_quran);
        } catch (Resources.NotFoundException e) {
            return typeface; // Return default if resource not found
        }

        // Tests the receiver's fontResId, not the matched entry's, so on a no-arg instance the
        // result is Typeface.DEFAULT.
        if (fontResId != 0) {
            for (FontOption fontOption : getAllFonts()) {
                if (fontOption.name.equals(fontName)) {
                    typeface = ResourcesCompat.getFont(context, fontOption.fontResId);
                }
            }
        }

        return typeface;
    }

    // Applies font to provided TextViews
    public void applyFont(Context context, FontOption option, TextView... views) {
        if (option == null) {
            option = this;
        }

        try {
            if (views != null) {
                for (TextView view : views) {
                    // Null views are skipped, and nothing changes when the option has no font
                    // resource.
                    if (view != null && option.fontResId != 0) {
                        view.setTypeface(getTypeface(option.name, context));
                    }
                }
            }
        } catch (Exception e) {
            // Swallow exceptions to ensure graceful failure
        }
    }
}
