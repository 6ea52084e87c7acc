/*
 * A linear layout that intercepts every touch event, so its children never receive touches and
 * each event goes to the layout's own onTouchEvent.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout

/**
 * 不去分发事件，直接吃掉
 */
class NotDispatchTouchEventLinearLayout(context: Context, attributes: AttributeSet)
    : LinearLayout(context, attributes) {

    override fun onInterceptTouchEvent(ev: MotionEvent?) = true
}
