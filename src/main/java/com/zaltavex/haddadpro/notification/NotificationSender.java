/*
 * Posts admin notifications to a relay URL read from string resources. Each notify method checks
 * connectivity, then sendNotification encodes the fields twice, as a GET query and as POST body
 * parameters, and sendMessage fires both: a background GET through UrlFetchTask and the POST
 * through the networking library. A failed POST triggers one more GET, and the POST outcome
 * reaches callback when one is set; GET results are only logged.
 */
package com.zaltavex.haddadpro.notification;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.androidnetworking.common.Priority;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends notifications to admin when certain events occur.
 */
public class NotificationSender {
    /**
     * The encoded query is appended with no separator, so whatever must come before "title=" has
     * to be part of this string.
     */
    private String baseUrl;
    private Context context;
    private com.zaltavex.haddadpro.AppHelper2 appInfo;
    /**
     * Each use is guarded by a null check, so sends go ahead when no callback is set.
     */
    private SendCallback callback;

    /**
     * Callback for send operation.
     */
    public interface SendCallback {
        void onSuccess(String response);
        void onError(String error);
    }

    /**
     * Creates a NotificationSender.
     * @param context Application context
     */
    public NotificationSender(Context context) {
        this.context = context;
        // Read once here; every GET and POST from this instance targets this URL.
        this.baseUrl = context.getString(com.zaltavex.haddadpro.R.string.push_relay_url);
        this.appInfo = new com.zaltavex.haddadpro.AppHelper2(context);
    }

    /**
     * Sends a message via URL fetch.
     * @param request Request builder
     * @param encodedQuery Encoded query parameters
     */
    private void sendMessage(com.androidnetworking.common.ANRequest request, String encodedQuery) {
        // An offline send stops here with a debug toast, before either request starts.
        if (appInfo.isOffline()) {
            appInfo.showDebugToast("No internet to send Notify");
            return;
        }

        // This GET runs independently of the POST below, and its response only reaches the log.
        new UrlFetchTask().execute(baseUrl + encodedQuery);

        request.getAsString(new StringRequestListener() {
            @Override
            public void onError(com.androidnetworking.error.ANError error) {
                // On POST failure the GET is repeated, so one send reaches the relay three times:
                // two GETs and the failed POST.
                appInfo.showToast(error.getMessage(), 2);
                new UrlFetchTask().execute(baseUrl + encodedQuery);
                if (callback != null) callback.onError("Cant Connect\n" + error.getMessage());
            }

            @Override
            public void onResponse(String response) {
                android.util.Log.d("fcm:messaging", response);
                // Success means "message_id" is present and "success" absent; a body with both
                // words goes to onError, as does one with neither.
                if (response.contains("message_id") && !response.contains("success")) {
                    if (callback != null) callback.onSuccess(response);
                } else if (response.contains("message_id") && response.contains("success")) {
                    if (callback != null) callback.onError(response);
                } else {
                    if (callback != null) callback.onError(response);
                }
            }
        });
    }

    /**
     * Notifies admin of dikr change.
     * @param dikrId ID of changed dikr
     */
    public void notifyDikrChange(String dikrId) {
        if (appInfo.isConnected()) {
            // The int cast keeps only the low 32 bits of the millisecond clock, so the time in the
            // body can be negative.
            sendNotification("New Change In dikr",
                    dikrId + " time: " + String.valueOf((int) System.currentTimeMillis()),
                    dikrId, "/topics/hdd_admin", dikrId, dikrId, "user");
        }
    }


