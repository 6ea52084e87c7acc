package base

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * DialogFragment base of the app's dialogs: shows under a tag and closes through the calls the
 * dialogs make (subclasses override dismissSafely/dismissIfAttached for the no-manager case).
 */
open class AppDialogFragment : DialogFragment() {

    /**
     * True for a dialog built with texts or callbacks that a fragment recreated by the system
     * (rotation, process restore) lacks: such a dialog closes instead of showing without them.
     */
    protected open val closesWhenRecreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (closesWhenRecreated && savedInstanceState != null) dismissAllowingStateLoss()
    }

    fun showDialog(manager: FragmentManager, tag: String?) = show(manager, tag)

    fun dismissDialog() = dismissAllowingStateLoss()

    open fun dismissSafely() = dismiss()

    open fun dismissIfAttached() = dismiss()
}

typealias BaseDialogFragment = AppDialogFragment
