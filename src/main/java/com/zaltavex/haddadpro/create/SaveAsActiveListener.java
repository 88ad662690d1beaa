package com.zaltavex.haddadpro.create;

import android.content.DialogInterface;

/**
 * Saves the AddSuccessListener's item with status "active" through its AddItemListener's home screen.
 */
class SaveAsActiveListener implements DialogInterface.OnClickListener {
    final AddSuccessListener addSuccessListener;
    SaveAsActiveListener(AddSuccessListener addSuccessListener) {
        this.addSuccessListener = addSuccessListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        addSuccessListener.addItemListener.home.saveAs(addSuccessListener.item, "active");
    }
}
