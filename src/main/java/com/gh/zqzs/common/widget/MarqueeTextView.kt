/*
 * A single-line text view that scrolls its text as a marquee without end, with an optional stroke
 * that thickens the glyphs. isFocused always reports true, so the marquee runs even when the view
 * never gets real focus.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.beieryouxi.zqshouyou.R

class MarqueeTextView : AppCompatTextView {

    private var strokeWidth = 0f

    constructor(context: Context) : super(context) {
        includeFontPadding = false
        initMarquee()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val a = context.obtainStyledAttributes(attrs, R.styleable.MarqueeTextView)
        strokeWidth = a.getFloat(R.styleable.MarqueeTextView_marqueeStrokeWidth, 0f)
        a.recycle()

        // Zero keeps the default paint. Otherwise the glyphs are filled and stroked in the text
        // color at the width given in the attribute.
        if (strokeWidth != 0f) {
            paint.apply {
                isAntiAlias = true
                style = Paint.Style.FILL_AND_STROKE
                strokeWidth = this@MarqueeTextView.strokeWidth
            }
        }
        initMarquee()
    }

    private fun initMarquee() {
        ellipsize = TextUtils.TruncateAt.MARQUEE
        isSingleLine = true
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
    }

    override fun isFocused() = true
}
