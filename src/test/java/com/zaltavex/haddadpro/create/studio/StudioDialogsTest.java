/*
 * Tests three studio dialogs in a bare AppCompatActivity, apart from any screen of the app.
 * TextSizeDialog and TextSizeDialog2 must open their seek bar at the value given to them and
 * report one step further as the next value. CountDialog must refuse an empty count, pass a typed
 * count to its callback and close itself when the system recreates it without configure. Listener
 * results go into one-element arrays because anonymous classes and lambdas capture only
 * effectively final locals.
 */
package com.zaltavex.haddadpro.create.studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.zaltavex.haddadpro.R;
import com.zaltavex.haddadpro.database.DikrItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StudioDialogsTest {

    @Test
    public void spacingAndSizeDialogsReportTheValueTheyShow() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        final float[] spacing = {0};
        final int[] size = {0};

        TextSizeDialog spacingDialog = new TextSizeDialog();
        // The listener is configured before show, so the dialog builds its bar from 1.4.
        spacingDialog.configure(1.4f, new TextSizeDialog.TextSizeListener() {
            @Override
            public void onLineSpacingChanged(float value) {
                spacing[0] = value;
            }

            @Override
            public void onLineSpacingCommitted() {
            }
        });
        spacingDialog.show(activity.getSupportFragmentManager(), "spacing");
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar bar = spacingDialog.getDialog().findViewById(R.id.sbTextSize);
        // The bar opens at the given spacing, and one step moves it by one hundredth, not a jump.
        bar.setProgress(bar.getProgress() + 1);
        // Starting at 1.4, one step of progress gives 1.41; the 0.001 tolerance absorbs float
        // rounding.
        assertEquals(1.41f, spacing[0], 0.001f);

        TextSizeDialog2 sizeDialog = new TextSizeDialog2();
        sizeDialog.setup(24, new TextSizeDialog2.Listener() {
            @Override
            public void onSizeChanged(int value) {
                size[0] = value;
            }

            @Override
            public void onTrackingStopped(SeekBar seekBar) {
            }
        });
        sizeDialog.show(activity.getSupportFragmentManager(), "size");
        shadowOf(Looper.getMainLooper()).idle();
        bar = sizeDialog.getDialog().findViewById(R.id.sbTextSize);
        bar.setProgress(bar.getProgress() + 1);
        // From 24, one step gives 25, so the size bar moves one whole unit per step.
        assertEquals(25, size[0]);
    }

    @Test
    public void emptyCountIsRefusedAndARecreatedDialogCloses() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity activity = controller.get();
        DikrItem item = new DikrItem();
        item.setCounted(5);
        // -1 marks "never confirmed", so the first assertions can prove the callback did not run.
        final long[] confirmed = {-1};
        CountDialog countDialog = new CountDialog();
        countDialog.configure(item, newCount -> confirmed[0] = newCount);
        countDialog.show(activity.getSupportFragmentManager(), "count");
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) countDialog.getDialog();
        EditText input = dialog.findViewById(R.id.edit_username);
        // The input opens with the item's current count of 5.
        assertEquals("5", input.getText().toString());

        input.setText("");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With an empty input the positive button keeps the dialog open, sets an error and does
        // not call back.
        assertTrue(dialog.isShowing());
        assertEquals(-1, confirmed[0]);
        assertNotNull(input.getError());

        input.setText("12");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, confirmed[0]);
        // A valid count of 12 reaches the callback, and the dialog then dismisses itself.
        assertFalse(dialog.isShowing());

        // Rotated while open: the system recreates the dialog without configure, and it closes.
        countDialog = new CountDialog();
        countDialog.configure(item, newCount -> confirmed[0] = newCount);
        countDialog.show(activity.getSupportFragmentManager(), "count");
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation no fragment with the "count" tag remains, so the dialog left no empty
        // copy behind.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("count"));
    }
}
