/*
 * Shows and edits the signed-in user's account page: avatar, nickname, gender, birthday, QQ, phone
 * binding, real-name status, password, logout and account deletion. onViewCreated paints the
 * SessionManager user and routes every row click to onClick. onClick dispatches by view id to
 * dialogs whose results go to UserProfileViewModel. Three LiveData streams observed in onCreate
 * drive the UI back: user data repaints the rows, upload progress drives an upload dialog, and
 * phone-code results start the SMS countdown or finish a binding. loadingDialog is shared by two
 * of those observers, and phoneDialog is shared by showBindPhoneDialog, the phone-code observer
 * and the countdown timer.
 */
package com.gh.zqzs.view.me.personalcenter

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.login.AuthType
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.User
import com.google.gson.Gson
import app.databinding.FragmentPersonalCenterBinding
import helper.QqServiceHelper
import java.io.File
import java.util.regex.Pattern
import app.model2.Login
import navigation.BackHandler
import profile.ProfileField
import profile.UserProfileViewModel
import app.resource.Resource
import app.resource.ResourceStatus
import account.session.SessionManager
import app.ui.PageFragment
import app.util.DialogHelper
import app.util.EventTracker2
import app.util.ImageLoader
import util.ImagePicker
import app.util.IntentRouter2
import app.util.PrefsUtils
import app.util.StringUtils
import app.util.ToastUtils
import app.util.observeNonNull

@Route(container = "toolbar_container", path = "intent_personal_center", needLogin = true)
class PersonalCenterFragment : PageFragment(), ImagePicker.Callback, BackHandler, View.OnClickListener {

    /**
     * Inflated in provideContentView2 and read by updateUserInfo, which the user observer can
     * call; as a lateinit it throws if that happens before inflation.
     */
    private lateinit var mBinding: FragmentPersonalCenterBinding
    private lateinit var mViewModel: UserProfileViewModel
    /**
     * Created lazily by showImagePicker or onActivityResult, whichever runs first, so later
     * results reach the same instance.
     */
    private var imagePicker: ImagePicker? = null
    /**
     * Set when an upload reports LOADING, and cleared at 100% or on error.
     */
    private var progressDialog: Dialog? = null
    /**
     * Shared by the userLiveData and phoneCodeResult observers; whichever stream last reported
     * LOADING owns the reference.
     */
    private var loadingDialog: Dialog? = null
    /**
     * Built once on the first startCountDown call and restarted on later calls rather than
     * replaced.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the most recently opened bind-phone dialog; the phone-code observer dismisses it and
     * the countdown updates its button.
     */
    private var phoneDialog: Dialog? = null

    /**
     * Reuses one picker per fragment instance so it keeps the state it needs for handleResult in
     * onActivityResult.
     */
    private fun showImagePicker() {
        if (imagePicker == null) {
            imagePicker = ImagePicker(activity, this, true)
        }
        imagePicker?.show()
    }

