/*
 * Owns one floating icon view laid over an Activity's window and decides when it is created,
 * filled, attached, detached or removed. Callers feed it icon lists from FloatViewModel through
 * showFloatIcons. They call updateFloat on visibility changes, which either asks the view model to
 * load again or detaches the view.
 */
package welfare

import android.app.Activity
import android.view.ViewConfiguration
import android.view.ViewGroup
import app.floatwindow.FloatIconView
import app.model2.FloatIcon
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class FloatIconManager {
    private var floatView: FloatIconView? = null
    private var viewConfiguration: ViewConfiguration? = null

    fun onStart() {
        floatView?.hide()
    }

    fun onStop() {
        floatView?.show()
    }

    fun removeFloatView(activity: Activity?) {
        floatView?.let {
            (activity?.getWindow()?.getDecorView() as ViewGroup).removeView(it)
        }
    }

    fun updateFloat(isVisibleToUser: Boolean, viewModel: FloatViewModel, floatType: FloatViewModel.FloatType) {
        if (isVisibleToUser) {
            viewModel.loadFloat(floatType)
        } else {
            floatView?.detachFromActivity()
        }
    }

    /**
     * With a null or empty list, any existing float_icon view is removed from the content root
     * unless its tag is 3. With icons and a visible page, the view is created once, attached, and
     * each icon is bound in list order with the welfare label.
     */
    fun showFloatIcons(activity: Activity?, isVisibleToUser: Boolean, pageTrack: PageTrack, icons: List<FloatIcon>?) {
        if (activity == null) {
            return
        }

        if (icons.isNullOrEmpty()) {
            val decorView = activity.getWindow().getDecorView() as ViewGroup
            val content = decorView.findViewById<ViewGroup>(android.R.id.content)
            val contentRoot = content ?: decorView
            val floatIconView = decorView.findViewById<FloatIconView>(R.id.float_icon)
            if (floatIconView != null && floatIconView.tag != 3) {
                contentRoot.removeView(floatIconView)
            }
        } else if (isVisibleToUser) {
            // Created on the first non-empty visible result and reused afterward.
            if (floatView == null) {
                floatView = FloatIconView(activity)
                viewConfiguration = ViewConfiguration.get(activity)
            }
            floatView?.attachToActivity()

            for (icon in icons) {
                floatView?.bindFloatIcon(icon, pageTrack, getAppString(R.string.activity_main_welfare))
            }
        }
    }
}
