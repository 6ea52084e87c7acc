/*
 * Collects the details for listing a game sub-account for sale, uploads its screenshots and
 * publishes the listing through BrileVexViewModel. The seller first passes checkBeforeSell
 * (network, login, bound phone), then picks a sub-account and screenshots, which come back through
 * onActivityResult. Each screenshot gets its own tile whose upload is started here. The view model
 * answers every request through resultLiveData as a pair of an integer code and a payload, and
 * onViewCreated dispatches on that code. The code keeps three lists in step: the companion's
 * screenshotPaths (local paths), selectedPaths (uploaded values) and pathMap (local to uploaded).
 */
package app.brilevex

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import account.session.SessionManager
import app.databinding.BrileVexBinding
import app.event.EventBus
import app.event.EventMessage
import app.executor.AppExecutors
import app.login.AuthType
import app.model2.Login
import app.model2.BrileVexRequest
import app.model2.UploadProgressEntity
import app.picker.PhotoPicker
import app.ui.LoadingFragment
import app.util.findActivity
import app.util.DeviceIdStore
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.KeyboardPaddingHelper
import app.util.NetworkUtils
import app.util.PhotoSelectUtils
import app.util.PrefsUtils
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.js.WebJsBridge
import com.gh.zqzs.common.js.WebViewClient2
import com.gh.zqzs.common.widget.multiImagePicker.model.ImageEntity
import com.gh.zqzs.data.JalsaZa
import com.google.gson.Gson
import java.io.File
import java.util.Timer
import java.util.TimerTask
import io.reactivex.disposables.CompositeDisposable

class BrileVexFragment : LoadingFragment() {
    /**
     * Holds the RxBus subscriptions made in setupViews and onActivityResult. They are disposed in
     * onDestroy, not when the view is destroyed.
     */
    private val disposables = CompositeDisposable()

    /**
     * progressTv, removeIv and containerView are assigned only by upload progress events.
     * containerView is the fallback tile for results 3 and 9 when no tile carries the reported
     * path.
     */
    private lateinit var progressTv: TextView
    private lateinit var removeIv: ImageView
    lateinit var mViewModel: BrileVexViewModel
    private lateinit var containerView: View
    /**
     * Uploaded values from result 9, in the order uploads finish. submitSale needs at least 3 of
     * them and as many as screenshotPaths holds.
     */
    private val selectedPaths = ArrayList<String>()
    /**
     * Maps each local path to its uploaded value, so deleting a tile can also take its entry out
     * of selectedPaths.
     */
    private val pathMap = LinkedHashMap<String, String>()
    /**
     * Counts images removed because content review rejected them. The summary dialog resets it to
     * 0 when it closes.
     */
    private var failedCount = 0
    /**
     * Edge length in px of a screenshot tile and of the add button, computed in onViewCreated
     * before setupViews reads it.
     */
    private var itemSize = 0
    private lateinit var mPhotoSelectUtils: PhotoSelectUtils

    /**
     * Must run after itemSize is set, because the add button takes its size from it.
     */
    private fun setupViews() {

        // Gives the add button the same square size as the screenshot tiles.
        val params = binding.addImage.layoutParams
        params.width = itemSize
        params.height = itemSize
        binding.addImage.layoutParams = params

        // When the price field loses focus holding a value below 6, it is raised to 6. The
        // estimate is set to 100, which is what onTextChanged gives for 6: (6 - 5) * 100.
        binding.etPrice.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
            val focusEt = v as EditText
            if (!focusEt.text.isBlank()) {
                val price = focusEt.text.toString().toInt()
                if (price < 6 && !hasFocus) {
                    focusEt.setText("6")
                    binding.tvGuessPrice.setText(
                        getString(
                            R.string.fragment_sell_account_label_guess_price,
                            100
                        )
                    )
                }
            }
        }