    override fun provideContentView2(): View {
        mBinding = FragmentPersonalCenterBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onBackPressed(): Boolean {
        EventTracker2.trackEvent("personal_center_click", "返回icon")
        return false
    }

    /**
     * Files of at least 1024 * 1024 = 1,048,576 bytes get compressImage(path, 1024, 1024) before
     * upload; e.g. a 2,000,000-byte file is compressed first, while a 500,000-byte file is
     * uploaded as is. Both branches upload the same path.
     */
    override fun onImagePicked(outputFile: File, uri: Uri?) {
        val path = outputFile.absolutePath
        val length = outputFile.length()
        if (length >= 1024 * 1024) {
            imagePicker?.compressImage(path, 1024, 1024)
            mViewModel.uploadAvatar(path)
        } else {
            mViewModel.uploadAvatar(path)
        }
    }

    /**
     * The picker is recreated here if it is null, for example after the fragment was rebuilt, so
     * the returned image still reaches handleResult and then onImagePicked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (imagePicker == null) {
            imagePicker = ImagePicker(activity, this, true)
        }
        imagePicker?.handleResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.user_icon_item -> {
                // A locked avatar only shows a toast, but the click is tracked in both cases; the
                // nickname row below follows the same pattern.
                if (SessionManager.userInfo.isAvatarLocked) {
                    ToastUtils.showToast("您被限制修改头像")
                } else {
                    editAvatar()
                }
                EventTracker2.trackEvent("personal_center_click", "头像", "头像")
            }
            R.id.account_name_item -> {
                // copyText reports success as a Boolean, and the toast appears only when it
                // returns true.
                val copy = QqServiceHelper.copyText(v.context, mBinding.accountNameText.text.toString())
                if (copy) {
                    ToastUtils.showToast("乐游账号已复制")
                }
            }
            R.id.nick_name_item -> {
                if (SessionManager.userInfo.isNicknameLocked) {
                    ToastUtils.showToast("您被限制修改昵称")
                } else {
                    editNickName()
                }
                EventTracker2.trackEvent("personal_center_click", "昵称", "昵称")
            }
            R.id.user_gender_item -> {
                editGender()
                EventTracker2.trackEvent("personal_center_click", "性别", "性别")
            }
            R.id.birthday_item -> {
                editBirthday()
                EventTracker2.trackEvent("personal_center_click", "生日", "生日")
            }
            R.id.phone_number_item -> {
                // false opens the dialog in bind or verify-old-number mode; new-number mode is
                // opened only by the phone-code observer.
                showBindPhoneDialog(false)
            }
            R.id.real_name_item -> {
                IntentRouter2.openBindIdCard(context)
                EventTracker2.trackEvent("personal_center_click", "实名认证", "实名认证")
            }
            R.id.password_item -> {
                // needPassword decides between the first-time set-password dialog and the modify
                // flow, and it also picks the tracking label.
                if (SessionManager.currentUser.needPassword) {
                    EventTracker2.trackEvent("personal_center_click", "登录密码", "设置密码")
                    showPasswordDialog()
                } else {
                    EventTracker2.trackEvent("personal_center_click", "登录密码", "点击修改")
                    openModifyPassword()
                }
            }
            R.id.qq_item -> {
                editQq()
                EventTracker2.trackEvent("personal_center_click", "QQ", "QQ")
            }
            R.id.logout_btn -> {
                DialogHelper.showMessageDialog(
                    requireContext(), "提示", "确定退出登录吗？", "确定", "取消",
                    object : DialogHelper.OnPositiveListener {
                        override fun onClick() {
                            // logoutFromServer is called before SessionManager.logout(). Closing
                            // the screen is handled by the logoutEvent observer.
                            mViewModel.logoutFromServer()
                            SessionManager.logout()
                        }
                    }, null
                )
                EventTracker2.trackEvent("personal_center_click", "退出登录")
            }
            R.id.user_delete_item -> {
                IntentRouter2.openDeleteUser(context)
            }
            else -> {
            }
        }
    }

    /**
     * The entered password goes straight to resetPassword; any checks are left to the dialog
     * helper and the view model.
     */
    private fun showPasswordDialog() {
        //设置密码
        DialogHelper.showFirstSetPasswordDialog(requireContext()) { _, content ->
            mViewModel.resetPassword(content)
        }
    }

    private fun openModifyPassword() {
        // With a bound mobile, the user picks a way: the first choice passes true and the second
        // passes false. Without a mobile, the false path opens directly.
        if (!SessionManager.currentUser.mobile.isBlank()) {
            DialogHelper.showModifyPasswordWayDialog(
                requireContext(),
                {
                    IntentRouter2.openModifyPasswordFirst(context, true)
                },
                {
                    IntentRouter2.openModifyPasswordFirst(context, false)
                })
        } else {
            IntentRouter2.openModifyPasswordFirst(context, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)
        // Repaints the rows on SUCCESS. LOADING opens the shared processing dialog, and both
        // SUCCESS and ERROR close it.
        mViewModel.userLiveData.observeNonNull(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    loadingDialog = DialogHelper.showProcessingDialog(requireContext())
                }
                ResourceStatus.SUCCESS -> {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    // A SUCCESS resource is expected to carry data; a null payload throws here.
                    updateUserInfo(it.data!!)
                }
                ResourceStatus.ERROR -> {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                else -> {
                }
            }
        }
        // SUCCESS carries an upload percentage: 42 updates the dialog label with 42%, and 100 or
        // more dismisses it. LOADING opens the dialog.
        mViewModel.uploadProgress.observeNonNull(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    progressDialog = DialogHelper.showUploadImageDialog(requireContext(), null)
                }
                ResourceStatus.SUCCESS -> {
                    val progress = it.data!!
                    if (progress >= 100) {
                        progressDialog?.dismiss()
                        progressDialog = null
                    } else {
                        progressDialog?.findViewById<TextView>(R.id.tv_progress)?.text =
                            "正在上传头像${it.data}%"
                    }
                }
                ResourceStatus.ERROR -> {
                    progressDialog?.dismiss()
                    progressDialog = null
                }
                else -> {
                }
            }
        }
        // The payload is a pair of a result code and the mobile number. The branches below test
        // code values independently, so any code not listed only closes the loading dialog.
        mViewModel.phoneCodeResult.observeNonNull(this) {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    loadingDialog = DialogHelper.showProcessingDialog(requireContext())
                }
                ResourceStatus.SUCCESS -> {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                    val data = it.data!!
                    val code = data.first
                    val mobile = data.second
                    // Codes 1, 11 and 13 all start the resend countdown on the open phone dialog.
                    if (code == 1) {
                        startCountDown()
                    }
                    if (code == 11 || code == 13) {
                        startCountDown()
                    }
                    // For codes 2 and 14 the new mobile is written in three places: the in-memory
                    // user, the login JSON stored under "key_user" (re-saved with AuthType.TOKEN),
                    // and userLiveData. Posting to userLiveData makes updateUserInfo repaint the
                    // phone row.
                    if (code == 2 || code == 14) {
                        phoneDialog?.dismiss()
                        SessionManager.currentUser.mobile = mobile
                        val login: Login =
                            Gson().fromJson(PrefsUtils.getString2("key_user"), Login::class.java)
                        login.user.mobile = mobile
                        SessionManager.saveLogin(login, AuthType.TOKEN)
                        mViewModel.userLiveData.postValue(Resource.success(SessionManager.currentUser))
                    }
                    // Code 12 replaces the current dialog with a new one in new-number mode.
                    if (code == 12) {
                        phoneDialog?.dismiss()
                        showBindPhoneDialog(true)
                    }
                }
                ResourceStatus.ERROR -> {
                    loadingDialog?.dismiss()
                    loadingDialog = null
                }
                else -> {
                }
            }
        }

        // Finishes the host activity whenever the view model emits a logout event; the logout
        // click relies on this to close the screen.
        mViewModel.logoutEvent.observe(this, Observer {
            activity?.finish()
        })

        // A true argument opens the bind dialog as soon as the fragment is created, before the
        // view exists.
        arguments?.getBoolean("show_bind_phonen_dialog", false)?.let {
            if (it)
                showBindPhoneDialog(false)
        }
    }

    /**
     * Fills every row from the given user and uses placeholder text for empty fields. The password
     * row reads SessionManager.currentUser instead of the parameter.
     */
    private fun updateUserInfo(user: User) = with(mBinding) {
        accountNameText.text = user.username
        nickNameText.text = user.nickname
        ImageLoader.loadImage(context, user.icon, userIcon)
        userGenderText.text = mViewModel.genderText(user.gender)

        val qq = if (user.qq.isNotEmpty()) user.qq else "添加QQ号"
        qqText.text = qq

        val birthday = if (user.birthday.isNotEmpty()) {
            mViewModel.formatBirthday(user.birthday)
        } else {
            "点击设置"
        }
        birthdayText.text = birthday

        val phoneNumber: String
        if (user.mobile.isNotEmpty()) {
            // A bound number is shown through maskMiddle and hides the red dot; an unbound one
            // shows the dot.
            phoneNumber = StringUtils.maskMiddle(user.mobile)
            phoneNumberDot.visibility = View.GONE
        } else {
            phoneNumber = "立即绑定"
            phoneNumberDot.visibility = View.VISIBLE
        }
        phoneNumberText.text = phoneNumber

        val realName: String
        // Any non-empty id_card counts as verified; the gender and birthday editors check the same
        // condition.
        if (user.id_card.isNotEmpty()) {
            realNameDot.visibility = View.GONE
            realName = "已实名认证"
        } else {
            realNameDot.visibility = View.VISIBLE
            realName = "立即认证"
        }
        realNameText.text = realName

        val pwd: String
        if (SessionManager.currentUser.needPassword) {
            passwordDot.visibility = View.VISIBLE
            pwd = "设置密码"
        } else {
            passwordDot.visibility = View.GONE
            pwd = "点击修改"
        }
        passwordText.text = pwd
    }

    /**
     * Gender can be edited only when no id_card is stored; otherwise an info toast is shown.
     */
    private fun editGender() {
        if (SessionManager.currentUser.id_card.isEmpty()) {
            DialogHelper.showGenderDialog(requireContext()) { content ->
                mViewModel.updateProfileField(Pair(ProfileField.GENDER, content))
            }
        } else {
            ToastUtils.showInfo("已按实名认证的信息填写")
        }
    }

    private fun editAvatar() {
        DialogHelper.showImageSourceDialog(requireContext(), object : DialogHelper.OnImagePickListener {
            override fun onSelect(dialog: Dialog) {
                dialog.dismiss()
                showImagePicker()
            }
        })
    }

    private fun editNickName() {
        val filters = arrayOf(
            InputFilter.LengthFilter(8),
            InputFilter { source, _, _, _, _, _ ->
                val p =
                    Pattern.compile("[^a-z0-9\u4E00-\u9FA5]")
                val m = p.matcher(source)
                if (m.find()) {
                    return@InputFilter m.replaceAll("")
                }
                return@InputFilter source
            })

        DialogHelper.showFilteredEditDialog(requireContext(),
            "设置昵称", "请输入昵称（最长支持8个字符）", filters,
            {
                EventTracker2.trackEvent("personal_center_click", "昵称", "昵称_取消")
            }
        ) { dialog, content ->
            when {
                content.isEmpty() -> {
                    ToastUtils.showToast("昵称不能为空")
                }
                content == SessionManager.currentUser.nickname -> {
                    ToastUtils.showToast("请输入一个新的昵称")
                }
                else -> {
                    dialog.dismiss()
                    mViewModel.updateProfileField(Pair(ProfileField.NICK_NAME, content))
                }
            }
            EventTracker2.trackEvent("personal_center_click", "昵称", "昵称_修改")
        }
    }

    /**
     * Digits only, at most 11 of them. Submitting needs at least 6, so pasting "12a34" leaves
     * "1234", which is rejected and keeps the dialog open.
     */
    private fun editQq() {
        val filters = arrayOf(
            InputFilter.LengthFilter(11),
            InputFilter { source, _, _, _, _, _ ->
                val p = Pattern.compile("[^0-9]")
                val m = p.matcher(source)
                m.replaceAll("")
            }
        )
        DialogHelper.showFilteredEditDialog(requireContext(),
            "设置QQ", "请输入您的QQ号", filters,
            {
                EventTracker2.trackEvent("personal_center_click", "QQ", "QQ_取消")
            }
        ) { dialog, content ->
            if (content.isEmpty() || content.length < 6) {
                ToastUtils.showToast("请输入正确的QQ号")
            } else {
                dialog.dismiss()
                mViewModel.updateProfileField(Pair(ProfileField.QQ, content))
            }
            EventTracker2.trackEvent("personal_center_click", "QQ", "QQ_确定修改")
        }
    }

    /**
     * Birthday is editable only without an id_card. The picker starts from the formatted stored
     * birthday, or from a fixed default when none is stored.
     */
    private fun editBirthday() {
        val user = SessionManager.currentUser
        if (user.id_card.isEmpty()) {
            val birthday = if (user.birthday.isNotEmpty()) {
                mViewModel.formatBirthday(user.birthday)
            } else {
                "1995-7-16"
            }
            DialogHelper.showBirthdayDialog(requireContext(), birthday, { content ->
                mViewModel.updateProfileField(Pair(ProfileField.BIRTHDAY, content))
            })
        } else {
            ToastUtils.showInfo("已按实名认证的信息填写")
        }
    }

    /**
     * Opens the phone dialog in one of three modes. bindNewPhoneNumb selects new-number mode;
     * otherwise a blank mobile selects first-time binding, and a non-blank mobile selects
     * verifying the current number.
     */
    private fun showBindPhoneDialog(bindNewPhoneNumb: Boolean) {
        // Read once when the dialog opens, so the cancel, submit and get-code callbacks below all
        // use this captured value.
        val bindThisPhone = SessionManager.currentUser.mobile.isBlank()
        val dialogTitle: String
        dialogTitle = if (bindNewPhoneNumb) {
            "换绑新手机号"
        } else {
            if (bindThisPhone) {
                EventTracker2.trackEvent("personal_center_click", "绑定手机", "绑定手机")
                "绑定手机"
            } else {
                EventTracker2.trackEvent("personal_center_click", "绑定手机", "修改绑定")
                "验证旧手机号"
            }
        }

        val hint = if (bindNewPhoneNumb) "请输入新手机号" else "请输入当前手机号"

        phoneDialog = DialogHelper.showEditVerifyDialog(requireContext(), dialogTitle, hint,
            {
                if (!bindNewPhoneNumb) {
                    if (bindThisPhone) {
                        EventTracker2.trackEvent("personal_center_click", "绑定手机", "绑定手机_取消")
                    } else {
                        EventTracker2.trackEvent("personal_center_click", "绑定手机", "修改绑定_取消")
                    }
                }
            },
            { _, phoneNumb, code ->
                if (!bindNewPhoneNumb) {
                    if (bindThisPhone) {
                        EventTracker2.trackEvent("personal_center_click", "绑定手机", "绑定手机_确定修改")
                    } else {
                        EventTracker2.trackEvent("personal_center_click", "绑定手机", "修改绑定_下一步")
                    }
                }
                // serviceToken is read at submit time. When it is null, submission stops with a
                // toast before any view-model call.
                val ticket = mViewModel.serviceToken
                if (phoneNumb.isEmpty()) {
                    ToastUtils.showToast("请输入手机号")
                } else if (code.isEmpty()) {
                    ToastUtils.showToast("请输入验证码")
                } else if (ticket == null) {
                    ToastUtils.showToast("请先获取正确的验证码")
                } else {
                    // Submit routes by mode: new number to bindPhone, first binding to
                    // bindPhoneByCode, verifying the old number to verifyPhoneCode. The phone-code
                    // observer handles each result.
                    if (bindNewPhoneNumb) {
                        mViewModel.bindPhone(ticket, code, phoneNumb)
                    } else if (bindThisPhone) {
                        mViewModel.bindPhoneByCode(ticket, code, phoneNumb)
                    } else {
                        mViewModel.verifyPhoneCode(ticket, code, phoneNumb)
                    }
                }
            },
            { _, phoneNumb ->
                if (bindThisPhone) {
                    EventTracker2.trackEvent("personal_center_click", "绑定手机", "绑定手机_获取验证码")
                } else {
                    EventTracker2.trackEvent("personal_center_click", "绑定手机", "修改绑定_获取验证码")
                }
                if (phoneNumb.isEmpty()) {
                    ToastUtils.showToast("请输入手机号以获取验证码")
                } else {
                    if (bindNewPhoneNumb) {
                        // New-number mode asserts serviceToken is non-null, so requesting a code
                        // with a null token throws.
                        mViewModel.requestBindSmsCode(mViewModel.serviceToken!!, phoneNumb)
                    } else if (bindThisPhone) {
                        mViewModel.sendSmsCode(phoneNumb)
                    } else {
                        mViewModel.requestSmsCode(phoneNumb)
                    }
                }
            })

        // Shows the code field in every mode. In verify mode the current number is prefilled and
        // the positive button is relabelled.
        phoneDialog?.findViewById<View>(R.id.verification_code)?.visibility = View.VISIBLE
        if (!bindNewPhoneNumb && !bindThisPhone) {
            phoneDialog?.findViewById<TextView>(R.id.dialog_positive)?.text = "下一步"
            phoneDialog?.findViewById<EditText>(R.id.edit_content)?.setText(SessionManager.currentUser.mobile)
        }
    }

    /**
     * Counts 60,000 ms with 1,000 ms ticks. On a tick with 59,999 ms left, 59,999 / 1000 = 59 is
     * shown and the button is greyed and made unclickable. onFinish restores the button so a new
     * code can be requested.
     */
    private fun startCountDown() {
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(60000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // The isAdded checks matter because requireContext throws once the fragment is
                    // detached, and the timer can outlive the view.
                    if (this@PersonalCenterFragment.isAdded) {
                        phoneDialog?.findViewById<TextView>(R.id.get_verification_code)?.let {
                            it.text = "剩余" + (millisUntilFinished / 1000).toString() + "s"
                            it.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_gray_style_5px)
                            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.hint))
                            it.isClickable = false
                        }
                    }
                }

                override fun onFinish() {
                    if (this@PersonalCenterFragment.isAdded) {
                        phoneDialog?.findViewById<TextView>(R.id.get_verification_code)?.let {
                            it.background = ContextCompat.getDrawable(requireContext(), R.drawable.seletor_submit_bt_light)
                            it.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                            it.text = "重新获取验证码"
                            it.isClickable = true
                        }
                    }
                }
            }
        }

        // Set on whichever dialog is current, so dismissing it stops the countdown; start() below
        // restarts a reused timer from the full 60 seconds.
        phoneDialog?.setOnDismissListener {
            countDownTimer?.cancel()
        }

        countDownTimer?.start()
    }

    /**
     * Stops pending ticks so they do not run after the fragment is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        super.onDestroy()
    }

    /**
     * Paints the cached session user right away, and refresh() is called just before that. Every
     * clickable row is then routed to onClick.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("账号与安全")
        refresh()
        updateUserInfo(SessionManager.currentUser)

        mBinding.accountNameItem.setOnClickListener(this)
        mBinding.nickNameItem.setOnClickListener(this)
        mBinding.userIconItem.setOnClickListener(this)
        mBinding.userGenderItem.setOnClickListener(this)
        mBinding.birthdayItem.setOnClickListener(this)
        mBinding.qqItem.setOnClickListener(this)
        mBinding.phoneNumberItem.setOnClickListener(this)
        mBinding.realNameItem.setOnClickListener(this)
        mBinding.passwordItem.setOnClickListener(this)
        mBinding.userDeleteItem.setOnClickListener(this)
        mBinding.logoutBtn.setOnClickListener(this)
    }
}
