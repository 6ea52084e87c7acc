package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * Small rounded tag: filled with the colour and white text, or outlined in the colour with
 * text of the same colour. Colours are "#RRGGBB" strings; an unreadable one falls back to gray.
 */
class TagView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private val density = resources.displayMetrics.density

    init {
        gravity = Gravity.CENTER
        val h = (4 * density).toInt()
        setPadding(h, 0, h, 0)
    }

    fun setSolidColor(color: String?) {
        val c = parse(color)
        background = shape().apply { setColor(c) }
        setTextColor(Color.WHITE)
    }

    fun setHollowColor(color: String?) {
        val c = parse(color)
        background = shape().apply { setStroke(maxOf(1, density.toInt()), c) }
        setTextColor(c)
    }

    private fun shape() = GradientDrawable().apply { cornerRadius = 2 * density }

    private fun parse(color: String?) = runCatching { Color.parseColor(color) }.getOrDefault(Color.GRAY)
}
