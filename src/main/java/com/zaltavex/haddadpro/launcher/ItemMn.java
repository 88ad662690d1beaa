/*
 * Describes one launcher menu entry and builds the fixed built-in menus from such entries. Each
 * entry pairs a display name with a content key, and lookups and favourites match on that key. The
 * static lists menuArray1 to menuArray5 are the built-in groups numbered 1 to 5. getItemGrpById
 * picks one of them by number, and getItemByContent searches all five in order. The remaining
 * fields hold data for online entries, which ItemMnGrp fills by converting from ItemMnD.
 */
package com.zaltavex.haddadpro.launcher;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.zaltavex.haddadpro.R;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ItemMn implements Serializable {
        /**
         * Built-in entries get a drawable from resources. Entries converted from online data leave
         * it null and carry imageLink instead.
         */
        public Drawable icon=null;
        public  String id="", name="", content="", imageLink="";
        /**
         * The default -2 is the same number that the group list uses for its online group.
         */
        public  long mnGpId=-2;
        public boolean isDownloadable=false;
        /**
         * status starts as "active", so a new entry passes isActive until the field is changed.
         */
        public  String cat="", privacy="", status="active", user="";
        public long long1=0, long2=0;
        public  boolean bol1=false, bol2=false;
        public ItemMn(){}
        /**
         * Sets only the three display fields, and every other field keeps its default, so built-in
         * entries have an empty id and mnGpId -2.
         */
        public ItemMn(String name, String content, Drawable icon){
            this.name=name;
            this.content=content;
            this.icon=icon;
        }
        /**
         * The comparison is exact and case-sensitive, so "Active" or "inactive" gives false.
         */
        public boolean isActive(){
            return status.equals("active");
        }
        /**
         * This is an instance method, so it needs an ItemMn to be called on, though it reads none
         * of its fields. It returns a new two-entry list and loads the drawables again on each
         * call.
         */
        public ArrayList<ItemMn> menuArray(Activity act){
            ArrayList<ItemMn> menuArrayList = new ArrayList<>();
            menuArrayList.add(new ItemMn("Qur'an", "quran", ContextCompat.getDrawable(act, R.drawable.quran1)));
            menuArrayList.add(new ItemMn("Haddad Modern", "modern", ContextCompat.getDrawable(act, R.drawable.haddad_modern_ic)));
            return menuArrayList;
        }
        /**
         * Holds the entries of groups 2 to 5 in one flat list, without Haddad Modern, which
         * menuArray already has.
         */
        public ArrayList<ItemMn> menuArraySub(Activity act){
            ArrayList<ItemMn> menuArrayList = new ArrayList<>();
            menuArrayList.add(new ItemMn("Haddad Classic", "classic", ContextCompat.getDrawable(act, R.drawable.haddad_classic)));
            menuArrayList.add(new ItemMn("Burda, Ashraqa, Salam", "burda", ContextCompat.getDrawable(act, R.drawable.ic_burda)));
            menuArrayList.add(new ItemMn("Manqoos Moulid", "manqoos", ContextCompat.getDrawable(act, R.drawable.manqoos_96)));
            menuArrayList.add(new ItemMn("Sharaful Anam Moulid", "saMoulid", ContextCompat.getDrawable(act, R.drawable.manqoos_96)));
            menuArrayList.add(new ItemMn("Badar Moulid (small)", "badrMoulid", ContextCompat.getDrawable(act, R.drawable.ic_badar_100)));

            menuArrayList.add(new ItemMn("Islamic Quiz", "quiz", ContextCompat.getDrawable(act, R.drawable.quiz_128)));
            menuArrayList.add(new ItemMn("Salah Time", "prayer", ContextCompat.getDrawable(act, R.drawable.masjid1)));
            menuArrayList.add(new ItemMn("Hijri Calendar", "calendar", ContextCompat.getDrawable(act, R.drawable.calendar)));
            menuArrayList.add(new ItemMn("Islamic Days", "days", ContextCompat.getDrawable(act, R.drawable.ic_cal_special_days)));

            menuArrayList.add(new ItemMn("Donation", "subscribe", ContextCompat.getDrawable(act, R.drawable.gift_2)));
            menuArrayList.add(new ItemMn("Help", "video", ContextCompat.getDrawable(act, R.drawable.ic_youtube)));
            menuArrayList.add(new ItemMn("Share", "share", ContextCompat.getDrawable(act, R.drawable.bg_share)));
            menuArrayList.add(new ItemMn("About", "about", ContextCompat.getDrawable(act, R.drawable.ic_information_48)));
            menuArrayList.add(new ItemMn("info", "info", ContextCompat.getDrawable(act, R.drawable.ic_information_48)));
            return menuArrayList;
        }

    /**
     * Group 1. The order of adds is the order of entries in the group's strip and the order
     * getItemByContent searches first.
     */
    public static ArrayList<ItemMn> menuArray1(Context context) {
        ArrayList<ItemMn> menuArrayList = new ArrayList<>();
        menuArrayList.add(new ItemMn("Qur'an", "quran", ContextCompat.getDrawable(context, R.drawable.quran1)));
        menuArrayList.add(new ItemMn("My Adkars", "multi_home", ContextCompat.getDrawable(context, R.mipmap.ic_launcher)));
        menuArrayList.add(new ItemMn("Islamic Keyboard", "keyboard", ContextCompat.getDrawable(context, R.drawable.ic_keyboard_48dp)));
        menuArrayList.add(new ItemMn("Thasbeeh Counter", "thasbeeh", ContextCompat.getDrawable(context, R.drawable.ic_thasbi)));
        return menuArrayList;
    }
    public static ArrayList<ItemMn> menuArray2(Context context) {
        ArrayList<ItemMn> menuArrayList = new ArrayList<>();
        menuArrayList.add(new ItemMn("Haddad Modern", "modern", ContextCompat.getDrawable(context, R.drawable.haddad_modern_ic)));
        menuArrayList.add(new ItemMn("Burda, Ashraqa, Salam", "burda", ContextCompat.getDrawable(context, R.drawable.ic_burda)));
        menuArrayList.add(new ItemMn("Haddad Classic", "classic", ContextCompat.getDrawable(context, R.drawable.haddad_classic)));
        return menuArrayList;
    }
    public static ArrayList<ItemMn> menuArray3(Context context) {
        ArrayList<ItemMn> menuArrayList = new ArrayList<>();
        menuArrayList.add(new ItemMn("Manqoos Moulid", "manqoos", ContextCompat.getDrawable(context, R.drawable.manqoos_96)));
        // Uses the same icon as Manqoos Moulid, so only the content keys tell the two entries
        // apart.
        menuArrayList.add(new ItemMn("Sharaful Anam Moulid", "saMoulid", ContextCompat.getDrawable(context, R.drawable.manqoos_96)));
        menuArrayList.add(new ItemMn("Badar Moulid (small)", "badrMoulid", ContextCompat.getDrawable(context, R.drawable.ic_badar_100)));
        return menuArrayList;
    }
    public static ArrayList<ItemMn> menuArray4(Context context) {
        ArrayList<ItemMn> menuArrayList = new ArrayList<>();
        menuArrayList.add(new ItemMn("Islamic Quiz", "quiz", ContextCompat.getDrawable(context, R.drawable.quiz_128)));
        menuArrayList.add(new ItemMn("Salah Time", "prayer", ContextCompat.getDrawable(context, R.drawable.masjid1)));
        menuArrayList.add(new ItemMn("Hijri Calendar", "calendar", ContextCompat.getDrawable(context, R.drawable.calendar)));
        menuArrayList.add(new ItemMn("Islamic Days", "days", ContextCompat.getDrawable(context, R.drawable.ic_cal_special_days)));
        return menuArrayList;
    }
    public static ArrayList<ItemMn> menuArray5(Context context) {
        ArrayList<ItemMn> menuArrayList = new ArrayList<>();
        menuArrayList.add(new ItemMn("Donation", "subscribe", ContextCompat.getDrawable(context, R.drawable.gift_2)));
        menuArrayList.add(new ItemMn("Help", "video", ContextCompat.getDrawable(context, R.drawable.ic_youtube)));
        menuArrayList.add(new ItemMn("Share", "share", ContextCompat.getDrawable(context, R.drawable.bg_share)));
        menuArrayList.add(new ItemMn("About", "about", ContextCompat.getDrawable(context, R.drawable.ic_information_48)));
        // Shares its icon with About. The content keys "about" and "info" keep the two entries
        // apart in lookups.
        menuArrayList.add(new ItemMn("info", "info", ContextCompat.getDrawable(context, R.drawable.ic_information_48)));
        return menuArrayList;
    }

    /**
     * Maps the group numbers 1 to 5 to their lists. Any other number, including -1, -2, 0 and 100
     * from the group list, returns the empty list made first. For example, id 3 returns the three
     * Moulid entries.
     */
    public static ArrayList<ItemMn> getItemGrpById(long id, Context context) {
        ArrayList<ItemMn> items =new ArrayList<>();
        if(id==1){
        items = ItemMn.menuArray1(context);
        }else if(id==2){
        items = ItemMn.menuArray2(context);
        }else if(id==3){
        items = ItemMn.menuArray3(context);
        }else if(id==4){
        items = ItemMn.menuArray4(context);
        }else if(id==5){
        items = ItemMn.menuArray5(context);
        }
        return items;
    }

    /**
     * Searches all 19 built-in entries (4+3+3+4+5) in group order and returns the first whose
     * content equals query, or null if none matches. query must not be null, since equals is
     * called on it. For example, "burda" skips the four group 1 entries and returns the Burda
     * entry from group 2.
     */
    public static ItemMn getItemByContent(String query, Context context) {
        // menuArray1 returns a new list, so adding the other groups to it changes nothing shared.
        ArrayList<ItemMn> items = ItemMn.menuArray1(context);
        items.addAll(ItemMn.menuArray2(context));
        items.addAll(ItemMn.menuArray3(context));
        items.addAll(ItemMn.menuArray4(context));
        items.addAll(ItemMn.menuArray5(context));
        for(ItemMn item:items){
            if(query.equals(item.content)){
                return item;
            }
        }
        return null;
    }
}
