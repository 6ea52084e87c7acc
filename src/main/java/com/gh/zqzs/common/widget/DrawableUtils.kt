/*
 * Builds solid GradientDrawables coloured from a resource through the App context, with a radius
 * large enough to round any tag's ends.
 */
package com.gh.zqzs.common.widget

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import com.gh.zqzs.App

/**
 * Pill-shaped backgrounds of search tags.
 */
object DrawableUtils {
    @JvmStatic
    fun createRoundDrawable(colorRes: Int) = GradientDrawable().apply {
        setColor(ContextCompat.getColor(App.app, colorRes))
        cornerRadius = 100 * App.app.resources.displayMetrics.density
    }
}
