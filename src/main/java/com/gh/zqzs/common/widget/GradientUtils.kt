package com.gh.zqzs.common.widget

import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape

/**
 * Horizontal fades over a topic's cover.
 */
object GradientUtils {
    /** Two hex digits of alpha for a percentage: 0 gives "00", 45 gives "73", 100 gives "FF". */
    @JvmStatic
    fun getAlphaHex(percent: Int): String = "%02X".format(Math.round(percent.coerceIn(0, 100) * 255 / 100f))

    /** Left-to-right gradient from startColor to endColor across width px. */
    @JvmStatic
    fun createGradient(width: Int, startColor: Int, endColor: Int) = ShapeDrawable(RectShape()).apply {
        paint.shader = LinearGradient(0f, 0f, width.toFloat(), 0f, startColor, endColor, Shader.TileMode.CLAMP)
    }
}
