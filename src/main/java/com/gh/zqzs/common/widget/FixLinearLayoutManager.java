/*
 * LinearLayoutManager that reports exceptions thrown during layout instead of rethrowing them. It
 * also computes the vertical scroll offset from the item heights it has seen.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SentryReporter;

public class FixLinearLayoutManager extends LinearLayoutManager {

    public FixLinearLayoutManager(Context context) {
        super(context);
    }

    public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 捕获布局时的异常并上报
        try {
            super.onLayoutChildren(recycler, state);
        } catch (Exception e) {
            // Any exception is swallowed after it is reported, so that layout pass ends early
            // without a crash.
            e.printStackTrace();
            SentryReporter.captureMessage("主动捕获的异常", "FixLinearLayoutManager", e.getClass().getCanonicalName());
        }
    }


    /**
     * Heights are recorded by adapter position as each item becomes the first visible one;
     * positions never recorded count as 0.
     */
    private final SparseIntArray childHeights = new SparseIntArray();

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return 0;
        }
        //兼容处理
        int lastVisiblePosition = findLastVisibleItemPosition();
        // Summing happens only while the last visible position is no larger than the child count,
        // which holds near the top of the list; otherwise a fixed constant is returned.
        if (lastVisiblePosition <= getChildCount()) {
            int firstVisiblePosition = findFirstVisibleItemPosition();
            View firstVisiblePositionView = findViewByPosition(firstVisiblePosition);
            if (firstVisiblePositionView == null) {
                return super.computeVerticalScrollOffset(state);
            }
            childHeights.put(firstVisiblePosition, firstVisiblePositionView.getHeight());
            // For example, cached heights of 100 and 120 for positions 0 and 1, with position 2 at
            // y -30, give 30 + 100 + 120 = 250.
            int scrolledY = (int) -firstVisiblePositionView.getY();
            for (int i = 0; i < firstVisiblePosition; i++) {
                scrolledY += childHeights.get(i);
            }
            return scrolledY;
        } else {
            return 99999;
        }
    }
}
