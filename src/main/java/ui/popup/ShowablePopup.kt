/*
 * Extends Popup with show(). The type parameter P appears in no member.
 */
package ui.popup

interface ShowablePopup<P> : Popup {

    fun show()

}
