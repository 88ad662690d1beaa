package com.zaltavex.haddadpro.firebase;

import android.content.Intent;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.notification.NotificationHelper;

import java.util.Map;

/**
 * Passes the values read into title, body and the data map to NotificationHelper for display.
 */
public class MdFirebaseMessagingService extends FirebaseMessagingService {


    public MdFirebaseMessagingService() {


    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String title = remoteMessage.W().d();
        String body = remoteMessage.W().a();
        String icon_url = remoteMessage.W().b();
        Map<String,String> json = remoteMessage.V();

        Log.d("fcm:messaging data = ", json.toString());

        Log.d("fcm:messaging body = ", body);


        NotificationHelper.getInstance(getApplicationContext()).showWithData(title, body,json);



    }


    @Override
    public void q(String refreshedToken) {
        super.q(refreshedToken);
        Log.d("Constraints", "Refreshed report: " + refreshedToken);

        // The value is stored before "fcmBroadcast" is sent, so receivers reacting to the
        // broadcast read the new value.
        SettingsStore settingsStore = new SettingsStore(this);
        settingsStore.setFbToken(refreshedToken);
        getApplicationContext().sendBroadcast(new Intent("fcmBroadcast"));

    }


}
