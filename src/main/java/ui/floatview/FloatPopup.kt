/*
 * Floats an inflated layout in the activity's content frame, pinned to the top end with the
 * margins the Builder set. attach must run before show, isShowing or cancel, because view is
 * lateinit and the host comes from the fragment's activity.
 */
package ui.floatview

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import ui.popup.ShowablePopup

/** A view floated over a fragment's activity, at the end edge, [top] px from the top. */
class FloatPopup private constructor(private val layoutRes: Int, private val top: Float, private val end: Float) :
    ShowablePopup<Fragment> {

    private var host: ViewGroup? = null
    override lateinit var view: View
        private set

    /**
     * True while the view has any parent, not only the content frame.
     */
    override val isShowing: Boolean
        get() = view.parent != null

    /** Inflates the layout for [fragment]'s activity; show() puts it on screen. */
    fun attach(fragment: Fragment): FloatPopup {
        val activity = fragment.requireActivity()
        host = activity.findViewById(android.R.id.content)
        // The host only supplies layout parameters here; the view joins it in show.
        view = LayoutInflater.from(activity).inflate(layoutRes, host, false)
        return this
    }

    override fun show() {
        // Calling show again while attached does nothing.
        if (isShowing) return
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END)
        // The px margins are truncated: 48.7 becomes 48.
        params.topMargin = top.toInt()
        params.marginEnd = end.toInt()
        host?.addView(view, params)
    }

    override fun cancel() {
        (view.parent as? ViewGroup)?.removeView(view)
    }

    class Builder {
        private var layoutRes = 0
        private var top = 0f
        private var end = 0f

        fun setLayout(layoutRes: Int) = apply { this.layoutRes = layoutRes }

        /** Margins in px: top, end, bottom, start. */
        fun setMargins(top: Float, end: Float, bottom: Float, start: Float) = apply {
            this.top = top
            this.end = end
        }

        fun build(): ShowablePopup<Fragment> = FloatPopup(layoutRes, top, end)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
