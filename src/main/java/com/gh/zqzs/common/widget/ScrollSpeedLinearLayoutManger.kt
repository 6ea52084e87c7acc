/*
 * smoothScrollToPosition builds a new scroller per call, and that scroller reads msPerDp while
 * scrolling, so configureScrollSpeed slows later scrolls.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * LinearLayoutManager whose smooth scrolls run at a set speed (ms per dp), slower once
 * configureScrollSpeed is called.
 */
class ScrollSpeedLinearLayoutManger(context: Context?) : LinearLayoutManager(context) {
    private var msPerDp = 25f

    fun configureScrollSpeed() {
        msPerDp = 100f
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // Returns milliseconds per pixel: 25 / 480 dpi is about 0.052 ms, so 1000 px take
            // about 52 ms, and 100 makes it four times as slow.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) = msPerDp / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
