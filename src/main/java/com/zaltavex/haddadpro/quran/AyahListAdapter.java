/*
 * Binds a list of Ayah rows to a RecyclerView. Each ayah's text becomes HTML with spacing,
 * character swaps that depend on the font, and an appended verse number, and AppHelper then
 * displays it. Display settings (theme, fonts, size, spacing, continuous mode) come from
 * SettingsStore through reloadSettings, which the constructor calls and which rebinds every row.
 * currentPosition marks the highlighted row. In continuous mode a tap moves it one row down;
 * otherwise taps, long taps and changes of the center row while scrolling go to the AyahListener.
 */
package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.theme.ColorTheme;
import com.zaltavex.haddadpro.font.FontOption;

import java.util.ArrayList;

public class AyahListAdapter extends RecyclerView.Adapter<AyahListAdapter.AyahViewHolder> {

    private Context context;
    private ArrayList<Ayah> ayahs;
    public String selectedSura = "";
    private int lastPosition = 1;

    /**
     * When one of these letters is followed by U+064E U+0670, the U+0670 gets narrow no-break
     * spaces (U+202F) around it instead of the U+0640 added elsewhere.
     */
    String[] nonJoiningLetters = {"\u0631", "\u0624", "\u0648", "\u0632", "\u062f", "\u0627", "\u0623"};
    /**
     * Passed to setLineSpacing as both the extra pixels and the multiplier. The default 1.4 adds
     * 1.4 px and applies a 1.4 factor until reloadSettings replaces it.
     */
    private float lineSpacing = 1.4F;
    private AppHelper quranHelper;
    private AyahListener listener;
    private FontOption arabicFont;
    private FontOption countFont;
    /**
     * theme is the highlighted variant of themeBuilder. themeBuilder applies it to the highlighted
     * row and null to every other row.
     */
    private ColorTheme theme, themeBuilder;
    private int fontSize;
    private boolean continuousMode;
    /**
     * Index of the highlighted row. Row 0 is never given the highlight theme, even when this is 0.
     */
    public int currentPosition;
    private RelativeLayout.LayoutParams layoutParams;
    private final SettingsStore settings;
    /**
     * Set on attach and used by continuous-mode taps to scroll to the newly highlighted row.
     */
    private RecyclerView recyclerView;

    public AyahListAdapter(Context context, ArrayList<Ayah> ayahs, AppHelper helper,
                           SettingsStore settings, AyahListener listener) {
        this.context = context;
        this.ayahs = ayahs;
        this.quranHelper = helper;
        this.listener = listener;
        this.settings = settings;

        reloadSettings();

    }

    /**
     * Rebinds only this row. index must be inside the list, since ArrayList.set throws otherwise.
     */
    public void replaceAyah(int index, Ayah ayah) {

        this.ayahs.set(index, ayah);
        notifyItemChanged(index);
    }

    /**
     * Updates only the flag, without rebinding. Tap handlers read the field at tap time, so the
     * new mode applies from the next tap.
     */
    public void refreshContinuousMode() {
        this.continuousMode = settings.isOneByOne();

    }

