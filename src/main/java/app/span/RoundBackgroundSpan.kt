/*
 * Draws a span of text inside a rounded outline: getSize reserves the text width plus padding and
 * stroke, and draw strokes a rounded rectangle in backgroundColor, then fills the text in
 * textColor on the same Paint. A nonzero textSize overrides the paint's size for both measuring
 * and drawing, so the two stay in step; zero keeps the paint's own size.
 */
package app.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan
import app.util.DisplayUtils
import app.util.floatToPx
import com.gh.zqzs.App

/**
 * 圆角背景span
 *
 * @param backgroundColor 边框色
 * @param textColor       文字色
 * @param strokeWidth     线宽
 * @param textSize        文字大小
 */
class RoundBackgroundSpan(
    private val backgroundColor: Int,
    private val textColor: Int,
    private val strokeWidth: Int = 2,
    private val textSize: Int = 0
) : ReplacementSpan() {
    /**
     * Half the stroke width by integer division: the default 2 gives 1, and 3 also gives 1.
     */
    private var offset: Int = 0

    init {
        offset = strokeWidth / 2
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // Saved so the paint color can be handed back after drawing.
        val textColorCache = paint.color
        paint.color = backgroundColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth.toFloat()
        if (textSize != 0) {
            paint.textSize = textSize.toFloat()
        }

        val fm = paint.fontMetrics
        val textWidth = paint.measureText(text, start, end)
        val rect = RectF(x + offset, top + (3f).floatToPx().toFloat(), x + (textWidth + (3 * 2f).floatToPx()), top + (fm.bottom - fm.top + (2f).floatToPx()))
        canvas.drawRoundRect(rect, DisplayUtils.dipToPxWithContext(App.app, 3f).toFloat(), DisplayUtils.dipToPxWithContext(App.app, 3f).toFloat(), paint)
        paint.color = textColor
        paint.style = Paint.Style.FILL
        paint.strokeWidth = 0f
        // The baseline is raised by the stroke width plus offset, so with the default stroke of 2
        // the text sits 3 px above y.
        canvas.drawText(text, start, end, x + (3f).floatToPx(), (y - strokeWidth - offset).toFloat(), paint)
        paint.color = textColorCache

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        // The width is the text width at the span's text size plus the padding and stroke, and
        // fm is left untouched, so the line height comes from the text itself.
        val textSizeCache = paint.textSize
        if (textSize != 0) {
            paint.textSize = textSize.toFloat()
        }
        // For example, a measured width of 40 px, floatToPx(6f) returning 18 and offset 1 give 59,
        // truncated by toInt.
        val width = (paint.measureText(text, start, end) + (3 * 2f).floatToPx() + offset).toInt()
        paint.textSize = textSizeCache
        return width
    }
}
