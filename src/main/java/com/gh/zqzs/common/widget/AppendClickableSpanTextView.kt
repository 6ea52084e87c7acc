package com.gh.zqzs.common.widget

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * TextView whose clickable spans (appended links) respond to taps.
 */
class AppendClickableSpanTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    AppCompatTextView(context, attrs, defStyle) {
    init {
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
    }
}
