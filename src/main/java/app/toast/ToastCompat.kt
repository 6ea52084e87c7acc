package app.toast

import android.content.Context
import android.widget.Toast

/** The toast ToastHelper makes on API 25. */
object ToastCompat {
    fun makeText(context: Context, text: CharSequence, duration: Int): Toast = Toast.makeText(context, text, duration)
}
