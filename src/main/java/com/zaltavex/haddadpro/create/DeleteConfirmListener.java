/*
 * Deletes the dikr picked in the row options menu once the user confirms, reaching the home
 * activity through the option and row listeners and toasting the result.
 */
package com.zaltavex.haddadpro.create;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final OptionClickListener optionListener;

    DeleteConfirmListener(OptionClickListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (optionListener.rowListener.activity.db.deleteDikr(
                optionListener.item
        )) {
            optionListener.rowListener.activity.helper.showShortToast("Done");
            // Only a successful delete reloads, which installs a new adapter without the removed
            // row.
            optionListener.rowListener.activity.reloadDikrs();
        } else {
            optionListener.rowListener.activity.helper.showShortToast("Failed");
        }
    }

}
