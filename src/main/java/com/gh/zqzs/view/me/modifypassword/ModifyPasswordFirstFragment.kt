/*
 * Runs the first step of changing a password, in one of two modes: the user either types the
 * current password, or types a phone number, receives a four-digit code and enters it one digit
 * per field through an on-screen number keyboard. Button taps go through submitPhone to the view
 * model, and four LiveData streams observed in onViewCreated send the results back to the handle*
 * methods. Successful paths open the second step with the mode and a value, then finish the host
 * activity. firstNumber, processingDialog and keyBoardUtil are shared between the fragment and
 * FourthDigitWatcher, and they are only assigned once submitPhone or a successful code send has
 * run.
 */
package com.gh.zqzs.view.me.modifypassword

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.InputCodeBindingBase
import app.list.LoadState
import app.ui.LoadingFragment
import app.util.ClipboardUtils
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.NumberKeyboardController
import app.util.ToastUtils
import user.account.PhoneLoginViewModel
import java.util.regex.Pattern

@Route(path = "intent_modify_password_first", container = "router_container")
class ModifyPasswordFirstFragment : LoadingFragment(), View.OnLongClickListener {
    /**
     * Countdown length in milliseconds; with the 1000 ms tick used below it gives about sixty
     * onTick updates.
     */
    private val countDownMillis = 60000
    private lateinit var countDownTimer: CountDownTimer
    /**
     * Created the first time it is needed, either in submitPhone in phone mode or in
     * FourthDigitWatcher; later uses show or dismiss the same instance.
     */
    private lateinit var processingDialog: Dialog

    private lateinit var binding: InputCodeBindingBase

    /**
     * Trimmed etInput text, captured on each submit; later used for verifyCode and passed to the
     * second step.
     */
    private lateinit var firstNumber: String

    /**
     * true 是phone false 是password
     */
    private var isPhoneMode: Boolean = false

    private lateinit var keyBoardUtil: NumberKeyboardController

