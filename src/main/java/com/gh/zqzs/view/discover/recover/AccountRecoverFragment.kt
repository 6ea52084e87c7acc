/*
 * Runs a page where a logged-in user picks a sub user from a picker screen, sees its paid amount
 * and the points cost, and then confirms the recovery with an SMS code. Each click goes through a
 * login check and a mobile-binding check before the picker opens. The picker's reply arrives in
 * onActivityResult and fills subUser and costScore, which showSubUserDialog reads later. The view
 * model does the requests, and its LiveData streams drive the result handler, the tip text, the
 * games popup, the float icons and a loading/success/error status. Both dialogs share countDownBt
 * and the timer field, which CountDownTask cancels when its countdown reaches zero.
 */
package com.gh.zqzs.view.discover.recover

import app.util.IntentRouter2
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.JalsaZa
import com.google.gson.Gson
import app.resource.ResourceStatus
import app.databinding.AccountRecoverBinding
import app.floatwindow.FloatIconView
import app.login.AuthType
import app.model2.Login
import app.ui.PageFragment
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.StringUtils
import app.util.PrefsUtils
import app.util.ToastUtils
import app.util.observeNonNull
import app.webview.loadRichHtml
import app.model2.CopyWritings
import app.model2.FloatIcon
import account.session.SessionManager
import java.util.Timer
import app.game.AccountViewModel as AccountRecoverViewModel
import app.game.GameListDialog
import app.model2.GameIcon
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

@Route(container = "toolbar_container", path = "intent_recover_account")
class AccountRecoverFragment : PageFragment() {

    lateinit var binding: AccountRecoverBinding
    /**
     * Set only after a successful pick in onActivityResult. While it is null, showSubUserDialog
     * only asks the user to choose a sub user.
     */
    private var subUser: JalsaZa.SubUsers? = null

    private lateinit var subUserDialog: Dialog
    private lateinit var bindMobileDialog: Dialog
    /**
     * Assigned by whichever get-code button was clicked last. It must be set before
     * handleBindResult reaches branch 6 or 4, which start the countdown on it.
     */
    private lateinit var countDownBt: Button
    /**
     * Replaced on each startCountDown. It is internal so that CountDownTask can cancel it when the
     * count reaches zero.
     */
    internal lateinit var timer: Timer
    /**
     * Filled by result 6 and checked by the bind-mobile confirm button before loginByServiceToken
     * is called.
     */
    private lateinit var serviceToken: String
    /**
     * Captured when a code is requested, then written into the session and the stored login on
     * result 7.
     */
    private lateinit var phoneNumber: String

    /**
     * Shown on the page and reused unchanged in the confirm dialog.
     */
    private var costScore: Int = 0
    private var loadingDialog: Dialog? = null

    lateinit var mViewModel: AccountRecoverViewModel

    private var floatIconView: FloatIconView? = null

