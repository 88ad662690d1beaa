/*
 * Shows the launcher menu as a list of group rows, each holding a horizontal strip of that group's
 * entries. getView picks the row's content from the group. The group named "ad" gets a native ad
 * and id 100 gets a fixed tips text. Every other group gets an entry strip, filled from the
 * built-in lists by number or, for favourites and online entries, from values read through the ad
 * controller's premiumChecker. Clicks in every strip go to the listener given to the constructor,
 * and each list of entries that is bound is added to loadedItems.
 */
package com.zaltavex.haddadpro.launcher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.g.AdController;

import java.util.ArrayList;

public class MenuGroupAdapter extends ArrayAdapter<ItemMnGrp> {

    /**
     * context is used for layout managers, strip adapters and ad controllers, while activity is
     * passed to the entry lookups that load drawables.
     */
    private Context context;
    private AppHelper host;
    private Activity activity;
    private ArrayList<ItemMnGrp> groups;
    private BookmarkAdapter.BookmarkClickListener clickListener;
    private AdController adHelper;
    /**
     * Collects the entries of every strip bound so far. Nothing in this class clears it, so
     * drawing a group again adds its entries again.
     */
    public ArrayList<ItemMn> loadedItems;

    /**
     * Which fields are filled depends on the layout. The ad layout sets only adView, and the group
     * layout sets the other four.
     */
    private static class ViewHolder {
        private CardView cardView;
        TemplateView adView;
        private TextView nameView;
        private RecyclerView itemsView;
        private GridView gridView;
    }

    /**
     * groups becomes the adapter's backing list, so getItem reads the same list that the caller
     * passed in.
     */
    public MenuGroupAdapter(Context context, Activity activity, AppHelper host, ArrayList<ItemMnGrp> groups, BookmarkAdapter.BookmarkClickListener clickListener, AdController adController) {
        super(context, R.layout.row_menu_grp, groups);
        this.context = context;
        this.host = host;
        this.activity = activity;
        this.clickListener = clickListener;
        this.groups = groups;
        this.adHelper = adController;
        this.loadedItems = new ArrayList<>();
        if(adHelper==null){
            // the favourites and online groups read their lists through the ad controller
            this.adHelper = new AdController(this.context);
        }
    }

    /**
     * One shared listener for all strips. It passes each click and long click, with the item and
     * position it received, straight to the listener from the constructor.
     */
    private final BookmarkAdapter.BookmarkClickListener itemListener = new BookmarkAdapter.BookmarkClickListener() {

        @Override
        public void onItemClick(ItemMn item, int pos){
            clickListener.onItemClick(item, pos);
        }

        @Override
        public void onItemLongClick(ItemMn item, int pos) {
            clickListener.onItemLongClick(item, pos);
        }
    };

