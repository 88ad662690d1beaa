/*
 * Handles Firebase Cloud Messaging events. Each message with a notification part is shown through
 * NotificationHelper together with its data payload. Each new registration token is saved in
 * SettingsStore and then announced with a broadcast.
 */
package com.zaltavex.haddadpro.firebase;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.notification.NotificationHelper;

import java.util.Map;

public class MdFirebaseMessagingService extends FirebaseMessagingService {


    public MdFirebaseMessagingService() {


    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // A data-only message has no notification part and shows nothing.
        if (remoteMessage.getNotification() == null) return;
        String title = remoteMessage.getNotification().getTitle();
        String body = remoteMessage.getNotification().getBody();
        Map<String,String> data = remoteMessage.getData();

        Log.d("fcm:messaging data = ", data.toString());

        // String.valueOf logs a null body as the text null.
        Log.d("fcm:messaging body = ", String.valueOf(body));


        NotificationHelper.getInstance(getApplicationContext()).showWithData(title, body,data);



    }


    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        Log.d("Constraints", "Refreshed report: " + refreshedToken);

        new SettingsStore(this).setFbToken(refreshedToken);
        // Receivers registered for the action "fcmBroadcast" learn that a new token exists. The
        // broadcast is sent after saving, so those receivers can already read the token from
        // SettingsStore.
        getApplicationContext().sendBroadcast(new Intent("fcmBroadcast"));

    }


}