    private lateinit var viewModel: PhoneLoginViewModel

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_modify_password_first,
            null,
            false
        )
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PhoneLoginViewModel::class.java)
        // The fragment requires arguments to be set; if the "key_switch" entry is absent,
        // getBoolean yields false, which means password mode.
        isPhoneMode = arguments?.getBoolean("key_switch")!!
        // Built once here and restarted by every successful code send; tvGetCode becomes clickable
        // again only in onFinish.
        countDownTimer = object : CountDownTimer(countDownMillis.toLong(), 1000) {
            override fun onFinish() {
                with(binding.tvGetCode) {
                    isClickable = true
                    text = "重新获取验证码"
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: 59400 ms left gives 59.4, floored to 59, so the text reads
                // "59秒后重新获取验证码".
                binding.tvGetCode.text = "${
                    Math.floor(millisUntilFinished / 1000.toDouble()).toInt()
                }秒后重新获取验证码"
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the binding after the fragment is
        // gone.
        if (this::countDownTimer.isInitialized)
            countDownTimer.cancel()
    }

    override fun onLongClick(view: View?): Boolean {
        // Only the four code fields open the paste dialog, but the method returns true for every
        // view, so the long click is always consumed.
        if (view == binding.etOne || view == binding.etTwo || view == binding.etThree || view == binding.etFour) {
            val dialog = Dialog(context)
            val dw = dialog.window
            val lp = dw.attributes
            // A negative y offset moves the dialog upward by a third of the screen height; for
            // example, a 2400 px screen gives -800.
            lp.y = -DisplayUtils.getScreenHeight(context) / 3
            dw.attributes = lp
            val pasteView = layoutInflater.inflate(R.layout.dialog_paste, null)
            dialog.setContentView(pasteView)
            dialog.show()
            pasteView.setOnClickListener {
                dialog.dismiss()
                val number = ClipboardUtils.getText(context)
                // The clipboard text must pass isNumeric, and fillCode then needs at least four
                // characters; only the first four are used.
                if (number != null && isNumeric(number)) {
                    fillCode(number)
                } else {
                    ToastUtils.showToast("请先复制验证码")
                }
            }
        }
        return true

    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        bindClickListeners()
        // Observers are bound to the view lifecycle, so they stop when the view is destroyed and
        // reattach when it is recreated.
        viewModel.passwordSetResult.observe(viewLifecycleOwner, { handleSubmitResult(it) })
        viewModel.codeVerifyResult.observe(viewLifecycleOwner, { handleSendCodeResult(it) })
        viewModel.toastMessage.observe(viewLifecycleOwner, { handleErrorCode(it) })
        viewModel.errorState.observe(
            viewLifecycleOwner,
            { handleErrorMessage(it) })
        // Applies the hint, input type and length limit for the mode read from the arguments.
        updateInputHint()
    }

    fun bindClickListeners() {
        // Both buttons run submitPhone, so in phone mode tapping tvGetCode sends a new code to the
        // number currently in etInput.
        binding.btnNext.setOnClickListener { submitPhone() }

        binding.tvGetCode.setOnClickListener { submitPhone() }

        binding.tvSwitchMode.setOnClickListener {
            // updateInputHint hides tvSwitchMode in password mode, so from the UI this toggle can
            // only be tapped while in phone mode.
            isPhoneMode = !isPhoneMode
            updateInputHint()
        }

        binding.ivBack.setOnClickListener {
            activity?.finish()
        }
    }

    private fun submitPhone() {
        firstNumber = binding.etInput.text.toString().trim()
        if (isPhoneMode) {
            viewModel.sendCode(firstNumber)
            val inputMethodManager =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The system keyboard is hidden because the code is typed on the in-layout
            // NumberKeyboardController.
            inputMethodManager.hideSoftInputFromWindow(requireView().windowToken, 0)
            //点击发送验证码 button
            binding.tvGetCode.apply {
                isClickable = false
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
            }
            // On the first call the dialog is created through DialogHelper; later calls show the
            // same instance again.
            if (this::processingDialog.isInitialized) {
                processingDialog.show()
            } else {
                processingDialog = DialogHelper.showProcessingDialog(requireContext())
            }
        } else {
            viewModel.setPassword(firstNumber)
        }

        // The button stays disabled until handleSubmitResult runs or a failed code send re-enables
        // it.
        binding.btnNext.apply {
            isClickable = false
            background = ContextCompat.getDrawable(context, R.color.colorCountDown)
        }
    }

    private fun handleSubmitResult(success: Boolean?) {
        //下一步
        binding.btnNext.apply {
            isClickable = true
            background = ContextCompat.getDrawable(context, R.drawable.selector_bt)
        }
        // On success the second step receives the mode and the entered value, and the host
        // activity is finished so back does not return here.
        if (success!!) {
            IntentRouter2.openModifyPasswordSecond(context, isPhoneMode, firstNumber)
            (context as Activity).finish()
        }
    }

    private fun handleSendCodeResult(success: Boolean?) {
        processingDialog.dismiss()
        if (success!!) {
            binding.tvSendHint.text = "验证码已发送至 ${binding.etInput.text}"
            binding.containerInput.visibility = View.GONE
            binding.containerCode.visibility = View.VISIBLE
            // This is read before setupKeyboard assigns keyBoardUtil, so watchers are added only
            // on the first send; added again on a resend, each extra FourthDigitWatcher would call
            // verifyCode once more.
            val firstSend = !this::keyBoardUtil.isInitialized
            setupKeyboard()
            if (firstSend) bindTextWatchers()
            binding.tvGetCode.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorCountDown
                )
            )
            // The countdown starts each time a send succeeds, while tvGetCode is still unclickable
            // from submitPhone.
            countDownTimer.start()
        } else {
            // 重置按钮状态
            binding.btnNext.apply {
                isClickable = true
                background = ContextCompat.getDrawable(context, R.drawable.selector_bt)
            }
            return
        }

    }

    private fun handleErrorCode(result: String) {
        processingDialog.dismiss()
        // The value "4000377" only reveals the code error label and stays on this page; any other
        // value stops the countdown and is passed as the third argument to the second step.
        when (result) {
            "4000377" -> {
                binding.tvCodeError.visibility = View.VISIBLE
                return
            }
            else -> {
                countDownTimer.cancel()
                IntentRouter2.openModifyPasswordSecond(context, isPhoneMode, result)
                (context as Activity).finish()
            }
        }
    }

    private fun handleErrorMessage(state: LoadState?) {
        processingDialog.dismiss()
        // state may be null, in which case a null message is passed to the toast helper.
        ToastUtils.showToast(state?.message)
    }

    private fun bindTextWatchers() {
        binding.etOne.addTextChangedListener(FirstDigitWatcher(binding))
        binding.etTwo.addTextChangedListener(SecondDigitWatcher(binding))
        binding.etThree.addTextChangedListener(ThirdDigitWatcher(binding))
        // FourthDigitWatcher holds the fragment so it can reach keyBoardUtil, processingDialog,
        // viewModel and firstNumber.
        binding.etFour.addTextChangedListener(FourthDigitWatcher(binding, this))
        binding.etOne.setOnLongClickListener(this)
        binding.etTwo.setOnLongClickListener(this)
        binding.etThree.setOnLongClickListener(this)
        binding.etFour.setOnLongClickListener(this)
    }

    private fun updateInputHint() {
        if (isPhoneMode) {
            binding.etInput.apply {
                hint = "请输入绑定的手机号码"
                inputType = InputType.TYPE_CLASS_NUMBER
                // Phone mode accepts digits only, at most 11; password mode accepts text, at most
                // 18 characters.
                filters = arrayOf(InputFilter.LengthFilter(11))
            }
            binding.tvSwitchMode.visibility = View.VISIBLE
        } else {
            binding.etInput.apply {
                hint = "请输入当前密码"
                inputType = InputType.TYPE_CLASS_TEXT
                filters = arrayOf(InputFilter.LengthFilter(18))
            }
            binding.tvSwitchMode.visibility = View.GONE
        }
    }

    private fun isNumeric(str: String): Boolean {
        // The pattern allows an optional leading sign followed by zero or more digits, so an empty
        // string also matches.
        val pattern = Pattern.compile("^[-+]?[\\d]*$")
        return pattern.matcher(str).matches()
    }

    private fun fillCode(str: String) {
        // Example: "12345" fills the fields with 1, 2, 3 and 4, and the 5 is ignored. Each setText
        // fires that field's watcher, so filling etFour starts verification.
        if (str.length < 4) {
            ToastUtils.showMessage("请复制正确的４位数验证码")
            return
        }
        val array = str.toCharArray()
        binding.etOne.setText("${array[0]}")
        binding.etTwo.setText("${array[1]}")
        binding.etThree.setText("${array[2]}")
        binding.etFour.setText("${array[3]}")
        // Index 3 is etFour in the array given to the controller in setupKeyboard.
        keyBoardUtil.position = 3
    }

    private fun setupKeyboard() {
        // etOne is enabled and focused so the first keyboard press lands in it; a new controller
        // is built on every successful send.
        with(binding.etOne) {
            isEnabled = true
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
        }
        keyBoardUtil = NumberKeyboardController(
            binding.keyboard, arrayOf(
                binding.etOne,
                binding.etTwo,
                binding.etThree,
                binding.etFour
            )
        )
        keyBoardUtil.show()
    }

    /**
     * The four watchers form a chain: a non-empty change disables the current field and enables
     * and focuses the next, so digits go in strictly in order.
     */
    private class FirstDigitWatcher(private val binding: InputCodeBindingBase) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                binding.etOne.clearFocus()
                binding.etOne.isEnabled = false
                binding.etTwo.isEnabled = true
                binding.etTwo.requestFocus()
            }
        }

    }

    private class SecondDigitWatcher(private val binding: InputCodeBindingBase) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                binding.etTwo.clearFocus()
                binding.etTwo.isEnabled = false
                binding.etThree.isEnabled = true
                binding.etThree.requestFocus()
            }
        }
    }

    private class ThirdDigitWatcher(private val binding: InputCodeBindingBase) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                binding.etThree.clearFocus()
                binding.etThree.isEnabled = false
                binding.etFour.isEnabled = true
                binding.etFour.requestFocus()
            }
        }
    }

    private class FourthDigitWatcher(
        private val binding: InputCodeBindingBase,
        private val fragment: ModifyPasswordFirstFragment
    ) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {

        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.isNotEmpty()) {
                // The leading "" makes this string concatenation; fields holding 1, 2, 3 and 4
                // give "1234".
                val code = "" + binding.etOne.text + binding.etTwo.text + binding.etThree.text + binding.etFour.text
                // Hides the number keyboard, shows the shared processing dialog, then verifies the
                // code against the firstNumber captured in submitPhone.
                fragment.keyBoardUtil.hide()
                if (fragment::processingDialog.isInitialized) {
                    fragment.processingDialog.show()
                } else {
                    fragment.processingDialog = DialogHelper.showProcessingDialog(fragment.requireContext())
                }
                fragment.viewModel.verifyCode(fragment.firstNumber, code)
            }
        }
    }
}
