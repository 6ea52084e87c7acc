/*
 * AppBarLayout behavior that stops a fling's nested scroll once the app bar has reached its limit
 * in the fling's direction. Both the pre-scroll and the nested-scroll callbacks run the normal
 * behavior first and then the check. The check uses dy before the child scrolls and the unconsumed
 * dy after it.
 */
package com.gh.zqzs.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import compat.ViewUtils;

import com.google.android.material.appbar.AppBarLayout;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fixEdgeScroll(int dy, AppBarLayout appBarLayout, View target, int type) {
        // type 为 1 时是非触摸（fling）滚动
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            //边缘触发fling滑动
            int offset = getTopAndBottomOffset();
            // Offset 0 means fully expanded and -totalScrollRange means fully collapsed. For
            // example, with a range of 300, offset -300 and dy 20 stops the fling, while dy -20
            // lets it go on expanding the bar.
            if ((dy < 0 && offset == 0) || (dy > 0 && offset == -appBarLayout.getTotalScrollRange())) {
                ViewUtils.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        fixEdgeScroll(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        fixEdgeScroll(dyUnconsumed, child, target, type);
    }
}
