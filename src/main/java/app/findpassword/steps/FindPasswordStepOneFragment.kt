/*
 * First step of password recovery: the user enters a phone number, which is validated on each edit
 * and submitted to FindPasswordViewModel. When stepOneResult emits, its pair goes to
 * FindPasswordStepTwoFragment.newInstance, and the new fragment is shown through the container
 * fragment found by tag. A clear button appears only while the input has text, and a clickable
 * span in the link text opens the customer service page.
 */
package app.findpassword.steps

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.ui.LoadingFragment
import app.util.ButtonClickGuard
import app.util.IntentRouter2
import app.util.PhoneInputValidator
import app.util.observeNonNull
import app.util.onTextChanged2
import com.beieryouxi.zqshouyou.R
import app.databinding.FragmentFindPasswordStepOneBinding
import com.gh.zqzs.view.password.FindPasswordContainerFragment

class FindPasswordStepOneFragment : LoadingFragment() {

    private lateinit var binding: FragmentFindPasswordStepOneBinding
    private lateinit var viewModel: FindPasswordViewModel

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_find_password_step_one, null, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FindPasswordViewModel::class.java)
        // If no fragment is registered under the tag, or it is not a
        // FindPasswordContainerFragment, the safe cast yields null and no navigation happens.
        viewModel.stepOneResult.observeNonNull(this, {
            val fragment = FindPasswordStepTwoFragment.newInstance(it.first, it.second)
            (activity?.supportFragmentManager?.findFragmentByTag("TOOLBAR_FRAGMENT_TAG") as? FindPasswordContainerFragment)
                ?.showFragment(fragment)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLinkText()
        binding.postButton.setOnClickListener { onPostClick(it) }
        binding.input.onTextChanged2 { _, _, _, _ ->
            binding.clearButton.visibility = if (binding.input.text.isNullOrEmpty()) View.GONE else View.VISIBLE
            PhoneInputValidator.validatePhone(binding.input, binding.postButton)
        }
        binding.clearButton.setOnClickListener { onClearClick(it) }
        // Called once at start so the post button reflects the empty input before any edit.
        PhoneInputValidator.validatePhone(binding.input, binding.postButton)
    }

    private fun onPostClick(view: View?) {
        if (ButtonClickGuard.isRapidClick()) {
            return
        }
        if (PhoneInputValidator.showTagMessage(binding.postButton)) return

        viewModel.submitPhone(binding.input.text.toString())
    }

    private fun onClearClick(view: View?) {
        // Setting empty text goes through the text-change listener, which hides this button and
        // validates again.
        binding.input.setText("")
    }

    private fun setupLinkText() {
        val str = binding.linkText.text.toString()
        val spannableStr = SpannableStringBuilder(str)
        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                IntentRouter2.openCustomerServicePage(widget.context)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Overrides the default link look with the theme blue and no underline.
                ds.color = resources.getColor(R.color.colorBlueTheme)
                ds.isUnderlineText = false
            }
        }
        // The span covers the six characters that end four before the end: for a 20-character
        // text, indices 10 to 15. The text must be at least 10 characters long, or the start index
        // is negative.
        spannableStr.setSpan(clickSpan, spannableStr.length - 10, spannableStr.length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.linkText.text = spannableStr
        // LinkMovementMethod is what routes taps on the text to the ClickableSpan; without it
        // onClick never runs.
        binding.linkText.movementMethod = LinkMovementMethod()
    }

}
