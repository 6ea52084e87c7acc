/*
 * Touches are caught in dispatchTouchEvent before PhotoView's own gesture handling. The down
 * position is recorded, and a move that qualifies as a downward drag turns dragging on. From then
 * on, each move translates and shrinks the view itself and is consumed. On release, the listener's
 * dismiss callback runs, or cancelDrag animates the view back and reports the cancel. Zooming in
 * or a second finger ends any drag and passes events through.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import uk.co.senab.photoview.PhotoView
import kotlin.math.abs

/**
 * A PhotoView that, while not zoomed, can be dragged down to close: it follows the finger and
 * shrinks, reporting progress (drag distance / view height); released past a quarter of the
 * height it is dismissed, otherwise it springs back.
 */
class DragPhotoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PhotoView(context, attrs) {

    interface DragListener {
        fun onDrag(draggableBigImageView: DragPhotoView, progress: Float)
        fun onDragCancel(draggableBigImageView: DragPhotoView, progress: Float)
        fun onDragDismiss(draggableBigImageView: DragPhotoView, progress: Float)
    }

    private var dragListener: DragListener? = null
    private var downX = 0f
    private var downY = 0f
    private var dragging = false
    private var progress = 0f

    fun setDragListener(listener: DragListener?) {
        dragListener = listener
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Once the view is zoomed or multi-touch, PhotoView's pan and pinch take over; an ongoing
        // drag is undone first so the view is not left offset.
        if (scale > 1f || event.pointerCount > 1) {
            if (dragging) cancelDrag()
            return super.dispatchTouchEvent(event)
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.rawY - downY
                val dx = event.rawX - downX
                // A drag starts only for a mostly downward move longer than 10 dp; on a density-3
                // screen, dy must exceed both 30 px and the horizontal distance.
                if (!dragging && dy > 0 && dy > abs(dx) && dy > 10 * resources.displayMetrics.density) {
                    dragging = true
                }
                if (dragging) {
                    // coerceAtLeast(1) avoids dividing by zero before layout; a 2000 px view
                    // dragged 500 px gives progress 0.25 and scale 1 - 0.125 = 0.875, and the
                    // scale never drops below 0.5.
                    progress = (dy / height.coerceAtLeast(1)).coerceIn(0f, 1f)
                    translationX = dx
                    translationY = dy
                    val s = 1f - progress / 2
                    scaleX = s
                    scaleY = s
                    dragListener?.onDrag(this, progress)
                    return true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (dragging) {
                // Only a real lift past a quarter of the height dismisses, while ACTION_CANCEL
                // always springs back; on dismiss the view keeps its offset and scale, and the
                // listener handles the rest.
                if (progress > 0.25f && event.actionMasked == MotionEvent.ACTION_UP) {
                    dragging = false
                    dragListener?.onDragDismiss(this, progress)
                } else {
                    cancelDrag()
                }
                return true
            }
        }
        return super.dispatchTouchEvent(event)
    }

    private fun cancelDrag() {
        dragging = false
        // Progress is saved before the reset so the cancel callback gets the value at release.
        val p = progress
        progress = 0f
        animate().translationX(0f).translationY(0f).scaleX(1f).scaleY(1f).setDuration(200).start()
        dragListener?.onDragCancel(this, p)
    }
}
