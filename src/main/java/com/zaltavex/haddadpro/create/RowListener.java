/*
 * Turns row taps from DikrAdapter into actions on ThasbiHomeAct. A long press or edit tap opens a
 * six-entry options menu handled by OptionClickListener. A plain tap either opens the add menu for
 * the " ** + New" row or starts ThasbiCounterAct with the item.
 */
package com.zaltavex.haddadpro.create;

import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.create.viewer.ThasbiCounterAct;
import com.zaltavex.haddadpro.database.DikrItem;

class RowListener implements DikrAdapter.DikrActionListener {
    final ThasbiHomeAct activity;

    RowListener(ThasbiHomeAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemOptions(DikrItem item, int adapterPosition, int position) {
        // OptionClickListener matches these labels as text, so renaming one here stops its branch
        // from running.
        String[] options = {
                "Reset To Zero",
                "Set To Custom",
                "Edit",
                "______",
                "Delete",
                "cancel"
        };

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                activity.context
        ).setTitle(
                item.getTitle()
        ).setIcon(
                R.drawable.ic_thasbi
        ).setItems(options, new OptionClickListener(this, options, item, adapterPosition));

        dialogBuilder.create().show();
    }

    @Override
    public void onItemOpen(DikrItem item, int adapterPosition, int position, TextView titleView) {
        if (item.getTitle().equals(" ** + New")) {
            activity.showAddMenu();
            return;
        }
        Intent intent = new Intent(activity.context, ThasbiCounterAct.class);
        // Same extra key that showAddMenu uses when opening a newly added quick counter.
        intent.putExtra("db_dikr", item);
        activity.startActivity(intent);
    }


}
