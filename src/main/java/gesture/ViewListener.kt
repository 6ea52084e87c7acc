/*
 * Callbacks for show, dismiss, reset and directional selection, plus attaching to a container
 * view.
 */
package gesture

import android.view.View

interface ViewListener {
    fun onShow()
    fun onDismiss()
    fun onReset()
    fun onSelect(direction: Int)
    fun attach(container: View)
}
