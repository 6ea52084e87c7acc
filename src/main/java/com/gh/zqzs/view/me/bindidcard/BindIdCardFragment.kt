/*
 * Lets a signed-in user submit a real name and ID number through RealNameViewModel. If the current
 * user already has both, masked read-only values and a disabled button are shown and nothing else
 * is wired. Otherwise text watchers track whether both fields look complete and restyle the submit
 * button, the button validates and calls verifyIdentity with a loading dialog, and resultLiveData
 * swaps the input layout for a result layout. A result code of 0 copies the entered values into
 * the session and the persisted login; code 10 offers to fill the form again.
 */
package com.gh.zqzs.view.me.bindidcard

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.view.WebViewFragment
import com.google.gson.Gson
import org.json.JSONObject
import account.RealNameViewModel
import account.session.SessionManager
import app.databinding.BindIdCardBinding
import app.model2.Login
import app.login.AuthType
import app.ui.PageFragment
import app.util.DialogHelper
import app.util.EventTracker2
import app.util.PrefsUtils
import app.util.ToastUtils
import navigation.BackHandler

@Route(container = "toolbar_container", needLogin = true, path = "intent_bind_id_card")
class BindIdCardFragment : PageFragment(), BackHandler {

    lateinit var mViewModel: RealNameViewModel
    /**
     * Assigned only when submit is pressed, so every dismiss checks isInitialized first to avoid
     * UninitializedPropertyAccessException.
     */
    lateinit var mDialog: Dialog
    /**
     * Set by the name watcher and read with idCardFilled by updateSubmitButtonStyle.
     */
    var nameFilled: Boolean = false
    /**
     * Set by the ID watcher; true only at exactly 18 characters.
     */
    var idCardFilled: Boolean = false

    private lateinit var mBinding: BindIdCardBinding

