/*
 * Shows short or long toasts from any thread; every public name routes into one private helper,
 * and only showLong and showLongToast choose the long duration.
 */
package app.util

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.gh.zqzs.App

/** Toasts on the application context, posted to the main thread. An empty message shows nothing. */
object ToastUtils {
    /**
     * Bound to the main looper when the object is first used, so posts from background threads
     * still reach the UI thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun toast(message: String?, duration: Int) {
        if (message.isNullOrEmpty()) return
        // Posting rather than showing directly means the toast appears after the caller returns,
        // even on the main thread.
        mainHandler.post { Toast.makeText(App.app, message, duration).show() }
    }

    @JvmStatic fun show(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showToast(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showShort(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showMessage(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showTip(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showInfo(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showWarning(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showError(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showSuccessToast(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showCancelable(message: String?) = toast(message, Toast.LENGTH_SHORT)
    /**
     * This one-argument overload shares its name with the private helper; the call inside resolves
     * to the two-argument helper.
     */
    @JvmStatic fun toast(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun toastError(message: String?) = toast(message, Toast.LENGTH_SHORT)
    @JvmStatic fun showLong(message: String?) = toast(message, Toast.LENGTH_LONG)
    @JvmStatic fun showLongToast(message: String?) = toast(message, Toast.LENGTH_LONG)
}