    /**
     * Builds the same fields twice: once as a URL-encoded query for the GET, once as parameters on
     * `request`. Spaces become "+", e.g. title "a b" -> "title=a+b". URLEncoder throws
     * NullPointerException on null, so no argument may be null.
     */
    public void sendNotification(String title, String body, String chanId, String to, String userId, String docId, String type) {
        // If encoding throws, the query stays empty and the GET goes to baseUrl alone.
        String query = "";
        try {
            query = URLEncoder.encode("title", "UTF-8") + "=" + URLEncoder.encode(title, "UTF-8") +
                    "&" + URLEncoder.encode("body", "UTF-8") + "=" + URLEncoder.encode(body, "UTF-8") +
                    "&" + URLEncoder.encode("chanId", "UTF-8") + "=" + URLEncoder.encode(chanId, "UTF-8") +
                    "&" + URLEncoder.encode("package", "UTF-8") + "=" + URLEncoder.encode(appInfo.getAppPackage(), "UTF-8") +
                    "&" + URLEncoder.encode("docId", "UTF-8") + "=" + URLEncoder.encode(docId, "UTF-8") +
                    "&" + URLEncoder.encode("userId", "UTF-8") + "=" + URLEncoder.encode(userId, "UTF-8") +
                    "&" + URLEncoder.encode("type", "UTF-8") + "=" + URLEncoder.encode(type, "UTF-8") +
                    "&" + URLEncoder.encode("to", "UTF-8") + "=" + URLEncoder.encode(to, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        // The POST carries the same eight fields as the query, in a different order.
        com.androidnetworking.common.ANRequest request = com.androidnetworking.AndroidNetworking.post(baseUrl)
                .addBodyParameter("title", title)
                .addBodyParameter("body", body)
                .addBodyParameter("chanId", chanId)
                .addBodyParameter("docId", docId)
                .addBodyParameter("userId", userId)
                .addBodyParameter("package", appInfo.getAppPackage())
                .addBodyParameter("to", to)
                .addBodyParameter("type", type)
                .setPriority(Priority.HIGH)
                .build();

        // The request is built before sendMessage checks for a connection, so it exists even when
        // nothing is sent.
        sendMessage(request, query);
    }

    /**
     * Notifies admin of purchase error.
     * @param errorInfo Error details
     */
    public void notifyPurchaseError(String errorInfo) {
        // Null becomes "no_id", so the three id arguments passed below are never null when the
        // query is encoded.
        String info = errorInfo == null ? "no_id" : errorInfo;
        if (appInfo.isConnected()) {
            sendNotification("Purchase Error Maybe dbEntry",
                    info + ":" + appInfo.getAppPackage() + " " + appInfo.versionCode,
                    info, "/topics/hdd_admin", info, info, "user");
        }
    }

    /**
     * Notifies admin of purchase check.
     * @param userId User ID
     */
    public void notifyPurchaseCheck(String userId) {
        if (appInfo.isConnected()) {
            System.currentTimeMillis();
            // The SDK level prefixes the title, e.g. on API 33 it starts with "33_sdk_".
            sendNotification(Build.VERSION.SDK_INT + "_sdk_SOMEONE PURCHASE CHECK STATE",
                    userId + " app: " + appInfo.getAppPackage(),
                    userId, "/topics/hdd_admin", userId, userId, "user");
        }
    }

    /**
     * Reads the response body character by character with the platform default charset; any
     * failure returns what was read so far, or an empty string.
     */
    static class UrlFetchTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = "";
            java.net.URL url;
            java.net.HttpURLConnection urlConnection = null;

            try {
                url = new java.net.URL(params[0]);
                urlConnection = (java.net.HttpURLConnection) url.openConnection();

                java.io.InputStream in = urlConnection.getInputStream();
                java.io.InputStreamReader reader = new java.io.InputStreamReader(in);

                int data = reader.read();
                while (data != -1) {
                    result += (char) data;
                    data = reader.read();
                    System.out.print(result);
                }

            } catch (Exception ignored) {
                // ignore
            } finally {
                try {
                    // Runs whether the read finished or failed, and a failure here is ignored too.
                    if (urlConnection != null) urlConnection.disconnect();
                } catch (Exception ignored) {}
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) android.util.Log.d("app_FcmTaskAsync", result);
        }
    }
}
