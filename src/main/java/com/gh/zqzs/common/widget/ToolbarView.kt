package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar

/**
 * The app's toolbar (title, menu and menu clicks of AppCompat's Toolbar). A page's menu is a layout put at
 * the toolbar's end; a click on any of its views with an id goes to the menu click listener.
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    private var menuLayout: View? = null
    private var menuClickListener: ((View) -> Unit)? = null

    fun inflateMenuLayout(layoutId: Int) {
        menuLayout?.let { removeView(it) }
        val layout = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(layout, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END))
        menuLayout = layout
        listenToClicks(layout)
    }

    private fun listenToClicks(view: View) {
        if (view.id != View.NO_ID) view.setOnClickListener { menuClickListener?.invoke(it) }
        if (view is ViewGroup) for (i in 0 until view.childCount) listenToClicks(view.getChildAt(i))
    }

    fun findMenuView(id: Int): View? = menuLayout?.findViewById(id)

    fun setOnMenuItemClickListener(listener: (View) -> Unit) {
        menuClickListener = listener
    }

    fun setOnMenuItemClickListener(listener: View.OnClickListener) {
        menuClickListener = listener::onClick
    }

    override fun inflateMenu(resId: Int) = inflateMenuLayout(resId)

    fun setNavigationTitleColor(color: Int) = setTitleTextColor(color)
}
