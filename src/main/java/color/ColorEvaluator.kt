package color

import android.animation.ArgbEvaluator

/** Blends two ARGB colours: [fraction] 0 gives [start], 1 gives [end]. */
object ColorEvaluator {
    private val argb = ArgbEvaluator()

    @JvmStatic
    fun evaluate(start: Int, end: Int, fraction: Float): Int = argb.evaluate(fraction, start, end) as Int
}
