package base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment base of the app's dialogs: shows under a tag and closes through the calls the
 * dialogs make (subclasses override dismissSafely/dismissIfAttached for the no-manager case).
 */
open class AppDialogFragment : DialogFragment() {

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun dismissDialog() = dismissAllowingStateLoss()

    open fun dismissSafely() = dismiss()

    open fun dismissIfAttached() = dismiss()
}

typealias BaseDialogFragment = AppDialogFragment
