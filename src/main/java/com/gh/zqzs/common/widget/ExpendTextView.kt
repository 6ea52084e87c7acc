package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text folded to a few lines; a tap unfolds it and reports the expansion, so a recycled row can
 * restore its state through setExpanded.
 */
class ExpendTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    private var expandCallback: (() -> Unit)? = null

    init {
        ellipsize = android.text.TextUtils.TruncateAt.END
        setExpanded(false)
        setOnClickListener {
            if (maxLines != Int.MAX_VALUE) {
                setExpanded(true)
                expandCallback?.invoke()
            }
        }
    }

    fun setExpanded(expanded: Boolean) {
        maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
    }

    fun setExpandCallback(callback: () -> Unit) {
        expandCallback = callback
    }

    /** Shows [text] folded to [lines] lines; a tap unfolds it and calls [onExpand]. */
    fun setExpandableText(text: CharSequence?, lines: Int, onExpand: () -> Unit) {
        this.text = text
        maxLines = lines
        expandCallback = onExpand
    }

    companion object {
        private const val COLLAPSED_LINES = 4
    }
}
