/*
 * Shows the invite-friends page and shares the user's invite sign-up link to WeChat friends,
 * WeChat Moments, QQ friends or QQ Zone. The share button opens a bottom popup. Picking a target
 * stores it in shareTarget and asks for the invite code, either by loading it through
 * ShareViewModel or by re-posting the cached one to the same LiveData. The inviteCodeLiveData
 * observer then caches the code, builds a link with a per-target game_box_channel value and hands
 * it to WeChatShare, or copies it and opens a popup that launches the chat app. While either popup
 * shows, the activity window alpha is lowered to 0.5, and it is set back to 1 on dismiss.
 */
package com.gh.zqzs.view.me.share

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import app.databinding.FragmentShareBinding
import app.databinding.GameDialogHelper
import app.model2.InviteCode
import app.ui.PageFragment
import app.util.ApkInstaller
import app.util.ClipboardUtils
import app.util.DialogHelper
import app.util.EventTracker2
import app.util.ImageLoader
import app.util.ToastUtils
import app.util.WeChatShare
import app.viewmodel.ShareViewModel
import app.share.ShareError
import app.share.ShareListener
import account.session.SessionManager
import org.json.JSONObject

/**
 * Login is required by the route, so SessionManager.getCurrentUser() can be read without a logged-out
 * check when the view is created.
 */
@Route(path = "intent_share", container = "toolbar_container", needLogin = true)
class ShareFragment : PageFragment() {
    /**
     * Assigned in provideContentView2; every method that touches it assumes that has already run.
     */
    private lateinit var binding: FragmentShareBinding
    /**
     * Built lazily on first show and reused; requestInviteCode dismisses it with !!, so it relies
     * on the popup having been shown first.
     */
    private var sharePopup: PopupWindow? = null
    /**
     * Replaced by a new PopupWindow on every showCopyDialog call.
     */
    private var copyPopup: PopupWindow? = null
    /**
     * Created at most once, on the first code load, and kept afterwards; it is only dismissed,
     * never cleared, when a code arrives.
     */
    private var loadingDialog: Dialog? = null

