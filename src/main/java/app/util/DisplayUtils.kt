/*
 * Pixel arithmetic for layout code: every dp alias below funnels into dipToPxWithContext, and each
 * method that takes a nullable context falls back to the application's resources.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import com.gh.zqzs.App

/** dp/sp/px conversions (by the app's display metrics unless a context is given) and screen sizes. */
object DisplayUtils {

    /**
     * toInt truncates, so at density 2.75 one dp gives 2.75 and becomes 2 pixels, not 3.
     */
    @JvmStatic
    fun dipToPxWithContext(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, (context ?: App.app).resources.displayMetrics).toInt()

    @JvmStatic fun dipToPx(dp: Float): Int = dipToPxWithContext(null, dp)
    @JvmStatic fun dpToPx(dp: Float): Int = dipToPx(dp)
    @JvmStatic fun dp2px(dp: Float): Int = dipToPx(dp)
    @JvmStatic fun dp2px(context: Context?, dp: Float): Int = dipToPxWithContext(context, dp)
    @JvmStatic fun dip2px(context: Context?, dp: Float): Int = dipToPxWithContext(context, dp)
    @JvmStatic fun dpToPxInContext(context: Context?, dp: Float): Int = dipToPxWithContext(context, dp)

    /**
     * Rounds half up by adding 0.5 before truncating: 100 px at density 3 gives 33.33 plus 0.5,
     * which becomes 33.
     */
    @JvmStatic
    fun pxToDip(px: Int): Int = (px / App.app.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun spToPx(context: Context?, sp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, (context ?: App.app).resources.displayMetrics).toInt()

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = (context ?: App.app).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = (context ?: App.app).resources.displayMetrics.heightPixels

    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        // A zero identifier means the platform dimen was not found, so the height is reported as
        // 0.
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
