/*
 * Page base that forwards toolbar, title, refresh and view lookups to the hosting activity when
 * that activity implements PageHost; otherwise the setters do nothing, findViewById returns null,
 * and getTitle falls back to getDefaultTitle.
 */
package app.ui

import android.view.View
import track.BaseScreenFragment

abstract class PageFragment : BaseScreenFragment() {

    private val host: PageHost?
        get() = activity as? PageHost

    open fun onBindView(rootView: View) {
    }

    fun <T : View> findViewById(id: Int): T? = host?.findViewById2(id)

    open fun getDefaultTitle(): String = ""

    fun getTitle(): String {
        return host?.getPageTitle() ?: getDefaultTitle()
    }

    fun refresh() {
        host?.refresh()
    }

    fun setToolbarColor(color: Int) {
        host?.setToolbarColor(color)
    }

    fun setTitle(title: String) {
        host?.setTitle(title)
    }

    fun setToolbarVisibility(visibility: Int) {
        host?.setToolbarVisibility(visibility)
    }
}
