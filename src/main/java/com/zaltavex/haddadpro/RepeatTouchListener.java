package com.zaltavex.haddadpro;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * A class, that can be used as a TouchListener on any view (e.g. a Button).
 * It cyclically runs a clickmessage and fires it to
 * listener
 */
public class RepeatTouchListener implements View.OnTouchListener {

    /**
     * Bound to the Looper of the thread that builds this listener, normally the UI thread, and all
     * repeats run there.
     */
    private Handler handler = new Handler();

    private int initialDelay;
    private final int interval;
    private View pressedView;
    private final View.OnClickListener listener;

    /**
     * Zero is accepted for both values. A zero interval reposts the repeater on every pass of the
     * message loop.
     */
    public RepeatTouchListener(int initialDelay, int interval, View.OnClickListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("null runnable");
        }
        if (initialDelay < 0 || interval < 0) {
            throw new IllegalArgumentException("negative interval");
        }

        this.initialDelay = initialDelay;
        this.interval = interval;
        this.listener = listener;
    }

    private Runnable repeater = new Runnable() {
        @Override
        public void run() {
            // Reschedules itself before calling the listener, so the next repeat is already queued
            // when onClick runs.
            handler.postDelayed(this, interval);
            listener.onClick(pressedView);
        }
    };

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    // Calling performClick keeps accessibility services informed, because this
                    // listener consumes the touch itself.
                    view.performClick();
                    // just to be sure that we remove old callbacks
                    handler.removeCallbacks(repeater);
                    handler.postDelayed(repeater,
                            initialDelay);
                    pressedView = view;
                    pressedView.setPressed(true);
                    // also fire the click immediately, otherwise if the user releases the touch before the initialDelay an
                    // the click would not fire at all
                    listener.onClick(view);
                    // we return true since we "consumed" the event
                    return true;
                } catch (Exception e) {
                    // Any failure here leaves the event unconsumed.
                    return false;
                }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                try {
                    // Without a prior ACTION_DOWN, pressedView is null. The repeater is still
                    // removed, and the exception that follows makes this return false.
                    handler.removeCallbacks(repeater);
                    pressedView.setPressed(false);
                    pressedView = null;
                    return true;
                } catch (Exception e) {
                    return false;
                }

        }
        // this was no valid event for the repeatlistener
        return false;
    }

}
