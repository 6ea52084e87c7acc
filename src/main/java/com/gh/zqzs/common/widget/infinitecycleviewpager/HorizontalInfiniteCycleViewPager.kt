package com.gh.zqzs.common.widget.infinitecycleviewpager

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * Banner pager whose pages cycle: auto scroll moves one page every [autoScrollDuration] ms and
 * wraps from the last page to the first (or the other way when scrolling backwards).
 */
class HorizontalInfiniteCycleViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    var autoScrollDuration = 3000L
    private var autoScrollPositive = true
    private var autoScrolling = false

    private val autoScrollTask = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (count > 1) {
                val next = (currentItem + if (autoScrollPositive) 1 else count - 1) % count
                setCurrentItem(next, next != 0 || !autoScrollPositive)
            }
            postDelayed(this, autoScrollDuration)
        }
    }

    /** The page shown, as an index into the adapter's data. */
    val realItem: Int
        get() = currentItem

    fun startAutoScroll(isAutoScrollPositive: Boolean) {
        autoScrollPositive = isAutoScrollPositive
        removeCallbacks(autoScrollTask)
        autoScrolling = true
        postDelayed(autoScrollTask, autoScrollDuration)
    }

    fun stopAutoScroll() {
        autoScrolling = false
        removeCallbacks(autoScrollTask)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(autoScrollTask)
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoScrolling) startAutoScroll(autoScrollPositive)
    }
}
