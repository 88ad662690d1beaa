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
     * hasActivity rereads activity.getSupportActionBar() on each call, but the text goes to the value captured in
     * the constructor.
     */
    public void showMessage(String text) {
        if (hasActivity()) {
            dialog.setSubtitle(text);
        }
    }
}
