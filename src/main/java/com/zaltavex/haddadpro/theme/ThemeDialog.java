/*
 * Dialog with one RecyclerView row per ColorTheme.NAMES entry, in table order. Each row loads its
 * theme and checks its box if that name is the one stored for the fragment's tag. It shows a
 * donate note on a non-free theme when no flag is set, and paints itself in that theme. The tag
 * given when the dialog is shown therefore decides which screen's setting is read and written.
 * After a save, the rows are rebound and the optional listener is told.
 */
package com.zaltavex.haddadpro.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.sub.PurchaseAct;

/**
 * Lists the colour themes, each card drawn in its own colours. A tap saves the theme for this
 * dialog's tag (prefs "THEME" + tag) and tells the listener; the screen then applies it. A locked
 * theme opens PurchaseAct instead, under the font picker's check, and saves nothing.
 */
public class ThemeDialog extends DialogFragment {
    /**
     * May stay null. The click handler checks it before calling.
     */
    private ThemeDialogListener listener;
    private SettingsStore settings;

    public void setListener(ThemeDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DialogFragment applies its style when the dialog is created, so setStyle belongs in
        // onCreate, before that happens.
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dlg_theme_select, container, false);
        // Created before the adapter is attached, because binding and clicks both read it.
        settings = new SettingsStore(getContext());
        RecyclerView recyclerView = rootView.findViewById(R.id.rvThemeSelect);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new ThemeListAdapter());
        return rootView;
    }

    private class ThemeListAdapter extends RecyclerView.Adapter<ThemeHolder> {
        @Override
        public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ThemeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_theme1, parent, false));
        }

        @Override
        public void onBindViewHolder(ThemeHolder holder, int position) {
            // The position indexes NAMES directly, matching getItemCount. A new instance is loaded
            // per bind, so the click lambda holds that row's theme.
            final ColorTheme theme = new ColorTheme().load(ColorTheme.NAMES[position]);
            holder.nameBox.setText(theme.name);
            holder.nameBox.setChecked(theme.name.equals(settings.getThemeFor(getTag())));
            // The highlighted variant is shown on the sample line below the name.
            holder.sampleText.setText(theme.name);
            // The note depends on hasAnyFlag alone. The click check also lets isFlagBeta through,
            // so for such a user a row can show the note and still be selectable.
            holder.donateText.setVisibility(!theme.isFree && !settings.hasAnyFlag() ? View.VISIBLE : View.GONE);
            theme.apply(null, holder.itemView, holder.nameBox, holder.donateText);
            // sampleText is passed as both the container and the text, so it gets the highlighted
            // background and the highlighted text colour.
            theme.apply(theme.highlighted(), holder.sampleText, holder.sampleText);
            holder.itemView.setOnClickListener(v -> {
                if (!theme.isFree && !settings.hasAnyFlag() && !settings.isFlagBeta()) {
                    startActivity(new Intent(getContext(), PurchaseAct.class));
                    return;
                }
                settings.setThemeFor(getTag(), theme.name);
                // Rebinding every row moves the check mark to the newly saved theme alone.
                notifyDataSetChanged();
                // Called after saving, so a host that reads the setting sees the new name.
                if (listener != null) {
                    listener.onThemeChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ColorTheme.NAMES.length;
        }
    }

    static class ThemeHolder extends RecyclerView.ViewHolder {
        private CheckBox nameBox;
        private TextView sampleText, donateText;

        ThemeHolder(View view) {
            super(view);
            nameBox = view.findViewById(R.id.cbTheme);
            // The sample line reuses the tvDikr view of row_theme1.
            sampleText = view.findViewById(R.id.tvDikr);
            donateText = view.findViewById(R.id.tvDonate);
        }
    }

    public interface ThemeDialogListener {
        void onThemeChanged();
    }
}
