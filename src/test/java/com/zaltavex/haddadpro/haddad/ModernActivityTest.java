/*
 * Drives ModernActivity, the list-based ratib screen, through counting rows down, minus mode set
 * in ModernSettings, the theme and font pickers, and the long-press audio with its download. The
 * helpers scroll and lay out the RecyclerView by hand and fetch row views by adapter position, so
 * each check reads bound views. The audio tests start a local HttpServer at the host, port and
 * path of the ratib_audio_url string and give ShadowMediaPlayer matching media info. They then
 * read the activity's private player and downloading fields by reflection, polling with real
 * sleeps while the file arrives.
 */
package com.zaltavex.haddadpro.haddad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.theme.ColorTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;

@RunWith(RobolectricTestRunner.class)
public class ModernActivityTest {

    /** Opened the way the launcher's "modern" card opens it. */
    private ActivityController<ModernActivity> open() {
        // An explicit Intent with no extras, handed to setup so onCreate sees it.
        return Robolectric.buildActivity(ModernActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModernActivity.class)).setup();
    }

    /**
     * Scrolls first and idles so the target row gets bound, then forces an 800 by 1200 layout
     * because Robolectric lays nothing out.
     */
    private RecyclerView layOut(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1200);
        return list;
    }

    private View row(ModernActivity activity, int position) {
        RecyclerView list = layOut(activity.findViewById(R.id.recycler_view), position);
        // Throws NullPointerException if the row still has no holder after that layout.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private TextView text(ModernActivity activity, int position, int id) {
        return row(activity, position).findViewById(id);
    }

    /** The menu entries without an id are found by their label. */
    private void tapMenu(ModernActivity activity, String label) {
        // The menu's first child holds the entries; only TextView children are compared by their
        // text.
        ViewGroup entries = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.menu)).getChildAt(0);
        for (int i = 0; i < entries.getChildCount(); i++) {
            View entry = entries.getChildAt(i);
            if (entry instanceof TextView && label.equals(((TextView) entry).getText().toString())) {
                entry.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails the test instead of returning quietly when no entry has that label.
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Finds the shown picker by fragment class, because the theme and font pickers are both called
     * ThemeDialog, in different packages, and share the rvThemeSelect list id.
     */
    private RecyclerView pickerList(ModernActivity activity, Class<? extends DialogFragment> type) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.rvThemeSelect);
                // Up to 6000 px tall, so every option in the picker gets a bound holder.
                list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 800, list.getMeasuredHeight());
                return list;
            }
        }
        throw new AssertionError("picker not shown");
    }

    @Test
    public void ratibRowsCountDownInOrderAndTheEndOpensTheSecondPage() {
        ModernActivity activity = open().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // One row per AdkarMenu entry.
        assertEquals(new AdkarMenu().buildEntries().size(), list.getAdapter().getItemCount());
        assertTrue(text(activity, 0, R.id.tvDikr).getText().length() > 0);

        // Row 5 is the first counted dikr (3 times, as block 1 of the classic page).
        assertEquals("\u0663", text(activity, 5, R.id.tvCount).getText().toString());
        row(activity, 5).performClick();
        assertEquals("\u0662", text(activity, 5, R.id.tvCount).getText().toString());
        row(activity, 5).performClick();
        row(activity, 5).performClick();
        assertEquals("\u0660", text(activity, 5, R.id.tvCount).getText().toString());
        // Once row 5 reaches zero, row 6 takes the highlighted text colour of the w_default theme
        // and row 5 drops back to the plain one.
        ColorTheme theme = new ColorTheme().load("w_default");
        assertEquals("the next row is the active one", theme.highlighted().textColor,
                text(activity, 6, R.id.tvDikr).getCurrentTextColor());
        assertEquals(theme.textColor, text(activity, 5, R.id.tvDikr).getCurrentTextColor());

        // Tapping the last row starts Classic2Act, the same page the classic screen ends on.
        row(activity, list.getAdapter().getItemCount() - 1).performClick();
        assertEquals(Classic2Act.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void minusModeSetInModernSettingsCountsPastZeroAfterResume() {
        ActivityController<ModernActivity> controller = open();
        ModernActivity activity = controller.get();
        // Row 23 counts the "la ilaha illallah" whose count of 25 row 24 shows.
        View counted = row(activity, 23);
        // 26 taps on a count of 25; without minus mode the extra tap does nothing, so row 24 stops
        // at 0.
        for (int i = 0; i < 26; i++) {
            counted.performClick();
        }
        assertEquals("0", text(activity, 24, R.id.tvDikr).getText().toString());

        activity.findViewById(R.id.set_b).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ModernSettings.class.getName(), next.getComponent().getClassName());
        // The ratib is paused while ModernSettings is in front and resumed afterwards; the minus
        // switch has to take effect by that resume for the second round to go past zero.
        controller.pause();
        ActivityController<ModernSettings> settings = Robolectric.buildActivity(ModernSettings.class, next).setup();
        ((Switch) settings.get().findViewById(R.id.minus_sw)).setChecked(true);
        settings.pause().stop().destroy();
        controller.resume();

        // Reset restores the counts, so the same 26 taps can be repeated.
        tapMenu(activity, "Reset");
        counted = row(activity, 23);
        for (int i = 0; i < 26; i++) {
            counted.performClick();
        }
        // With minus mode on, the same 26 taps show +1 instead of stopping at 0.
        assertEquals("+1", text(activity, 24, R.id.tvDikr).getText().toString());
    }

    @Test
    public void themeAndFontPickedInTheDialogsAreAppliedToTheRows() {
        ModernActivity activity = open().get();
        tapMenu(activity, "Theme");
        RecyclerView themes = pickerList(activity, com.zaltavex.haddadpro.theme.ThemeDialog.class);
        // Position 2 in the theme list is expected to be b_b; after the tap, the row text and the
        // li_lay background both use its colours.
        themes.findViewHolderForAdapterPosition(2).itemView.performClick();
        ColorTheme dark = new ColorTheme().load("b_b");
        assertEquals(dark.textColor, text(activity, 0, R.id.tvDikr).getCurrentTextColor());
        assertEquals(dark.backgroundColor,
                ((ColorDrawable) activity.findViewById(R.id.li_lay).getBackground()).getColor());

        tapMenu(activity, "Font");
        RecyclerView fonts = pickerList(activity, com.zaltavex.haddadpro.font.ThemeDialog.class);
        // Entry 0 is "default"; "times" follows me_quran and the two uthmanic fonts.
        fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue("me_quran, drawn as HTML, keeps the text's line breaks",
                text(activity, 3, R.id.tvDikr).getText().toString().contains("\n"));
        // Fetched again without reopening the menu, so the font picker is still shown after a
        // pick; position 4, times, must become row 0's typeface.
        fonts = pickerList(activity, com.zaltavex.haddadpro.font.ThemeDialog.class);
        fonts.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(ResourcesCompat.getFont(activity, R.font.times_fam),
                text(activity, 0, R.id.tvDikr).getTypeface());
    }

    @Test
    public void aLongPressedRowPlaysTheRatibAudioAndItsDownloadIsSaved() throws Exception {
        // The audio address is a setting pointing at this machine; a small file stands for the audio.
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.ratib_audio_url));
        // Registers the audio source with ShadowMediaPlayer, with a duration of 1445000 ms and no
        // preparation delay, so setting the data source and preparing succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), url),
                new ShadowMediaPlayer.MediaInfo(1445000, 0));
        // A small payload; the saved file has to reach exactly its length.
        final byte[] audio = "ID3 ratib".getBytes("UTF-8");
        // Binds to the host and port of the configured address so the activity's download reaches
        // this server.
        HttpServer host = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        host.createContext(url.getPath(), exchange -> {
            exchange.sendResponseHeaders(200, audio.length);
            exchange.getResponseBody().write(audio);
            exchange.close();
        });
        host.start();
        try {
            ModernActivity activity = open().get();
            // A long press on row 5's rlMain opens a confirm dialog, and its positive button
            // starts playback and the download.
            row(activity, 5).findViewById(R.id.rlMain).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // player is a private field, read by reflection.
            MediaPlayer player = ReflectionHelpers.getField(activity, "player");
            assertEquals(DataSource.toDataSource(activity, url), shadowOf(player).getDataSource());
            TextView button = activity.findViewById(R.id.tvAudio);
            // The audio button's background swaps to pause while playing, and a tap turns it back
            // to play.
            assertEquals(R.drawable.pause, shadowOf(button.getBackground()).getCreatedFromResId());
            assertEquals("Long Click Any Dikr to Play Same", ShadowToast.getTextOfLatestToast());

            File saved = new File(activity.getFilesDir(), "audio/haddad_32_bit.mp3");
            // Polls up to 500 times at 20 ms, about 10 s, while the file is written and the test
            // thread waits.
            for (int i = 0; i < 500 && saved.length() < audio.length; i++) {
                Thread.sleep(20);
            }
            assertEquals(audio.length, saved.length());
            button.performClick();
            assertEquals(R.drawable.play, shadowOf(button.getBackground()).getCreatedFromResId());
        } finally {
            // Stopped in finally so the port is free for the next test even when an assertion
            // fails.
            host.stop(0);
        }
    }

    @Test
    public void aDroppedDownloadLeavesNoAudioFileAndClosingTheScreenReleasesThePlayer() throws Exception {
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.ratib_audio_url));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), url),
                new ShadowMediaPlayer.MediaInfo(1445000, 0));
        // The host sends the start of the audio and then drops the connection.
        HttpServer host = HttpServer.create(new InetSocketAddress(url.getHost(), url.getPort()), 0);
        host.createContext(url.getPath(), exchange -> {
            // A length of 0 makes HttpServer send a chunked body; the handler writes seven bytes,
            // flushes and then throws, so the response breaks off mid-body.
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("ID3 rat".getBytes("UTF-8"));
            exchange.getResponseBody().flush();
            throw new IOException("dropped");
        });
        host.start();
        try {
            ActivityController<ModernActivity> controller = open();
            ModernActivity activity = controller.get();
            row(activity, 5).findViewById(R.id.rlMain).performLongClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Waits while the private downloading flag is true, idling the main looper each round
            // so that main-thread steps which end the download can run.
            for (int i = 0; i < 500 && ReflectionHelpers.<Boolean>getField(activity, "downloading"); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // A broken download must leave no file at the final path.
            assertFalse(new File(activity.getFilesDir(), "audio/haddad_32_bit.mp3").exists());

            MediaPlayer player = ReflectionHelpers.getField(activity, "player");
            // Destroying the screen must release the player, which ShadowMediaPlayer reports as
            // the END state.
            controller.pause().stop().destroy();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        } finally {
            host.stop(0);
        }
    }
}
