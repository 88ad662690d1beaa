/*
 * A bottom-sheet fragment whose dialog is an AlertDialog holding a seek bar for line height.
 * configure supplies the current value and the listener before the dialog is created. The bar's
 * progress maps to the value progress / max + 0.7. Each change is sent to the listener as it
 * happens, and letting go of the thumb sends a commit.
 */
package com.zaltavex.haddadpro.create.studio;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zaltavex.haddadpro.R;

public class TextSizeDialog extends BottomSheetDialogFragment {
    private TextSizeListener listener;
    /**
     * Used as the starting value when configure is not called.
     */
    private float lineSpacing = 1.3f;
    private SeekBar seekBar;
    private TextView progressView;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dlg_text_size, null);
        builder.setView(view)
                .setIcon(R.drawable.line_spacing)
                .setTitle("Line Height");
        seekBar = view.findViewById(R.id.sbTextSize);
        progressView = view.findViewById(R.id.sbTextProgress);
        // Shows the value before it is shifted below.
        progressView.setText(lineSpacing+" old");
        int max = seekBar.getMax();
        // The value is shifted down by 0.7 so the progress becomes a fraction of max, the inverse
        // of the mapping in onProgressChanged. Example: 1.2 with max 100 gives progress 50.
        lineSpacing -= 0.7f;
        seekBar.setProgress(Math.round(lineSpacing * max));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // seek bar fraction mapped to a line height starting at 0.7
                float value = (float) ((float) i / max + 0.7);
                // Example: progress 30 with max 100 sends 1.0; the listener must be set through
                // configure, since every step calls it.
                listener.onLineSpacingChanged(value);
                progressView.setText(value+" prog");
            }
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Fires once when the thumb is released, after the live changes.
                listener.onLineSpacingCommitted();
            }
        });
        return builder.create();
    }

    /**
     * Must be called before the dialog is created, since onCreateDialog reads the value and the
     * seek bar callbacks use the listener.
     */
    public void configure(float currentValue, TextSizeListener listener) {
        this.listener = listener;
        // onCreateDialog shifts this field down by 0.7, so after creation it no longer holds the
        // value given here.
        this.lineSpacing = currentValue;
    }

    public interface TextSizeListener {
        void onLineSpacingChanged(float value);
        void onLineSpacingCommitted();
    }
}
