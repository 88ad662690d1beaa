/*
 * Drives PurchaseAct through Robolectric against FakePlayStore. setUp initialises Firebase through
 * its init provider, installs the fake store and empties JobIntentService's enqueuer map, in that
 * order, before any activity runs. Each test opens the screen from the launcher's intent and waits
 * with settle for the billing answers. It then checks the SKU list, the order id line, the
 * SettingsStore supporter flag, the pending checker job, the Firestore record or the thank-you
 * dialog.
 */
package com.zaltavex.haddadpro.sub;

import android.app.Application;
import android.app.Dialog;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.provider.FirebaseInitProvider;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActTest {

    /**
     * Its orderId, productId, purchaseToken and purchaseTime are exactly the values the tests
     * below look for on screen and in Firestore.
     */
    private static final String PURCHASE = "{\"orderId\":\"GPA.1234\",\"productId\":\"hd_pro_donate_good\","
            + "\"purchaseTime\":1600000000000,\"purchaseState\":0,\"purchaseToken\":\"tok\"}";

    private Application app;
    private FakePlayStore store;
    private JobScheduler jobs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        store = FakePlayStore.install();
        jobs = FakePlayStore.jobScheduler();
    }

    /** Opens the donation screen as the launcher does and waits for its SKU list. */
    private PurchaseAct openFromLauncher() {
        // Robolectric records this intent instead of starting it; building the activity from it
        // gives PurchaseAct the launcher's own intent.
        new AppHelper(app).openActivityWithExtra(PurchaseAct.class, null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PurchaseAct.class.getName(), started.getComponent().getClassName());
        PurchaseAct act = Robolectric.buildActivity(PurchaseAct.class, started).setup().get();
        final RecyclerView skus = act.findViewById(R.id.rvSkus);
        // The adapter is set once the SKU details have come back. Measuring and laying out at 480
        // by 800 then creates the view holders that findViewHolderForAdapterPosition needs.
        FakePlayStore.settle(() -> skus.getAdapter() != null);
        skus.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        skus.layout(0, 0, 480, 800);
        return act;
    }

    @Test
    public void unpaidUserSeesTheThreeDonationsAndNoOrder() {
        // The flag is set first so the test can see it cleared when the store reports no purchase.
        new SettingsStore(app).setFlagAlpha(true);
        PurchaseAct act = openFromLauncher();

        // The fake records ids in request order, so this also fixes the order best, good, average,
        // which the rows follow.
        assertEquals(Arrays.asList("hd_pro_donate_best", "hd_pro_donate_good", "hd_pro_donate_average"),
                store.requestedSkus);
        RecyclerView skus = act.findViewById(R.id.rvSkus);
        assertEquals(3, skus.getAdapter().getItemCount());
        TextView firstTitle = skus.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvSkuTitle);
        // The fake uses each SKU id as its title.
        assertEquals("hd_pro_donate_best", firstTitle.getText().toString());
        assertEquals("List of payments:-", ((TextView) act.findViewById(R.id.tvTitle1)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.tvTitle2).getVisibility());
        // no purchase: the supporter flag is cleared, and the checker job was enqueued
        assertFalse(new SettingsStore(app).hasAnyFlag());
        assertNotNull(jobs.getPendingJob(SubscriptionCheckerService2.JOB_ID));
    }

    @Test
    public void anOwnedDonationShowsItsOrderIdAndSetsTheFlag() {
        // The purchase is added before opening, so the first purchase query already returns it.
        store.owned.add(PURCHASE);
        new AppHelper(app).openActivityWithExtra(PurchaseAct.class, null);
        PurchaseAct act = Robolectric.buildActivity(PurchaseAct.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final TextView order = act.findViewById(R.id.tvTitle2);
        FakePlayStore.settle(() -> order.getVisibility() == View.VISIBLE);

        assertTrue(order.getText().toString().endsWith("GPA.1234"));
        assertTrue(new SettingsStore(app).hasAnyFlag());
        // With a purchase owned, no SKU details are requested at all.
        assertTrue(store.requestedSkus.isEmpty());
    }

    @Test
    public void tappingADonationStartsTheBillingFlowForIt() {
        PurchaseAct act = openFromLauncher();
        RecyclerView skus = act.findViewById(R.id.rvSkus);
        // Drops what opening the screen recorded, so only the strings sent by the click remain.
        store.strings.clear();

        // Position 1 is hd_pro_donate_good, the second id requested.
        skus.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertTrue(store.strings.toString(), store.strings.contains("hd_pro_donate_good"));
    }

    @Test
    public void aNewPurchaseSetsTheFlagRecordsItAndCongratulates() throws Exception {
        PurchaseAct act = openFromLauncher();
        Purchase purchase = new Purchase(PURCHASE, "sig");

        // Calls the purchase listener directly, as the billing library does when a purchase
        // completes; 0 is the library's OK code.
        act.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase));

        assertTrue(new SettingsStore(app).hasAnyFlag());
        // The record is keyed by orderId; settle waits for the Firestore read to complete.
        Task<DocumentSnapshot> read = new FirebaseRepo(app).purchasesRef.document("GPA.1234").get();
        FakePlayStore.settle(read::isComplete);
        FzPur saved = read.getResult().toObject(FzPur.class);
        assertEquals("hd_pro_donate_good", saved.sku_);
        assertEquals("tok", saved.token_);
        assertEquals(1600000000000L, saved.time_);
        Dialog congrats = ShadowDialog.getLatestDialog();
        assertTrue(congrats.isShowing());
        assertEquals(app.getString(R.string.thank_4_supp_understand),
                ((TextView) congrats.findViewById(android.R.id.message)).getText().toString());
    }
}
