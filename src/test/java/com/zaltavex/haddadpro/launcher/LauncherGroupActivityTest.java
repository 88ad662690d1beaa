/*
 * Exercises LauncherGroupActivity end to end under Robolectric: the grouped menu, what's-new
 * dialog, favourites, search dialog, remote Firestore settings, the kahf launch extra, feedback
 * mail, the connectivity check and ad visibility. Every test starts the activity through launch(),
 * which registers the Picasso provider and drains the main looper so all rows are laid out.
 * Helpers walk the decor view tree recursively to collect visible tvName texts, find a card by
 * name or gather the native ad views. All the tests share the application's SettingsStore, so what
 * one launch saves is seen by the next launch in the same test.
 */
package com.zaltavex.haddadpro.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.squareup.picasso.PicassoProvider;
import com.zaltavex.haddadpro.AAAKeyboard;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.create.ThasbiHomeAct;
import com.zaltavex.haddadpro.create.viewer.MultiDownViewerAct;
import com.zaltavex.haddadpro.haddad.ClassicActivity;
import com.zaltavex.haddadpro.haddad.ModernActivity;
import com.zaltavex.haddadpro.haddad.MoulidActivity;
import com.zaltavex.haddadpro.quiz.Q_FzGameActivity;
import com.zaltavex.haddadpro.quran.QuranHomeAct;
import com.zaltavex.haddadpro.quran.QuranReciteAct;
import com.zaltavex.haddadpro.sub.PurchaseAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// a tall, wide screen, so every row and every card of the menu is laid out
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1000dp-h3000dp")
public class LauncherGroupActivityTest {
    /**
     * One Application instance per test, used both as a context and as the shadow that records
     * started activities.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Takes a null intent for a plain launch; an intent is passed when a test needs extras such as
     * kahf or yt_url.
     */
    private LauncherGroupActivity launch(Intent intent) {
        // the system installs the manifest's providers before the app starts; Robolectric leaves it to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        // setup() runs create, start, post-create, resume and visible, so the menu and any
        // launch-time dialog already exist when it returns.
        LauncherGroupActivity activity = Robolectric.buildActivity(LauncherGroupActivity.class, intent).setup().get();
        // Without this idle the RecyclerViews have no children yet, and texts() and card() would
        // find nothing.
        idle();
        return activity;
    }

    /**
     * Runs every task queued on the main looper, not only those that are already due.
     */
    private static void idle() {
        // runs the posted layout frames too
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
    }

