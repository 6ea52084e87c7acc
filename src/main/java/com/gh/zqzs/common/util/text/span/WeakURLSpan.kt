/*
 * Forwards link clicks to the SpanBuilder's linkClickListener instead of opening the URL, and
 * leaves the text's paint untouched.
 */
package com.gh.zqzs.common.util.text.span

import android.text.TextPaint
import android.text.style.URLSpan
import android.view.View
import app.span.SpanBuilder

class WeakURLSpan(private val htmlBuilder: SpanBuilder, url: String) : URLSpan(url) {

    override fun onClick(widget: View) {
        htmlBuilder.linkClickListener?.invoke(widget, url)
    }

    override fun updateDrawState(ds: TextPaint) {
        // 不改变文字样式
    }
}
