/*
 * Reacts to a successful add of a menu entry by confirming with a toast and then asking whether to
 * also save it to downloads as active, as draft, or not at all.
 */
package com.zaltavex.haddadpro.create;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.tasks.OnSuccessListener;

import com.zaltavex.haddadpro.launcher.ItemMnD;

class AddSuccessListener implements OnSuccessListener<Void> {
    final MultiAdhkarHome.AddItemListener addItemListener;
    final ItemMnD item;

    AddSuccessListener(MultiAdhkarHome.AddItemListener addItemListener, ItemMnD item) {
        this.addItemListener = addItemListener;
        this.item = item;
    }

    @Override
    public void onSuccess(Void aVoid) {
        addItemListener.home.helper.showLongToast("Added Successfully \u2714\u2714\u2714\ud83d\ude0e");
        // Positive saves with status active and neutral saves with status draft, both through the
        // home screen's saveAs; Cancel just closes the dialog.
        new AlertDialog.Builder(addItemListener.home.context).setTitle("update downloads??")
                .setPositiveButton("As Active", new SaveAsActiveListener(this))
                .setNegativeButton("Cancel", null)
                .setNeutralButton("As draft", new SaveAsDraftListener(this))
                .create()
                .show();
    }
}
