package com.google.android.material.tabs

import android.view.ViewGroup

/** The app's per-tab margin helper: [block] edits the margins of the tab at each position. */
fun TabLayout.setTabMargins(block: (ViewGroup.MarginLayoutParams, Int) -> Unit) {
    val strip = getChildAt(0) as? ViewGroup ?: return
    for (i in 0 until strip.childCount) {
        val tab = strip.getChildAt(i)
        val params = tab.layoutParams as? ViewGroup.MarginLayoutParams ?: continue
        block(params, i)
        tab.layoutParams = params
    }
}
