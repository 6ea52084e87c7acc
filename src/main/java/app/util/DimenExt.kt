/*
 * Converts dp and sp to pixels; dp goes through DisplayUtils as an Int, sp stays an unrounded
 * Float.
 */
package app.util

import android.content.Context
import android.util.TypedValue

fun dipToPx(dp: Float): Int = DisplayUtils.dipToPx(dp)

fun Context.dipToPx(dp: Float): Int = DisplayUtils.dipToPxWithContext(this, dp)

fun Context.spToPx(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)
