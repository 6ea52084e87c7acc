/*
 * Draws solid dividers between RecyclerView items. getItemOffsets reserves dividerSize after each
 * item: below it in a vertical list, or to its right in a horizontal one. onDraw paints into that
 * gap beneath the items. In grid and staggered grid layouts each strip covers only one span-sized
 * slice, and shouldDrawDivider lets subclasses skip children.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.util.DisplayUtils
import kotlin.math.roundToInt

open class DividerItemDecoration(
        private val orientation: Int,
        private val dividerSize: Int = DisplayUtils.dipToPx(0.5f),
        private val dividerColor: Int = Color.parseColor("#EAEAEA")
) : RecyclerView.ItemDecoration() {

    /**
     * The paint is created on first read, and the init block below reads it, so it exists and
     * carries dividerColor before any draw.
     */
    private val paintLazy = lazy { Paint() }
    private val bounds = Rect()

    private val paint by paintLazy

    init {
        paint.apply {
            flags = Paint.ANTI_ALIAS_FLAG
            color = dividerColor
        }
    }

    /**
     * Used for horizontal lists: each divider is a dividerSize-wide column that ends at the
     * child's decorated right edge, shifted by its translationX so it follows animating items.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()

        var top = 0
        var bottom = parent.height
        // With clipToPadding, both the strip range and a canvas clip are limited to the padded
        // area; save and restore undo the clip once all children are drawn.
        if (parent.clipToPadding) {
            top = parent.paddingTop
            bottom = parent.height - parent.paddingBottom
            canvas.clipRect(parent.paddingLeft, top, parent.width - parent.paddingRight, bottom)
        }
        val contentBottom = bottom

        val childCount = parent.childCount
        val spanCount = parent.getSpanCount()
        var curLine = 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(parent, child)) {
                if (spanCount > 0) {
                    // Gives the child's 1-based row within its column of spanCount items.
                    curLine = (i % spanCount) + 1

                    // Example: spanCount 2, contentBottom 1000 and i 3 give curLine 2, so the
                    // strip runs from 500 to 1000.
                    bottom = contentBottom * curLine / spanCount
                    top = contentBottom * (curLine - 1) / spanCount
                }

                parent.layoutManager?.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right + child.translationX.roundToInt()
                val left = right - dividerSize
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }

        canvas.restore()
    }

    /**
     * Used for vertical lists: each divider is a dividerSize-tall row that ends at the child's
     * decorated bottom edge plus its translationY.
     */
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        canvas.save()

        var left = 0
        var right = parent.width
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
        }
        val contentRight = right

        val childCount = parent.childCount
        val spanCount = parent.getSpanCount()
        var curLine = 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            if (shouldDrawDivider(parent, child)) {

                if (spanCount > 0) {
                    // Example: spanCount 3, contentRight 900 and i 4 give 5 % 3 = 2, so left is
                    // 300 and right is 600; i 2 gives 0, which is read as 3, so the strip runs
                    // from 600 to 900.
                    curLine = ((i + 1) % spanCount).let {
                        if (it == 0) spanCount else it
                    }

                    right = contentRight * curLine / spanCount
                    left = contentRight * (curLine - 1) / spanCount
                }

                parent.getDecoratedBoundsWithMargins(child, bounds)
                val bottom = bounds.bottom + child.translationY.roundToInt()
                val top = bottom - dividerSize
                canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat(), paint)
            }
        }

        canvas.restore()
    }

    /**
     * Returns -1 for any other layout manager, so the draw loops keep the full clipped range for
     * every divider.
     */
    private fun RecyclerView.getSpanCount(): Int {
        return when (layoutManager) {
            is GridLayoutManager -> (layoutManager as GridLayoutManager).spanCount
            is StaggeredGridLayoutManager -> (layoutManager as StaggeredGridLayoutManager).spanCount
            else -> -1
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize)
        } else {
            outRect.set(0, 0, dividerSize, 0)
        }
    }

    /**
     * Draws beneath the items into the gap reserved by getItemOffsets; nothing is drawn until a
     * layout manager is set.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)

        parent.layoutManager ?: return

        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontalDividers(c, parent)
        } else {
            drawVerticalDividers(c, parent)
        }
    }

    /**
     * Called for each visible child on every draw; returning false leaves that child's gap empty,
     * while its offset stays reserved.
     */
    open fun shouldDrawDivider(parent: RecyclerView, child: View) = true
}
