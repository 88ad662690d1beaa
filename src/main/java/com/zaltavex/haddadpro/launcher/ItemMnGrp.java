/*
 * Defines the groups shown on the launcher menu and the conversions between built-in entries,
 * online entries and their JSON form. menuGrpArray decides which groups appear and in what order.
 * Each group's id then tells the adapter where that group's entries come from. Online entries are
 * stored as a JSON array of ItemMnD. convertJsonToArray parses that array, and
 * convertItemDowToMenuItem turns its items into displayable ItemMn objects.
 */
package com.zaltavex.haddadpro.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.Keep;
import androidx.core.content.ContextCompat;

import com.google.gson.GsonBuilder;

import com.google.firebase.firestore.Exclude;
import com.zaltavex.haddadpro.R;

import java.io.Serializable;
import java.util.ArrayList;

@Keep
public class ItemMnGrp implements Serializable {
        public String name;
        public Drawable icon;

    @Exclude
    public long id;//0 means ad, -1 means fav, -2 means downloadables, 1,2,3.. are by default,
    public ItemMnGrp(){}
        public ItemMnGrp(long id, String name, Drawable icon){
            this.name =name;
            this.icon =icon;
            this.id=id;
        }

        /**
         * Both strings act only as flags: any non-empty value adds its group, and the content is
         * not read here. For example, favStr "quran,burda" with an empty downItems gives 8 groups:
         * favourites, 1 to 5, ad and Questions. Two empty strings give 7 groups, and two non-empty
         * strings give 9.
         */
        public static ArrayList<ItemMnGrp> menuGrpArray(Context context, String favStr, String downItems) {
            ArrayList<ItemMnGrp> menuItemGrpList = new ArrayList<>();
            if(!favStr.isEmpty()) {
                // The list is still empty at this point, so inserting at index 0 is the same as
                // appending. Favourites come first either way, ahead of the online group.
                menuItemGrpList.add(0, new ItemMnGrp(-1L, " \uD83C\uDF1F My Favourites ✔", null));
            }
            if(!downItems.isEmpty()){
                menuItemGrpList.add(new ItemMnGrp(-2L, "\uD83D\uDD3D Online Available \uD83D\uDD3D", null));
            }
            menuItemGrpList.add(new ItemMnGrp(1L, "Quran, Keyboard & Thasbeeh", ContextCompat.getDrawable(context, R.drawable.masjid1)));
            menuItemGrpList.add(new ItemMnGrp(2L, "Haddad, Burda", ContextCompat.getDrawable(context, R.drawable.masjid1)));
            menuItemGrpList.add(new ItemMnGrp(3L, "Moulid Kitab", ContextCompat.getDrawable(context, R.drawable.masjid1)));
            menuItemGrpList.add(new ItemMnGrp(4L, "Extra Features", ContextCompat.getDrawable(context, R.drawable.masjid1)));
            menuItemGrpList.add(new ItemMnGrp(5L, "App Information", ContextCompat.getDrawable(context, R.drawable.quiz_128)));
            // The adapter checks for the name "ad", not the id 0, to show a native ad in place of
            // a menu row.
            menuItemGrpList.add(new ItemMnGrp(0L, "ad", ContextCompat.getDrawable(context, R.drawable.quiz_128)));
            // Id 100 makes the adapter show a fixed tips text instead of a strip of entries.
            menuItemGrpList.add(new ItemMnGrp(100L, "Questions", ContextCompat.getDrawable(context, R.drawable.quiz_128)));
            return menuItemGrpList;
        }

    /**
     * Copies every shared field into new ItemMn objects, keeping the input order. icon stays null
     * while imageLink is carried over, and updated is lost.
     */
    public static ArrayList<ItemMn> convertItemDowToMenuItem(ArrayList<ItemMnD> downItems) {
        ArrayList<ItemMn> itemsConverted= new ArrayList<>();
        for(ItemMnD item: downItems){
            ItemMn menuItem=new ItemMn();
            menuItem.id=item.id;
            menuItem.name=item.name;
            menuItem.content=item.content;
            menuItem.icon=null;
            menuItem.imageLink=item.imageLink;
            menuItem.mnGpId=item.mnGpId;
            menuItem.isDownloadable=item.isDownloadable;
            menuItem.cat=item.cat;
            menuItem.privacy=item.privacy;
            menuItem.status=item.status;
            menuItem.user=item.user;
            menuItem.long1=item.long1;
            menuItem.long2=item.long2;
            menuItem.bol1=item.bol1;
            menuItem.bol2=item.bol2;
            itemsConverted.add(menuItem);
        }
        return itemsConverted;
    }
    /**
     * Single-item form of the list conversion above, copying the same fields.
     */
    public static ItemMn convertItemDowToMenuItem(ItemMnD item) {
            ItemMn menuItem=new ItemMn();
            menuItem.id=item.id;
            menuItem.name=item.name;
            menuItem.content=item.content;
            menuItem.icon=null;
            menuItem.imageLink=item.imageLink;
            menuItem.mnGpId=item.mnGpId;
            menuItem.isDownloadable=item.isDownloadable;
            menuItem.cat=item.cat;
            menuItem.privacy=item.privacy;
            menuItem.status=item.status;
            menuItem.user=item.user;
            menuItem.long1=item.long1;
            menuItem.long2=item.long2;
            menuItem.bol1=item.bol1;
            menuItem.bol2=item.bol2;
        return menuItem;
    }


    /**
     * Reverse conversion. The drawable has no place in ItemMnD and is dropped, and updated stays
     * 0.
     */
    public static ArrayList<ItemMnD> convertItemToMenuItemDow(ArrayList<ItemMn> menuItems) {
        ArrayList<ItemMnD> itemsConverted= new ArrayList<>();
        for(ItemMn item: menuItems){
            ItemMnD downItem=new ItemMnD();
            downItem.id=item.id;
            downItem.name=item.name;
            downItem.content=item.content;
            downItem.imageLink=item.imageLink;
            downItem.mnGpId=item.mnGpId;
            // Forced to true whatever the source says, so every converted entry is marked
            // downloadable.
            downItem.isDownloadable=true;
            downItem.cat=item.cat;
            downItem.privacy=item.privacy;
            downItem.status=item.status;
            downItem.user=item.user;
            downItem.long1=item.long1;
            downItem.long2=item.long2;
            downItem.bol1=item.bol1;
            downItem.bol2=item.bol2;
            itemsConverted.add(downItem);
        }
        return itemsConverted;
    }
    public static String convertItemMnDsToJsonString(ArrayList<ItemMnD> downItems){
        return new GsonBuilder().disableHtmlEscaping().create().toJson(downItems);
    }

    /**
     * Never returns null. Malformed JSON is caught and gives an empty list. Null or empty input,
     * for which Gson returns null, is replaced with an empty list below.
     */
    public static ArrayList<ItemMnD> convertJsonToArray(String downItemsStr) {
        ArrayList<ItemMnD> downItems;
        try {
            // The anonymous TypeToken subclass carries the full type ArrayList<ItemMnD>, so Gson
            // builds ItemMnD elements instead of generic maps.
            downItems = new GsonBuilder().disableHtmlEscaping().create().fromJson( downItemsStr, new com.google.gson.reflect.TypeToken<ArrayList<ItemMnD>>(){}.getType());

        }catch (Exception e){
            downItems=new ArrayList<>();
        }
        if(downItems==null) downItems=new ArrayList<>();

        return downItems;
    }
}
