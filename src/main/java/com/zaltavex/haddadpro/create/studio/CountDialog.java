package com.zaltavex.haddadpro.create.studio;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.database.DikrItem;

/**
 * Asks for a new count, prefilled with the current one. configure must run before the dialog is
 * shown, because onCreateDialog reads item and the confirm button uses listener.
 */
public class CountDialog extends AppCompatDialogFragment {
    private EditText countInput;
    private CountConfirmListener listener;
    private DikrItem item;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after rotation) without configure: there is no count to
        // ask for and no one to tell, so the dialog closes instead of being built.
        if (item == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dlg_enter_count, null);
        builder.setView(view)
                .setTitle("Confirm")
                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                // The confirm click is set once the dialog shows, so a refused input keeps it open.
                .setPositiveButton("Confirm", null);
        // Bound after the builder is set up but before the dialog exists. The confirm handler
        // reads it only on click.
        countInput = view.findViewById(R.id.edit_username);
        countInput.setText("" + item.getCounted());
        try {
            // Puts the cursor after the prefilled count, so typing appends to it.
            countInput.setSelection(countInput.getText().toString().length());
        } catch (Exception e) {

        }
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(d -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = countInput.getText().toString();
            long newCount;
            try {
                newCount = Long.parseLong(text.trim());
            } catch (NumberFormatException e) {
                // Empty or non-numeric text is refused: no count is sent and the dialog stays.
                countInput.setError("Enter a number");
                return;
            }
            listener.onCountConfirmed(newCount);
            dialog.dismiss();
        }));
        return dialog;
    }

    /**
     * Values are held in plain fields only and are not saved in the fragment arguments.
     */
    public void configure(DikrItem item, CountConfirmListener listener) {
        this.listener = listener;
        this.item = item;
    }

    public interface CountConfirmListener {
        void onCountConfirmed(long newCount);
    }
}
