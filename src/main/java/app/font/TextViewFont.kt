/*
 * Adds a fontWeight property to TextView, stored as a view tag, and the setter restyles the text.
 * On Android P and later the weight goes straight into a system typeface. Older versions change
 * the paint instead, using fake bold, a fill style and a stroke width scaled by text size. Any
 * error during restyling is logged and swallowed.
 */
package app.font

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.widget.TextView
import com.beieryouxi.zqshouyou.R
import app.util.DisplayUtils
import app.util.LogUtil

var TextView.fontWeight: FontWeight
    get() = getTag(R.id.id_tag_font_weight) as? FontWeight ?: FontWeight.Normal
    set(value) {
        // The tag must be stored first, because applyFontWeight reads the weight back through this
        // getter.
        setTag(R.id.id_tag_font_weight, value)
        applyFontWeight()
        invalidate()
    }

private fun TextView.applyFontWeight() {
    run {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                typeface = Typeface.create(
                    Typeface.create(null as Typeface?, Typeface.NORMAL),
                    fontWeight.value,
                    typeface?.isItalic ?: false
                )
                // Returns early so the paint changes for older versions are skipped.
                return
            }
            setTypeface(typeface, if (typeface?.isItalic == true) {
                Typeface.ITALIC
            } else {
                Typeface.NORMAL
            })
            paint.apply {
                isAntiAlias = true
                isFakeBoldText = false
            }
            // Stroke width scales with the text size relative to 10dp
            val size = (textSize * 1.0) / DisplayUtils.dipToPx(10f)
            val ratio = when (fontWeight) {
                FontWeight.Thin,
                FontWeight.ExtraLight,
                FontWeight.Light -> {
                    paint.style = Paint.Style.FILL
                    paint.strokeWidth = 0.0001f
                    // The light weights and Normal return here, so no stroke width is computed
                    // from the text size.
                    return
                }
                FontWeight.Normal -> {
                    paint.style = Paint.Style.FILL
                    paint.strokeWidth = 1f
                    return
                }
                FontWeight.Medium -> {
                    paint.style = Paint.Style.FILL_AND_STROKE
                    0.6f
                }
                FontWeight.SemiBold -> {
                    paint.isFakeBoldText = true
                    paint.style = Paint.Style.FILL
                    0.8f
                }
                FontWeight.Bold -> {
                    paint.isFakeBoldText = true
                    paint.style = Paint.Style.FILL
                    1.3f
                }
                FontWeight.ExtraBold -> {
                    paint.style = Paint.Style.FILL_AND_STROKE
                    1.6f
                }
                FontWeight.Heavy -> {
                    paint.style = Paint.Style.FILL_AND_STROKE
                    1.9f
                }
            }
            // Worked example: Bold text at 30 px with 10dp equal to 15 px gives size 2.0 and a
            // stroke width of 1.3 × 2.0 = 2.6.
            paint.strokeWidth = (ratio * size).toFloat()
        } catch (e: Throwable) {
            LogUtil.logError(e.stackTraceToString())
        }
    }
}
