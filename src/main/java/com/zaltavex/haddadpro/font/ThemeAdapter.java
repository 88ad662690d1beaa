/*
 * Binds each FontOption to a card that previews a fixed text in that font, colored by the
 * ColorTheme saved for tag, with a check box marking the font stored for tag. Tapping a card
 * either opens PurchaseAct for a locked font or saves the font name through SettingsStore, calls
 * the listener and rebinds that card. Every bind reads the current selection from settings, so the
 * check state follows storage rather than any field held here.
 */
package com.zaltavex.haddadpro.font;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.sub.PurchaseAct;

import java.util.ArrayList;

/**
 * Shows one preview card per font option, each with the `bismillah` text in that font. The chosen
 * font name is saved in SettingsStore for the dialog's `tag`.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {
    private Context context;
    private com.zaltavex.haddadpro.AppHelper appUtils;
    private com.zaltavex.haddadpro.SettingsStore settings;
    private com.zaltavex.haddadpro.theme.ColorTheme colorTheme;
    private String tag = "";
    private OnThemeSelectedListener listener;
    /**
     * Set in onAttachedToRecyclerView; until then binding skips the scroll to the selected font.
     */
    private RecyclerView recyclerView;
    private ArrayList<FontOption> fonts;
    int spanCount = 3;
    /**
     * Ends with a digit that bind converts and, for names containing "uth", strips of the two
     * characters around it.
     */
    String bismillah = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0671\u0644\u0644\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0627\u0646\u0650 \u0671\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650\ufd3f1\ufd3e";

    ThemeAdapter(Context context, String tag, ArrayList<FontOption> fonts, OnThemeSelectedListener listener) {
        this.context = context;
        this.listener = listener;
        this.fonts = fonts;
        this.tag = tag;
        // setup reads settings at once, so the context must already be usable when the adapter is
        // built.
        setup();
    }

    private void setup() {
        setHasStableIds(true);
        appUtils = new com.zaltavex.haddadpro.AppHelper(context);
        settings = new com.zaltavex.haddadpro.SettingsStore(context);
        // The color theme is read once for `tag`. A theme saved later only shows up in a
        // newly built adapter.
        colorTheme = new com.zaltavex.haddadpro.theme.ColorTheme().load(settings.getThemeFor(tag));
    }

    /**
     * Each ASCII digit is replaced by its Arabic-Indic form one digit at a time, e.g. "13" becomes
     * "١٣"; other characters pass through.
     */
    public String toArabicDigits(String text) {
        return text.replaceAll("1", "١")
                .replaceAll("2", "٢")
                .replaceAll("3", "٣")
                .replaceAll("4", "٤")
                .replaceAll("5", "٥")
                .replaceAll("6", "٦")
                .replaceAll("7", "٧")
                .replaceAll("8", "٨")
                .replaceAll("9", "٩")
                .replaceAll("0", "٠");
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        // The holder's adapter position is captured for the click lambda below, which later reads
        // fonts at the same index.
        final int index = holder.getAdapterPosition();
        final FontOption option = fonts.get(index);

        // Show donate text for locked fonts
        holder.donateText.setVisibility((!option.free && !settings.hasAnyFlag() && !appUtils.debugMode) ? View.VISIBLE : View.GONE);

        // Prepare text content with font-specific adjustments
        String text = bismillah.replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647")
                .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

        String formattedText;
        // Names without "uth" keep the marks around the number and hide the note; "uth" names lose
        // them and show a note about reversed numbers.
        if (!option.name.contains("uth")) {
            formattedText = appUtils.toArabicNumerals(text);
            holder.transText.setVisibility(View.GONE);
        } else {
            formattedText = appUtils.toArabicNumerals(text)
                    .replaceAll("\ufd3e", "") // Remove specific characters for Uthmanic
                    .replaceAll("\ufd3f", "");
            holder.transText.setText("In Some devices, The ayah number may show reversely, so choose another uthmanic font");
            holder.transText.setVisibility(View.VISIBLE);
        }

        // Replaces the note set above for index 0, which getAllFonts fills with the default entry.
        if (index == 0) {
            holder.transText.setText("You may need to REOPEN this page to change completely");
            holder.transText.setVisibility(View.VISIBLE);
        }

        holder.dikrText.setText(formattedText);
        holder.countText.setText(toArabicDigits("3"));
        holder.themeCheckBox.setText(option.name);

        // A tap saves the name and then calls notifyItemChanged, so this read gives the tapped
        // card its new check state.
        boolean selected = settings.getMyFontFor(tag).equals(option.name);
        if (selected && recyclerView != null) {
            recyclerView.scrollToPosition(index);
        }
        holder.themeCheckBox.setChecked(selected);

        // Apply font and color theme
        option.applyFont(context, null, holder.dikrText, holder.countText);
        colorTheme.apply(null, holder.cardView, new TextView[]{holder.dikrText, holder.themeCheckBox, holder.countText});

        // Set click listener for theme selection
        holder.cardView.setOnClickListener(v -> {
            // A locked font needs any settings flag or the beta flag; otherwise the tap only opens
            // PurchaseAct and nothing is saved.
            if (!option.free && !settings.hasAnyFlag() && !settings.isFlagBeta()) {
                appUtils.openActivityWithExtra(PurchaseAct.class, null);
            } else {
                // Saved before the listener runs, so the listener already sees the new setting.
                settings.setMyFontFor(tag, option.name);
                listener.onThemeSelected(fonts.get(index), index);
                appUtils.animateView(holder.cardView, R.anim.scale_in);
                notifyItemChanged(index);
            }
        });
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(LayoutInflater.from(context).inflate(R.layout.row_theme1, parent, false));
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they stay tied to a font only while the list order is fixed.
        return position; // Use position as unique ID (since no explicit ID for FontOption)
    }

    @Override
    public int getItemViewType(int position) {
        // Each position has its own view type, so a holder is only reused for the same position.
        return position; // Simple view type based on position
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView; // Store reference for scrolling
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {
        private TextView dikrText, countText, donateText, transText;
        private CheckBox themeCheckBox;
        private CardView cardView;

        ThemeHolder(View view) {
            super(view);
            themeCheckBox = view.findViewById(R.id.cbTheme);
            cardView = view.findViewById(R.id.rlMain);
            dikrText = view.findViewById(R.id.tvDikr);
            donateText = view.findViewById(R.id.tvDonate);
            countText = view.findViewById(R.id.tvCount);
            transText = view.findViewById(R.id.tvTrans);
        }
    }

    public interface OnThemeSelectedListener {
        void onThemeSelected(FontOption font, int position);
    }
}
