/*
 * Shows a text size dialog whose seek bar maps progress 0 to 60 onto sizes 10 to 70 and reports
 * each change to a Listener. setup supplies the starting size and the listener, and it has to run
 * before onCreateDialog reads them.
 */
package com.zaltavex.haddadpro.create.studio;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.zaltavex.haddadpro.R;

public class TextSizeDialog2 extends AppCompatDialogFragment {
    private Listener listener;
    private SeekBar seekBar;
    private int textSize = 12;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.dlg_text_size, null);
        builder.setView(rootView)
                .setIcon(R.drawable.text_size_60)
                .setTitle("Text Size");
        seekBar = rootView.findViewById(R.id.sbTextSize);
        // Progress is the size minus 10, so the default size 12 starts the bar at 2.
        seekBar.setProgress(textSize - 10);
        seekBar.setMax(60);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Adds the 10 back, so progress 0 reports 10 and 60 reports 70; this fires on
                // every change while the user drags.
                listener.onSizeChanged(i + 10);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Hands the bar itself to the listener when the user lets go.
                listener.onTrackingStopped(seekBar);
            }
        });
        return builder.create();
    }

    public void setup(int size, Listener listener) {
        this.listener = listener;
        this.textSize = size;
    }

    public interface Listener
    {
        void onSizeChanged(int size);
        void onTrackingStopped(SeekBar seekBar);
    }
}
