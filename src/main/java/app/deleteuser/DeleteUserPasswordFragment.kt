/*
 * Runs the password-confirmation step of account deletion: it checks the typed password locally as
 * the user types, then sends it to the view model for server verification. validateInput records
 * the current problem as a message in the submit button's tag and sets the button's checked state,
 * and onSubmitClicked stops when PhoneInputValidator.showTagMessage returns true for that button.
 * The view model and its passwordVerified observer are set up in onCreate, and the listeners are
 * wired in onViewCreated on the binding inflated by provideContentView2. A verification event
 * swaps in the submitted screen through the container fragment found by tag.
 */
package app.deleteuser

import android.os.Bundle
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.SingleLineTransformationMethod
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.databinding.FragmentDeleteUserPasswordBinding
import navigation.BackHandler
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.PhoneInputValidator
import app.util.onTextChanged2
import com.gh.zqzs.view.me.personalcenter.deleteuser.DeleteUserContainerFragment

class DeleteUserPasswordFragment : LoadingFragment(), BackHandler {
    private lateinit var binding: FragmentDeleteUserPasswordBinding
    private lateinit var viewModel: DeleteUserPasswordViewModel

    companion object {
        fun newInstance(): DeleteUserPasswordFragment {
            return DeleteUserPasswordFragment()
        }
    }

    /**
     * Finds the container fragment in the activity's fragment manager by tag and adds the
     * submitted screen to it; if there is no activity, or the tagged fragment is not a
     * DeleteUserContainerFragment, nothing happens.
     */
    private fun showDeleteResult(error: String?) {
        val fragment = DeleteUserSubmittedFragment.newInstance()
        activity?.let {
            val containFragment = it.supportFragmentManager.findFragmentByTag("TOOLBAR_FRAGMENT_TAG") as? DeleteUserContainerFragment
            containFragment?.addContentFragment(fragment)
        }
    }

    private fun onToggleClicked(view: View) {
        togglePasswordVisibility()
    }

    private fun onSubmitClicked(view: View) {
        // A tap that the guard reports as rapid is ignored, so it sends no second request.
        if (ButtonClickGuard.isRapidClick()) {
            return
        }
        // When validateInput has left a message in the button's tag, showTagMessage returning true
        // stops the submit here.
        if (PhoneInputValidator.showTagMessage(binding.postButton)) {
            return
        }

        viewModel.verifyPassword(binding.input.text.toString())
    }

    /**
     * The toggle is flipped first, and the transformation follows its new state: checked shows
     * plain text and unchecked masks the password.
     */
    private fun togglePasswordVisibility() {
        binding.passwordToggle.isChecked = !binding.passwordToggle.isChecked

        if (binding.passwordToggle.isChecked) {
            binding.input.transformationMethod = SingleLineTransformationMethod.getInstance()
        } else {
            binding.input.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        // Puts the cursor back at the end of the text after the transformation is swapped.
        binding.input.setSelection(binding.input.length())
    }

    /**
     * Keeps the submit button in step with the input. Empty text sets the enter-password prompt,
     * and fewer than 6 characters sets the minimum-length prompt; both leave the button unchecked.
     * Otherwise the tag is cleared and the button is checked. For example, "abc" (length 3) gets
     * the length prompt, while "abcdef" clears the tag.
     */
    private fun validateInput() {
        val password = binding.input.text.toString()
        if (TextUtils.isEmpty(password)) {
            binding.postButton.tag = "请输入密码"
            binding.postButton.isChecked = false
            return
        }

        if (password.length < 6) {
            binding.postButton.tag = "密码长度至少6位"
            binding.postButton.isChecked = false
            return
        }

        binding.postButton.tag = null
        binding.postButton.isChecked = true
    }

    override fun provideContentView2(): View {
        binding = FragmentDeleteUserPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Pops the parent back stack and returns true, so the back press counts as handled.
     */
    override fun onBackPressed(): Boolean {
        parentFragmentManager.popBackStack()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model is scoped to this fragment, and the observer is bound to the fragment's
        // lifecycle rather than the view's.
        viewModel = ViewModelProvider(this).get(DeleteUserPasswordViewModel::class.java)
        viewModel.passwordVerified.observe(this, {
            showDeleteResult(it)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.passwordToggle.setOnClickListener {
            onToggleClicked(it)
        }

        // Validation reruns on every text change, so the button state always matches the current
        // input.
        binding.input.onTextChanged2 { _, _, _, _ ->
            validateInput()
        }

        binding.postButton.setOnClickListener {
            onSubmitClicked(it)
        }

        // Runs once before any typing, so an empty field starts with the enter-password prompt and
        // an unchecked button.
        validateInput()
    }
}
