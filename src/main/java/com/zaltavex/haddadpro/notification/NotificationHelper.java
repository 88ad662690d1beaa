package com.zaltavex.haddadpro.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.SettingsStore;
import com.zaltavex.haddadpro.launcher.LauncherGroupActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Set;

/**
 * photoUrl and extras are set afresh by each showWithData call on the shared instance.
 */
public class NotificationHelper {
    private static NotificationHelper instance = null;
    private final NotificationManager manager;
    private final Uri soundUri;
    private SettingsStore settings;
    private Context context;
    private int notificationId;
    private String photoUrl;
    Bundle extras;

    // Initializes the NotificationHelper with the given context, setting up the notification manager, sound URI, and settings store
    public NotificationHelper(Context context) {
        this.context = context;
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        this.settings = SettingsStore.getInstance(context);
        // Both builders post on this channel; from API 26 nothing shows without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager != null) {
            manager.createNotificationChannel(new NotificationChannel("HDP_NOTIFY_CHANNEL_ID",
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    // Displays a notification with the given title and message, including a photo if available, and launches LauncherGroupActivity on click
    private void showNotification(String title, String message) {
        // With a photo, the notification is built after the download in ImageLoadTask; otherwise
        // it is built right here. Both paths post id 1, so each new notification replaces the one
        // before.
        if (photoUrl != null) {
            new ImageLoadTask(context).execute(photoUrl.toString(), title, message);
        } else {
            try {
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HDP_NOTIFY_CHANNEL_ID")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

                Intent resultIntent = new Intent(context, LauncherGroupActivity.class);
                if (extras != null) {
                    resultIntent.putExtras(extras);
                }
                // The request code is time-based, so each call gets its own PendingIntent.
                // FLAG_CANCEL_CURRENT replaces any pending intent that has the same code.
                PendingIntent pending = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pending);

                if (manager != null) {
                    manager.notify(1, builder.build());
                }
            } catch (Exception e) {
                // Ignore notification errors
            }
        }
    }

    // Returns the singleton instance of NotificationHelper, creating it if necessary
    public static synchronized NotificationHelper getInstance(Context context) {
        // Keeps the first context it receives; contexts passed in later calls are ignored.
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    // Shows a notification with the given title and message, handling additional data (e.g., photo URL) if provided
    public void showWithData(String title, String message, Map data) {
        // The millisecond value is cast to int and used only as a request code.
        notificationId = (int) System.currentTimeMillis();

        extras = null;
        photoUrl = null;
        if (data == null) {
            showNotification(title, message);
            return;
        }

        try {
            Set<Object> keySet = data.keySet();
            System.out.println("All keys are: " + keySet);

            if (!keySet.isEmpty()) {
                extras = new Bundle();
                for (Object key : keySet) {
                    // A null value throws here. The catch below still shows the notification with
                    // the extras copied up to that key.
                    extras.putString(key.toString(), data.get(key.toString()).toString());
                    // The "photo" value is copied into extras and also used as the image URL.
                    if (key.toString().equals("photo")) {
                        photoUrl = data.get("photo").toString();
                    }
                }
            }
            showNotification(title, message);
        } catch (Exception e) {
            // Any failure while copying data still shows the notification.
            showNotification(title, message);
        }
    }

    // Inner class to asynchronously load an image for the notification
    private class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
        String title;
        String body;
        Context context;

        // Initializes the task with the provided context
        public ImageLoadTask(Context context) {
            this.context = context;
        }

        // Loads the image from the URL in a background thread and prepares notification details
        @Override
        protected Bitmap doInBackground(String... params) {
            // Parameter order comes from showNotification: URL, then title, then message.
            title = params[1];
            body = params[2];
            try {
                URL url = new URL(params[0]);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                return BitmapFactory.decodeStream(input);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Returns null on a bad URL or a read error. decodeStream also returns null for data
            // it cannot decode.
            return null;
        }

        // Displays the notification with the loaded image and text content on the UI thread
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            try {
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "HDP_NOTIFY_CHANNEL_ID")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(body)
                        .setLargeIcon(result)
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);

                Intent resultIntent = new Intent(context, LauncherGroupActivity.class);
                if (extras != null) {
                    resultIntent.putExtras(extras);
                }
                PendingIntent pending = PendingIntent.getActivity(context, notificationId, resultIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pending);

                if (manager != null) {
                    manager.notify(1, builder.build());
                }
            } catch (Exception e) {
                // Ignore notification errors
            }
        }
    }
}
