/*
 * Draws the guide as a translucent cover with a rounded hole, cut by a clearing paint, over the
 * target of the step setHollowInfo last selected.
 */
package guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

/**
 * A dimmed cover over the whole window with a hole over the target view of the current step and
 * that step's picture below it. A tap moves to the next step; after the last it removes itself.
 */
class HollowView(context: Context) : FrameLayout(context) {
    private val steps = ArrayList<HollowInfo>()
    private var current = 0
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val iconView = ImageView(context)

    init {
        // FrameLayout skips onDraw unless told otherwise, and the software layer makes the CLEAR
        // paint erase to transparency within this view.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            // With no steps set, the first tap removes the cover, since 1 is not below 0.
            if (++current < steps.size) showStep() else (parent as? ViewGroup)?.removeView(this)
        }
    }

    fun setHollowInfo(vararg infos: HollowInfo) {
        steps.clear()
        // sortedBy is stable, so steps with equal numbers keep the order given.
        steps.addAll(infos.sortedBy { it.step })
        current = 0
        showStep()
    }

    /**
     * Subtracting the two window positions puts the rect in this view's coordinates: a target at
     * (100, 300) with this view at (0, 75) gives top 225.
     */
    private fun targetRect(info: HollowInfo): RectF {
        val at = IntArray(2)
        val me = IntArray(2)
        info.targetView.getLocationInWindow(at)
        getLocationInWindow(me)
        val left = (at[0] - me[0]).toFloat()
        val top = (at[1] - me[1]).toFloat()
        return RectF(left, top, left + info.targetView.width, top + info.targetView.height)
    }

    private fun showStep() {
        val info = steps.getOrNull(current) ?: return
        iconView.setImageResource(info.iconResId)
        val rect = targetRect(info)
        iconView.x = rect.left
        // The picture's top-left corner sits at the hole's bottom-left corner.
        iconView.y = rect.bottom
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#99000000"))
        // Recomputed on every draw, so the hole follows the target if it has moved.
        steps.getOrNull(current)?.let { canvas.drawRoundRect(targetRect(it), 12f, 12f, clearPaint) }
        super.onDraw(canvas)
    }
}
