/*
 * Wraps an Android Context held from construction to offer small app utilities: copying text to
 * the clipboard, verbose logging, starting view animations, showing toasts, checking connectivity,
 * sharing the app link and launching activities. The constructor stores the context and sets
 * debugEnabled and versionCode, and every other method reads that context. The debug, error and
 * info toast helpers all route into showToast with a mode number, and the debug one only shows
 * anything while debugEnabled is true.
 */
package com.zaltavex.haddadpro;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

public class AppHelper2 {



    /**
     * Public and mutable, so callers can switch debug toasts on after construction, since the
     * constructor fills it from isDebugBuild, which returns false.
     */
    public boolean debugEnabled = false;

    public int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Replaces whatever is on the primary clip with a plain-text clip under a fixed label.
     */
    public void copyToClipboard(String clipText) {
        ClipboardManager clipboardManager =
                (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", clipText);
        clipboardManager.setPrimaryClip(clip);
    }

    public void logVerbose(String log) {
        Log.v("FazlService :", log);
    }


    private Context context;

    public AppHelper2(Context context) {
        this.context = context;
        debugEnabled = isDebugBuild();
        versionCode = 30;
    }

    public void animateView(View targetView, int animationId) {
        if (targetView == null) {
            return;
        }

        // The animation id is a resource id resolved against the stored context, and a null view
        // returns above before any loading.
        Animation animation = AnimationUtils.loadAnimation(context, animationId);
        targetView.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }
        });
    }


    // 1 = short, 2 = long, 3 = plain long toast followed by a short styled one
    public void showToast(String txt, int longShort) {

        // Stays LENGTH_SHORT for mode 3, because the else branch that copies the mapped mode is
        // skipped there.
        int duration = Toast.LENGTH_SHORT;

        if(longShort == 1 ) {
            longShort = Toast.LENGTH_SHORT;
        }

        // The checks run in sequence on the remapped value, so the order matters: mode 2 becomes
        // LENGTH_LONG (1), which would match the mode 1 check if that came after. Mode 1 becomes
        // LENGTH_SHORT (0), and unknown values pass straight through as the duration.
        if(longShort == 2) {
            longShort = Toast.LENGTH_LONG;
        }


        if(longShort == 3){
            try{
                Toast.makeText(context, txt, Toast.LENGTH_LONG).show();
            }
            catch (Exception e){
            }
        } else {
            duration = longShort;
        }

        try {
            Toast toast = Toast.makeText(context.getApplicationContext(), txt, duration);
            // Centres the toast and halves whatever default offsets it carries.
            toast.setGravity(Gravity.CENTER, (toast.getXOffset() / 2), toast.getYOffset() / 2 );

            TextView toastTV = new TextView(context);

            toastTV.setBackgroundResource(R.drawable.bg_curved_border);
            toastTV.setTextColor(Color.parseColor("#7b2c2c"));
            toastTV.setTextSize(25);
            toastTV.setTypeface(Typeface.create("serif", Typeface.BOLD));

            toastTV.setPadding(10,15,10,15);
            toastTV.setText(txt);

            toast.setView(toastTV);

            toast.show();
        }
        catch (Exception e){
            // If building or showing the styled toast throws, a default-looking toast with the
            // same text and duration is shown instead.
            Toast.makeText(context.getApplicationContext(), txt, duration).show();
        }


    }

    public int versionCode;


    public boolean isOffline() {
        return !isConnected();
    }

    /**
     * A missing active network counts as disconnected, so a device with no network yields false
     * rather than null.
     */
    public Boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
            return activeNetwork.isConnected();
        else
            return false;
    }

    /**
     * packName must not be null, as equals is called on it, and an empty string falls back to this
     * app's own package name.
     */
    public void shareApp(String packName) {
        String appName = context.getResources().getString(R.string.app_name);
        String packageName = packName;

        if(packName.equals("")) {
            packageName = context.getPackageName();
        }

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        // The context may not be an Activity (the keyboard is a service), and starting an activity
        // from such a context needs a new task: the chooser that is started carries the flag too.
        sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        sharingIntent.setType("text/plain");
        // Subject and body are built from the app name followed by string resources, and the body
        // ends with a store details link for the chosen package.
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT,appName+
                context.getString(R.string.app_));
        sharingIntent.putExtra(Intent.EXTRA_TEXT, appName +
                context.getString(R.string.to_download) +
                "\n https://play.google.com/store/apps/details?id="+packageName+" \n Thanks ");
        context.startActivity(Intent.createChooser(sharingIntent,
                context.getString(R.string.share_via)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * An explicit class takes precedence and the action is then ignored. With no class and a null
     * or empty action, nothing is started.
     */
    public void launchTarget(Class<?> target, String action) {
        if(target != null) {
            Intent intent = new Intent(context, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        if(action != null && !action.isEmpty()) {
            Intent intent =new Intent(action);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
    }

    public void showDebugToast(String message) {
        // Suppresses the toast entirely unless debugEnabled has been set, and otherwise shows it
        // in short mode.
        if(debugEnabled == false){
            return;
        }
        showToast(message, 1);
    }

    public void showErrorToast(String message) {
        showToast(message, 2);
    }

    public void showInfoToast(String message) {
        showToast(message, 1);
    }

    public boolean isDebugBuild() {
        return false;
    }

    public String getAppPackage() {
        return "com.zaltavex.haddadpro";
    }
}
