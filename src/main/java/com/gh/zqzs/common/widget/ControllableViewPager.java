/*
 * ViewPager whose swiping can be turned off from XML or from code.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.beieryouxi.zqshouyou.R;

import app.resources.ResourceIds;

public class ControllableViewPager extends ViewPager {
    private boolean scrollable;

    public ControllableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.controllableViewPagerAttrs, 0, 0);
        // Defaults to true when the scrollable attribute is absent.
        scrollable = ta.getBoolean(R.styleable.ControllableViewPager_scrollable, true);
        ta.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // When scrollable is false, the pager neither intercepts nor handles touches and super is
        // not called, so children still get them and swipe paging stops. setCurrentItem is not
        // affected.
        return scrollable && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return scrollable && super.onTouchEvent(event);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }
}
