/*
 * Tests the push message service. A notification message travels from a broadcast through the
 * receiver the manifest declares to the service, which posts a notification. Tapping it opens the
 * launcher with the message data, and the launcher then opens the Quran reader. A data-only
 * message posts nothing, and a new token is stored in SettingsStore. setUp clears the
 * NotificationHelper singleton and builds a fresh service for each test.
 */
package com.zaltavex.haddadpro.firebase;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.provider.FirebaseInitProvider;
import com.squareup.picasso.PicassoProvider;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.launcher.LauncherGroupActivity;
import com.zaltavex.haddadpro.notification.NotificationHelper;
import com.zaltavex.haddadpro.quran.QuranReciteAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MdFirebaseMessagingServiceTest {

    private MdFirebaseMessagingService service;
    private NotificationManager notifications;

    @Before
    public void setUp() {
        // the helper is a process-wide singleton holding the first context it was given
        ReflectionHelpers.setStaticField(NotificationHelper.class, "instance", null);
        service = Robolectric.setupService(MdFirebaseMessagingService.class);
        notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * A non-null title adds the notification keys; without one the message carries data only. Data
     * comes as key and value pairs, so an odd count would read past the end of the array.
     */
    private static RemoteMessage message(String title, String body, String... data) {
        Bundle bundle = new Bundle();
        if (title != null) {
            // With the title and body keys, this flag marks the message as carrying a
            // notification.
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", title);
            bundle.putString("gcm.n.body", body);
        }
        for (int i = 0; i < data.length; i += 2) {
            bundle.putString(data[i], data[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void aMessageIsPostedAndItsTapOpensTheLauncherOnItsData() throws Exception {
        // The system hands a push to the receiver the manifest declares for it; the receiver binds to
        // the messaging service the manifest resolves, which reads the message on a worker thread.
        Application app = RuntimeEnvironment.getApplication();
        // Firebase is started through its provider before the push is sent.
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        Intent bind = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // Checks that the manifest resolves the messaging action to this service.
        String target = app.getPackageManager().resolveService(bind, 0).serviceInfo.name;
        assertEquals(MdFirebaseMessagingService.class.getName(), target);
        // Hands the service's binder to bindService for that component, so the receiver can bind
        // to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, target), service.onBind(bind));
        // toIntent turns the bundle into extras; the RECEIVE action and the package address the
        // manifest's receiver.
        app.sendBroadcast(message("Friday", "Read Al-Kahf", "kahf", "1").toIntent()
                .setAction("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()));
        // Polls up to 500 times 20 ms, about 10 seconds, idling the main looper, until a
        // notification is posted.
        for (int i = 0; i < 500 && shadowOf(notifications).size() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // The notification is looked up under id 1.
        Notification posted = shadowOf(notifications).getNotification(1);
        assertEquals("Friday", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Read Al-Kahf", posted.extras.getString(Notification.EXTRA_TEXT));
        // The notification's channel exists by the time it is posted.
        assertNotNull(notifications.getNotificationChannel(posted.getChannelId()));

        // Sending the pending intent records the activity it starts.
        posted.contentIntent.send();
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(LauncherGroupActivity.class.getName(), tap.getComponent().getClassName());
        // The message's data keys become extras on the tap intent.
        assertEquals("1", tap.getStringExtra("kahf"));
        Robolectric.setupContentProvider(PicassoProvider.class);
        LauncherGroupActivity launcher = Robolectric.buildActivity(LauncherGroupActivity.class, tap).setup().get();
        // With kahf in its extras, the launcher starts the reader on sura 18.
        Intent reader = shadowOf(launcher).getNextStartedActivity();
        assertEquals(QuranReciteAct.class.getName(), reader.getComponent().getClassName());
        assertEquals(18, reader.getIntExtra("surah", 0));
    }

    @Test
    public void aDataOnlyMessagePostsNothingAndALaterPlainOneCarriesNoOldData() {
        service.onMessageReceived(message("Friday", "Read Al-Kahf", "kahf", "1"));
        // Cleared so that any notification counted below can only come from the data-only message.
        notifications.cancelAll();
        service.onMessageReceived(message(null, null, "docId", "abc"));
        assertEquals(0, shadowOf(notifications).size());

        // A plain message after one with data: its tap intent lacks kahf, so earlier data is not
        // carried over.
        service.onMessageReceived(message("Hello", "No data"));
        Intent tap = shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
        assertNull(tap.getStringExtra("kahf"));
    }

    @Test
    public void aNewTokenIsStored() {
        // The token is written through SettingsStore and read back by a new instance.
        service.onNewToken("token-42");
        assertEquals("token-42", new SettingsStore(service).getFbToken());
    }
}
