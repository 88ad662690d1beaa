package com.zaltavex.haddadpro;

public class ActivityMessenger {
    androidx.appcompat.app.AppCompatActivity activity;
    androidx.appcompat.app.ActionBar dialog;

    public ActivityMessenger(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
        dialog = activity.getSupportActionBar();
    }

    public boolean hasActivity() {
        return activity.getSupportActionBar() != null;
    }

    /**
     * The bar is read again on each call, so a bar set up after the constructor gets the text.
     */
    public void showMessage(String text) {
        if (hasActivity()) {
            activity.getSupportActionBar().setSubtitle(text);
        }
    }
}