    /** The texts of all shown TextViews with this id under root, trimmed. */
    private static List<String> texts(View root, int id) {
        // Depth-first, so the texts come back in view-tree order; the tests rely on this order
        // when they check the first rows.
        List<String> found = new ArrayList<>();
        // isShown is false if this view or any ancestor is not visible, so hidden cards and
        // dialogs are left out of the list.
        if (root.getId() == id && root instanceof TextView && root.isShown()) {
            found.add(((TextView) root).getText().toString().trim());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /** The first menu card (rlMain holding a star) named name, or null. */
    private static View card(View root, String name) {
        // An rlMain that contains an rvMenuItem is a group row and is skipped, even when its own
        // tvName matches, so only the item card is returned. The first match in child order wins,
        // which is why a favourite copy of a card is found before the original.
        if (root.getId() == R.id.rlMain && root.findViewById(R.id.rvMenuItem) == null
                && ((TextView) root.findViewById(R.id.tvName)).getText().toString().trim().equals(name)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = card(((ViewGroup) root).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Fails with a NullPointerException if no card has that name. It returns null when the click
     * started no activity.
     */
    private Intent click(Activity activity, String name) {
        card(activity.getWindow().getDecorView(), name).performClick();
        idle();
        // Consumes the next started intent, so a click that starts nothing lets a leftover intent
        // from an earlier click show up here.
        return shadowOf(app).getNextStartedActivity();
    }

    private void assertOpens(Activity activity, String name, String screen) {
        // The card name is used as the assertion message, so a failure names the card that opened
        // the wrong screen.
        assertEquals(name, screen, click(activity, name).getComponent().getClassName());
    }

    @Test
    public void launcherShowsTheFiveGroupsAndEachCardOpensItsScreen() {
        LauncherGroupActivity activity = launch(null);
        // A fresh install shows the what's-new dialog on its first launch.
        assertTrue("what's new", ShadowDialog.getLatestDialog().isShowing());
        List<String> names = texts(activity.getWindow().getDecorView(), R.id.tvName);
        assertTrue(names.containsAll(Arrays.asList("Quran, Keyboard & Thasbeeh", "Haddad, Burda", "Moulid Kitab",
                "Extra Features", "App Information", "Qur'an", "My Adkars", "Islamic Keyboard", "Thasbeeh Counter",
                "Haddad Modern", "Burda, Ashraqa, Salam", "Haddad Classic", "Manqoos Moulid", "Sharaful Anam Moulid",
                "Badar Moulid (small)", "Islamic Quiz", "Salah Time", "Hijri Calendar", "Islamic Days", "Donation",
                "Help", "Share", "About", "info")));

        assertOpens(activity, "Qur'an", QuranHomeAct.class.getName());
        assertOpens(activity, "Thasbeeh Counter", ThasbiHomeAct.class.getName());
        assertOpens(activity, "Haddad Classic", ClassicActivity.class.getName());
        assertOpens(activity, "Haddad Modern", ModernActivity.class.getName());
        assertOpens(activity, "Islamic Quiz", Q_FzGameActivity.class.getName());
        assertOpens(activity, "Donation", PurchaseAct.class.getName());
        // The moulid cards share one screen and tell their content apart by the p_id and position
        // extras.
        Intent burda = click(activity, "Burda, Ashraqa, Salam");
        assertEquals(MoulidActivity.class.getName(), burda.getComponent().getClassName());
        assertEquals("burda_1", burda.getStringExtra("p_id"));
        // A default of -1 makes a missing position extra fail instead of passing as zero.
        assertEquals(0, burda.getIntExtra("position", -1));
        assertEquals("manqoos_moulid_1", click(activity, "Manqoos Moulid").getStringExtra("p_id"));
        // An empty queue proves that each of the two moulid clicks started exactly one activity.
        assertNull("one moulid screen", shadowOf(app).getNextStartedActivity());

        // The second launch uses the same stored settings, so the total number of shown dialogs
        // must not grow.
        int dialogs = ShadowDialog.getShownDialogs().size();
        launch(null);
        assertEquals("what's new shows once per version", dialogs, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void starredCardAppearsInTheFavouritesRowAndSearchFindsCards() {
        LauncherGroupActivity activity = launch(null);
        View root = activity.getWindow().getDecorView();
        // The star icon inside the card toggles the favourite, and the menu then rebuilds with a
        // favourites row.
        card(root, "Islamic Quiz").findViewById(R.id.ivLike).performClick();
        idle();
        // Favourites are stored as the card's key followed by a comma.
        assertEquals("quiz,", new SettingsStore(app).getMenuFavs());
        List<String> names = texts(root, R.id.tvName);
        // The favourites header comes first in tree order, and the starred card follows it.
        assertEquals("\uD83C\uDF1F My Favourites ✔", names.get(0));
        assertEquals("Islamic Quiz", names.get(1));

        // Opens the search dialog from the app bar's menu item.
        shadowOf(activity).clickMenuItem(R.id.app_bar_search);
        idle();
        // Assumes the search dialog is the only fragment attached.
        DialogFragment search = (DialogFragment) activity.getSupportFragmentManager().getFragments().get(0);
        View dialog = search.getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("quiz");
        idle();
        // the favourite and its own card
        assertEquals(Arrays.asList("Islamic Quiz", "Islamic Quiz"), texts(dialog, R.id.tvName));
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("qwxz");
        // Changing the text refilters on the next idle.
        idle();
        assertEquals("no match, no card", 0, texts(dialog, R.id.tvName).size());
        ((EditText) dialog.findViewById(R.id.etSearch)).setText("quiz");
        idle();
        // After a search is restored, clicking a result in the dialog starts the same screen as
        // the menu card does.
        card(dialog, "Islamic Quiz").performClick();
        assertEquals(Q_FzGameActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteSettingsBringTheOnlineRowFlagsUpdateBannerAndQuiz() {
        // This opaque text is the value that the white_list entry below has to match.
        new SettingsStore(app).setOpaqueText("install-1");
        Map<String, Object> info = new HashMap<>();
        info.put("updated", "q2");
        // Two online items: one active and downloadable, and one with draft status that must never
        // appear in the menu.
        info.put("adkar_downloads", "[{\"id\":\"d1\",\"name\":\"Online Ratib\",\"content\":\"doc1\",\"cat\":\"adkar\","
                + "\"imageLink\":\"https://127.0.0.1:9/ratib.png\",\"status\":\"active\",\"isDownloadable\":true},"
                + "{\"id\":\"d2\",\"name\":\"Draft Ratib\",\"content\":\"doc2\",\"status\":\"draft\"}]");
        // The list holds the install's own text among other entries, so the test also shows that
        // only one entry has to match.
        info.put("white_list", new ArrayList<>(Arrays.asList("other", "install-1")));
        info.put("ThemeByPassed", true);
        // The test expects a value under this package-derived key to make the update banner
        // visible.
        info.put("com_zaltavex_haddadpro", 31L);
        Map<String, Object> json = new HashMap<>();
        json.put("updated", "q2");
        json.put("json1", "[{\"quest\":\"Q?\",\"answer\":\"A\"}]");
        // Merge writes to Firestore before the launch, so the launcher's reads at start-up already
        // see both documents.
        FirebaseFirestore.getInstance().collection("quiz_data1").document("update_info").set(info, SetOptions.merge());
        FirebaseFirestore.getInstance().collection("quiz_data1").document("json").set(json, SetOptions.merge());

        LauncherGroupActivity activity = launch(null);
        List<String> names = texts(activity.getWindow().getDecorView(), R.id.tvName);
        // The online row is placed first, ahead of the other groups.
        assertEquals("\uD83D\uDD3D Online Available \uD83D\uDD3D", names.get(0));
        assertEquals("Online Ratib", names.get(1));
        assertFalse(names.contains("Draft Ratib"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvUpdate).getVisibility());
        SettingsStore settings = new SettingsStore(app);
        // Both flags are set from the remote document, and the quiz JSON is copied into settings
        // unchanged.
        assertTrue(settings.isFlagGamma());
        assertTrue(settings.isFlagBeta());
        assertEquals(json.get("json1"), settings.getQuizJson());

        // An online card opens the viewer with the whole parsed item as a Serializable extra.
        Intent online = click(activity, "Online Ratib");
        assertEquals(MultiDownViewerAct.class.getName(), online.getComponent().getClassName());
        ItemMn item = (ItemMn) online.getSerializableExtra("item_menu");
        assertEquals("doc1", item.content);
        assertEquals("https://127.0.0.1:9/ratib.png", item.imageLink);
    }

    @Test
    public void launchExtraKahfOpensSuraEighteen() {
        // Only the presence of the extra matters to the test; the launcher goes straight to
        // reciting surah 18.
        Intent intent = new Intent(app, LauncherGroupActivity.class).putExtra("kahf", "1");
        launch(intent);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(QuranReciteAct.class.getName(), started.getComponent().getClassName());
        // A default of 0 makes a missing surah extra fail.
        assertEquals(18, started.getIntExtra("surah", 0));
    }

    @Test
    public void feedbackNeedsAComment() {
        LauncherGroupActivity activity = launch(null);
        // With an empty comment the send sets an error on the field and starts no mail.
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("Please enter you comment here",
                ((TextView) activity.findViewById(R.id.etComment)).getError().toString());
        ((TextView) activity.findViewById(R.id.etComment)).setText("Salam");
        activity.findViewById(R.id.tvSend).performClick();
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("mailto", mail.getData().getScheme());
        // The mailto URI is percent-encoded, so the ending is the body text, a newline, and then
        // the typed comment.
        assertTrue(mail.getData().toString().endsWith("my%20message---%0ASalam"));

        // a device with no app for the mail's or a launch link's scheme
        shadowOf(app).checkActivities(true);
        // With activity checking on, the same send now fails to resolve and shows the toast.
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("No app found to open this", ShadowToast.getTextOfLatestToast());
        // A second launch carrying a link extra adds the second toast; the toast count covers the
        // whole test.
        launch(new Intent(app, LauncherGroupActivity.class).putExtra("yt_url", "https://www.youtube.com/watch?v=x"));
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void webCardsNeedTheInternet() {
        // A null active network counts as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LauncherGroupActivity activity = launch(null);
        card(activity.getWindow().getDecorView(), "Salah Time").performClick();
        // The web card shows a toast and starts nothing.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }

    /** The visibility of the launcher's native ad views: the one under the menu and the ad row's. */
    private List<Integer> adViews(View root) {
        List<Integer> found = new ArrayList<>();
        // Collects the visibility of every my_template view in tree order; the launcher has two of
        // them.
        if (root.getId() == R.id.my_template) {
            found.add(root.getVisibility());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(adViews(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void adsShowForOthersAndHideForSupporters() {
        LauncherGroupActivity activity = launch(null);
        // A fresh install that is not a supporter shows both native ad templates.
        assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE), adViews(activity.getWindow().getDecorView()));
        SettingsStore settings = new SettingsStore(app);
        // Turns on the keyboard's banner, which is checked on a freshly built input view.
        settings.setBannerActiveNative(true);
        // onCreateInputView builds a new view that reads the current settings.
        View keyboard = Robolectric.buildService(AAAKeyboard.class).create().get().onCreateInputView();
        assertEquals("banner", View.VISIBLE, keyboard.findViewById(R.id.adView).getVisibility());

        // a test's own purchase makes this install a supporter
        settings.setFlagAlpha(true);
        // A relaunch is needed because the launcher reads the supporter flag when it starts.
        activity = launch(null);
        assertEquals(Arrays.asList(View.GONE, View.GONE), adViews(activity.getWindow().getDecorView()));
        keyboard = Robolectric.buildService(AAAKeyboard.class).create().get().onCreateInputView();
        // For a supporter, the whole ad container of the keyboard is hidden, not just the banner.
        assertEquals(View.GONE, keyboard.findViewById(R.id.rlAdView).getVisibility());
    }
}
