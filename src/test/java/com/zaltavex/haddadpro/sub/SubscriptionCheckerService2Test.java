/*
 * Checks that the work of SubscriptionCheckerService2 clears a supporter flag when FakePlayStore
 * reports no purchase.
 */
package com.zaltavex.haddadpro.sub;

import android.app.Application;
import android.content.Intent;

import com.zaltavex.haddadpro.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckerService2Test {

    @Test
    public void theCheckerJobClearsTheFlagWhenBillingHasNoPurchase() throws Exception {
        FakePlayStore.install();
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore prefs = new SettingsStore(app);
        prefs.setFlagAlpha(true);
        assertTrue(prefs.hasAnyFlag());

        // the work that PurchaseAct and the launchers enqueue, as the system runs it
        Intent intent = new Intent(app, SubscriptionCheckerService2.class).setAction("NOW");
        SubscriptionCheckerService2 service = Robolectric.buildService(SubscriptionCheckerService2.class, intent).create().get();
        // onHandleWork is called directly rather than through JobScheduler. The billing answers
        // come back on other threads, so settle waits up to 10 s for the flag to drop, and the
        // assert after it fails on a timeout.
        service.onHandleWork(intent);
        FakePlayStore.settle(() -> !prefs.hasAnyFlag());

        assertFalse(prefs.hasAnyFlag());
    }
}
