package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import home.HomeFragment

object ActivityUtils {

    /** The activity behind [context], unwrapping context wrappers; null when there is none. */
    @JvmStatic
    fun findActivity(context: Context?): Activity? {
        var c = context
        while (c is ContextWrapper) {
            if (c is Activity) return c
            c = c.baseContext
        }
        return null
    }

    /** Whether pages draw behind a transparent status bar, as BaseActivity sets up from Lollipop on. */
    @JvmStatic
    fun isImmersive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

    /** The home screen's current toolbar colour. */
    @JvmStatic
    fun getToolbarColor(): Int = HomeFragment.toolbarColor
}
