/*
 * A text view the user can drag inside its parent, acting as its own touch listener. A down event
 * records the raw touch point and its offset from the view. A move places the view at the finger
 * plus that offset, clamped inside the parent less the margins. On release, a movement under 10 px
 * in both axes counts as a click.
 */
package com.zaltavex.haddadpro.create.studio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class MovableFloatingActionButton extends AppCompatTextView implements View.OnTouchListener {
    /**
     * Raw screen point of the down event, compared with the up point to tell a tap from a drag.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Distance from the touch point to the view's x and y, so the view keeps its place under the
     * finger instead of jumping.
     */
    private float offsetX;
    private float offsetY;

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        enableDrag();
    }

    private void enableDrag() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {

        // The view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        ViewGroup.MarginLayoutParams lParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // when first touched store the touch point and its offset from the view
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                offsetX = view.getX() - downRawX;
                offsetY = view.getY() - downRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                //view size
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                View viewParent = (View)view.getParent();
                //parent area
                int parentWidth =  viewParent.getWidth();

                int parentHeight = viewParent.getHeight();
                //calculate new x and y, kept inside the parent and its margins
                float newX = event.getRawX() + offsetX;
                newX = Math.max(lParams.leftMargin, newX);
                newX = Math.min(parentWidth - viewWidth - lParams.rightMargin, newX);

                float newY = event.getRawY() + offsetY;
                newY = Math.max(lParams.topMargin, newY);
                newY = Math.min(parentHeight - viewHeight - lParams.bottomMargin, newY);

                // A zero duration moves the view at once on each move event.
                view.animate().x(newX).y(newY).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                float upDX = upRawX - downRawX;
                float upDY = upRawY - downRawY;
                // Example: down at (200, 300) and up at (205, 296) counts as a tap; a 10 px shift
                // on either axis counts as a drag.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                    return performClick();
                } else {
                    // this is a drag
                    return true;
                }
            default:
                // Other actions, such as a cancel, go to the view's own touch handling.
                return super.onTouchEvent(event);
        }
    }
}