        binding.etPrice.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Computes the estimate shown under the price. For 6..99 it is (price - 5) * 100,
                // so 50 gives 4500. From 100 up it is price * 95, so 200 gives 19000. Values below
                // 6 show the lowest-price label instead.
                if (s != null && !s.isBlank()) {
                    var price = s.toString().toInt()

                    binding.tvGuessPrice.text = if (price in 6..99) {
                        price -= 5
                        getString(R.string.fragment_sell_account_label_guess_price, price * 100)
                    } else if (price >= 100) {
                        getString(R.string.fragment_sell_account_label_guess_price, price * 95)
                    } else {
                        getString(R.string.fragment_sell_account_label_lowest_price)
                    }

                    // While the field has a value, right padding widens to 28dp and the unit label
                    // replaces the hint. Empty text restores 16dp padding and the hint.
                    binding.etPrice.setPadding(0, 0, DisplayUtils.dipToPx(28f), 0)

                    binding.tvPriceUnit.visibility = View.VISIBLE
                    binding.tvPriceHint.visibility = View.GONE
                } else {
                    binding.tvGuessPrice.text = ""
                    binding.etPrice.setPadding(0, 0, DisplayUtils.dipToPx(16f), 0)

                    binding.tvPriceUnit.visibility = View.GONE
                    binding.tvPriceHint.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.webView.settings.javaScriptEnabled = true
        // Both onReceivedError overloads hide the WebView. The request-based one is called on API
        // 23 and later, the deprecated one on older versions.
        binding.webView.setWebViewClient(object : WebViewClient2() {

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
                binding.webView.visibility = View.GONE
            }

            @Suppress("DEPRECATION")
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                binding.webView.visibility = View.GONE
            }
        })

        // Exposes a WebJsBridge bound to this fragment to the page's JavaScript.
        binding.webView.addJavascriptObject(WebJsBridge(this), null)

        // If offline at setup, the page loads on a later Wi-Fi status event. It loads only if the
        // network is then up and no sub-account has been chosen yet (vpHint still visible).
        if (NetworkUtils.isNetworkAvailable(context)) {
            binding.webView.loadUrl("https://app-static.example/web/entrance/transaction/seller")
        } else {
            disposables.add(
                EventBus.RxBus.toObservable(
                    EventMessage.EventAction.ACTION_WIFI_STATUS,
                    EventMessage::class.java
                ).subscribe {
                    if (NetworkUtils.isNetworkAvailable(context) && binding.vpHint.visibility == View.VISIBLE) {
                        binding.webView.loadUrl("https://app-static.example/web/entrance/transaction/seller")
                    }
                })
        }

        // On login success, if a sub-account was already chosen, ACTION_SELL_FINISH is posted 500
        // ms later. The call goes through view?, so nothing is posted once the view is gone.
        disposables.add(
            EventBus.RxBus.toObservable(
                EventMessage.EventAction.ACTION_LOGIN_SUCCESS,
                EventMessage::class.java
            ).subscribe {
                if (binding.vpHint.visibility == View.GONE)
                    view?.postDelayed({
                        EventBus.RxBus.post(EventMessage.EventAction.ACTION_SELL_FINISH)
                    }, 500)
            })
    }

    /**
     * Allows only the remaining slots. With 4 images already added, the picker may return at most
     * 9 - 4 = 5.
     */
    private fun openImagePicker() {
        PhotoPicker.builder()
            .setRequestCode(PhotoPicker.requestCode)
            .setMaxCount(MAX_COUNTS - screenshotPaths.size)
            .start(this)
    }

    /**
     * Attaches the action to dismissal for a Dialog or a BrileVexDialog. Any other object gets no
     * listener.
     */
    private fun bindDismissListener(dialog: Any?, action: () -> Unit) {
        when (dialog) {
            is Dialog -> dialog.setOnDismissListener { action.invoke() }
            is BrileVexDialog -> dialog.setOnDismissListener { action.invoke() }
        }
    }

    /**
     * The positive button opens the phone-binding dialog. The negative button has no listener.
     */
    private fun showBindPrompt() {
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
     * Runs a 60-step countdown on the button with clicks disabled. The Timer thread only schedules
     * ticks, and each tick's work runs on the main thread, so countDown and the button change only
     * there. The first tick comes after 10 ms and shows 59s. The 60th tick reaches 0, cancels the
     * timer and re-enables the button. isResetDrawable is true for the bind dialog's button, which
     * also swaps backgrounds; the sale dialog's button only changes text colour.
     */
    private fun startCountDown(bt: Button, fromDialog: Any?, isResetDrawable: Boolean) {
        if (isResetDrawable)
            bt.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_border_gray_style_3px)
        bt.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
        bt.isClickable = false
        val timer = Timer()
        // Stops the ticks when the owning dialog closes, so a dismissed dialog's button is no
        // longer updated.
        bindDismissListener(fromDialog) {
            timer.cancel()
        }
        var countDown = 60
        timer.schedule(object : TimerTask() {
            override fun run() {
                AppExecutors.instance.mainThread().execute {
                    countDown--
                    if (countDown == 0) {
                        timer.cancel()
                        if (isResetDrawable) {
                            // App.app is used here instead of requireContext(), which throws
                            // if the fragment is no longer attached when the timer ends.
                            bt.background =
                                ContextCompat.getDrawable(App.app, R.drawable.selector_get_code_bt)
                            bt.setTextColor(
                                ContextCompat.getColor(
                                    App.app,
                                    R.color.colorWhite
                                )
                            )
                        } else {
                            bt.setTextColor(
                                ContextCompat.getColor(
                                    App.app,
                                    R.color.color_219bfd
                                )
                            )
                        }
                        bt.text = "重新获取"
                        bt.isClickable = true
                    } else {
                        bt.text = "剩余${countDown}s"
                    }
                }
            }

        }, 10, 1000)
    }

    lateinit var binding: BrileVexBinding
    /**
     * Set only by the request code 1001 result, which also fills tvGameName.
     */
    private var subUser: JalsaZa.SubUsers? = null
    /**
     * Typed Any because it holds either the sale dialog handed over by BrileVexDialog's first
     * callback or the loading Dialog. dismissDialog handles Dialog and DialogFragment.
     */
    lateinit var mDialog: Any
    lateinit var mBindMobileDialog: Dialog
    /**
     * The button that results 6 and 8 count down. It is set by the bind dialog's get-code click or
     * by the sale dialog's second callback.
     */
    lateinit var countDownBt: Button
    /**
     * Token delivered by result 6. Verifying a code in the bind dialog requires it to be set
     * first.
     */
    lateinit var mServiceToken: String
    /**
     * Captured when a bind code is requested. Result 7 writes it into the session user and the
     * stored login.
     */
    lateinit var mPhoneNumber: String

    /**
     * Gates run in order: network, then login, then a bound phone. Only when all pass does it open
     * the sub-account picker, whose answer comes back through onActivityResult.
     */
    private fun checkBeforeSell() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showLongToast("无网络连接，请检查网络状态")
            return
        }
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showLongToast(getString(R.string.need_login))
            IntentRouter2.openLogin(context)
            return
        }
        if (SessionManager.getCurrentUser().mobile.isBlank()) {
            showBindPrompt()
            return
        } else {
            IntentRouter2.openSelectJalsaZaForResult(this, true)
        }
    }

    /**
     * Each check shows a toast and returns at the first failure, so at most one message appears
     * per tap.
     */
    private fun submitSale() {
        if (binding.tvGameName.text.isBlank()) {
            ToastUtils.showLongToast("请选择要出售的小号")
            return
        }

        if (binding.etPrice.text.isBlank()) {
            ToastUtils.showLongToast("请填写售价")
            return
        } else if (binding.etPrice.text.toString().toInt() < 6) {
            ToastUtils.showLongToast("售价不能低于6元")
            return
        }

        if (binding.serverArea.text.isBlank()) {
            ToastUtils.showLongToast("请填写区服")
            return
        }

        if (binding.etTitle.text.isBlank()) {
            ToastUtils.showLongToast("请填写标题")
            return
        } else if (binding.etTitle.text.length < 5) {
            ToastUtils.showLongToast("标题不能少于5个字")
            return
        }

        if (selectedPaths.size < 3) {
            ToastUtils.showLongToast("请至少添加3张游戏截图")
            return
        }

        // Fewer uploaded values than local paths means some images are still uploading or are
        // waiting for a retry.
        if (selectedPaths.size < screenshotPaths.size) {
            ToastUtils.showToast("请等待全部图片上传完成再提交")
            return
        }

        // The first callback keeps the dialog object, the second makes its button the countdown
        // target and requests a code, and the third publishes with the sell type chosen in the
        // dialog.
        BrileVexDialog.showBrileVexDialog(requireContext(), { this.mDialog = it }, {
            this.countDownBt = it
            mViewModel.requestSmsCode()
        }, {
            // The subUser!! reads rely on the tvGameName check above, since that label is filled
            // only together with subUser.
            mViewModel.publishBrileVex(BrileVexRequest().apply {
                gameId = subUser!!.gameId
                serverId = subUser!!.serverId
                money = subUser!!.money
                price = binding.etPrice.text.toString().toInt()
                serverArea = binding.serverArea.text.toString()
                title = binding.etTitle.text.toString()
                description = binding.etMiaosu.text.toString()
                remark = binding.etBeizhu.text.toString()
                // toList takes a copy, so later tile deletions do not change the request being
                // published.
                screenshots = selectedPaths.toList()
                roleId = subUser!!.roleId
                userId = subUser!!.userId
                sellType = it
            })
            // The sale dialog is closed and mDialog is replaced by a loading dialog, so that
            // results 5 and the default branch dismiss the loading dialog.
            dismissDialog()
            mDialog = DialogHelper.showLoadingDialog(requireContext())
            (mDialog as Dialog).findViewById<TextView>(R.id.loading_hint).text = "正在发布..."
        })
    }

    /**
     * Each tile is tagged with its local path, so results 3 and 9 can find it with findViewWithTag
     * even while several images upload at once.
     */
    private fun addScreenshotView(path: String) {
        val item = layoutInflater.inflate(
            R.layout.item_game_screenshot, binding.imgContainer, false
        )
        item.tag = path
        val iv = item.findViewById<ImageView>(R.id.iv_game_screenshot)
        val close = item.findViewById<ImageView>(R.id.iv_close)
        val progress = item.findViewById<TextView>(R.id.tv_progress)
        ImageLoader.loadImageDirect(context, path, iv)
        // The watermarked output is made on the disk thread and kept in the progress view's tag.
        // That tag's string is later the file deleted after upload or removal, and the source of a
        // retry upload.
        AppExecutors.instance.diskIO().execute {
            progress.tag = PhotoSelectUtils.getWatermarkedBitmap(
                context, path, R.drawable.pic_water_mark, 10, 10
            )
            mViewModel.uploadImage(path, progress, close, item)
        }
        // Confirming a delete undoes everything added for this image. That covers the uploaded
        // value (if any) through pathMap, the local path, the tile and the watermark file, plus
        // one from submittedCount. The add button shows again because the count is now below the
        // maximum.
        close.setOnClickListener {
            DialogHelper.showMessageDialog(requireContext(),
                "提示",
                "确定删除图片？",
                "确定",
                "取消",
                object : DialogHelper.OnPositiveListener {

                    override fun onClick() {
                        pathMap[path]?.let { selectedPaths.remove(it) }

                        pathMap.remove(path)
                        screenshotPaths.remove(path)
                        binding.imgContainer.removeView(item)
                        DeviceIdStore.deleteFile(progress.tag.toString())
                        mViewModel.submittedCount--
                        binding.addImage.visibility = View.VISIBLE
                    }

                },
                null)
        }

        // Opens the viewer over all local paths, starting at this image's position.
        iv.setOnClickListener {
            IntentRouter2.openImageViewer(
                context, screenshotPaths, screenshotPaths.indexOf(path), "游戏截图"
            )
        }


        // Retries only when the label holds the exact failure text set by result 3's non-review
        // branch. The retry uploads the watermarked output rather than the original path.
        progress.setOnClickListener {
            if (progress.text.toString() == "上传失败\n点击重试") {
                progress.text = "等待上传"
                mViewModel.uploadImage(progress.tag.toString(), progress, close, item)
            }
        }

        // Inserts before the container's last child, so that child stays at the end.
        binding.imgContainer.addView(
            item, binding.imgContainer.childCount - 1, ViewGroup.LayoutParams(itemSize, itemSize)
        )

        // screenshotPaths already includes this path, because onActivityResult adds it before
        // calling here, so the ninth tile hides the add button.
        if (screenshotPaths.size == MAX_COUNTS) {
            binding.addImage.visibility = View.GONE
        }
    }

    private fun dismissDialog() {
        // Does nothing before mDialog has ever been assigned.
        if (!::mDialog.isInitialized) return
        mDialog.let {
            if (it is Dialog) {
                it.dismiss()
            } else if (it is androidx.fragment.app.DialogFragment) {
                it.dismiss()
            }
        }
    }

    /**
     * The three lateinit locals are assigned after the dialog is built. The confirm lambda reads
     * them only on a click, by which time they are set. A successful verifyCode comes back as
     * result 7.
     */
    private fun showBindMobileDialog() {
        lateinit var phoneEdit: EditText
        lateinit var codeEdit: EditText
        lateinit var getVerificationCodeBt: Button
        mBindMobileDialog = DialogHelper.showEditPersonalInfoDialog(
            requireContext(), "绑定手机", "请输入您的手机号", null
        ) {
            if (phoneEdit.text.isBlank()) {
                ToastUtils.showLongToast("请输入手机号")
            } else if (codeEdit.text.isBlank()) {
                ToastUtils.showLongToast("请输入验证码")
            } else {
                if (::mServiceToken.isInitialized) {
                    mViewModel.verifyCode(mServiceToken, codeEdit.text.toString())
                } else {
                    ToastUtils.showLongToast("请先获取正确的验证码")
                }
            }
        }

        mBindMobileDialog.findViewById<LinearLayout>(R.id.verification_code).visibility =
            View.VISIBLE

        phoneEdit = mBindMobileDialog.findViewById(R.id.edit_content)
        codeEdit = mBindMobileDialog.findViewById(R.id.input_verification_code)
        // Caps the phone number at 11 characters.
        phoneEdit.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
        phoneEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // When filterInput changes the text, it is replaced and the cursor moves to the
                // end. setText calls back into this method, which then leaves the text alone once
                // the filter returns it unchanged.
                val filtered = mViewModel.filterInput(s.toString(), 1)
                if (filtered != s.toString()) {
                    phoneEdit.setText(filtered)
                    phoneEdit.setSelection(filtered.length)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        getVerificationCodeBt = mBindMobileDialog.findViewById(R.id.get_verification_code)
        getVerificationCodeBt.setOnClickListener {
            // Only emptiness is checked here. Any other validation of the number is left to
            // sendSmsCode.
            if (phoneEdit.text.length == 0) {
                ToastUtils.showLongToast("请输入手机号以获取验证码")
            } else {
                // The number and the target button are kept here, because result 6 needs the
                // button for the countdown and result 7 needs the number.
                mPhoneNumber = phoneEdit.text.toString()
                mViewModel.sendSmsCode(phoneEdit.text.toString())
                countDownBt = getVerificationCodeBt
            }
        }
    }

    override fun provideContentView2(): View? {
        // binding must be set here before onViewCreated and setupViews use it.
        binding = BrileVexBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The three request-code checks are independent ifs, so each result is matched against all of
     * them.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10002) {
            mPhotoSelectUtils.handleActivityResult(requestCode, resultCode, data)
        }

        if (requestCode == PhotoPicker.requestCode && resultCode == Activity.RESULT_OK) {
            // Progress events set progressTv, removeIv and containerView. Results 3 and 9 find the
            // image's own tile by its path, and fall back to containerView.
            disposables.add(
                EventBus.RxBus.toObservable(
                    EventMessage.EventAction.ACTION_IMAGE_UPLOAD_PROGRESS,
                    EventMessage::class.java
                ).subscribe {
                    val uploadProgressEntity = it.data as UploadProgressEntity
                    progressTv = uploadProgressEntity.progressText!!
                    removeIv = uploadProgressEntity.progressImage!!
                    containerView = uploadProgressEntity.progressView!!
                    // Example: 512 of 1024 bytes gives 50%. A full 100 is shown as 99%, because
                    // completion is shown by result 9, which hides the label.
                    val progress =
                        (uploadProgressEntity.uploaded.toDouble() / uploadProgressEntity.total.toDouble() * 100.0).toInt()
                    if (progress == 100) progressTv.text = "正在上传99%"
                    else progressTv.text = "正在上传$progress%"
                })
            // Files that no longer exist are skipped with a toast. Existing ones join
            // screenshotPaths before their tile is added.
            for (item in data!!.getParcelableArrayListExtra<ImageEntity>(PhotoPicker.extraKey)!!) {
                if (File(item.path!!).exists()) {
                    screenshotPaths.add(item.path!!)
                    addScreenshotView(item.path!!)
                } else {
                    ToastUtils.showToast("所选路径 " + item.path + " 不存在图片")
                }
            }
        }

        // A result of 1 carries the chosen sub-account. Hiding vpHint also switches off the Wi-Fi
        // reload and turns on the login-success handler in setupViews.
        if (requestCode == 1001 && resultCode == 1) {
            subUser = data!!.getParcelableExtra<JalsaZa.SubUsers>("sub_user")!!
            binding.tvGameName.text = subUser?.gameName
            binding.totalMoney.text = "${subUser?.money}元"
            binding.tvXiaohao.text = subUser?.accountName
            binding.vpHint.visibility = View.GONE
            binding.llContainerSelectXiaohao.visibility = View.VISIBLE
            binding.earIcon.setOnClickListener { v: View ->
                val activity = v.context.findActivity() ?: return@setOnClickListener
                KeyboardPaddingHelper.hideKeyboard(activity)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three tiles per row with 52dp of margins in total. A 1080 px screen at density 3 gives
        // (1080 - 156) / 3 = 308 px.
        val screenWidth = DisplayUtils.getScreenWidth(context)
        itemSize = (screenWidth - DisplayUtils.dipToPx(52f)) / 3

        // The companion list outlives fragment instances, so it is emptied for each new view.
        screenshotPaths.clear()

        mViewModel = ViewModelProvider(this).get(BrileVexViewModel::class.java)
        // Dispatches on the pair's first element. The payload type depends on the code: a Pair for
        // 3 and 9, a value read as a string elsewhere.
        mViewModel.resultLiveData.observe(viewLifecycleOwner) {
            when (it?.first) {
                3 -> {
                    // Keeps submittedCount from going below zero.
                    if (mViewModel.submittedCount != 0) mViewModel.submittedCount--
                    // The pair holds the local path first and the error code second. The tile is the
                    // failed image's own, as for result 9.
                    val pairValue = it.second as Pair<*, *>
                    val tile = binding.imgContainer.findViewWithTag<View>(pairValue.first) ?: containerView
                    val tileProgress = tile.findViewById<TextView>(R.id.tv_progress)
                    // the image was rejected by content review
                    if (pairValue.second.toString() == "4000250") {
                        failedCount++
                        screenshotPaths.remove(tile.tag.toString())
                        binding.imgContainer.removeView(tile)
                        binding.addImage.visibility = View.VISIBLE
                        DeviceIdStore.deleteFile(tileProgress.tag.toString())
                        // The summary dialog appears only when submittedCount equals the number of
                        // remaining images and at least one image was rejected.
                        if (mViewModel.submittedCount == screenshotPaths.size && failedCount > 0) {
                            DialogHelper.showContentDialog(
                                requireContext(),
                                "温馨提示",
                                "有" + failedCount + "张图片上传失败，疑似有违规内容，如有疑问可联系客服",
                                null,
                                "知道了",
                                null
                            ) {
                                failedCount = 0
                            }
                        }
                    } else {
                        // Any other error code keeps the tile and offers a retry through the
                        // progress label, with the close button shown.
                        tileProgress.text = "上传失败\n点击重试"
                        tile.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                    }
                }

                // Closes the current dialog and runs submitSale again, which repeats every check
                // and opens a fresh sale dialog.
                4 -> {
                    dismissDialog()
                    submitSale()
                }

                // Publishing succeeded: shows the payload, closes the loading dialog, opens the
                // sell trades, then posts ACTION_SELL_FINISH 500 ms later.
                5 -> {
                    ToastUtils.showLongToast(it.second.toString())
                    dismissDialog()
                    IntentRouter2.openMyTrade(context, "sell")
                    view.postDelayed(
                        { EventBus.RxBus.post(EventMessage.EventAction.ACTION_SELL_FINISH) },
                        500
                    )
                }

                // Code sent for phone binding. The token is kept for verifyCode, and the bind
                // dialog's button counts down with its background swapped.
                6 -> {
                    mServiceToken = it.second.toString()
                    ToastUtils.showToast("短信验证码已发送")
                    startCountDown(countDownBt, mBindMobileDialog, true)
                }

                // Binding succeeded. The new number goes into the in-memory user and into the
                // login JSON stored under key_user, which is saved again. The flow then continues
                // to the sub-account picker.
                7 -> {
                    ToastUtils.showToast(it.second.toString())
                    SessionManager.getCurrentUser().mobile = mPhoneNumber
                    val login = Gson().fromJson(
                        PrefsUtils.getString2("key_user"),
                        Login::class.java
                    )
                    login.user.mobile = mPhoneNumber
                    SessionManager.saveLogin(login, AuthType.TOKEN)
                    mBindMobileDialog.dismiss()
                    IntentRouter2.openSelectJalsaZaForResult(this, true)
                }

                // Code sent from the sale dialog. Its button counts down without a background
                // change, and stops if mDialog closes.
                8 -> {
                    ToastUtils.showToast("短信验证码已发送")
                    startCountDown(countDownBt, mDialog, false)
                }

                // An upload finished: the payload pairs the local path with the uploaded value.
                9 -> {
                    val pairValue = it.second as Pair<*, *>
                    selectedPaths.add(pairValue.second.toString())

                    pathMap.put(pairValue.first.toString(), pairValue.second.toString())
                    // The tile of the image that finished (tagged with its local path), not the one
                    // whose progress came last: images upload side by side.
                    val tile = binding.imgContainer.findViewWithTag<View>(pairValue.first) ?: containerView
                    val tileProgress = tile.findViewById<TextView>(R.id.tv_progress)
                    tileProgress.visibility = View.GONE
                    tile.findViewById<ImageView>(R.id.iv_close).visibility = View.VISIBLE
                    DeviceIdStore.deleteFile(tileProgress.tag.toString())
                    // Same summary check as result 3, so the rejection notice can appear after the
                    // last successful upload.
                    if (mViewModel.submittedCount == screenshotPaths.size && failedCount > 0) {
                        DialogHelper.showContentDialog(
                            requireContext(),
                            "温馨提示",
                            "有" + failedCount + "张图片上传失败，疑似有违规内容，如有疑问可联系客服",
                            null,
                            "知道了",
                            null
                        ) {
                            failedCount = 0
                        }
                    }
                }

                else -> {
                    // Any other code: an empty username sends the user to login and finishes the
                    // host activity. Open dialogs are dismissed unless the payload equals
                    // "4000377".
                    if (SessionManager.getCurrentUser().username.isEmpty()) {
                        ToastUtils.showToast("身份验证过期，请重新登录")
                        IntentRouter2.openLogin(context)
                        (context as Activity).finish()
                    }
                    if (::mDialog.isInitialized) {
                        if (it!!.second != "4000377") dismissDialog()
                    }
                    if (::mBindMobileDialog.isInitialized) {
                        if (it!!.second != "4000377") mBindMobileDialog.dismiss()
                    }
                }
            }
        }
        // setupViews runs here, after itemSize is set.
        setupViews()
        initListeners()
    }

    /**
     * The account label and its arrow both run the same checkBeforeSell gate.
     */
    fun initListeners() {
        binding.tvSelectAccount.setOnClickListener {
            checkBeforeSell()
        }

        binding.addImage.setOnClickListener {
            openImagePicker()
        }

        binding.tvSubmit.setOnClickListener {
            submitSale()
        }

        binding.ivArrow.setOnClickListener {
            checkBeforeSell()
        }

    }

    /**
     * screenshotPaths is shared by all instances and lists local paths in the order their tiles
     * were added. MAX_COUNTS caps it at 9.
     */
    companion object {
        private const val MAX_COUNTS = 9
        val screenshotPaths = ArrayList<String>()
    }
}
