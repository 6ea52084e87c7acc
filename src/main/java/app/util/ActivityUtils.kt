package app.util

import android.os.Build
import com.beieryouxi.zqshouyou.R

object ActivityUtils {
    /** Content is drawn under the status bar, which BaseActivity lightens from Android 6 on. */
    @JvmStatic
    fun isImmersive(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

    @JvmStatic
    fun getToolbarColor(): Int = getColorCompat(R.color.colorBlueTheme)
}
