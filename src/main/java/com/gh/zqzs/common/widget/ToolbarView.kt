package com.gh.zqzs.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar

/**
 * The app's toolbar (title, navigation of AppCompat's Toolbar). Its menu is a layout shown at the
 * end; a click on any of the menu's views with an id goes to the menu click listener.
 */
class ToolbarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs) {

    private var menuView: View? = null
    private var menuClickListener: View.OnClickListener? = null

    override fun getTitle(): String = super.getTitle()?.toString() ?: ""

    /** Shows the menu layout [layoutId] at the end of the toolbar, replacing the previous one. */
    fun inflateMenuLayout(layoutId: Int) {
        menuView?.let { removeView(it) }
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
        menuView = view
        menuClickListener?.let { bindClicks(view, it) }
    }

    override fun inflateMenu(resId: Int) = inflateMenuLayout(resId)

    fun setOnMenuItemClickListener(listener: View.OnClickListener) {
        menuClickListener = listener
        menuView?.let { bindClicks(it, listener) }
    }

    fun findMenuView(id: Int): View? = menuView?.findViewById(id)

    private fun bindClicks(view: View, listener: View.OnClickListener) {
        if (view.id != View.NO_ID) view.setOnClickListener(listener)
        if (view is ViewGroup) for (i in 0 until view.childCount) bindClicks(view.getChildAt(i), listener)
    }
}