    override fun provideContentView2(): View? {
        mBinding = BindIdCardBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        // Sets a flag on WebViewFragment and logs the tap; returning false lets the host perform
        // the normal back navigation.
        WebViewFragment.reloadSkipped = true
        EventTracker2.trackEvent("personal_center_click", "实名认证", "实名认证_返回icon")
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel =
            androidx.lifecycle.ViewModelProvider(this).get(RealNameViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("实名认证")

        if (!SessionManager.currentUser.real_name.isBlank() && !SessionManager.currentUser.id_card.isBlank()) {
            // Masks all but the first character, appending " *" per remaining one: "ABC" gives
            // loop 0..1, so "A * *".
            var realName =
                SessionManager.currentUser.real_name.toCharArray()[0].toString()
            for (i in 0..SessionManager.currentUser.real_name.length - 2) {
                realName += " *"
            }
            mBinding.realNameEt.apply {
                setText(realName)
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown));
                isFocusable = false
                isClickable = false
            }
            val sb = StringBuilder(SessionManager.currentUser.id_card)
            // Keeps the first 2 and, for an 18-character number, the last 4 characters, replacing
            // indexes 2 to 13 with 12 stars.
            sb.replace(2, 14, "************")
            mBinding.idCardEt.apply {
                setText(sb.toString())
                setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown));
                isFocusable = false
                isClickable = false
            }
            mBinding.authStatusTv.setText(getString(R.string.already_complete_authentication))
            mBinding.submitBtn.apply {
                setText(getString(R.string.authentication_is_successful))
                // This branch returns before bindSubmitButton, so the button gets no click
                // listener.
                isClickable = false
                background =
                    ContextCompat.getDrawable(context, R.drawable.bg_solid_gray_oval_style)
            }
            mBinding.tipsLayout.visibility = View.GONE
            return
        }

        mBinding.submitBtn.apply {
            setBackground(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.bg_blue_theme_fillet_retangle
                )
            );
            // Starts dimmed; updateSubmitButtonStyle raises it to full opacity once both fields
            // pass their checks.
            alpha = 0.5f
        }

        // Registered with viewLifecycleOwner so results only reach a live view; the first of the
        // pair selects the outcome, and the second is read as a JSONObject only in the 0 case.
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            mBinding.tipsLayout.visibility = View.GONE
            when (it.first) {
                0 -> {
                    //认证已提交
                    SessionManager.currentUser.id_card = mBinding.idCardEt.text.toString()
                    SessionManager.currentUser.real_name = mBinding.realNameEt.text.toString()

                    // Reparses the stored "key_user" JSON, patches the same two fields and saves
                    // it with AuthType.TOKEN so the persisted login matches the in-memory session.
                    val login = Gson().fromJson(PrefsUtils.getString2("key_user"), Login::class.java)
                    login.user.id_card = mBinding.idCardEt.text.toString()
                    login.user.real_name = mBinding.realNameEt.text.toString()
                    SessionManager.saveLogin(login, AuthType.TOKEN)

                    mBinding.resultLayout.visibility = View.VISIBLE
                    mBinding.inputLayout.visibility = View.GONE
                    // Any status other than "success", including a missing object, shows the
                    // in-progress result.
                    when (((it.second as JSONObject?)?.optString("status"))) {
                        "success" -> {
                            mBinding.resultIv.setImageResource(R.drawable.pic_auth_success)
                            mBinding.resultTv.text = getString(R.string.id_card_authentication_succeeded)
                            mBinding.submitBtn.apply {
                                text = getString(R.string.complete)
                                setOnClickListener {
                                    activity?.onBackPressed()
                                }
                            }
                        }
                        else -> {
                            mBinding.resultIv.setImageResource(R.drawable.pic_auth_processing)
                            mBinding.resultTv.text = getString(R.string.id_card_authentication_ing)
                            mBinding.submitBtn.apply {
                                text = getString(R.string.back)
                                setOnClickListener {
                                    activity?.onBackPressed()
                                }
                            }
                        }
                    }
                    if (::mDialog.isInitialized) mDialog.dismiss()
                }
                10 -> {
                    //认证失败
                    if (::mDialog.isInitialized) mDialog.dismiss()
                    mBinding.resultLayout.visibility = View.VISIBLE
                    mBinding.inputLayout.visibility = View.GONE
                    mBinding.resultIv.setImageResource(R.drawable.pic_auth_fail)
                    mBinding.resultTv.text = getString(R.string.id_card_authentication_fail)
                    mBinding.submitBtn.apply {
                        text = getString(R.string.fill_in_again)
                        // The result handlers replaced the button's text and listener, so this
                        // restores the form and tips and calls bindSubmitButton to reattach submit
                        // behaviour.
                        setOnClickListener {
                            mBinding.resultLayout.visibility = View.GONE
                            mBinding.inputLayout.visibility = View.VISIBLE
                            mBinding.tipsLayout.visibility = View.VISIBLE
                            bindSubmitButton()
                        }
                    }
                }
            }

        }

        mBinding.realNameEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Needs at least two characters, matching the submit check.
                nameFilled = s!!.length > 1
                updateSubmitButtonStyle()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        mBinding.idCardEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // Reads the field's current text rather than s; exactly 18 characters counts as
                // filled.
                idCardFilled = mBinding.idCardEt.text.length == 18
                updateSubmitButtonStyle()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // Called last so the button starts with submit text and listener.
        bindSubmitButton()

    }

    /**
     * Also used to restore submit behaviour after a failed result.
     */
    private fun bindSubmitButton() {
        mBinding.submitBtn.apply {
            text =
                getString(R.string.fragment_bind_idcard_submit_certification)
            setOnClickListener {
                // Checked on every click regardless of the button style, since the dimmed button
                // stays clickable.
                if (mBinding.realNameEt.text.length < 2) {
                    ToastUtils.show(getString(R.string.please_enter_full_name));
                    return@setOnClickListener
                }
                if (mBinding.idCardEt.text.length < 18) {
                    ToastUtils.show(getString(R.string.must_use_18_digit_id_number));
                    return@setOnClickListener
                }
                EventTracker2.trackEvent("personal_center_click", "实名认证", "实名认证_提交认证")
                // Both values are trimmed before being sent, while the length checks above use the
                // untrimmed text.
                mViewModel.verifyIdentity(
                    mBinding.realNameEt.text.trim().toString(),
                    mBinding.idCardEt.text.trim().toString()
                )

                // The dialog is created after the request starts and is closed by the result
                // observer.
                mDialog = DialogHelper.showLoadingDialog(requireContext())
            }
        }
    }

    /**
     * Only changes the look: both flags true gives the active drawable at full opacity, anything
     * else the dimmed one at 0.5.
     */
    private fun updateSubmitButtonStyle() {
        if (nameFilled && idCardFilled) {
            mBinding.submitBtn.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.selector_invite_friend_bt_style
            )
            mBinding.submitBtn.alpha = 1f
        } else {
            mBinding.submitBtn.background = ContextCompat.getDrawable(
                requireContext(),
                R.drawable.bg_blue_theme_fillet_retangle
            )
            mBinding.submitBtn.alpha = 0.5f
        }
    }


}
