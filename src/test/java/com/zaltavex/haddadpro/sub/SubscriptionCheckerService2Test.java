package com.zaltavex.haddadpro.sub;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.zaltavex.haddadpro.SettingsStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionCheckerService2Test {

    @Test
    public void theEnqueuedCheckerClearsTheFlagWhenBillingHasNoPurchase() throws Exception {
        FakePlayStore.install();
        Application app = RuntimeEnvironment.getApplication();
        SettingsStore prefs = new SettingsStore(app);
        prefs.setFlagAlpha(true);
        assertTrue(prefs.hasAnyFlag());

        Intent intent = new Intent(app, SubscriptionCheckerService2.class).setAction("NOW");
        SubscriptionCheckerService2.enqueueWork(app, SubscriptionCheckerService2.class,
                SubscriptionCheckerService2.JOB_ID, intent);
        JobInfo job = ((JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE))
                .getPendingJob(SubscriptionCheckerService2.JOB_ID);
        assertEquals(SubscriptionCheckerService2.class.getName(), job.getService().getClassName());

        // what the job runs once the system starts it
        SubscriptionCheckerService2 service = Robolectric.buildService(SubscriptionCheckerService2.class, intent).create().get();
        service.onHandleWork(intent);
        FakePlayStore.settle(() -> !prefs.hasAnyFlag());

        assertFalse(prefs.hasAnyFlag());
    }
}
