package com.zaltavex.haddadpro.create;

import android.content.DialogInterface;

/**
 * Saves the AddSuccessListener's item with status "draft" through the home screen of its page.
 */
class SaveAsDraftListener implements DialogInterface.OnClickListener {
    final AddSuccessListener addSuccessListener;
    SaveAsDraftListener(AddSuccessListener addSuccessListener) {
        this.addSuccessListener = addSuccessListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        addSuccessListener.page.home.saveAs(addSuccessListener.item, "draft");
    }
}
