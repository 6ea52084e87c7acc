/*
 * Subclasses AndroidX's layout unchanged, so refreshing and its callbacks behave exactly as in the
 * base class.
 */
package com.gh.zqzs.common.widget.swipeRefresh

import android.content.Context
import android.util.AttributeSet

/**
 * The app's pull-to-refresh layout, on AndroidX's SwipeRefreshLayout.
 */
class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    androidx.swiperefreshlayout.widget.SwipeRefreshLayout(context, attrs) {

    /**
     * Adds nothing to AndroidX's listener, so any implementation of it works here.
     */
    interface OnRefreshListener : androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
}
