/*
 * Fakes Google Play's billing service inside Robolectric so that the billing library can bind to
 * it and get answers. install() makes the bind intent resolve, puts a dynamic proxy for the
 * service interface behind a local Binder, and registers that Binder for the component. The proxy
 * reads owned and appends to requestedSkus and strings on every call, so tests share those lists
 * with it. Tests call jobScheduler() before anything enqueues work, and settle() after actions
 * whose billing answers come from other threads.
 */
package com.zaltavex.haddadpro.sub;

import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Looper;

import androidx.core.app.JobIntentService;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * The Play Store's billing service as the billing library binds to it, for tests: every call
 * answers OK, the purchases are those of {@link #owned}, each requested SKU is described by its id, and the SKU ids
 * and strings the library sends are recorded.
 */
class FakePlayStore {

    /**
     * The proxy appends to both lists in call order: the SKU ids from every ITEM_ID_LIST bundle,
     * and every String argument of any call.
     */
    final List<String> requestedSkus = new ArrayList<>();
    final List<String> strings = new ArrayList<>();
    /** Purchases (their JSON) that the store reports as owned; none unless a test adds one. */
    final List<String> owned = new ArrayList<>();

    static FakePlayStore install() throws Exception {
        final FakePlayStore store = new FakePlayStore();
        Application app = RuntimeEnvironment.getApplication();
        // Makes the package manager resolve the billing bind intent to this component, which is
        // the one the Binder is registered for below.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "com.android.vending.billing.InAppBillingService";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending"), info);

        // the library's own (obfuscated) name for the billing service interface
        Class<?> service = Class.forName("com.google.android.gms.internal.play_billing.zzd");
        final Binder binder = new Binder();
        Object impl = Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, (proxy, method, args) -> {
            if (method.getName().equals("asBinder")) return binder;
            // Methods returning int get 0, the same value the Bundle answers give as
            // RESPONSE_CODE.
            if (method.getReturnType() == int.class) return 0;
            Bundle answer = new Bundle();
            answer.putInt("RESPONSE_CODE", 0);
            // owned is read on every call, so purchases a test adds after install still show; each
            // purchase gets one placeholder signature "sig".
            ArrayList<String> signatures = new ArrayList<>(Collections.nCopies(store.owned.size(), "sig"));
            answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", new ArrayList<>(signatures));
            answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(store.owned));
            answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
            ArrayList<String> details = new ArrayList<>();
            for (Object arg : args) {
                if (arg instanceof String) store.strings.add((String) arg);
                // Only a Bundle holding ITEM_ID_LIST counts as a details request; for example,
                // hd_pro_donate_best becomes productId and title hd_pro_donate_best at price 1.00.
                if (arg instanceof Bundle && ((Bundle) arg).containsKey("ITEM_ID_LIST")) {
                    for (String sku : ((Bundle) arg).getStringArrayList("ITEM_ID_LIST")) {
                        store.requestedSkus.add(sku);
                        details.add("{\"productId\":\"" + sku + "\",\"type\":\"inapp\",\"title\":\"" + sku
                                + "\",\"price\":\"1.00\"}");
                    }
                }
            }
            answer.putStringArrayList("DETAILS_LIST", details);
            return answer;
        });
        // Under this descriptor the Binder's queryLocalInterface returns the proxy itself, so
        // calls reach the lambda without transact or parcels.
        binder.attachInterface((IInterface) impl, "com.android.vending.billing.IInAppBillingService");
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), binder);
        return store;
    }

    /**
     * JobIntentService keeps, in a static map, the JobScheduler of the first application that
     * enqueued work; each test has a new application, so the map is emptied first.
     */
    static JobScheduler jobScheduler() throws Exception {
        // The field is static, so get(null) reads the one map that every test in the JVM shares.
        Field enqueuers = JobIntentService.class.getDeclaredField("sClassWorkEnqueuer");
        enqueuers.setAccessible(true);
        ((Map<?, ?>) enqueuers.get(null)).clear();
        return (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /** Lets the library's worker threads answer and runs what they post, until done (at most 10 s). */
    static void settle(BooleanSupplier done) {
        // Stops when done holds, after 10 000 ms, or on interrupt, and returns without failing in
        // each case, so the caller's asserts must catch a timeout; the body runs at least once.
        long start = System.currentTimeMillis();
        do {
            shadowOf(Looper.getMainLooper()).idle();
        } while (!done.getAsBoolean() && System.currentTimeMillis() - start < 10000 && sleep());
    }

    private static boolean sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            return false;
        }
        return true;
    }
}
