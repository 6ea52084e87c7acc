package com.gh.zqzs.common.widget

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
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

    /**
     * Shows the first [limit] characters and an "展开" link; tapping it shows the whole text and
     * calls [onUnfold]. A text within the limit is shown whole.
     */
    fun setFoldText(text: String?, limit: Int, onUnfold: () -> Unit) {
        val full = text ?: ""
        if (full.length <= limit) {
            this.text = full
            return
        }
        val unfold = "...展开"
        val builder = SpannableStringBuilder(full.substring(0, limit)).append(unfold)
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: android.view.View) {
                this@AppendClickableSpanTextView.text = full
                onUnfold()
            }
        }, limit, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.text = builder
    }
}
