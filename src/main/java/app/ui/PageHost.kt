/*
 * Operations an activity offers hosted pages for title, toolbar, view lookup and refresh.
 */
package app.ui

import android.view.View

interface PageHost {

    fun getPageTitle(): String

    fun setTitle(title: String)

    fun <T : View> findViewById2(id: Int): T?

    fun setToolbarColor(color: Int)

    fun setToolbarVisibility(visibility: Int)

    fun refresh()
}