    lateinit var viewModel: ShareViewModel
    /**
     * Once set, later share taps skip the network load and re-post this value.
     */
    private var inviteCode: InviteCode? = null
    private var shareUtil: WeChatShare? = null
    /**
     * Set by the popup rows before requestInviteCode runs. Both the observer, to pick a branch,
     * and shareListener, to pick the report tag, read it, so it must still hold the target when
     * the SDK calls back.
     */
    private var shareTarget = ""
    private val shareImageUrl = "https://images.example/development/image/5e16f1282f4dbf00680d032d.png"
    /**
     * Passed only to the QQ and QQ Zone share calls; the WeChat calls take no listener, so WeChat
     * shares are reported right after the call.
     */
    private val shareListener = object : ShareListener {
        override fun onCancel() {
            ToastUtils.show("取消分享")
        }

        override fun onComplete(response: Any?) {
            // Example: response text {"ret":0} with shareTarget "QQZone" shows the success toast
            // and reports "share-QQzone"; any other ret value shows and reports nothing.
            val bodyJSONObject = JSONObject(response.toString())
            val ret = bodyJSONObject.getInt("ret")
            if (ret == 0) {
                ToastUtils.show("分享成功")
                if (shareTarget == "QQ") {
                    viewModel.reportShare("share-QQ")
                } else if (shareTarget == "QQZone") {
                    viewModel.reportShare("share-QQzone")
                }
            }
        }

        override fun onError(error: ShareError?) {
            ToastUtils.showError(error?.message)
        }
    }

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_share, null, false)
        return binding.root
    }

    /**
     * Wires only the main share button; the per-target rows are wired when the share popup is
     * first built.
     */
    fun setupListeners() {
        binding.shareButton.setOnClickListener(::onShareClick)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model and its LiveData outlive view recreation
        // within it.
        viewModel = ViewModelProvider(this)[ShareViewModel::class.java]
        // Started before any view exists; the result reaches the binding through the observer
        // added in onViewCreated.
        viewModel.loadInviteInfo()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()

        // Bound to viewLifecycleOwner, so the observer is removed with the view and added again
        // when the view is recreated.
        viewModel.inviteInfoLiveData().observe(viewLifecycleOwner) { inviteInfo ->
            binding.setInviteInfo(inviteInfo)
        }

        // Runs both for a freshly loaded code and for the cached one re-posted by
        // requestInviteCode.
        viewModel.inviteCodeLiveData().observe(viewLifecycleOwner) { inviteCode ->
            this@ShareFragment.inviteCode = inviteCode!!
            if (shareUtil == null) {
                shareUtil = WeChatShare()
            }
            // While shareTarget is still empty no branch matches, and the code is only cached.
            when (shareTarget) {
                "QQ" -> {
                    if (isDebugChannel()) {
                        // The links differ only in game_box_channel (share-QQ, share-WeChat,
                        // share-QQzone, share-WeChatM); these are the same tags passed to
                        // reportShare.
                        showCopyDialog("https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-QQ")
                    } else {
                        shareUtil!!.registerQq(App.app)
                        shareUtil!!.shareToQq(requireActivity(),
                                "https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-QQ",
                                shareImageUrl, getString(R.string.share_title), getString(R.string.share_desc), shareListener)
                    }
                }
                "Wechat" -> {
                    if (isDebugChannel()) {
                        showCopyDialog("https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-WeChat")
                    } else {
                        shareUtil!!.registerWechat(App.app)
                        shareUtil!!.shareToWechat("https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-WeChat",
                                getString(R.string.share_title), getString(R.string.share_desc), requireContext())
                    }
                    // Reported whether the link went through the SDK or was copied, because no
                    // callback reports the outcome.
                    viewModel.reportShare("share-WeChat")
                }
                "QQZone" -> {
                    if (isDebugChannel()) {
                        showCopyDialog("https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-QQzone")
                    } else {
                        shareUtil!!.registerQq(App.app)
                        // Uses String.format with %s for the code, which gives the same link shape
                        // as the templates in the other branches.
                        shareUtil!!.shareToQzone(requireActivity(), String.format(
                                "https://static.example/web/entrance/SignUp?invite_code=%s&game_box_channel=share-QQzone", this.inviteCode!!.code),
                                shareImageUrl, getString(R.string.share_title2), getString(R.string.share_desc2), shareListener)
                    }
                }
                "WechatMoments" -> {
                    if (isDebugChannel()) {
                        showCopyDialog("https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-WeChatM")
                    } else {
                        shareUtil!!.registerWechat(App.app)
                        shareUtil!!.shareToWechatMoments("https://static.example/web/entrance/SignUp?invite_code=${this.inviteCode!!.code}&game_box_channel=share-WeChatM",
                                getString(R.string.share_title2), getString(R.string.share_desc2), requireContext())
                    }
                    viewModel.reportShare("share-WeChatM")
                }
            }
            // Dismissed after every emission, so the loading dialog from the first load closes
            // once the share or copy step starts.
            loadingDialog?.let {
                if (it.isShowing) it.dismiss()
            }
        }

        setTitle("邀请好友")

        // The avatar is loaded only when the user's icon is non-empty; otherwise the layout's
        // default image stays.
        if (SessionManager.getCurrentUser().icon.isNotEmpty()) {
            ImageLoader.loadImage(context, SessionManager.getCurrentUser().icon, binding.ivIcon)
        }
    }

    // Builds of the "hezi" channel share by copying the link instead of using the share SDK.
    private fun isDebugChannel(): Boolean {
        return if ("tea" == "hezi") {
            true
        } else {
            false
        }
    }

    private fun onShareClick(view: View) {
        showSharePopup()
    }

    private fun showSharePopup() {
        // The window is dimmed on every call, before the popup is built or shown; the dismiss
        // listener set below sets alpha back to 1.
        val params = requireActivity().window.attributes
        params.alpha = 0.5f
        requireActivity().window.attributes = params
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The click handlers and the dismiss listener are attached only when the popup is first
        // created, and are kept for later shows.
        if (sharePopup == null) {
            val contentView = layoutInflater.inflate(R.layout.dialog_share, null)
            contentView.findViewById<TextView>(R.id.tv_wechat).setOnClickListener {
                // WeChat rows check that the WeChat package is installed before starting; the QQ
                // rows do no such check here.
                if(ApkInstaller.isInstalled("com.tencent.mm")){
                    shareTarget = "Wechat"
                    requestInviteCode()
                    EventTracker2.trackEvent("share_app_event","分享到","微信好友")
                }else{
                    ToastUtils.show("请先安装最新版微信")
                }

            }
            contentView.findViewById<TextView>(R.id.tv_wechat_moment).setOnClickListener {
                if(ApkInstaller.isInstalled("com.tencent.mm")){
                    shareTarget = "WechatMoments"
                    requestInviteCode()
                    EventTracker2.trackEvent("share_app_event","分享到","微信朋友圈")
                }else{
                    ToastUtils.show("请先安装最新版微信")
                }

            }
            contentView.findViewById<TextView>(R.id.tv_qq).setOnClickListener {
                shareTarget = "QQ"
                requestInviteCode()
                EventTracker2.trackEvent("share_app_event","分享到","QQ好友")
            }
            contentView.findViewById<TextView>(R.id.tv_qq_zone).setOnClickListener {
                shareTarget = "QQZone"
                requestInviteCode()
                EventTracker2.trackEvent("share_app_event","分享到","QQ空间")
            }
            contentView.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
                sharePopup!!.dismiss()
            }

            sharePopup = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            sharePopup!!.animationStyle = R.style.PopupAnimation
            sharePopup!!.isOutsideTouchable = true
            sharePopup!!.isFocusable = true
            // The listener captures the params object read on the first show.
            sharePopup!!.setOnDismissListener {
                params.alpha = 1f
                requireActivity().window.attributes = params
            }
        }
        sharePopup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    // Loads the invite code on first use, otherwise re-emits the cached one.
    private fun requestInviteCode() {
        // Dismissing first runs the dismiss listener, which undims the window before loading or
        // sharing starts.
        sharePopup!!.dismiss()
        if (inviteCode == null) {
            shareUtil = WeChatShare()
            viewModel.loadInviteCode()
            // Only creates a dialog when none exists yet; a dialog left from an earlier load is
            // not shown again here.
            if (loadingDialog == null) {
                loadingDialog = DialogHelper.showLoadingDialog(requireContext())

            }
        } else {
            // postValue delivers on the main thread after this call returns, so the observer sees
            // the shareTarget that was just set.
            viewModel.inviteCodeLiveData().postValue(inviteCode!!)
        }
    }

    private fun showCopyDialog(copyContent: String) {
        val params = requireActivity().window.attributes
        params.alpha = 0.5f
        requireActivity().window.attributes = params
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val bind = GameDialogHelper.inflate(layoutInflater)
        bind.ivCloseDialog.setOnClickListener {
            copyPopup!!.dismiss()
        }
        // QQ and QQ Zone get the QQ icon, texts and a button that opens the QQ app; every other
        // target gets the WeChat versions.
        if (shareTarget == "QQ" || shareTarget == "QQZone") {
            bind.ivIcon.setImageResource(R.drawable.ic_qq_white)
            bind.tvDesc.text = getString(R.string.go_to_qq_share)
            bind.title.text = getString(R.string.share_title)
            bind.btnShare.setOnClickListener {
                if(ApkInstaller.isInstalled("com.tencent.mobileqq")) {
                    ApkInstaller.launchApp(requireContext(), "com.tencent.mobileqq")
                }else{
                    ToastUtils.show("请先安装最新版QQ")
                }
            }
        } else {
            bind.ivIcon.setImageResource(R.drawable.ic_wechat_white)
            bind.tvDesc.text = getString(R.string.go_to_wechat_share)
            bind.title.text = getText(R.string.share_title2)
            bind.btnShare.setOnClickListener {
                if(ApkInstaller.isInstalled("com.tencent.mm")) {
                    ApkInstaller.launchApp(requireContext(), "com.tencent.mm")
                }else{
                    ToastUtils.show("请先安装最新版微信")
                }
            }
        }
        copyPopup = PopupWindow(bind.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        copyPopup!!.animationStyle = R.style.PopupAnimation
        copyPopup!!.isOutsideTouchable = true
        copyPopup!!.isFocusable = true
        copyPopup!!.setOnDismissListener {
            params.alpha = 1f
            requireActivity().window.attributes = params
        }
        // The clipboard text is the popup's content TextView text, then the download_url string,
        // then the link, joined with no separator; it is copied before the popup is shown.
        ClipboardUtils.copy(copyPopup!!.contentView.findViewById<TextView>(R.id.content).text.toString() + getString(R.string.download_url) + copyContent)
        // Anchored at the bottom of the fragment's root view, in the same way as the share popup.
        copyPopup!!.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }
}
