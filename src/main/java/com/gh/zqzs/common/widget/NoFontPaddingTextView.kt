/*
 * A text view that turns off font padding once, at construction, so its height follows the font's
 * ascent and descent without extra padding.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class NoFontPaddingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
        AppCompatTextView(context, attrs, defStyle) {

    init {
        includeFontPadding = false
    }
}
