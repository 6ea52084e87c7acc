/*
 * Runs the third step of password recovery. It collects a new password, checks it on every edit
 * and lets the user switch between masked and plain text. On a valid submit it passes the phone,
 * the service token and the password to step four. validateInput leaves its verdict in the post
 * button's tag and checked state, and onPostClick relies on that state to decide whether to
 * continue.
 */
package app.findpassword.steps

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.databinding.DataBindingUtil
import app.databinding.FragmentFindPasswordStepThreeBinding
import navigation.BackHandler
import app.widget.PasswordKeyListener
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.PhoneInputValidator
import app.util.onTextChanged2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.password.FindPasswordContainerFragment

class FindPasswordStepThreeFragment : LoadingFragment(), BackHandler {

    private lateinit var mBinding: FragmentFindPasswordStepThreeBinding

    /**
     * Stops on rapid repeat clicks, or when showTagMessage returns true for the post button, whose
     * tag validateInput set. A missing serviceToken argument becomes an empty string. If no
     * FindPasswordContainerFragment is registered under that tag, the click does nothing.
     */
    private fun onPostClick(phone: String, view: View) {
        if (ButtonClickGuard.isRapidClick()) return
        if (PhoneInputValidator.showTagMessage(mBinding.postButton)) return
        val pwd = mBinding.input.text.toString()
        val serviceToken = arguments?.getString("serviceToken") ?: ""
        val fragment = FindPasswordStepFourFragment.newInstance(phone, serviceToken, pwd)
        (activity?.supportFragmentManager?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG")
                as? FindPasswordContainerFragment)?.showStep(fragment)
    }

    private fun onToggleClick(view: View) {
        toggleVisibility()
    }

    /**
     * The toggle's checked state is flipped here, not left to the widget. Checked shows plain text
     * and unchecked masks it.
     */
    private fun toggleVisibility() {
        mBinding.toggleButton.isChecked = !mBinding.toggleButton.isChecked

        if (mBinding.toggleButton.isChecked) {
            mBinding.input.transformationMethod = SingleLineTransformationMethod.getInstance()
        } else {
            mBinding.input.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        // Sets a PasswordKeyListener after every switch, so the field has that listener in either
        // mode.
        mBinding.input.keyListener = PasswordKeyListener()
        // Puts the cursor after the last character, so typing resumes at the end.
        mBinding.input.setSelection(mBinding.input.length())
    }

    /**
     * Empty input and input shorter than six characters each store their own message in the tag
     * and uncheck the button. For example, "abc12" (5) fails and "abc123" (6) passes, which clears
     * the tag and checks the button.
     */
    private fun validateInput() {
        val pwd = mBinding.input.text.toString()

        if (TextUtils.isEmpty(pwd)) {
            mBinding.postButton.tag = "请输入新密码"
            mBinding.postButton.isChecked = false
            return
        } else if (pwd.length < 6) {
            mBinding.postButton.tag = "新密码长度至少6位"
            mBinding.postButton.isChecked = false
            return
        }

        mBinding.postButton.tag = null
        mBinding.postButton.isChecked = true
    }

    override fun provideContentView2(): View {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_find_password_step_three,
                null, false)
        return mBinding.root
    }

    /**
     * Pops the parent manager's back stack and returns true to mark the back press handled.
     */
    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val phone = arguments?.getString("phone") ?: ""

        mBinding.input.requestFocus()
        mBinding.postButton.setOnClickListener { onPostClick(phone, it) }
        mBinding.toggleButton.setOnClickListener { onToggleClick(it) }
        mBinding.input.onTextChanged2 { _, _, _, _ -> validateInput() }
        // Runs once before any typing, so the button starts in the empty-input state.
        validateInput()
    }

    companion object {
        fun newInstance(phone: String, serviceToken: String): FindPasswordStepThreeFragment {
            val fragment = FindPasswordStepThreeFragment()
            val bundle = Bundle()
            bundle.putString("phone", phone)
            bundle.putString("serviceToken", serviceToken)
            fragment.arguments = bundle
            return fragment
        }
    }
}
