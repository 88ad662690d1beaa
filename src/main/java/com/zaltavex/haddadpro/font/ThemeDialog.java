package com.zaltavex.haddadpro.font;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;

import java.util.ArrayList;

/**
 * Hosts the font list. The adapter saves the choice; this dialog only reports it through the
 * listener and shows a message.
 */
public class ThemeDialog extends DialogFragment {
    private Context context;
    private com.zaltavex.haddadpro.AppHelper appUtils;
    private View rootView;
    private OnThemeChangedListener listener;
    private RecyclerView recyclerView;

    // Sets up the RecyclerView with font options and handles theme selection
    private void setupRecycler() {
        recyclerView = rootView.findViewById(R.id.rvThemeSelect);
        // The no-arg FontOption ends up as entry 0, named "default".
        ArrayList<FontOption> fontOptions = new FontOption().getAllFonts();

        ThemeAdapter adapter = new ThemeAdapter(context, getTag(), fontOptions, (font, position) -> {
            // Needs a non-null listener from setListener before any card is tapped. After onDetach
            // clears it, a tap here throws NullPointerException.
            listener.onThemeChanged();
            if (font.name.equals("default")) {
                appUtils.showMessage("When changing to DEFAULT, you may need to REOPEN this Adhkar to see the changes");
            } else {
                appUtils.showLongToast("MyFont Changed ✅✅✅");
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    // Sets the listener for theme change callbacks
    public void setListener(OnThemeChangedListener listener) {
        // A null argument is ignored, so any earlier listener stays in place.
        if (listener == null) return;
        this.listener = listener;
    }

    // Applies the dialog style
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    }

    // Inflates the dialog layout and initializes the RecyclerView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dlg_theme_select, container, false);
        // `context` and `appUtils` exist only from here on, so setupRecycler must run after them.
        context = getContext();
        appUtils = new com.zaltavex.haddadpro.AppHelper(context);
        setupRecycler();
        return rootView;
    }

    // Clears the listener
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    // Interface for handling theme change events
    public interface OnThemeChangedListener {
        void onThemeChanged();
    }
}