    /**
     * Reads every display setting again and rebinds all rows so they pick up the values. Can be
     * called again after settings change.
     */
    public void reloadSettings() {

        themeBuilder = new ColorTheme().load((settings.getThemeFor("quran")));
        this.theme = themeBuilder.highlighted();

        arabicFont = new FontOption().findFont(settings.getMyFontFor("quran"));
        countFont = new FontOption().findFont(FontOption.defaultFontName);

        fontSize = settings.getTextSize();

        lineSpacing = settings.getLineSpacing();

        continuousMode = settings.isOneByOne();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return ayahs.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        new QuranCenterLayoutManager(context);

        final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The scroll listener is added only when the RecyclerView already uses a
        // QuranCenterLayoutManager and the list is non-empty at attach time. Otherwise no page
        // changes are reported.
        if (layoutManager instanceof QuranCenterLayoutManager && getItemCount() > 0) {
            final QuranCenterLayoutManager quranLayoutManager = (QuranCenterLayoutManager) layoutManager;

            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                int lastAyahIndex = 0;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // onPageChanged fires only when the center row differs from the last one seen,
                    // and -1 is ignored. Because lastAyahIndex starts at 0, a first center of 0 is
                    // not reported.
                    int centerPosition = quranLayoutManager.findCenterPosition();
                    if (centerPosition > -1) {
                        if (lastAyahIndex != centerPosition) listener.onPageChanged(centerPosition);
                        lastAyahIndex = centerPosition;
                    }

                }
            });
        }
    }

    @Override
    public void onBindViewHolder(final AyahViewHolder holder, final int position) {

        // Each row gets its own LayoutParams: RelativeLayout keeps a child's computed bounds in them.
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                    , RelativeLayout.LayoutParams.WRAP_CONTENT);

        // This index is captured by the tap handlers below, so a tap reports the row as it was at
        // bind time.
        final int index = holder.getAdapterPosition();

        final Ayah ayah = ayahs.get(index);

        String text;
        text = ayah.text;

        holder.ayahText.setLayoutParams(layoutParams);
        holder.ayahText.setLineSpacing(lineSpacing, lineSpacing);

        // Both markers are set on every bind so recycled rows don't keep another ayah's state.
        holder.juzText.setVisibility(ayah.isJuz ? View.VISIBLE : View.GONE);
        holder.favoriteView.setVisibility(ayah.bookmarked ? View.VISIBLE : View.GONE);
        holder.juzText.setText("juz\n" + ayah.juzNumber);

        // The first row of every sura except 1 and 9 starts with the basmala on its own line
        if (index == 0 && !(ayah.surah == 9 || ayah.surah == 1)) {
            // A first row that holds the leading line plus more text is trimmed before that line
            // is prepended, so the line appears once. A row equal to the line alone is not
            // trimmed.
            if (text.contains("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650") &&
                    !text.equals("\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650")) {
                text = text.substring(39);
            }
            text = "\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650" + "<br/>------ ------<br/>" + text;
        }

        // Existing &nbsp; entities are removed before the replacement below turns every space into one. U+06ED
        // is removed, and U+0640 is inserted before the U+0647 in the two listed sequences.
        String rowHtml = text.replaceAll("&nbsp;", "").replaceAll("\u06ed", "").
                replaceAll("\u0644\u0644\u0651\u064e\u0647", "\u0644\u0644\u0651\u064e\u0640\u0647")
                .replaceAll("\u0644\u0650\u0644\u0651\u064e\u0647", "\u0644\u0650\u0644\u0651\u064e\u0640\u0647");

        // Listed letters are handled first. The inserted U+202F splits their pairs, so the general
        // U+064E U+0670 replacement that adds U+0640 no longer matches them.
        if (rowHtml.contains("\u064E\u0670")) {
            for (String each : nonJoiningLetters) {
                rowHtml = rowHtml.replaceAll(each + "\u064E\u0670", each + "\u064E\u202F\u0670\u202F");
            }
            rowHtml = rowHtml.replaceAll("\u064E\u0670", "\u064E\u0640\u0670");
        }

        // Each space becomes "&nbsp; " so the HTML rendering keeps the spacing.
        String spacedHtml = rowHtml.replaceAll(" ", "&nbsp; ");
        final String ends = "&nbsp;";
        final String ayahIndex = "" + ayah.number;
        final String numbers;

        String ayahNumberWithArabicNumbers = "";

        // Applies to any font name containing "uth", including those containing "uthma".
        if (arabicFont.name.contains("uth")) {
            spacedHtml = spacedHtml.replaceAll("\u06df", "\u06e0");
        }

        // Without "uthma", the numerals are wrapped in U+FD3F…U+FD3E, and names containing "uth"
        // then lose those brackets again. With "uthma", the digits are reversed first, so ayah 12
        // passes "21" to toArabicNumerals.
        if (!arabicFont.name.contains("uthma")) {
            numbers = ends + " \ufd3f" + quranHelper.toArabicNumerals(ayahIndex) + "\ufd3e";
            rowHtml = spacedHtml + numbers;
            if (arabicFont.name.contains("uth"))
                rowHtml = rowHtml.replaceAll("\ufd3e", "").replaceAll("\ufd3f", "");

        } else {

            numbers = ends + " "
                    + quranHelper.toArabicNumerals(new StringBuilder(ayahIndex).reverse().toString());

            rowHtml = spacedHtml + numbers;
        }


        quranHelper.setHtmlText(holder.ayahText, rowHtml);


        // The order is the opposite of the "uthma" branch: ayah 12 is converted first, and then
        // the characters of the result are reversed.
        ayahNumberWithArabicNumbers = quranHelper.toArabicNumerals(ayah.number + "");

        ayahNumberWithArabicNumbers = new StringBuilder(ayahNumberWithArabicNumbers).reverse().toString();

        holder.countText.setText(ayahNumberWithArabicNumbers);


        // A size of 0 means unset. The view's current getTextSize (in pixels) is then stored in
        // sp, the unit later binds apply it in.
        if (this.fontSize != 0) holder.ayahText.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.fontSize);
        else {
            settings.setTextSize((int) (holder.ayahText.getTextSize() / context.getResources().getDisplayMetrics().scaledDensity));
        }

        try {

            // The highlight theme goes only to the row at currentPosition, never to row 0. Any
            // exception while theming or setting fonts leaves the row on the darkBg1 background.
            themeBuilder.apply((currentPosition != index || index == 0) ? null : theme,
                    holder.rowLayout,
                    new TextView[]{holder.ayahText, holder.translationText, holder.countText});

            arabicFont.applyFont(context, null, holder.ayahText, holder.translationText);

            countFont.applyFont(context, null, holder.countText);

        } catch (Exception ex) {
            holder.rowLayout.setBackgroundColor(context.getResources().getColor(R.color.darkBg1));
        }

        holder.rowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap moves the highlight to the row after the tapped one and rebinds both the
                // new row and the previously highlighted row, so only one row shows it. For
                // example, tapping row 4 sets currentPosition to 5. A tap on the last row does
                // nothing.
                if (continuousMode) {
                    if (index + 1 < getItemCount()) {
                        int lastOne = currentPosition;
                        currentPosition = index + 1;
                        recyclerView.scrollToPosition(currentPosition);
                        notifyItemChanged(currentPosition);
                        notifyItemChanged(lastOne);
                    }
                } else {
                    listener.onAyahClick(ayah, index, holder);
                }


            }
        });
        // Returning true consumes the long press, so no tap follows it.
        holder.rowLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onAyahLongClick(ayah, index, holder);
                return true;
            }
        });

    }

    @Override
    public AyahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AyahViewHolder(LayoutInflater.from(context).inflate(R.layout.row_ayath, parent, false));
    }

    /**
     * Implemented by the screen hosting the list.
     */
    public interface AyahListener {
        void onPageChanged(int index);

        void onAyahClick(Ayah ayah, int position, AyahListAdapter.AyahViewHolder holder);

        void onAyahLongClick(Ayah ayah, int position, AyahListAdapter.AyahViewHolder holder);

    }

    public static class AyahViewHolder extends RecyclerView.ViewHolder {
        public TextView ayahText;
        public TextView translationText;
        public RelativeLayout rowLayout;
        public TextView countText;
        public RelativeLayout favoriteView;
        public TextView juzText;

        AyahViewHolder(View itemView) {
            super(itemView);

            ayahText = itemView.findViewById(R.id.tvDikr);
            translationText = itemView.findViewById(R.id.tvTrans);
            rowLayout = itemView.findViewById(R.id.rlMain);
            countText = itemView.findViewById(R.id.tvCount);
            favoriteView = itemView.findViewById(R.id.tvFavorite);
            juzText = itemView.findViewById(R.id.tvJuz);
        }
    }
}
