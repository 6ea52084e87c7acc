/*
 * Draws a ring for a 0..100 progress value: a full translucent white track with a white arc over
 * it, starting at the top. Setting progress clamps it (150 becomes 100) and redraws.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Image-loading indicator: a ring filled clockwise by progress in percent (0..100).
 */
class CircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var progress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val ringWidth = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = ringWidth }
    private val oval = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the whole ring inside the view.
        val inset = ringWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = Color.parseColor("#66ffffff")
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = Color.WHITE
        // -90° is the top; progress 25 sweeps 360*25/100 = 90°, a quarter turn clockwise.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, paint)
    }
}
