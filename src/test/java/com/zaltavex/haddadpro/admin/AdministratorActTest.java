/*
 * Tests AdministratorAct with DebugModeShadow turning debug mode on. The first test publishes 12
 * adkar items and signs a user up. It then checks that the list pages 10 rows and then 12, newest
 * long1 first, and that a row click opens MultiDownViewerAct or PdfViewerAct depending on cat. The
 * second test publishes without signing in and expects no list and an unauthorised toast.
 */
package com.zaltavex.haddadpro.admin;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.SetOptions;
import com.zaltavex.haddadpro.DebugModeShadow;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.viewer.MultiDownViewerAct;
import com.zaltavex.haddadpro.create.viewer.PdfViewerAct;
import com.zaltavex.haddadpro.haddad.Dikr;
import com.zaltavex.haddadpro.haddad.DikrCompressor;
import com.zaltavex.haddadpro.launcher.ItemMn;
import com.zaltavex.haddadpro.launcher.ItemMnD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DebugModeShadow.class)
public class AdministratorActTest {

    /**
     * Item N gets id "adkarN", long1 N and two compressed dhikr entries. Only item 1 is "pdf".
     * Listed by long1 descending, adkar12 is at position 0 and adkar1 (pdf) is at 11.
     */
    private static void publish(int count) {
        FirebaseRepo repo = new FirebaseRepo(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= count; i++) {
            ItemMnD item = new ItemMnD();
            item.id = "adkar" + i;
            item.name = "Adkar " + i;
            item.content = DikrCompressor.compress(new ArrayList<>(Arrays.asList(
                    new Dikr().newSimpleDikr(item.name, 3, 0, "subhanallah"),
                    new Dikr().newSimpleDikr(item.name, 33, 0, "alhamdulillah"))), item.name, "u1");
            item.cat = i == 1 ? "pdf" : "adkar";
            item.long1 = i;
            repo.adkarsRef.document(item.id).set(item, SetOptions.merge());
        }
    }

    private static TextView row(RecyclerView list, int position) {
        // Scrolls, then measures and lays out at the current size, so the holder for that position
        // exists before it is looked up.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tvContent);
    }

    // A phone-sized screen, text measured as on a device: a page of 10 rows must overflow the list,
    // since the next page loads only on a scroll that reaches its end.
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aSignedInAdminPagesThroughTheAdkarsAndOpensThem() {
        publish(12);
        // Creating a user also signs that user in with FirebaseAuth, which is what lets the screen
        // load.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("admin@mail.example", "secret7");
        AdministratorAct admin = Robolectric.buildActivity(AdministratorAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = admin.findViewById(R.id.rvAdkars);
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals("Adkar 12", row(list, 0).getText().toString());

        // Scrolling past the end loads the next page, which holds the remaining 2 items.
        list.scrollBy(0, 5000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getItemCount());

        row(list, 0).performClick();
        Intent viewer = shadowOf(admin).getNextStartedActivity();
        assertEquals(MultiDownViewerAct.class.getName(), viewer.getComponent().getClassName());
        // The clicked item travels as a Serializable extra under "item_menu".
        assertEquals("adkar12", ((ItemMn) viewer.getSerializableExtra("item_menu")).id);
        MultiDownViewerAct opened = Robolectric.buildActivity(MultiDownViewerAct.class, viewer).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // One row for each of the two dhikr packed into the item's content.
        assertEquals(2, ((RecyclerView) opened.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        row(list, 11).performClick();
        assertEquals(PdfViewerAct.class.getName(),
                shadowOf(admin).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutSignInTheAdminScreenShowsNothing() {
        publish(1);
        AdministratorAct admin = Robolectric.buildActivity(AdministratorAct.class).setup().get();
        // The list view is absent because the screen never shows its layout without sign-in.
        assertNull(admin.findViewById(R.id.rvAdkars));
        assertEquals("UnAuthorized !!", ShadowToast.getTextOfLatestToast());
    }
}
