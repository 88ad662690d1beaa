package com.zaltavex.haddadpro.create;

import android.content.DialogInterface;

/**
 * Saves the AddSuccessListener's item with status "draft" through its AddItemListener's home screen.
 */
class SaveAsDraftListener implements DialogInterface.OnClickListener {
    final AddSuccessListener addSuccessListener;
    SaveAsDraftListener(AddSuccessListener addSuccessListener) {
        this.addSuccessListener = addSuccessListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        addSuccessListener.addItemListener.home.saveAs(addSuccessListener.item, "draft");
    }
}