    override fun provideContentView2(): View {
        binding = AccountRecoverBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only the toolbar menu text reacts; it opens the recovery records.
     */
    override fun onBindView(view: View) {
        if (view.id == R.id.menu_text) {
            IntentRouter2.openRecoverRecord(context)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1001 with result code 1 counts as a pick; any other reply leaves the
        // page unchanged.
        if (requestCode == 1001 && resultCode == 1) {
            val users = data!!.getParcelableExtra<Parcelable>("sub_user") as JalsaZa.SubUsers
            binding.tvSubUserName.text = users.name
            binding.tvPayAmount.text = "${users.amount}元"
            binding.tvJalsaZa.text = users.account

            val vipLevel = SessionManager.userInfo.vipLevel
            val vipRate = if (vipLevel?.isVip() == true) 0.08 else 0.05
            // Points cost is amount × 100 × rate, rounded. An amount of 30 gives 150 points at the
            // normal 5% rate, or 240 at the VIP 8% rate.
            costScore = (100.0 * users.amount * vipRate).roundToInt()
            binding.tvCostScore.text = getString(R.string.fragment_account_recover_label_cost_score, costScore)
            binding.emptyHint.visibility = View.GONE
            binding.subUserInfoContainer.visibility = View.VISIBLE
            subUser = users
        }
    }

    /**
     * The timer is cancelled only if a countdown was ever started, because the lateinit field is
     * otherwise unset.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this::timer.isInitialized) timer.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("小号回收")
        setToolbarVisibility(R.layout.layout_menu_text)
        (findViewById(R.id.menu_text) as TextView?)?.text = "回收记录"
        if (SessionManager.userInfo.vipLevel?.isVip() == true) {
            binding.vipTip.visibility = View.VISIBLE
        } else {
            binding.vipTip.visibility = View.GONE
        }
        setupClicks()

        // Each load call below is paired with an observer that renders its reply.
        mViewModel = ViewModelProvider(this).get(AccountRecoverViewModel::class.java)
        mViewModel.resultLiveData.observe(viewLifecycleOwner, Observer { handleBindResult(it) })
        mViewModel.copyWritings.observe(viewLifecycleOwner, Observer { showTip(it) })
        mViewModel.loadCopyWritings()
        mViewModel.tipsLiveData.observe(viewLifecycleOwner, Observer { showGamesPopup(it) })
        mViewModel.loadTipsData()
        // Unlike the other streams, this observer is registered with the fragment rather than with
        // viewLifecycleOwner.
        mViewModel.statusLiveData.observeNonNull(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    loadingDialog = DialogHelper.showLoadingDialog(requireContext())
                    loadingDialog?.findViewById<TextView>(R.id.loading_hint)?.text = "正在提交..."
                }

                // On success the user is sent to the records page and this screen closes.
                ResourceStatus.SUCCESS -> {
                    ToastUtils.showLong("回收成功")
                    loadingDialog?.dismiss()
                    IntentRouter2.openRecoverRecord(context)
                    activity?.finish()
                }
                ResourceStatus.ERROR -> {
                    loadingDialog?.dismiss()
                    it.error?.apply {
                        // Error code 4000063 reopens the confirm dialog. Any other error only
                        // dismisses the loading dialog.
                        if (code == 4000063) {
                            showSubUserDialog()
                        }
                    }
                }
                else -> {
                }
            }
        }

        mViewModel.floatIcons.observe(viewLifecycleOwner, Observer { showFloatIcons(it) })
        // Requests float icons for the sub_user_recycle position, with the other two arguments
        // left empty.
        mViewModel.loadFloatIcons("sub_user_recycle", "", "")
    }

    /**
     * The selection layout and the selection button share one handler. The recover button only
     * opens the confirm dialog, which does the actual submit.
     */
    fun setupClicks() {
        binding.selectSubUserLayout.setOnClickListener(View.OnClickListener {
            onSelectSubUserLayoutClick(it)
        })
        binding.selectSubUserButton.setOnClickListener(View.OnClickListener {
            onSelectSubUserButtonClick(it)
        })
        binding.recoverButton.setOnClickListener(View.OnClickListener {
            onRecoverButtonClick(it)
        })
    }

    private fun onRecoverButtonClick(v: View) {
        showSubUserDialog()
    }

    private fun onSelectSubUserButtonClick(v: View) {
        onSelectSubUserClick()
    }

    private fun onSelectSubUserLayoutClick(v: View) {
        onSelectSubUserClick()
    }

    /**
     * A guest is sent to login. A user without a mobile number is first asked to bind one. Only
     * then does the picker open in result mode, and its answer comes back through
     * onActivityResult.
     */
    private fun onSelectSubUserClick() {
        if (!SessionManager.isLoggedIn()) {
            IntentRouter2.openLogin(context)
            return
        }
        if (SessionManager.currentUser.mobile.isEmpty()) {
            showBindMobileTip()
        } else {
            IntentRouter2.openSelectJalsaZaForResult(this, false)
        }
    }

    /**
     * Dispatches on the numeric first element of the pair. The second element is a message, a
     * service token, or, in the fallback branch, a value compared with 4000377.
     */
    private fun handleBindResult(result: Pair<Int, String>?) {
        when (result?.first) {
            // The new number is written both into the live session and into the login read back
            // from prefs, which is then saved again. After that the bind dialog and countdown stop
            // and the picker opens.
            7 -> {
                ToastUtils.showShort(result!!.second)
                SessionManager.currentUser.mobile = phoneNumber
                val loginInfo = Gson().fromJson<Login>(
                    PrefsUtils.getString2("key_user"),
                    Login::class.java
                )
                loginInfo.user.mobile = phoneNumber
                SessionManager.saveLogin(loginInfo, AuthType.TOKEN)
                bindMobileDialog.dismiss()
                timer.cancel()
                IntentRouter2.openSelectJalsaZaForResult(this, false)
            }

            // Keeps the token for the bind dialog's confirm step and starts the countdown on that
            // dialog's button.
            6 -> {
                serviceToken = result!!.second
                ToastUtils.showShort("短信验证码已发送")
                startCountDown(countDownBt, bindMobileDialog)
            }

            // Same countdown, but tied to the recovery confirm dialog, so dismissing that dialog
            // stops it.
            4 -> {
                ToastUtils.showLong(result!!.second)
                startCountDown(countDownBt, subUserDialog)
            }

            else -> {
                // An empty username sends the user back to login and closes this screen.
                if (SessionManager.currentUser.username.isEmpty()) {
                    ToastUtils.showShort("身份验证过期，请重新登录")
                    IntentRouter2.openLogin(context)
                    activity?.finish()
                } else {
                    // A dialog is closed only if it was ever created and the second value is not
                    // 4000377; otherwise it stays open.
                    if (this::subUserDialog.isInitialized) {
                        if (result!!.second != "4000377") subUserDialog.dismiss()
                    }
                    if (this::bindMobileDialog.isInitialized) {
                        if (result!!.second != "4000377") bindMobileDialog.dismiss()
                    }
                }
            }
        }
    }

    private fun showTip(copyWritings: CopyWritings) {
        binding.tipContainer.visibility = View.VISIBLE
        binding.wvTip.loadRichHtml(copyWritings.content, this)
    }

    private fun showGamesPopup(list: List<GameIcon>) {
        // Nothing is shown for an empty list or when the fragment has no activity.
        if (list.isEmpty()) return
        val activity = activity ?: return

        GameListDialog.show(activity, list, R.string.dialog_account_recover_tips_message)
    }

    /**
     * A single view is reused across updates. A non-empty list attaches it and binds every icon,
     * and an empty list detaches it.
     */
    private fun showFloatIcons(list: List<FloatIcon>) {
        if (list.isNotEmpty()) {
            if (floatIconView == null)
                floatIconView = FloatIconView(requireContext())
            floatIconView?.attachToActivity()

            for (floatIcon in list) {
                floatIconView?.bindFloatIcon(floatIcon, pageTrack, getTitle())
            }
        } else
            floatIconView?.detachFromActivity()
    }

    private fun showBindMobileTip() {
        DialogHelper.showMessageDialog(
            requireContext(),
            "提示",
            "为了保障您的账号安全，请先绑定手机",
            "立即绑定",
            "放弃",
            object : DialogHelper.OnPositiveListener {
                override fun onClick() {
                    showBindMobileDialog()
                }
            },
            null
        )
    }

    /**
     * Greys the button and blocks clicks, then ticks every second, starting after 10 ms.
     * Dismissing the dialog cancels the timer early; otherwise CountDownTask restores the button
     * when the count reaches zero.
     */
    private fun startCountDown(button: Button, dialog: Dialog) {
        button.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_gray_style_3px)
        button.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
        button.isClickable = false
        timer = Timer()
        dialog.setOnDismissListener {
            timer.cancel()
        }
        // A mutable int box shared with the task, so that the count survives from one tick to the
        // next.
        val countDownTime = Ref.IntRef()
        countDownTime.element = 60
        timer.schedule(CountDownTask(countDownTime, this, button), 10, 1000)
    }

    private fun showSubUserDialog() {
        // Without a selected sub user the dialog is not built at all.
        val subUser = subUser ?: run {
            ToastUtils.showLong("请选择要回收的小号")
            return
        }
        // A fresh dialog is built on each call and replaces the field that the close button and
        // the result handler dismiss.
        subUserDialog = Dialog(context, R.style.ZqzsAlertDialog)
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_recover_sub_user, null)
        ImageLoader.loadImageUrlResized(context, subUser.icon, view.findViewById<ImageView>(R.id.iv_icon))
        view.findViewById<TextView>(R.id.tv_name).text = subUser.name
        val gVersion = view.findViewById<TextView>(R.id.tv_game_version_suffix)
        gVersion?.apply {
            text = subUser.gameVersion
            visibility = if (subUser.gameVersion.isBlank()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.tv_mini_account).text = subUser.account
        // Reuses the amount text already shown on the page instead of formatting it again.
        view.findViewById<TextView>(R.id.tv_pay_amount).text = binding.tvPayAmount.text
        view.findViewById<TextView>(R.id.tv_coin).text =
            getString(R.string.fragment_account_recover_label_cost_score, costScore)
        view.findViewById<LinearLayout>(R.id.ll_container).visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.tv_phone).text =
            StringUtils.maskMiddle(SessionManager.currentUser.mobile)
        val bt = view.findViewById<Button>(R.id.bt_get_code)
        // Records which button to count down, ahead of the view model replying with result 4.
        bt.setOnClickListener(View.OnClickListener {
            mViewModel.requestSmsCode()
            countDownBt = bt
        })
        view.findViewById<TextView>(R.id.tv_negative).setOnClickListener(View.OnClickListener {
            subUserDialog.dismiss()
        })
        // A blank code keeps the dialog open. Otherwise the recovery is submitted with the sub
        // user's ids and login token, the dialog closes, and progress is reported through
        // statusLiveData.
        view.findViewById<TextView>(R.id.tv_positive).setOnClickListener(View.OnClickListener {
            view.findViewById<EditText>(R.id.code_et).text.apply {
                if (isBlank()) {
                    ToastUtils.showLong("请输入验证码")
                } else {
                    mViewModel.bindAccount(
                        subUser.gameId, subUser.serverId, subUser.subUserId.toString(),
                        view.findViewById<EditText>(R.id.code_et).text.toString(), subUser.loginToken
                    )
                    subUserDialog.dismiss()
                }
            }
        })
        // Not cancelable, so it closes only through its own buttons or the result handler.
        subUserDialog.setCancelable(false)
        subUserDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        subUserDialog.setContentView(view)
        subUserDialog.show()
    }

