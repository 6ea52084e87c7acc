/*
 * Writes plain text to the system clipboard and reads its first item back, fetching the clipboard
 * manager anew from the application context on each access; every copy variant ends in the
 * labelled copy.
 */
package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.gh.zqzs.App

object ClipboardUtils {
    private val clipboard: ClipboardManager
        get() = App.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copy(text: CharSequence?) = copy("Label", text)

    @JvmStatic
    fun copy(label: String, text: CharSequence?) {
        // A null text is stored as an empty clip rather than skipped.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text ?: ""))
    }

    @JvmStatic
    fun copyText(label: String, text: CharSequence?) = copy(label, text)

    /** The clipboard's first text, or null when it holds none. */
    @JvmStatic
    fun getText(context: Context?): String? =
        clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context ?: App.app)?.toString()
}
