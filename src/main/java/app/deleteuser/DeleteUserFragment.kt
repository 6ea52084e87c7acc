/*
 * First step of account deletion: submit calls checkDeleteUser only after the agreement box is
 * ticked. The observed check result disables submit while loading and re-enables it on success or
 * error. On success it picks the next screen: the verify-code fragment when both checks pass and
 * the user has a mobile number, the password fragment when both pass without one, otherwise the
 * condition fragment listing the failures. That screen is handed to the
 * DeleteUserContainerFragment found under the tag "TOOLBAR_FRAGMENT_TAG". The tail of the
 * agreement text becomes a link to the logout protocol.
 */
package app.deleteuser

import account.session.SessionManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentDeleteUserBinding
import app.resource.ResourceStatus
import app.ui.LoadingFragment
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.fromHtml2
import app.util.observeNonNull
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.me.personalcenter.deleteuser.DeleteUserContainerFragment

class DeleteUserFragment : LoadingFragment() {

    lateinit var mViewModel: DeleteUserViewModel
    lateinit var mBinding: FragmentDeleteUserBinding

    override fun provideContentView2(): View {
        mBinding = FragmentDeleteUserBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ViewModel is scoped to this fragment, so the check result survives configuration
        // changes while the fragment lives.
        mViewModel =
            ViewModelProvider(this).get(DeleteUserViewModel::class.java)

        // The fragment itself is the lifecycle owner here, so this runs once per instance; the
        // callbacks rely on mBinding, which provideContentView2 must have set first.
        mViewModel.getCheckResult().observeNonNull(this) { resource ->
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    mBinding.submitButton.isEnabled = false
                }
                ResourceStatus.SUCCESS -> {
                    // A SUCCESS resource comes from DeleteUserViewModel.onSuccess, which always
                    // passes the response, so data is expected to be non-null.
                    val checkData = resource.data!!
                    if (checkData.isSafetyPassed() && checkData.isOrderPassed()) {
                        if (SessionManager.currentUser.mobile.isNotEmpty()) {
                            val fragment = VerifyCodeFragment.newInstance()
                            // If no fragment has that tag, or it is not a
                            // DeleteUserContainerFragment, no navigation happens and only the
                            // button is re-enabled.
                            activity?.supportFragmentManager?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")?.let { parent ->
                                (parent as? DeleteUserContainerFragment)?.addContentFragment(fragment)
                            }
                        } else {
                            val fragment = DeleteUserPasswordFragment.newInstance()
                            activity?.supportFragmentManager?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")?.let { parent ->
                                (parent as? DeleteUserContainerFragment)?.addContentFragment(
                                    fragment
                                )
                            }
                        }
                    } else {
                        val fragment = DeleteUserConditionFragment.newInstance(checkData)
                        activity?.supportFragmentManager?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")?.let { parent ->
                            (parent as? DeleteUserContainerFragment)?.addContentFragment(
                                fragment
                            )
                        }
                    }
                    // Re-enabled after navigation so the user can submit again on returning to
                    // this screen.
                    mBinding.submitButton.isEnabled = true
                }
                ResourceStatus.ERROR -> {
                    mBinding.submitButton.isEnabled = true
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.warnText.text = getString(R.string.delete_user_warn).fromHtml2()

        mBinding.agreementLayout.setOnClickListener {
            // Tapping anywhere on the row toggles the box, not just the checkbox itself.
            mBinding.agreementCheckBox.isChecked = !mBinding.agreementCheckBox.isChecked
        }
        mBinding.agreementText.setOnClickListener {
            mBinding.agreementCheckBox.isChecked = !mBinding.agreementCheckBox.isChecked
        }

        mBinding.closeButton.setOnClickListener { activity?.finish() }
        mBinding.submitButton.setOnClickListener {
            // With the box unticked, only a toast is shown and no request is sent.
            if (!mBinding.agreementCheckBox.isChecked) {
                ToastUtils.show(getString(R.string.delete_user_privacy_toast))
            } else {
                mViewModel.checkDeleteUser()
            }
        }

        // The text must be at least 10 characters long for the span below; for a 30-character text
        // the link covers indexes 20 to 30. Rebuilding from toString drops any earlier styling.
        val ss = SpannableStringBuilder(mBinding.agreementText.text.toString())
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentRouter2.openLogoutProtocol(widget.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // The link is drawn in the theme blue and without an underline, overriding the
                // default link look.
                ds.color =  mBinding.agreementText.resources.getColor(R.color.colorBlueTheme)
                ds.isUnderlineText = false
            }
        }
        // The last 10 characters of the agreement text act as the link
        ss.setSpan(
            clickableSpan,
            ss.length - 10,
            ss.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.agreementText.text = ss
        // Without LinkMovementMethod the ClickableSpan would receive no taps.
        mBinding.agreementText.movementMethod = LinkMovementMethod()

    }
}