    /**
     * These views are looked up only after the dialog exists. The confirm lambda captures them but
     * runs only on a later click, so the lateinit locals are set by then.
     */
    private fun showBindMobileDialog() {
        lateinit var phoneInput: View
        lateinit var codeInput: View

        lateinit var getVerificationCodeBt: View
        bindMobileDialog = DialogHelper.showEditPersonalInfoDialog(
            requireContext(),
            "绑定手机",
            "请输入您的手机号",
            null
        ) {
            if ((phoneInput as EditText).text.isBlank()) {
                ToastUtils.showLong("请输入手机号")
            } else if ((codeInput as EditText).text.isBlank()) {
                ToastUtils.showLong("请输入验证码")
            } else if (this::serviceToken.isInitialized) {
                mViewModel.loginByServiceToken(serviceToken, (codeInput as EditText).text.toString())
            } else {
                ToastUtils.showLong("请先获取正确的验证码")
            }
        }
        bindMobileDialog.findViewById<LinearLayout>(R.id.verification_code).visibility = View.VISIBLE
        phoneInput = bindMobileDialog.findViewById(R.id.edit_content)
        // The phone field is capped at 11 characters. Each edit is passed through filterText with
        // argument 1.
        codeInput = bindMobileDialog.findViewById(R.id.input_verification_code)
        (phoneInput as EditText).filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        (phoneInput as EditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The text is written back only when the filtered value differs, and the cursor
                // then moves to its end.
                mViewModel.filterText(s.toString(), 1).let {
                    if (it != s.toString()) {
                        (phoneInput as EditText).setText(it)
                        (phoneInput as EditText).setSelection(it.length)
                    }
                }
            }
        })
        getVerificationCodeBt = bindMobileDialog.findViewById(R.id.get_verification_code)

        (getVerificationCodeBt as Button).setOnClickListener(View.OnClickListener {
            // The number is stored before the request so that result 7 can copy it into the
            // session and the saved login.
            if ((phoneInput as EditText).text.isEmpty()) {
                ToastUtils.showLong("请输入手机号获取验证码")
            } else {
                phoneNumber = (phoneInput as EditText).text.toString()
                mViewModel.sendVerificationCode((phoneInput as EditText).text.toString())
                countDownBt = getVerificationCodeBt as Button
            }
        })
    }
}
