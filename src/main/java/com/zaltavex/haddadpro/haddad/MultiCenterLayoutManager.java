/*
 * Linear layout manager whose smooth scroll brings the target row to the centre of the list
 * instead of its nearest edge. The scroll speed depends on whether the target Dikr has a non-empty
 * bookmarkName. Items must therefore be given through the list constructor or setItems; without
 * them smoothScrollToPosition does nothing.
 */
package com.zaltavex.haddadpro.haddad;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MultiCenterLayoutManager extends LinearLayoutManager {
    public ArrayList<Dikr> items;

    public MultiCenterLayoutManager(Context context, AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MultiCenterLayoutManager(Context context, ArrayList<Dikr> items) {
        super(context);
        this.items = items;
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // A position equal to items.size() passes this check. The get then throws, and the catch
        // drops the scroll, as it does for any other exception.
        if (items != null && items.size() >= position && !items.isEmpty()) {
            try {
                CenteredSmoothScroller centeredSmoothScroller = new CenteredSmoothScroller(recyclerView.getContext(), !items.get(position).bookmarkName.isEmpty());
                centeredSmoothScroller.setTargetPosition(position);
                startSmoothScroll(centeredSmoothScroller);
            } catch (Exception e) {
            }
        }
    }

    public void setItems(ArrayList<Dikr> items) {
        this.items = items;
    }

    private static class CenteredSmoothScroller extends LinearSmoothScroller {
        boolean fast = false;

        CenteredSmoothScroller(final Context context, boolean fast) {
            super(context);
            this.fast = fast;
        }

        /**
         * Returns the distance from the view's centre to the box's centre and ignores
         * snapPreference. Example: a box from 0 to 1000 (centre 500) and a view from 100 to 300
         * (centre 200) give 300, which moves the view until it is centred.
         */
        @Override
        public int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd,
                                    final int snapPreference) {
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
            // This value is milliseconds per pixel, so the fast speed is 10x faster. At 480 dpi
            // it is 0.025 ms/px against 0.25 ms/px.
            return fast ? 12f / displayMetrics.densityDpi : 120f / displayMetrics.densityDpi;
        }

    }
}
