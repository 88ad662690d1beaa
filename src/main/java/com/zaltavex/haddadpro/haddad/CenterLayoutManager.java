/*
 * Makes RecyclerView smooth scrolls land the target item about two-thirds of the way down the
 * visible area, at a slower pace. Positions 5 and 24 are the exception and use the default
 * scroller.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    public CenterLayoutManager(Context context) {
        super(context);
    }

    public CenterLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = position == 5||position ==24  ? new LinearSmoothScroller(recyclerView.getContext()) : new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }

    private static class CenterSmoothScroller extends LinearSmoothScroller {
        int pendingOffset=0;
        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Aligns the point two-thirds into the item with the point two-thirds into the box;
            // e.g. a box of 0..900 and an item at 1000..1300 give 600 - 1200 = -600, moving the
            // item up 600 px.
            return (boxStart+(boxEnd-boxStart)*2/3) - (viewStart+(viewEnd - viewStart)*2/3);
        }



        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
         // Milliseconds per pixel: 99/densityDpi, e.g. 0.225 ms at 440 dpi.
         return    99f / displayMetrics.densityDpi;
        }
    }
}
