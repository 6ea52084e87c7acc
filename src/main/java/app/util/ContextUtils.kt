/*
 * Walks the ContextWrapper chain through baseContext until an Activity is found, returning null
 * when the chain ends or a wrapper's base is itself.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        val oldContext = context
        // Check if ContextWrapper is wrapping just itself
        context = context.baseContext
        if (oldContext == context) {
            return null
        }
    }
    return null
}
