/*
 * Runs a one-shot background check of the unlock flag: onHandleWork loads the settings and
 * connects a Billing client. When setup succeeds, the cached in-app purchases decide the flag,
 * then the connection ends and the service stops. The setup result arrives asynchronously, so
 * onHandleWork returns before the check is done, and the client and prefs fields carry state into
 * that callback.
 */
package com.zaltavex.haddadpro.sub;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.zaltavex.haddadpro.SettingsStore;

import java.util.List;

public class SubscriptionCheckerService2
    extends JobIntentService
    implements PurchasesUpdatedListener
{

    /**
     * Callers pass this id to enqueueWork; JobIntentService expects the same id every time for
     * this class.
     */
    public static final int JOB_ID = 1001;

    private Context context;

    private BillingClient billingClient;
    private SettingsStore prefs;


    @Override
    protected void onHandleWork(Intent intent) {

        logMessage("onHandleWork");
        context = this;

        prefs = new SettingsStore(getApplicationContext());

        startBillingCheck();
    }


    private void startBillingCheck() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Code 0 is OK; on a failed setup the flag keeps its previous value.
                if (billingResult.getResponseCode() == 0) {
                    logMessage("Billing Connected");
                    checkSubscription();
                } else {
                    logMessage("Billing Connection Failed");
                }

            }

            @Override
            public void onBillingServiceDisconnected() {
                logMessage("Billing Disconnected");

            }
        });
    }

    private void checkSubscription() {
        List<Purchase> lst = billingClient.queryPurchases("inapp").getPurchasesList();

        // A null or empty list clears the flag, so the flag matches what the store currently
        // reports.
        if(lst != null && lst.size() > 0){
            prefs.setFlagAlpha(true);
            logMessage("subscribed");
        }else {
            prefs.setFlagAlpha(false);
            logMessage("No purchase found");
        }

        // The connection ends only on this path, after a successful setup.
        billingClient.endConnection();

        stopService();
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    }

    private void stopService() {
        logMessage("Finishing");
        stopSelf();
        onDestroy();
    }

    public void logMessage(String message){
        Log.d("RobinService :", message);
    }

}
