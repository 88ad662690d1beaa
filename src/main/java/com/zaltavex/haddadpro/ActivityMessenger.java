package com.zaltavex.haddadpro;

public class ActivityMessenger {
    androidx.appcompat.app.c_2 activity;
    androidx.appcompat.app.a_2 dialog;

    public ActivityMessenger(androidx.appcompat.app.c_2 activity) {
        this.activity = activity;
        dialog = activity.O();
    }

    public boolean hasActivity() {
        return activity.O() != null;
    }

    /**
     * hasActivity rereads activity.O() on each call, but the text goes to the value captured in
     * the constructor.
     */
    public void showMessage(String text) {
        if (hasActivity()) {
            dialog.r(text);
        }
    }
}
