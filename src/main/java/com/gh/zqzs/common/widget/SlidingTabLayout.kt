/*
 * setViewPager rebuilds the tab row from the pager's adapter and registers this view as the
 * pager's page listener. Each tab click sets the pager's current item, and onPageSelected then
 * recolours the titles and scrolls the row to centre the selected tab. tabWidth and
 * setTabSpaceEqual are read only while building, so they apply at the next setViewPager; the
 * colours apply at the next selection.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * Scrollable row of tabs for a ViewPager: one tab a page, titled by the adapter; each tab holds
 * a title and a (hidden) icon. The selected tab's title takes the selected colour.
 */
class SlidingTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs), ViewPager.OnPageChangeListener {

    private val tabs = LinearLayout(context)
    private var viewPager: ViewPager? = null
    private var selectColor = Color.BLACK
    private var unselectColor = Color.GRAY
    private var spaceEqual = false

    /** Width of each tab in dp; 0 leaves tabs as wide as their titles. */
    var tabWidth = 0

    init {
        isHorizontalScrollBarEnabled = false
        // Filling the viewport lets weighted tabs stretch across the whole width when the row is
        // narrower than this view.
        isFillViewport = true
        addView(tabs, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(pager: ViewPager) {
        viewPager = pager
        // Removing first keeps repeated setViewPager calls from registering this listener twice.
        pager.removeOnPageChangeListener(this)
        pager.addOnPageChangeListener(this)
        tabs.removeAllViews()
        // With no adapter, the row stays empty but the listener stays registered.
        val adapter = pager.adapter ?: return
        val padding = (12 * resources.displayMetrics.density).toInt()
        for (i in 0 until adapter.count) {
            val tab = FrameLayout(context)
            tab.setPadding(padding, 0, padding, 0)
            tab.addView(TextView(context).apply {
                text = adapter.getPageTitle(i)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            }, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            tab.addView(ImageView(context).apply { visibility = View.GONE }, FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
            tab.setOnClickListener { pager.currentItem = i }
            // A positive tabWidth wins (80 dp at density 2 gives 160 px); otherwise equal spacing
            // uses zero width with weight 1; otherwise tabs wrap their titles.
            val width = if (tabWidth > 0) (tabWidth * resources.displayMetrics.density).toInt() else if (spaceEqual) 0 else LayoutParams.WRAP_CONTENT
            tabs.addView(tab, LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT, if (spaceEqual && tabWidth <= 0) 1f else 0f))
        }
        // Colours the current tab right away, since no selection event comes for the page already
        // shown.
        onPageSelected(pager.currentItem)
    }

    /** Tabs share the row's width equally. */
    fun setTabSpaceEqual(equal: Boolean) {
        spaceEqual = equal
    }

    fun getTabCount() = tabs.childCount

    /**
     * Child 0 is the title and child 1 the icon, in the order setViewPager adds them, and these
     * casts rely on that layout.
     */
    fun getTitleView(index: Int) = (tabs.getChildAt(index) as FrameLayout).getChildAt(0) as TextView

    fun getIconView(index: Int) = (tabs.getChildAt(index) as FrameLayout).getChildAt(1) as ImageView

    fun setTextSelectColor(color: Int) {
        selectColor = color
    }

    fun setTextUnselectColor(color: Int) {
        unselectColor = color
    }

    override fun onPageSelected(position: Int) {
        for (i in 0 until getTabCount()) {
            getTitleView(i).setTextColor(if (i == position) selectColor else unselectColor)
        }
        // Puts the tab's centre at the view's centre: a 200 px tab at left 600 in a 1000 px view
        // scrolls to 600 - 400 = 200, and a position with no tab is skipped.
        tabs.getChildAt(position)?.let { smoothScrollTo(it.left - (width - it.width) / 2, 0) }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
