/*
 * Creates toasts through one shared instance, using ToastCompat on API 25 and the platform Toast
 * on other versions.
 */
package app.toast

import android.content.Context
import android.os.Build
import android.widget.Toast

class ToastHelper {
    fun makeToast(context: Context, message: String, length: Int): Toast {
        // On API 25 the compat toast is used, always with the short duration
        return if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastCompat.makeText(context, message, Toast.LENGTH_SHORT)
        } else {
            Toast.makeText(context, message, length)
        }
    }
    companion object {
        /**
         * lazy defaults to synchronized initialization, so concurrent first calls still share one
         * instance.
         */
        private val lazyInstance = lazy { ToastHelper() }

        @JvmStatic
        fun getInstance(): ToastHelper {
            return lazyInstance.value
        }
    }
}
