/*
 * Shows a dialog of actions for one ayah: toggling its bookmark star, sharing and copying, each
 * reported to an AyahOptionsListener. The ayah arrives as JSON in the fragment's tag, which
 * onCreateView parses and binds right after inflating the layout, so the dialog must be shown with
 * that tag. onStart then sizes and centers the window.
 */
package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.screen.ScreenSize;
import com.squareup.picasso.Picasso;

public class AyahOptionsDialog extends DialogFragment {


    private ImageView bookmarkIcon;
    private TextView shareView;
    private TextView ayahTextView;
    private TextView titleView;
    private AppHelper quranHelper;
    private View rootView;
    private AyahOptionsListener listener;
    private Context context;
    private String ayahJson = "";

    @Override
    public void onStart() {
        super.onStart();

        // The window gets the screen width minus 50 and half the screen height. Any exception
        // here, such as a host that isn't an AppCompatActivity, is swallowed and the default size
        // is kept.
        try {
            ScreenSize screenSize = new ScreenSize((AppCompatActivity) getActivity());

            Window window = getDialog().getWindow();
            window.setLayout(screenSize.getWidth() - 50, screenSize.getHalfHeight());
            window.setGravity(Gravity.CENTER);
        } catch (Exception ex) {

        }

    }


    /**
     * Needs rootView inflated first, which is why onCreateView calls it. The title joins the entry
     * at index ayah.surah of getSurahNames with "- :" and the ayah number; for example, surah 2,
     * ayah 5 gives entry 2 followed by "- :5".
     */
    public void bindAyah(final Ayah ayah) {

        bookmarkIcon = rootView.findViewById(R.id.tvBm);
        shareView = rootView.findViewById(R.id.tvShare);
        titleView = rootView.findViewById(R.id.tvTitleStSing);
        ayahTextView = rootView.findViewById(R.id.tvAyah);

        Picasso.get().load((ayah.bookmarked) ? R.drawable.favorite_2 : R.drawable.add_bm_star).into(bookmarkIcon);

        String title = quranHelper.getSurahNames()[ayah.surah] + "- :" + ayah.number;
        titleView.setText(title);

        ayahTextView.setText(ayah.text);

        bookmarkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag flips on this bound Ayah and the icon follows before the listener is
                // told. A listener must be set by then.
                ayah.bookmarked = !ayah.bookmarked;

                Picasso.get().load((ayah.bookmarked) ? R.drawable.favorite_2 : R.drawable.add_bm_star).into(bookmarkIcon);
                listener.onBookmarkToggled(ayah);

            }
        });
        shareView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShare(ayah);
                quranHelper.animateView(v, R.anim.rotate_scalein1);


            }
        });
        rootView.findViewById(R.id.tvCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCopy(ayah);
                quranHelper.animateView(v, R.anim.rotate_scale);
            }
        });
    }

    /**
     * A null argument is ignored, so an earlier listener stays in place. Only onDestroyView clears
     * it.
     */
    public void setListener(AyahOptionsListener listener) {
        if (listener == null) return;
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.dlg_ayah_opt, container, false);
        setCancelable(true);

        context = getContext();
        quranHelper = new AppHelper(context);

        ayahJson = this.getTag();
        bindAyah(new Ayah().fromJson(ayahJson));

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released with the views so the host isn't called back after the views are gone.
        listener = null;
    }

    public interface AyahOptionsListener {
        void onBookmarkToggled(Ayah ayah);

        void onShare(Ayah ayah);

        void onCopy(Ayah ayah);


    }
}
