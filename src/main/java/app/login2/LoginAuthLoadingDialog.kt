/*
 * A dialog that shows an animated loading icon while login authorization is pending. The companion
 * show method creates and shows it, but only for a FragmentActivity. dismissSafely dismisses it
 * only when it is attached to a fragment manager, and otherwise reports the case to Sentry.
 */
package app.login2

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import base.BaseDialogFragment
import com.beieryouxi.zqshouyou.R
import io.sentry.Sentry

class LoginAuthLoadingDialog : BaseDialogFragment() {
    
    companion object {
        /**
         * Returns null when the activity is null or not a FragmentActivity. If showing throws, the
         * error is printed and the dialog is still returned, even though it was never attached.
         */
        fun show(activity: Activity?): LoginAuthLoadingDialog? {
            if (activity is FragmentActivity) {
                val dialog = LoginAuthLoadingDialog()
                try {
                    dialog.show(activity.supportFragmentManager, LoginAuthLoadingDialog::class.java.name)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return dialog
            }
            return null
        }
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with no parent, so its root is not laid out against the
        // container.
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_login_auth, null)
        val loading = layout.findViewById<View>(R.id.loading_icon)
        val animation = AnimationUtils.loadAnimation(context, R.anim.login_auth_animated)
        // The animation starts as soon as the view is created.
        loading.startAnimation(animation)
        return layout
    }
    
    override fun dismissSafely() {
        // fragmentManager is null when the dialog never attached, e.g. after show threw, or when
        // it has already been removed.
        if (fragmentManager != null) {
            super.dismissSafely()
        } else {
            Sentry.captureException(IllegalStateException("Fragment LoginAuthLoadingDialog not associated with a fragment manager."))
        }
    }
}