    @NonNull
    @Override
    @SuppressLint("SetTextI18n")
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Get the data item for this position
        ItemMnGrp item = getItem(position);
        ViewHolder viewHolder; // view lookup cache stored in tag
        final View result;
        // The ad row is chosen by the name "ad". A new view is inflated on every call and the
        // incoming convertView is not reused, so settings such as the red title of the online
        // group never carry over to another row.
        if(item.name.equals("ad")){
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.item_ads, parent, false);
            viewHolder.adView = convertView.findViewById(R.id.my_template);
            result = convertView;
            convertView.setTag(viewHolder);
            // Makes sure a controller exists before the native ad is loaded into the template
            // view.
            if(adHelper==null){
                adHelper=new AdController(context);
            }
            adHelper.loadNativeAd(viewHolder.adView);
        }else{
            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.row_menu_grp, parent, false);
            viewHolder.cardView = convertView.findViewById(R.id.rlMain);
            viewHolder.nameView = convertView.findViewById(R.id.tvName);
            viewHolder.itemsView = convertView.findViewById(R.id.rvMenuItem);
            viewHolder.gridView = convertView.findViewById(R.id.gvMenuItem);

            result = convertView;
            convertView.setTag(viewHolder);

            // The tips group shows the fixed HTML text through host.setHtmlText. It returns before
            // any strip setup, so its RecyclerView gets no adapter.
            if(item.id==100L){
                host.setHtmlText(viewHolder.nameView, "<h3><span style=\"text-decoration: underline; color: #00ccff;\">Tips and Tricks</span></h3>" +
                        "<h3>&nbsp;</h3>" +
                        "<h4><span style=\"color: #ff0000;\"><u>1 - Quran</u></span></h4>" +
                        "<p>&nbsp;</p>" +
                        "<p><span style=\"color: #008000;\">* Make bookmark by holding the Ayah and press the Add Bookmark Icon</span></p>" +
                        "<p><span style=\"color: #008000;\">* After opening a Surah, Press the Surah name to see the Ayath Shortcuts</span></p>" +
                        "<p><span style=\"color: #008000;\">* After opening a Surah, Use the Arrows at both top corner: For Reciting Next or Previous Surah.</span></p>" +
                        "<p><span style=\"color: #008000;\">* From list of Surath, Hold a name to Copy or Share Full Surah.</span></p>" +
                        "<p>&nbsp;</p>" +
                        "<h4><span style=\"color: #ff0000;\"><u>2 - Moulid and Burda</u></span></h4>" +
                        "<p>&nbsp;</p>" +
                        "<p><span style=\"color: #008000;\">* Use the Volume Down key for scroll Down (sound minus key, Also can use Headset keys).</span></p>" +
                        "<p><span style=\"color: #008000;\">* Use the 1/1 Key to move to the very next line.</span></p>" +
                        "<p><span style=\"color: #008000;\">* Whether you found any spelling mistake, You can edit by long clicking The same Line (with some conditions).</span></p>" +
                        "<p><span style=\"color: #008000;\">* If you would like to support us for typing adhkars. email to support@mail.example</span></p>" +
                        "<h4><span style=\"color: #99cc00;\">&nbsp;</span></h4>" +
                        "<h4><span style=\"color: #ff0000;\"><u>3 - Thasbeeh Counter</u></span></h4>" +
                        "<p>&nbsp;</p>" +
                        "<p><span style=\"color: #008000;\">* Use Volume Down key for count (sound minus key, Also use Headset keys).</span></p>" +
                        "<p><span style=\"color: #008000;\">* Go to option menu to see more Settings.</span></p>" +
                        "<p><span style=\"color: #008000;\">* Press Add (+) Button to open create window-&gt; Apply dikr/swalat from \'DIKR SAMPLE BUTTON\'.</span></p>" +
                        "<p><span style=\"color: #008000;\">* Use \'Harakat Keyboard app\' for Fast typing Arabic and Arabi Malayalam.</span></p>" +
                        "<p><span style=\"color: #008000;\">* Search \'harakat keyboard\' by noorsoft in Playstore..</span></p>" +
                        "<p>&nbsp;</p>" +
                        "<h4><span style=\"color: #ff0000;\"><strong><u>Support Admin and Unlock All Themes and fonts also removes ads.</u></strong></span></h4>" +
                        "<p><span style=\"color: #008000;\">* If you would like to support us for typing adhkars. email to <a style=\"color: #008000;\" href=\"mailto:support@mail.example\">support@mail.example</a></span></p>" +
                        "<p><span style=\"color: #008000;\">* Use \'Harakat Keyboard app\' for Fast typing Arabic and Arabi Malayalam.</span></p>" +
                        "<p><span style=\"color: #008000;\">* Search \'harakat keyboard\' by noorsoft in Playstore..</span></p>");
                return result;
            }

            viewHolder.nameView.setText(item.name);
            // The strip scrolls horizontally. Without a layout manager the RecyclerView would lay
            // out no items.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL,false);
            viewHolder.itemsView.setLayoutManager(linearLayoutManager);
            viewHolder.itemsView.setVisibility(View.VISIBLE);

            // For ids 1 to 5 this is the built-in group. For -1 and -2 it returns the empty list,
            // which the branches below replace.
            ArrayList<ItemMn> grpItems = ItemMn.getItemGrpById(item.id, activity);

            if (item.id == -1L) {
                grpItems = new ArrayList<>();
                // Favourites are stored as content keys joined by commas, and each key is looked
                // up among the built-in entries in its stored order. For example, "quran,burda"
                // gives the Qur'an entry and then the Burda entry.
                String[] ids = adHelper.premiumChecker.getMenuFavs().split(",");
                for (String id : ids) {
                    grpItems.add(ItemMn.getItemByContent(id, activity));
                }
            }
            else if (item.id == -2L) {
                grpItems = new ArrayList<>();
                // Online entries arrive as a JSON string. convertJsonToArray returns an empty list
                // for malformed or empty input, so the loop below never receives null.
                ArrayList<ItemMnD> downItems = ItemMnGrp.convertJsonToArray(adHelper.premiumChecker.getDownloadable());
                // Outside debug mode only entries whose status is exactly "active" are kept. In
                // debug mode entries of every status are shown.
                if (!host.debugMode) {
                    ArrayList<ItemMnD> newItems = new ArrayList<>();
                    for (ItemMnD downItem : downItems) {
                        if (downItem.status.equals("active")) {
                            newItems.add(downItem);
                        }
                    }
                    downItems = newItems;
                }
                // If no entries remain, grpItems stays the empty list from above and the strip
                // shows nothing, with only a debug log line.
                if (downItems != null && !downItems.isEmpty()) {
                    grpItems = ItemMnGrp.convertItemDowToMenuItem(downItems);
                } else {
                    host.logDebug("downList!=null && !downList.isEmpty()");
                }
                // The red title marks the online group. Because each row is freshly inflated, the
                // colour applies only to this row.
                viewHolder.nameView.setTextColor(Color.RED);
            }
            // Entries are recorded before the adapter is built, so loadedItems includes favourites
            // and online entries as well as built-in ones.
            loadedItems.addAll(grpItems);

            // Create the adapter to convert the array to views
            BookmarkAdapter adapter = new BookmarkAdapter(context, grpItems, itemListener, adHelper.premiumChecker);
            // Attach the adapter to the RecyclerView
            viewHolder.itemsView.setAdapter(adapter);
        }
        // Return the completed view to render on screen
        return result;
    }
}
