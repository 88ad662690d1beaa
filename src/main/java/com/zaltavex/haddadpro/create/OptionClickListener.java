/*
 * Handles a pick from the per-row options menu by matching the chosen label's text. The matches
 * are reset to zero and save, open the custom count dialog, open the editor, or ask for delete
 * confirmation. Labels must equal the strings RowListener builds exactly; "______" and "cancel"
 * match no branch, so they only close the menu.
 */
package com.zaltavex.haddadpro.create;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.zaltavex.haddadpro.database.DikrItem;

class OptionClickListener implements DialogInterface.OnClickListener {
    final RowListener rowListener;
    final String[] options;
    final DikrItem item;
    final int position;

    OptionClickListener(RowListener rowListener, String[] options, DikrItem item, int position) {
        this.rowListener = rowListener;
        this.options = options;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String option = options[which];
        if (option.equals("Reset To Zero")) {
            // The count is changed on the item before saving, so a failed update still leaves this
            // in-memory item at zero until the next reload.
            item.setCounted(0);
            if (rowListener.activity.db.updateDikr(item)) {
                rowListener.activity.helper.showShortToast("Done");
                rowListener.activity.reloadDikrs();
            } else {
                rowListener.activity.helper.showShortToast("Failed");
            }

        } else if (option.equals("Set To Custom")) {
            rowListener.activity.showCustomCountDialog(item, position);


        } else if (option.equals("Edit")) {
            rowListener.activity.editDikr(item);

        } else if (option.equals("Delete")) {
            final AlertDialog.Builder dialogBuilder;
            dialogBuilder = new AlertDialog.Builder(
                    rowListener.activity.context
            ).setTitle("Are You Sure"

            ).setMessage("This can't be undo.. Still Delete?"

            ).setPositiveButton("yes", new DeleteConfirmListener(this)).setNegativeButton("No", null);
            final AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();

        }
    }
}
