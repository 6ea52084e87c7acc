/*
 * Contract for a popup that exposes its root view, whether it is showing, and cancellation.
 */
package ui.popup

import android.view.View

interface Popup {

    val view: View

    val isShowing: Boolean

    fun cancel()
}
