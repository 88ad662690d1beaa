/*
 * Lays out a RecyclerView as a linear list whose smooth scrolls stop with the target row placed
 * two thirds of the way down the visible area. It also reports which row sits across the vertical
 * centre.
 */
package com.zaltavex.haddadpro.quran;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class QuranCenterLayoutManager extends LinearLayoutManager
{

    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        int offset = 0;

        // Aligns the point two thirds into the target view with the point two thirds into the visible area
        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Example: with a visible area from 0 to 900 and a target row from 1200 to 1500, 600
            // minus 1400 gives -800, moving the row up 800 pixels.
            return
                    (boxStart + (boxEnd - boxStart) * 2 / 3) - (viewStart + ((viewEnd - viewStart) * 2 / 3))
                    ;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Milliseconds per pixel: at 480 dpi this is about 0.21, so 1000 pixels take about 208
            // ms.
            return 100f / displayMetrics.densityDpi;
        }
    }

    public QuranCenterLayoutManager(Context context) {
        super(context);
    }

    public QuranCenterLayoutManager(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
    {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Adapter position of the child lying across the list's vertical centre, or -1 if none does.
    public int findCenterPosition() {
        int center = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The bottom edge is exclusive: with height 1000 the centre is 500, so a row ending at
            // 500 is skipped and the row starting at 500 is returned.
            if (child != null && getDecoratedTop(child) <= center && getDecoratedBottom(child) > center) {
                return getPosition(child);
            }
        }
        return -1;
    }
}
