package app.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.gh.zqzs.App

/** Copies text to the system clipboard and reads it back. */
object ClipboardUtils {

    private fun manager(context: Context? = null) =
        (context ?: App.app).getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

    @JvmStatic
    fun copy(text: String) = copy("Label", text)

    @JvmStatic
    fun copy(label: String, text: String) {
        manager().setPrimaryClip(ClipData.newPlainText(label, text))
    }

    @JvmStatic
    fun copyText(label: String, text: String) = copy(label, text)

    /** The clipboard's first text, or null when it holds none. */
    @JvmStatic
    fun getText(context: Context?): String? =
        manager(context).primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.text?.toString()
}
