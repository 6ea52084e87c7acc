/*
 * Keeps at most one LinkFloatView per Activity, keyed by the Activity's toString and guarded by a
 * lock, and shows it only while targetPackage is non-empty. Lifecycle callbacks drop an Activity's
 * entry when it is destroyed. When the app is no longer in the foreground, they detach the view
 * and clear targetPackage, which turns the feature off. topMargin is shared across Activities, so
 * a dragged position carries over to the next Activity.
 */
package app.floatwindow

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.ViewGroup
import app.util.DisplayUtils
import app.util.isAppInForeground
import com.gh.zqzs.App
import com.gh.zqzs.view.SplashActivity

object LinkFloatManager {

    private val activityFloatViews = mutableMapOf<String, LinkFloatView>()

    /**
     * Empty array used only as the monitor for every access to the map.
     */
    private val lock = ByteArray(0)

    /**
     * The starting vertical position is half of the larger screen dimension; LinkFloatView
     * overwrites it while the view is dragged.
     */
    var topMargin = Math.max(DisplayUtils.getScreenHeight(App.app), DisplayUtils.getScreenWidth(App.app)) / 2

    var targetPackage = ""

    init {
        App.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityDestroyed(activity: Activity) {
                synchronized(lock) {
                    activityFloatViews.remove(activity.toString())
                }
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {}
            override fun onActivityStopped(activity: Activity?) {
                // The view is detached and targetPackage cleared only when isAppInForeground
                // reports false; other stops leave the view in place.
                if (!App.app.isAppInForeground() && activity != null) {
                    detachFloatView(activity)
                    targetPackage = ""
                }
            }
        })
    }

    fun attachFloatView(activity: Activity) {
        // SplashActivity never gets the view, and a second attach for the same Activity returns
        // early.
        if (targetPackage.isNotEmpty() && activity !is SplashActivity) {
            synchronized(lock) {
                if (activityFloatViews[activity.toString()] != null) return
                try {
                    val floatView = LinkFloatView(activity)
                    val topView = activity.window.decorView as ViewGroup
                    val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = topMargin
                    floatView.layoutParams = layoutParams
                    // The view is added directly to the decor view and positioned by topMargin; on
                    // failure the stack trace is printed and the Activity gets no view.
                    topView.addView(floatView, layoutParams)
                    activityFloatViews[activity.toString()] = floatView
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun detachFloatView(activity: Activity) {
        if (targetPackage.isEmpty()) return
        synchronized(lock) {
            try {
                val key = activity.toString()
                // The map entry is removed only when the view still has a ViewGroup parent.
                val view = activityFloatViews[key] ?: return
                val parent = view.parent
                if (parent is ViewGroup) {
                    parent.removeView(view)
                    activityFloatViews.remove(key)
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

}
