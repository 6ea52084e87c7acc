/*
 * Draws a rounded pill in place of a Material TabLayout's own indicator and moves it in step with
 * a ViewPager. setupWithTabLayout hides the TabLayout's indicator and tab backgrounds and mirrors
 * its horizontal scroll. setupWithViewPager registers this view as a page listener, so each
 * onPageScrolled recomputes the pill's bounds by interpolating between the current and next tab
 * views, and onPageSelected selects the matching tab. The bounds live in the left/top/right/bottom
 * fields, which onDraw paints only if the colour attribute created the drawable.
 * setupWithTabLayout must run before any page events arrive, because the listener methods
 * dereference tabLayout.
 */
package com.gh.zqzs.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import compat.ViewUtils;

import com.google.android.material.tabs.TabLayout;

import com.beieryouxi.zqshouyou.R;
import app.util.DisplayUtils;

public class TabIndicatorView extends View implements ViewPager.OnPageChangeListener {

    private int indicatorSpace;
    private int indicatorWidth;
    private int measuredHeight;

    private TabLayout tabLayout;
    /**
     * Stays null without the colour attribute, in which case onDraw paints nothing.
     */
    private GradientDrawable indicatorDrawable;

    int left;
    int top;
    int right;
    int bottom;

    public TabIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TabIndicatorView);
        // The drawable exists only when the colour attribute is set in XML.
        if (array.hasValue(R.styleable.TabIndicatorView_tabIndicatorViewColor)) {
            int color = array.getColor(R.styleable.TabIndicatorView_tabIndicatorViewColor, 0);
            indicatorDrawable = new GradientDrawable();
            indicatorDrawable.setShape(GradientDrawable.RECTANGLE);
            indicatorDrawable.setColor(color);
            // An oversized radius gives fully rounded ends whatever height the pill ends up with.
            indicatorDrawable.setCornerRadius(Integer.MAX_VALUE);
        }
        array.recycle();
    }

    /**
     * Returns null if the view is not yet attached to a TabLayout, the TabLayout has no tabs, or
     * position is out of range. The first child of the TabLayout is the strip that holds the tab
     * views.
     */
    private View getTabView(int position) {
        View tabView = null;
        if (tabLayout != null && tabLayout.getTabCount() > 0) {
            ViewGroup child = (ViewGroup) tabLayout.getChildAt(0);
            if (child != null) {
                tabView = child.getChildAt(position);
            }
        }
        return tabView;
    }

    // 与 TabLayout 保持相同的滚动位置
    private void syncScrollWithTabLayout() {
        // Runs on every scroll change in the TabLayout's view tree, so the pill, drawn in tab
        // coordinates, stays under its tab while the strip scrolls.
        int targetScrollX = tabLayout.getScrollX();
        if (targetScrollX != getScrollX()) {
            scrollTo(tabLayout.getScrollX(), tabLayout.getScrollY());
        }
    }

    /**
     * Returns the inset applied to each side of a tab. An explicit space wins. Otherwise a fixed
     * width is centred using the first tab, for example a tab 120px wide with a width of 40px
     * gives (120-40)/2 = 40px per side. Tabs of other widths therefore get a pill that is not
     * exactly that wide.
     */
    private int getIndicatorSpace() {
        if (indicatorSpace != 0) {
            return indicatorSpace;
        } else if (indicatorWidth != 0) {
            View tabView = getTabView(0);
            if (tabView != null) {
                return (tabView.getWidth() - indicatorWidth) / 2;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public void updateIndicator(int position, float positionOffset) {
        RectF indicatorRect = new RectF();
        View selectedTabView = getTabView(position);
        if (selectedTabView == null) {
            return;
        }
        // Interpolates only while a swipe is in progress and a next tab exists. Example: position
        // 0, offset 0.25, tab0 spanning 0–100 and tab1 spanning 100–200 gives left 25 and right
        // 125, before the inset is applied.
        if (positionOffset > 0 && position < (tabLayout.getTabCount() - 1)) { // 左右指示器发生偏移
            View nextTabView = getTabView(position + 1);
            int left, right;
            if (nextTabView != null) {
                left = (int) (selectedTabView.getLeft() * (1 - positionOffset) + nextTabView.getLeft() * positionOffset);
                right = (int) (selectedTabView.getRight() * (1 - positionOffset) + nextTabView.getRight() * positionOffset);
            } else {
                // With no next tab view, the pill collapses to zero width at the left edge.
                left = right = 0;
            }
            left += getIndicatorSpace();
            right -= getIndicatorSpace();
            int top = selectedTabView.getTop() + getPaddingTop();
            int bottom = selectedTabView.getBottom() - getPaddingBottom();
            indicatorRect.set(left, top, right, bottom);
            this.right = right;
            this.left = left;
            this.top = top;
            // The drawn height is the view's measured height measured from top, not the tab's
            // bottom minus padding.
            this.bottom = top + measuredHeight;
            invalidate();
        } else { // 指示器不发生偏移
            int left = selectedTabView.getLeft() + getIndicatorSpace();
            int right = selectedTabView.getRight() - getIndicatorSpace();
            int top = selectedTabView.getTop() + getPaddingTop();
            int bottom = selectedTabView.getBottom() - getPaddingBottom();
            indicatorRect.set(left, top, right, bottom);
            // An empty rect, for example one from a tab that has not been laid out yet with zero
            // width, leaves the previous bounds in place.
            if (indicatorRect.isEmpty()) {
                return;
            }
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = top + measuredHeight;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable drawable = indicatorDrawable;
        if (drawable == null) {
            return;
        }
        drawable.setBounds(left, top, right, bottom);
        drawable.draw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the raw size from the height spec, so this value is correct only when the parent
        // gives an exact or limiting height.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        updateIndicator(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Skips the select call when the tab is already selected, so tab-selection callbacks do
        // not fire again for the same page.
        if (tabLayout.getSelectedTabPosition() != position) {
            TabLayout.Tab selectedTab = tabLayout.getTabAt(position);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置指示器两边的边距
     */
    public void setIndicatorSpace(int indicatorSpace) {
        // The value is converted from dp to px once, here; getIndicatorSpace reads it back in px.
        this.indicatorSpace = DisplayUtils.dipToPxWithContext(getContext(), indicatorSpace);
    }

    /**
     * 设置指示器宽度，此时指示器宽度不再由子View的宽度来确定
     */
    public void setIndicatorWidth(int indicatorWidth) {
        // Zero or negative widths are ignored and keep the previous width.
        if (indicatorWidth > 0) {
            this.indicatorWidth = DisplayUtils.dipToPxWithContext(getContext(), indicatorWidth);
        }
    }

    /**
     * 将tabLayout和本指示器关联，并关闭TabLayout自身的指示器
     */
    public void setupWithTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        // Colour 0 is fully transparent, which hides the TabLayout's built-in indicator.
        tabLayout.setSelectedTabIndicatorColor(0);
        // A new listener is added on each call.
        tabLayout.getViewTreeObserver().addOnScrollChangedListener(() -> syncScrollWithTabLayout());
        ViewUtils.setElevation(this, ViewUtils.getElevation(this.tabLayout));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tabView = getTabView(i);
            if (tabView != null) {
                // Resource 0 clears each existing tab's background so only the pill marks the
                // selection. Tabs added later keep their own backgrounds.
                tabView.setBackgroundResource(0);
            }
        }
    }

    /**
     * 将ViewPager的页面滑动事件关联到本指示器
     */
    public void setupWithViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
    }

}
