/*
 * A LinearLayoutManager whose smooth scroll uses a LinearSmoothScroller with its own speed, aiming
 * at the requested position through the manager's own scroll-vector computation.
 */
package com.gh.zqzs.view.game

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class AutoScrollLayoutManager(context: Context): LinearLayoutManager(context) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val linearSmoothScroller =
            object : LinearSmoothScroller(recyclerView.context) {
                override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                    return this@AutoScrollLayoutManager.computeScrollVectorForPosition(targetPosition)
                }

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // The value is milliseconds per pixel, so dividing by density keeps the time
                    // per dp fixed at 2.3 ms; at density 2.0 each pixel takes 1.15 ms and 1000 px
                    // take about 1150 ms.
                    return 2.3f/displayMetrics.density // 速度，可以手动改
                }
            }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)

    }
}
