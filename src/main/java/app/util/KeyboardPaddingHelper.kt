/*
 * Pads the bottom of a content view by the height the window's visible frame has lost, so content
 * stays above the soft keyboard. A global-layout listener on the activity's decor view compares
 * the visible display frame with the display height on every layout pass and sets or clears the
 * padding. The listener is added on construction, removed when the content view is detached and
 * re-added when it is attached again. The companion offers one-shot helpers that hide or show the
 * soft keyboard through InputMethodManager.
 */
package app.util

import android.app.Activity
import android.graphics.Rect
import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.content.Context

class KeyboardPaddingHelper(act: Activity, private val contentView: View) {

    private val decorView: View = act.window.decorView
    /**
     * Records how far the visible frame reaches below the reported display height; it is only
     * updated when that overshoot occurs and is added to the padding while the keyboard is up.
     */
    private var keyboardHeight = 0

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { adjustContentPadding() }

    /**
     * For example, with a display height of 2000 and a visible bottom of 1200, the difference is
     * 800, which exceeds 100, so the bottom padding becomes 800 plus keyboardHeight; a difference
     * of 100 or less resets the padding to 0.
     */
    private fun adjustContentPadding() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val displayHeight = decorView.context.resources.displayMetrics.heightPixels
        val bottom = rect.bottom
        if (bottom > displayHeight)
            keyboardHeight = bottom - displayHeight
        val heightDifference = displayHeight - bottom
        if (heightDifference > 100) { //可能弹出键盘了
            if (contentView.paddingBottom != heightDifference) {
                contentView.setPadding(0, 0, 0, heightDifference + keyboardHeight)
            }
        } else {
            if (contentView.paddingBottom != 0) {
                contentView.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Removing before adding keeps the same listener from being registered twice when this is
     * called repeatedly.
     */
    fun registerLayoutListener() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //API 19
            decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
            decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
    }

    init {
        // Constructing the helper already registers the layout listener. It is removed while the
        // content view is detached from the window and added again when it is attached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //API 19
            decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
            // Ties the listener to the content view's attachment, so layout callbacks stop while
            // the view is off screen.
            contentView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                    decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
                }
            })
        }
    }

    companion object {

        /**
         * hide keyboard
         */
        fun hideKeyboard(activity: Activity?) {
            // Without a focused view there is no window token to hide the keyboard from, so
            // nothing is done.
            if (activity == null || activity.currentFocus == null) return
            val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE) ?: return
            val inputMethodManager = service as InputMethodManager
            //隐藏软键盘
            inputMethodManager.hideSoftInputFromWindow(activity.currentFocus?.windowToken, 0)
        }

        /**
         * hide keyboard for view
         */
        fun hideKeyboardFor(view: View?): Boolean {
            val context = view?.context ?: return false
            val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            // Returns true only when the service exists and reports that it hid the keyboard; a
            // null view or missing service gives false.
            return inputManager?.hideSoftInputFromWindow(view.windowToken, 0) == true
        }

        /**
         * show keyboard
         */
        fun showKeyboard(activity: Activity?, view: View) {
            // A null activity or missing service makes this return without showing anything.
            val service = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) ?: return
            val inputMethodManager = service as InputMethodManager
            //显示软键盘
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
        }
    }
}
