package helper

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object QqServiceHelper {

    /** Puts text on the clipboard; false when the clipboard cannot be had. */
    fun copyText(context: Context, text: String): Boolean {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return false
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
        return true
    }
}
