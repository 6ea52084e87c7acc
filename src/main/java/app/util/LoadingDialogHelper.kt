package app.util

import android.app.Dialog
import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/** One loading dialog per fragment: show opens it, dismiss takes it down. */
object LoadingDialogHelper {
    private val dialogs = WeakHashMap<Fragment, Dialog>()

    @JvmStatic
    fun show(fragment: Fragment) {
        val context = fragment.context ?: return
        dismiss(fragment)
        dialogs[fragment] = DialogHelper.showLoadingDialog(context)
    }

    @JvmStatic
    fun dismiss(fragment: Fragment) {
        dialogs.remove(fragment)?.dismiss()
    }
}
