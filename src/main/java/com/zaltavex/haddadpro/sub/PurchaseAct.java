/*
 * Drives the donation screen: onCreate queues a background purchase check, then connects to Play
 * Billing and asks for a messaging token. Once setup succeeds, queryPurchases either shows the
 * owned order with a support mail link or calls loadSkuDetails to list three donation products. A
 * purchase made from that list comes back to onPurchasesUpdated because this activity is the
 * client's listener, and each purchase is then written to Firestore under its order id. The
 * billingClient and purchase fields are shared across these asynchronous callbacks, so the query
 * methods may only run after setup reports success.
 */
package com.zaltavex.haddadpro.sub;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.firebase.firestore.SetOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zaltavex.haddadpro.AppHelper;
import com.zaltavex.haddadpro.FirebaseRepo;
import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.notification.NotificationSender;
import com.zaltavex.haddadpro.sub.adapter.SkuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseAct extends AppCompatActivity implements PurchasesUpdatedListener
{

    private Context context;
    private AppHelper appHelper;
    private SettingsStore prefs;
    private FirebaseRepo dataHelper;
    private TextView statusText;
    private TextView orderIdText;
    private RecyclerView skuList;
    private BillingClient billingClient;

    /**
     * Holds the first owned purchase; the click listeners read it at click time, not when they are
     * attached.
     */
    private Purchase purchase;

    /**
     * Empty; onCreate calls it once, after the views are bound and before billing connects.
     */
    public void setupUi() {}

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_purchase);
        this.context = this;

        appHelper = new AppHelper(PurchaseAct.this);

        dataHelper = new FirebaseRepo(context);
        // The settings come from the repository, so this screen and the repository read and write
        // the same stored values.
        prefs = dataHelper.prefs;

        statusText = (TextView) findViewById(R.id.tvTitle1);
        orderIdText = (TextView) findViewById(R.id.tvTitle2);
        skuList = (RecyclerView) findViewById(R.id.rvSkus);
        skuList.setLayoutManager(new LinearLayoutManager(context));

        // Tapping the status text reruns the whole connection sequence, which is the only retry
        // path after an offline or failed setup.
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startConnection();
            }
        });

        //My Service
        Intent intent = new Intent(getApplicationContext(), SubscriptionCheckerService2.class);
        intent.setAction("NOW");
        // Queues SubscriptionCheckerService2 under its fixed JOB_ID; it refreshes the unlock flag
        // on its own, independent of this screen's billing client.
        SubscriptionCheckerService2.enqueueWork(getApplicationContext(), SubscriptionCheckerService2.class, SubscriptionCheckerService2.JOB_ID, intent);

        setupUi();


        // Both calls start asynchronous work and return at once, so onCreate finishes before
        // either result arrives.
        startConnection();
        requestFcmToken();

    }

    private void startConnection() {
        // The offline message replaces the status text; connectBilling checks again and appends
        // its message instead.
        if (appHelper.isOffline()){
            showStatus(getString(R.string.no_int_connect_and_click),false);
        } else {
            showStatus(getString(R.string.connecting),false);
            connectBilling();
        }
    }

    /**
     * Builds a new client on every call, so each retry tap gets a fresh client; Billing 4 requires
     * enablePendingPurchases before build.
     */
    private void connectBilling() {
        skuList.setVisibility(View.GONE);
        if (appHelper.isOffline()){
            showStatus(getString(R.string.no_int_connect_and_click),true);
            return;
        }

        appHelper.showLoading();
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();


        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // billing 4 calls this on a worker thread: the screen is updated on the UI thread
                runOnUiThread(() -> {
                    appHelper.hideLoading();
                    // Response code 0 is OK; queryPurchases runs first, and any text
                    // loadSkuDetails sets later will replace "Connected".
                    if (billingResult.getResponseCode() == 0) {
                        queryPurchases();
                        showStatus("Connected", false);
                    } else  {
                        appHelper.showDebugAlert("failed to connect to billing "+billingResult.getResponseCode());
                        showStatus(getString(R.string.billing_no_temp), true);
                    }
                });
            }
            @Override
            public void onBillingServiceDisconnected() {
                // No reconnect is attempted here; the user recovers by tapping the status text.
                appHelper.hideLoading();

            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }



    private void queryPurchases() {
        // Synchronous read of the client's cached in-app purchases; only the first entry is used
        // even if several exist.
        List<Purchase> lst = billingClient.queryPurchases("inapp").getPurchasesList();

        if (lst != null) {
            appHelper.logDebug(lst.size()+"= size");
            if (lst.size() != 0) {
                //donated. Show in market and a mailto button
                //Show order id anyway.

                purchase = lst.get(0);
                // Owning any in-app purchase sets the unlock flag; the empty-list branch clears
                // it.
                prefs.setFlagAlpha(true);

                //Show in play market / mailto
                orderIdText.setVisibility(View.VISIBLE);
                // Shows the order id so the user can quote it when asking for help.
                String msg = getString(R.string.any_issue)+  "\nYoud Order Id - " + purchase.getOrderId();
                orderIdText.setText(msg);

                orderIdText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    // Subject and body are built when the text is tapped, from whatever purchase
                    // holds at that moment, together with the app and Android versions.
                    String subject = "HADDAD_PRO: MY ORDER ID:"+purchase.getOrderId();
                    String body ="HADDAD_PRO: MY ORDER ID:["+
                            purchase.getOrderId()+
                            " App:"+
                                    appHelper.appVersion+
                            " And:"+
                            appHelper.getSdkVersion()+
                            getString(R.string.pls_type_message);


                        // Encoding keeps spaces, brackets and newlines in the subject and body
                        // intact inside the mailto query.
                        String uriText =
                                "mailto:support@devs.example" +
                                        "?&subject=" + Uri.encode(subject) +
                                        "&body=" + Uri.encode(body);

                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(uriText));
                        startActivity(intent);


                    }
                });



                // In debug mode only, a long press on the status text shows the purchase's raw
                // JSON.
                if (appHelper.debugMode) {
                    statusText.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            appHelper.showMessage(purchase.getOriginalJson());
                            return true;
                        }
                    });
                }

            } else {

                //List SKUs for Donating
                loadSkuDetails();
                // No purchase found clears the flag, so an unlock is lost if the store no longer
                // reports the purchase.
                prefs.setFlagAlpha(false);

            }
        } else {
            // A null list only raises a debug alert and leaves both the flag and the product list
            // unchanged.
            appHelper.showDebugAlert("lst != null");
        }
    }

    private void loadSkuDetails() {
        // The list is shown before products load and stays empty if the query fails.
        skuList.setVisibility(View.VISIBLE);
        List<String> skuIds = new ArrayList<> ();
        skuIds.add("hd_pro_donate_best");
        skuIds.add("hd_pro_donate_good");
        skuIds.add("hd_pro_donate_average");

        SkuDetailsParams params =
                SkuDetailsParams.newBuilder()
                        .setSkusList(skuIds)
                        .setType("inapp")
                        .build();

        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult,
                                             List<SkuDetails> skuDetailsList) {
                // billing 4 calls this on a worker thread: the screen is updated on the UI thread
                runOnUiThread(() -> {
                    // Process the result.
                    if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                        for (SkuDetails skuDetails : skuDetailsList ) {
                            appHelper.logDebug(skuDetails.getOriginalJson());
                        }

                        // The adapter gets the connected client, and purchases started through it
                        // come back to onPurchasesUpdated here.
                        SkuAdapter skuAdapter = new SkuAdapter(PurchaseAct.this, skuDetailsList, billingClient);
                        skuList.setAdapter(skuAdapter);
                        statusText.setText("List of payments:-");

                    }else {
                        showStatus("Cannot get Payment options", false);
                    }
                });
            }
        });
    }

    /**
     * With append true, the message goes on a new line under the current text; for example,
     * "Connecting" followed by an appended offline message shows both lines.
     */
    private void showStatus(String message, boolean append) {
        statusText.setVisibility(View.VISIBLE);

            if (append) {
                    String msg2 = statusText.getText().toString()+"\n" + message;
                    statusText.setText(msg2);
            }else {
                statusText.setText(message);
            }

    }

    private void requestFcmToken() {
        // A token is fetched only when none is stored, so this runs once per install until the
        // stored token is cleared.
        if (prefs.getFbToken().isEmpty()) {
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                if (task.isSuccessful() == false) {
                    appHelper.logDebug("Fetching FCM registration token failed\n" + task.getException());
                    return;
                }

                String token = task.getResult();
                appHelper.logDebug("Token : " + token);

                prefs.setFbToken(token);
                // The cloud copy is updated only once an id is stored; update changes an existing
                // document and fails if no document has that id.
                if (!prefs.getFbToken().isEmpty() && !prefs.getOpaqueValue().isEmpty()) {
                    //save to cloud
                    HashMap<String, Object> data = new HashMap<>();
                    data.put("fb_token", prefs.getFbToken());
                    data.put("install_id", prefs.getOpaqueText());
                    data.put("userid", prefs.getOpaqueText());
                    // The document is chosen by getOpaqueValue, while the stored fields take
                    // getOpaqueText.
                    dataHelper.purchasesRef.document(prefs.getOpaqueValue())
                            .update(data);
                }
            });
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        //success purchase line.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            // Each purchase sets the flag and is saved on its own; inside the listeners, purchase
            // means this loop variable, not the field.
            for (Purchase purchase : purchases)
            {
                prefs.setFlagAlpha(true);

                FzPur pur = new FzPur();
                pur.id_ = purchase.getOrderId();
                pur.order_id = purchase.getOrderId();
                pur.orderId = purchase.getOrderId();

                pur.time_ = purchase.getPurchaseTime();
                pur.token_ = purchase.getPurchaseToken();
                // Only the first product id of the purchase is recorded.
                pur.sku_ = purchase.getSkus().get(0);
                pur.json_ = purchase.getOriginalJson();

                pur.refund_ = false;
                pur.free_ = false;
                // These fields take fixed values here instead of values read from the purchase.
                pur.expiry_ = 100L;
                pur.bypass_ = false;
                pur.error_ = false;

                pur.autoRenewing = true;
                pur.countryCode = null;
                pur.developerPayload = null;
                pur.expiryTimeMillis = null;
                pur.kind = null;
                pur.priceCurrencyCode = null;

                pur.priceAmountMicros = "100";
                pur.userCancellationTimeMillis = "100";
                pur.purchaseType = 100;
                pur.cancelReason = 100;
                pur.acknowledgementState = 100;

                // Purchase time in milliseconds as a decimal string; for example 1700000000000
                // becomes "1700000000000".
                pur.startTimeMillis = purchase.getPurchaseTime()+"";
                pur.STATE_ = purchase.getPurchaseState();
                pur.app_version_ = appHelper.appVersion;
                pur.and_version_ = appHelper.getSdkVersion();

                //save to cloud
                dataHelper.purchasesRef.document(purchase.getOrderId())
                        .set(pur, SetOptions.merge())
                        .addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                NotificationSender notificationSender = new NotificationSender(context);
                                // A successful write sends a purchase-check notification for this
                                // order and shows a dialog.
                                notificationSender.notifyPurchaseCheck(purchase.getOrderId());

                                new androidx.appcompat.app.AlertDialog.Builder(context)
                                        .setTitle(R.string.congrats_unlocked)
                                        .setCancelable(false)
                                        .setMessage(R.string.thank_4_supp_understand)
                                        .setPositiveButton(R.string.enjoy,
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // recreate reruns onCreate, which reconnects and now
                                                        // reaches the owned-purchase branch of
                                                        // queryPurchases.
                                                        recreate();
                                                    }
                                                }
                                        )
                                        .create().show();

                            }
                        })
                        .addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
                            @Override
                            public void onFailure(Exception e) {
                                // notify that the order was not saved to pur_db.
                                appHelper.showDebugAlert(e.getMessage());
                                // A failed write sends a notification carrying the app package and
                                // order id, so the order can still be traced.
                                NotificationSender notificationSender = new NotificationSender(context);
                                notificationSender.notifyPurchaseError(
                                        appHelper.getAppPackage() +" pur_db Failed : "+purchase.getOrderId()
                                );
                            }
                        })
                ;

                // This dialog appears right away, whether or not the write has finished or
                // succeeded.
                new androidx.appcompat.app.AlertDialog.Builder(context)
                        .setTitle(R.string.congrats_unlocked)
                        .setCancelable(false)
                        .setMessage(R.string.thank_4_supp_understand)
                        .setPositiveButton(R.string.enjoy,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        recreate();
                                    }
                                }
                        )
                        .create().show();
            }

        }
        else if (billingResult.getResponseCode() == 1) {
            // Response code 1 is a user cancellation; all other failure codes show nothing.
            appHelper.showMessage("Purchase Cancelled");
        }

    }

}
