/*
 * Holds a menu entry in a form that can be written to JSON and read back, for entries offered
 * online. It mirrors the data fields of ItemMn but has no drawable, so Gson can map it field by
 * field. It also adds an updated value. ItemMnGrp converts between this class and ItemMn and
 * parses lists of it from a JSON string.
 */
package com.zaltavex.haddadpro.launcher;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.zaltavex.haddadpro.R;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ItemMnD implements Serializable {
        public String id="", name="", content="", imageLink="";
        public long mnGpId=-2;
        /**
         * Defaults to true, unlike ItemMn. An entry parsed from JSON that lacks this key still
         * counts as downloadable.
         */
        public boolean isDownloadable=true;
        public String cat= "", privacy="", status="active", user="";
        /**
         * updated has no counterpart in ItemMn, so it is dropped when converting to that class.
         */
        public long updated=0, long1=0, long2=0;
        public boolean bol1=false, bol2=false;
    /**
     * The no-argument constructor lets Gson create instances with the defaults above before it
     * fills in the keys present in the JSON. Missing keys keep those defaults.
     */
    public ItemMnD(){}
    /**
     * Only name and content are stored. The class has no icon field, so the drawable argument is
     * not kept.
     */
    public ItemMnD(String name, String content, Drawable icon){
            this.name=name;
            this.content=content;
        }

        /**
         * Gives the same names, content keys and order as ItemMn.menuArray. The results carry no
         * icons.
         */
        public ArrayList<ItemMnD> menuArray(Activity act){
            ArrayList<ItemMnD> menuArrayList = new ArrayList<>();
            menuArrayList.add(new ItemMnD("Qur'an", "quran", ContextCompat.getDrawable(act, R.drawable.quran1)));
            menuArrayList.add(new ItemMnD("Haddad Modern", "modern", ContextCompat.getDrawable(act, R.drawable.haddad_modern_ic)));
            return menuArrayList;
        }

        /**
         * Mirrors ItemMn.menuArraySub entry for entry and in the same order.
         */
        public ArrayList<ItemMnD> menuArraySub(Activity act){
            ArrayList<ItemMnD> menuArrayList = new ArrayList<>();
            menuArrayList.add(new ItemMnD("Haddad Classic", "classic", ContextCompat.getDrawable(act, R.drawable.haddad_classic)));
            menuArrayList.add(new ItemMnD("Burda, Ashraqa, Salam", "burda", ContextCompat.getDrawable(act, R.drawable.ic_burda)));
            menuArrayList.add(new ItemMnD("Manqoos Moulid", "manqoos", ContextCompat.getDrawable(act, R.drawable.manqoos_96)));
            menuArrayList.add(new ItemMnD("Sharaful Anam Moulid", "saMoulid", ContextCompat.getDrawable(act, R.drawable.manqoos_96)));
            menuArrayList.add(new ItemMnD("Badar Moulid (small)", "badrMoulid", ContextCompat.getDrawable(act, R.drawable.ic_badar_100)));

            menuArrayList.add(new ItemMnD("Islamic Quiz", "quiz", ContextCompat.getDrawable(act, R.drawable.quiz_128)));
            menuArrayList.add(new ItemMnD("Salah Time", "prayer", ContextCompat.getDrawable(act, R.drawable.masjid1)));
            menuArrayList.add(new ItemMnD("Hijri Calendar", "calendar", ContextCompat.getDrawable(act, R.drawable.calendar)));
            menuArrayList.add(new ItemMnD("Islamic Days", "days", ContextCompat.getDrawable(act, R.drawable.ic_cal_special_days)));

            menuArrayList.add(new ItemMnD("Donation", "subscribe", ContextCompat.getDrawable(act, R.drawable.gift_2)));
            menuArrayList.add(new ItemMnD("Help", "video", ContextCompat.getDrawable(act, R.drawable.ic_youtube)));
            menuArrayList.add(new ItemMnD("Share", "share", ContextCompat.getDrawable(act, R.drawable.bg_share)));
            menuArrayList.add(new ItemMnD("About", "about", ContextCompat.getDrawable(act, R.drawable.ic_information_48)));
            menuArrayList.add(new ItemMnD("info", "info", ContextCompat.getDrawable(act, R.drawable.ic_information_48)));
            return menuArrayList;
        }
}
