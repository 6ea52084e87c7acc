/*
 * Draggable floating view showing the launcher icon of LinkFloatManager.targetPackage. A tap
 * detaches the view, clears targetPackage and calls finishAffinity on the Activity. Vertical drags
 * move the view by rewriting its top margin, clamped between a status-bar bound and the content
 * view's bottom, and store the value in LinkFloatManager.topMargin for later Activities.
 */
package app.floatwindow

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.DisplayUtils
import com.beieryouxi.zqshouyou.R

class LinkFloatView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr) {

    companion object {

        private fun exitApp(context: Context, v: View) {
            try {
                LinkFloatManager.detachFloatView(context as Activity)
                LinkFloatManager.targetPackage = ""
                context.finishAffinity()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Smallest allowed top margin: the larger of the status bar height and 30 dp, computed on the
     * first touch.
     */
    private val minYProvider = lazy { Math.max(DisplayUtils.getStatusBarHeight(resources), DisplayUtils.dipToPx(30f)) }

    /**
     * Largest allowed top margin: 30 dp above the bottom of the content frame. It is read lazily,
     * so layout has run by the first touch, and the value is kept after that.
     */
    private val maxYProvider = lazy {
        (rootView.findViewById<View>(android.R.id.content)).bottom - DisplayUtils.dipToPx(30f)
    }

    init {
        // With this view as the root, inflate returns this view itself, so the click listener
        // below covers the whole view.
        val view = LayoutInflater.from(context).inflate(R.layout.link_float_view, this)
        val linkIcon = view.findViewById<ImageView>(R.id.link_float_icon)
        try {
            // If the package icon cannot be loaded, the layout's default image stays.
            linkIcon.setImageDrawable(context.packageManager.getApplicationIcon(LinkFloatManager.targetPackage))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        view.setOnClickListener { exitApp(context, it) }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return super.onTouchEvent(event)
        // The raw screen Y becomes the new top margin. With bounds 75 and 1800, a touch at 20 sets
        // 75 and one at 1900 sets 1800.
        var y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_MOVE -> {
                if (y < minYProvider.value) {
                    y = minYProvider.value
                }
                if (y > maxYProvider.value) {
                    y = maxYProvider.value
                }
                val layoutParams = layoutParams as MarginLayoutParams
                layoutParams.setMargins(layoutParams.leftMargin, y, layoutParams.rightMargin, layoutParams.bottomMargin)
                LinkFloatManager.topMargin = y
                requestLayout()
            }

        }
        // Passing the event to super keeps click detection working, so the same gesture can also
        // trigger the click listener.
        return super.onTouchEvent(event)
    }

}
