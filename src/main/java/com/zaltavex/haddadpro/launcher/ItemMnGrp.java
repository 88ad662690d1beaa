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

/**
 * A named row of menu entries in the launcher list. The id decides which entries the row shows.
 */
@Keep
public class ItemMnGrp implements Serializable {
        public String name;
        public Drawable icon;

    /**
     * 100 marks the Questions row, which shows tips text instead of entries.
     */
    @Exclude
    public long id;//0 means ad, -1 means fav, -2 means downloadables, 1,2,3.. are by default,
    public ItemMnGrp(){}
        public ItemMnGrp(long id, String name, Drawable icon){
            this.name =name;
            this.icon =icon;
            this.id=id;
        }

        /**
         * Returns groups in display order: favourites (only when favStr is non-empty), then online
         * (only when downItems is non-empty), then groups 1 to 5, the ad row, and Questions.
         * Neither argument may be null.
         */
        public static ArrayList<ItemMnGrp> menuGrpArray(Context context, String favStr, String downItems) {
            ArrayList<ItemMnGrp> menuItemGrpList = new ArrayList<>();
            if(!favStr.isEmpty()) {
                // The list is still empty at this point, so inserting at index 0 is the same as
                // appending.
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
            // MenuGroupAdapter recognises the ad row by the name "ad", so this label must stay as
            // it is.
            menuItemGrpList.add(new ItemMnGrp(0L, "ad", ContextCompat.getDrawable(context, R.drawable.quiz_128)));
            menuItemGrpList.add(new ItemMnGrp(100L, "Questions", ContextCompat.getDrawable(context, R.drawable.quiz_128)));
            return menuItemGrpList;
        }

    /**
     * Copies every shared field. icon stays null, and updated is dropped because ItemMn has no
     * such field.
     */
    public static ArrayList<ItemMn> convertItemDowToMenuItem(ArrayList<ItemMnD> downItems) {
        ArrayList<ItemMn> itemsConverted= new ArrayList<>();
        for(ItemMnD item: downItems){
            ItemMn i=new ItemMn();
            i.id=item.id;
            i.name=item.name;
            i.content=item.content;
            i.icon=null;
            i.imageLink=item.imageLink;
            i.mnGpId=item.mnGpId;
            i.isDownloadable=item.isDownloadable;
            i.cat=item.cat;
            i.privacy=item.privacy;
            i.status=item.status;
            i.user=item.user;
            i.long1=item.long1;
            i.long2=item.long2;
            i.bol1=item.bol1;
            i.bol2=item.bol2;
            itemsConverted.add(i);
        }
        return itemsConverted;
    }
    public static ItemMn convertItemDowToMenuItem(ItemMnD item) {
            ItemMn i=new ItemMn();
            i.id=item.id;
            i.name=item.name;
            i.content=item.content;
            i.icon=null;
            i.imageLink=item.imageLink;
            i.mnGpId=item.mnGpId;
            i.isDownloadable=item.isDownloadable;
            i.cat=item.cat;
            i.privacy=item.privacy;
            i.status=item.status;
            i.user=item.user;
            i.long1=item.long1;
            i.long2=item.long2;
            i.bol1=item.bol1;
            i.bol2=item.bol2;
        return i;
    }


    /**
     * isDownloadable is set to true whatever the source item holds. The icon is not carried over.
     */
    public static ArrayList<ItemMnD> convertItemToMenuItemDow(ArrayList<ItemMn> menuItems) {
        ArrayList<ItemMnD> itemsConverted= new ArrayList<>();
        for(ItemMn item: menuItems){
            ItemMnD i=new ItemMnD();
            i.id=item.id;
            i.name=item.name;
            i.content=item.content;
            i.imageLink=item.imageLink;
            i.mnGpId=item.mnGpId;
            i.isDownloadable=true;
            i.cat=item.cat;
            i.privacy=item.privacy;
            i.status=item.status;
            i.user=item.user;
            i.long1=item.long1;
            i.long2=item.long2;
            i.bol1=item.bol1;
            i.bol2=item.bol2;
            itemsConverted.add(i);
        }
        return itemsConverted;
    }
    public static String convertItemMnDsToJsonString(ArrayList<ItemMnD> downItems){
        return new GsonBuilder().disableHtmlEscaping().create().toJson(downItems);
    }

    /**
     * Never returns null. A parse failure or a null result both give an empty list.
     */
    public static ArrayList<ItemMnD> convertJsonToArray(String downItemsStr) {
        ArrayList<ItemMnD> downItems;
        try {
            downItems = new GsonBuilder().disableHtmlEscaping().create().fromJson( downItemsStr, new com.google.gson.reflect.TypeToken<ArrayList<ItemMnD>>(){}.getType());

        }catch (Exception e){
            downItems=new ArrayList<>();
        }
        if(downItems==null) downItems=new ArrayList<>();

        return downItems;
    }
}
