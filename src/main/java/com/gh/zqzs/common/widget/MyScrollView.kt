/*
 * A ScrollView that passes each change in its new vertical offset to a single optional callback;
 * calling setOnScrollListener again replaces the earlier one.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

class MyScrollView(context: Context, attrs: AttributeSet) : ScrollView(context, attrs) {

    private var scrollListener: ((scrollY: Int) -> Unit)? = null

    fun setOnScrollListener(listener: (scrollY: Int) -> Unit) {
        this.scrollListener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.invoke(t)
    }
}
