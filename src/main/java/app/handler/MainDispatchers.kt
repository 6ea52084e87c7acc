@file:JvmName("MainDispatchers")

package app.handler

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Dispatcher running on the main looper through an asynchronous [Handler],
 * or `null` if it could not be created.
 */
@JvmField
val main: HandlerDispatcher? = runCatching {
    // Any failure during creation yields null here instead of throwing while the file initializes.
    HandlerContext(Looper.getMainLooper().createHandler(async = true))
}.getOrNull()

/**
 * Creates a [Handler] for this [Looper].
 *
 * When [async] is `true`, an asynchronous handler is created:
 * * through `Handler.createAsync` on API 28+,
 * * through the `(Looper, Callback, boolean)` constructor on API 16+, if it exists,
 * * otherwise a plain handler is returned.
 */
fun Looper.createHandler(async: Boolean): Handler {
    if (async) {
        val sdk = Build.VERSION.SDK_INT
        // Async requests below API 16 fall through to a plain handler.
        if (sdk >= Build.VERSION_CODES.JELLY_BEAN) {
            if (sdk >= Build.VERSION_CODES.P) {
                // This reflective call is not guarded, so any failure here propagates to the
                // caller.
                return Handler::class.java.getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, this) as Handler
            }
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                // Without the three-argument constructor, a synchronous handler is used.
                return Handler(this)
            }
            // The callback is null, and true marks the handler asynchronous.
            return constructor.newInstance(this, null, true)
        }
    }
    return Handler(this)
}
