package com.zaltavex.haddadpro;

public class ActivityMessenger {
    androidx.appcompat.app.AppCompatActivity activity;
    androidx.appcompat.app.ActionBar actionBar;

    public ActivityMessenger(androidx.appcompat.app.AppCompatActivity activity) {
        this.activity = activity;
        actionBar = activity.getSupportActionBar();
    }

    public boolean hasActionBar() {
        return activity.getSupportActionBar() != null;
    }

    /**
     * The bar is read again on each call, so a bar set up after the constructor gets the text.
     */
    public void showMessage(String text) {
        if (hasActionBar()) {
            activity.getSupportActionBar().setSubtitle(text);
        }
    }
}
