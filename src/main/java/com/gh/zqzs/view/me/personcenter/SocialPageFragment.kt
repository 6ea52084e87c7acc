/*
 * Shows a user's personal homepage: it loads the profile for the id passed under "key_id", binds
 * it to the layout and hosts two child pages in a tabbed pager. onViewCreated connects the
 * LiveData of UserProfileViewModel to handlers, and user info arrives in onUserInfoLoaded, which
 * runs one-time setup only on the first load. When the profile belongs to the logged-in user,
 * tapping the cover opens a bottom popup to pick and crop an image. onActivityResult uploads that
 * image through the view model, while an RxBus subscription writes progress into a processing
 * dialog. Upload results come back as coded pairs, and needRefresh makes onResume reload the
 * profile after returning from screens that may change it.
 */
package com.gh.zqzs.view.me.personcenter

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import util.ImagePicker
import app.event.RxBus
import app.event.EventMessage
import account.session.SessionManager
import app.comment.setWealthLevelImage
import app.databinding.FragmentPersonalHomepageBinding
import app.list.LoadState
import app.model2.UploadProgressEntity
import app.model2.UserInfo
import app.ui.LoadingFragment
import app.util.DeviceIdStore
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.ImageCompressor
import app.util.ImageLoader
import app.util.ImageUrlUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import personalhome.PersonalGameFragment
import personalhome.PersonalHomepageFragment
import personalhome.UserProfileViewModel
import java.io.File
import io.reactivex.disposables.CompositeDisposable

@Route(path = "intent_personal_homepage", container = "router_container", needLogin = true)
class SocialPageFragment : LoadingFragment() {

    /**
     * Created on the first cover tap and reused afterwards; its dismiss listener restores the
     * dimmed window.
     */
    private var popupWindow: PopupWindow? = null
    /**
     * Reused across uploads: shown again if it exists, otherwise created by DialogHelper; the
     * upload-result branches dismiss it.
     */
    private var uploadingDialog: Dialog? = null

    /**
     * Empty until onViewCreated reads "key_id"; requests and child pages use whatever value it
     * holds at that time.
     */
    private var userId = ""
    /**
     * Guards setupOnFirstLoad so listeners and the pager are built once; later reloads only rebind
     * data.
     */
    private var isFirstLoad = true
    /**
     * Path of the cropped image, kept so the file can be deleted after a successful upload.
     */
    private var imagePath = ""

    /**
     * Holds the upload-progress subscription; cleared before each new pick so only one is active,
     * and cleared again in onDestroy.
     */
    private val disposables = CompositeDisposable()

    private lateinit var binding: FragmentPersonalHomepageBinding

    private lateinit var viewModel: UserProfileViewModel

    /**
     * Set by the code 9 event and read by the code 1 event to reload the cover.
     */
    private var uploadedUrl = ""
    /**
     * Set before opening screens that may change profile data (follow lists, login, personal
     * center); onResume resets it and reloads.
     */
    private var needRefresh = false

    private val fragments = mutableListOf<Fragment>()
    /**
     * Tab labels by position; must stay index-aligned with fragments.
     */
    private val titles = listOf("评论", "游戏")

    override fun provideContentView2(): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_personal_homepage, null, false)
        return binding.root
    }

    /**
     * Creates both child pages with the same bundle carrying the user id and links pager, tabs and
     * indicator. Called only from setupOnFirstLoad, because a second call would append duplicate
     * pages to fragments.
     */
    private fun setupViewPager() {
        val b = Bundle()
        b.putString("key_id", userId)

        fragments.add(PersonalHomepageFragment().withArguments(b))
        fragments.add(PersonalGameFragment().withArguments(b))

        // With this behavior only the visible page reaches the resumed state; the other page stays
        // started.
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getCount(): Int {
                return fragments.size
            }
        }
        // The limit equals the page count, 2, so neither page is destroyed when swiped away.
        binding.viewPager.offscreenPageLimit = fragments.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabIndicator.setIndicatorWidth(20)
        binding.tabIndicator.setupWithTabLayout(binding.tabLayout)
        binding.tabIndicator.setupWithViewPager(binding.viewPager)
    }

    /**
     * Maps levels 1 to 25 to their drawables; any other value, including 0, leaves the icon as it
     * was.
     */
    private fun setLevelIcon(level: Int) {
        when (level) {
            1 -> binding.levelIcon.setImageResource(R.drawable.lv1)
            2 -> binding.levelIcon.setImageResource(R.drawable.lv2)
            3 -> binding.levelIcon.setImageResource(R.drawable.lv3)
            4 -> binding.levelIcon.setImageResource(R.drawable.lv4)
            5 -> binding.levelIcon.setImageResource(R.drawable.lv5)
            6 -> binding.levelIcon.setImageResource(R.drawable.lv6)
            7 -> binding.levelIcon.setImageResource(R.drawable.lv7)
            8 -> binding.levelIcon.setImageResource(R.drawable.lv8)
            9 -> binding.levelIcon.setImageResource(R.drawable.lv9)
            10 -> binding.levelIcon.setImageResource(R.drawable.lv10)
            11 -> binding.levelIcon.setImageResource(R.drawable.lv11)
            12 -> binding.levelIcon.setImageResource(R.drawable.lv12)
            13 -> binding.levelIcon.setImageResource(R.drawable.lv13)
            14 -> binding.levelIcon.setImageResource(R.drawable.lv14)
            15 -> binding.levelIcon.setImageResource(R.drawable.lv15)
            16 -> binding.levelIcon.setImageResource(R.drawable.lv16)
            17 -> binding.levelIcon.setImageResource(R.drawable.lv17)
            18 -> binding.levelIcon.setImageResource(R.drawable.lv18)
            19 -> binding.levelIcon.setImageResource(R.drawable.lv19)
            20 -> binding.levelIcon.setImageResource(R.drawable.lv20)
            21 -> binding.levelIcon.setImageResource(R.drawable.lv21)
            22 -> binding.levelIcon.setImageResource(R.drawable.lv22)
            23 -> binding.levelIcon.setImageResource(R.drawable.lv23)
            24 -> binding.levelIcon.setImageResource(R.drawable.lv24)
            25 -> binding.levelIcon.setImageResource(R.drawable.lv25)
        }
    }

    /**
     * Each of the three taps checks login first; when logged out it shows the need-login toast and
     * opens login instead.
     */
    fun initClickListeners() {
        binding.editProfile.setOnClickListener {
            if (!SessionManager.isLoggedIn()) {
                ToastUtils.showToast(getString(R.string.need_login))
                IntentRouter2.openLogin(requireContext())
                return@setOnClickListener
            } else {
                IntentRouter2.openMessage(context, viewModel.getIsEnabled())
            }
        }
        binding.superVip.setOnClickListener {
            if (SessionManager.isLoggedIn()) {
                val url = "https://app-static.example/web/entrance/superVip"
                IntentRouter2.openBrowser(context, url)
            } else {
                ToastUtils.showToast(getString(R.string.need_login))
                IntentRouter2.openLogin(context)
            }

        }
        binding.ivWealthLevel.setOnClickListener {
            if (SessionManager.isLoggedIn()) {
                IntentRouter2.openZhiyue(context)
            } else {
                ToastUtils.showToast(getString(R.string.need_login))
                IntentRouter2.openLogin(context)
            }
        }

    }

    /**
     * Runs once, after the first user info arrives: clears the error state, sets the avatar,
     * follow, fan and cover listeners, sets the level images and the cover, then builds the pager.
     */
    private fun setupOnFirstLoad(binding: FragmentPersonalHomepageBinding, userInfo: UserInfo) {
        // Removes the retry listener that onNetworkStateChanged may have put on the root.
        binding.root.setOnClickListener(null)
        binding.errorText.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false


        // The viewer receives a one-item list; a null or blank avatar gets a no-op listener
        // instead.
        val images = ArrayList<String>()
        val avatarUrl = userInfo.avatar
        if (avatarUrl != null && !avatarUrl.isBlank()) {
            images.add(avatarUrl)
            binding.ivAvatar.setOnClickListener { onAvatarClick(images, binding, it) }
        } else {
            binding.ivAvatar.setOnClickListener(::ignoreClick)
        }

        // 关注
        binding.followingLayout.setOnClickListener { openFollowList(binding, it) }
        // 粉丝
        binding.fansLayout.setOnClickListener { openFanList(binding, it) }

        // Cover editing is only wired up when the viewed id equals the logged-in user's id.
        if (SessionManager.getUserInfo().id == userId) {
            binding.coverImage.setOnClickListener { onEditCoverClick(it) }
        }

        // 用户等级
        setLevelIcon(userInfo.level)

        // 财富等级
        val wealthLevel = if (userInfo.vipLevel?.level == 0) {
            userInfo.wealth
        } else {
            userInfo.vipLevel?.level
        }
        setWealthLevelImage(wealthLevel
                ?: 0, binding.ivWealthLevel)

        // 背景色图片
        val cover = userInfo.cover
        // A blank cover passes an empty string, so the placeholder drawable is shown.
        ImageLoader.loadImageWithPlaceholder(context, if (!cover.isBlank()) cover else "", binding.coverImage, R.drawable.pic_personal_homepage_bg)
        // Cleared before the pager is built so later user-info updates skip this setup.
        isFirstLoad = false
        setupViewPager()
    }


    /**
     * Opens the follow list (flag false) for this user; needRefresh reloads the counts on return.
     */
    private fun openFollowList(binding: FragmentPersonalHomepageBinding, view: View) {
        // 跳转关注列表
        needRefresh = true
        IntentRouter2.openFans(requireContext(), userId, binding.userInfo?.nickname, false, pageTrack)
    }

    private fun openFanList(binding: FragmentPersonalHomepageBinding, view: View) {
        needRefresh = true
        // Same screen with the flag true for the fan list, tracked under a child page track.
        IntentRouter2.openFans(requireContext(), userId, binding.userInfo?.nickname, true, pageTrack.child("个人主页"))
    }

    /**
     * Users with isCoverBanned set get a toast; everyone else sees the cover popup.
     */
    private fun onEditCoverClick(view: View) {

        if (SessionManager.getUserInfo().isCoverBanned) {
            ToastUtils.showToast("您被限制修改封面")
        } else {
            showCoverPopup()
        }

    }

    private fun ignoreClick(view: View) {    }

    /**
     * On the user's own profile this opens the personal center. Otherwise it toggles follow:
     * unfollow is sent without a login check, while follow needs login.
     */
    private fun onFollowButtonClick(binding: FragmentPersonalHomepageBinding, view: View) {
        if (binding.isSelf == true) {
            // 编辑个人资料
            needRefresh = true
            IntentRouter2.openPersonalCenter(requireContext())
        } else {
            // userInfo is bound in onUserInfoLoaded before this listener is attached, so it is set
            // when a tap arrives.
            if (binding.userInfo!!.isFollowing) {
                // 取消关注
                viewModel.unfollowUser(userId)
            } else {
                // 关注
                if (SessionManager.isLoggedIn()) {
                    viewModel.followUser(userId)
                } else {
                    needRefresh = true
                    ToastUtils.showToast(getString(R.string.need_login))
                    IntentRouter2.openLogin(requireContext())
                }
            }
        }
    }

    private fun onAvatarClick(images: ArrayList<String>, binding: FragmentPersonalHomepageBinding, view: View) {
        // Opens the viewer at index 0 of the single-avatar list, with URLs resolved against the
        // avatar view.
        IntentRouter2.openImageViewer(requireContext(), ImageUrlUtils.resolveUrls(images, binding.ivAvatar), 0, "用户头像")
    }

    /**
     * Dims the activity window to alpha 0.5 and shows the popup at the bottom; restoreWindowAlpha
     * sets alpha back to 1.0 on dismiss.
     */
    private fun showCoverPopup() {
        val lp = requireActivity().window.attributes
        lp.alpha = 0.5f
        requireActivity().window.attributes = lp
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // Built once; later calls reuse the same popup and listeners.
        if (popupWindow == null) {
            val content = layoutInflater.inflate(R.layout.dialog_replace_social_bg, null)
            content.apply {
                findViewById<TextView>(R.id.tv_select_image).setOnClickListener(::onSelectImageClick)
                findViewById<TextView>(R.id.tv_cancel).setOnClickListener(::onPopupCancelClick)
            }
            popupWindow = PopupWindow(content,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT).apply {
                animationStyle = R.style.PopupAnimation
                isOutsideTouchable = true
                isFocusable = true
                // Captures this lp, and restoreWindowAlpha writes alpha back through it.
                setOnDismissListener { restoreWindowAlpha(lp) }
            }
        }
        popupWindow?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Subscribes to upload progress before the picker starts, so progress from the upload begun in
     * onActivityResult reaches the dialog; clear() first disposes any earlier subscription.
     */
    private fun onSelectImageClick(view: View) {
        disposables.clear()
        disposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_AVATAR_UPLOAD_PROGRESS, EventMessage::class.java)
                .subscribe(::onUploadProgress))
        // Requests cropping; the result returns to onActivityResult under the same request code.
        ImagePicker.builder()
                .requestCode(ImagePicker.requestCode())
                .resultCode(ImagePicker.resultCode())
                .crop(true)
                .start(this)
    }

    private fun onPopupCancelClick(view: View) {
        popupWindow!!.dismiss()
    }

    private fun restoreWindowAlpha(lp: WindowManager.LayoutParams) {
        lp.alpha = 1.0f
        requireActivity().window.attributes = lp
    }

    private fun onUploadProgress(event: EventMessage) {
        // The payload is cast to UploadProgressEntity, whose total and uploaded values feed the
        // percentage.
        val progress = event.data as UploadProgressEntity
        updateUploadProgress(progress.total, progress.uploaded)
    }

    /**
     * Percent is current / total * 100, truncated: 512 of 2048 gives 25. A full 100 is shown as
     * 99%, so completion is left to the upload-result event. The dialog must already exist.
     */
    private fun updateUploadProgress(total: Long, current: Long) {
        val tvProcessing = uploadingDialog!!.findViewById<TextView>(R.id.tv_processing)
        val progress = (current * 1.0 / total * 100.0).toInt()
        if (progress == 100) {
            tvProcessing.text = "正在上传图片99%"
        } else {
            tvProcessing.text = "正在上传图片${progress}%"
        }
    }

    /**
     * Hides the error, shows the spinner, reloads, then removes itself so the root no longer
     * retries on tap.
     */
    private fun onRetryClick(binding: FragmentPersonalHomepageBinding, view: View) {
        binding.errorText.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = true
        viewModel.loadUserInfo(userId)
        view.setOnClickListener(null)
    }

    private fun onBackClick(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Only the picker's request code with RESULT_OK is handled; other results go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ImagePicker.requestCode() && resultCode == Activity.RESULT_OK) {
            // The popup may be gone if the fragment was recreated while the picker was open.
            popupWindow?.dismiss()
            // A missing extra gives "", which fails the exists check and shows the error toast.
            imagePath = data?.getStringExtra("crop_image_path")
                    ?: ""
            val file = File(imagePath)
            if (file.exists()) {
                // Reuses or creates the dialog; progress updates and result codes depend on it
                // being set.
                if (uploadingDialog != null) {
                    uploadingDialog?.show()
                } else {
                    uploadingDialog = DialogHelper.showProcessingDialog(requireContext())
                }
                // Files of 1024 * 1024 = 1048576 bytes or more are compressed first with width and
                // height 1024. Both branches then upload the same path with type "cover".
                if (file.length() >= 1024 * 1024) {
                    //压缩图片
                    compress(imagePath, 1024, 1024)
                    viewModel.uploadImage(imagePath, "cover")
                } else {
                    viewModel.uploadImage(imagePath, "cover")
                }
            } else {
                ToastUtils.showError("所选路径 $imagePath 不存在图片")
            }
        }
    }

    private fun compress(imagePath: String, outWidth: Int, outHeight: Int) {
        ImageCompressor().compress(imagePath, outWidth, outHeight)
    }

    /**
     * Driven by switchState.
     */
    private fun onLoadingVisibilityChanged(visible: Boolean) {
        binding.progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Called on every user-info update: binds the data, formats the fan count (null as 0) and sets
     * the follow listener again; the first-load setup runs only once.
     */
    private fun onUserInfoLoaded(userInfo: UserInfo) {
        binding.userInfo = userInfo
        binding.fansCountView.text = viewModel.formatCount(userInfo.fansCount
                ?: 0)
        binding.followButton.setOnClickListener { view -> onFollowButtonClick(binding, view) }
        if (isFirstLoad) {
            setupOnFirstLoad(binding, userInfo)
        }
    }

    // first: event code, second: event payload
    private fun onUploadEvent(event: Pair<Any, Any?>) {
        // Code 1 dismisses the dialog, loads uploadedUrl into the cover and deletes the cropped
        // file. Code 2 logs out, finishes the activity and opens login. Code 3 shows a dialog for
        // the "违规图片" payload, or a toast otherwise. Code 9 stores the URL and asks to set the
        // background. Code 10 only dismisses. Other codes are ignored.
        when ((event.first as Number).toInt()) {
            1 -> {
                uploadingDialog!!.dismiss()

                ImageLoader.loadImageWithPlaceholder(context, uploadedUrl, binding.coverImage, R.drawable.pic_personal_homepage_bg)
                DeviceIdStore.deleteFile(imagePath)
            }
            2 -> {
                SessionManager.logout()
                activity?.finish()
                IntentRouter2.openLogin(context)
            }
            3 -> {
                // The payload is compared as text; a null payload becomes "null" and takes the
                // toast branch.
                if (event.second.toString() == "违规图片") {
                    DialogHelper.showContentDialog(requireContext(), "温馨提示", getString(R.string.upload_image_fail_tips), null, "知道了", null, null)
                } else {
                    ToastUtils.showToast("图片上传失败，请重新上传")
                }
                uploadingDialog!!.dismiss()
            }

            9 -> {
                // The URL stored here is what the code 1 branch later loads into the cover.
                uploadedUrl = event.second.toString()
                viewModel.updateBackgroundPicture(uploadedUrl)
            }
            10 -> {
                uploadingDialog!!.dismiss()
            }
        }
    }

    /**
     * No connection shows a highlighted "检查" that opens airplane-mode settings. Unknown errors
     * show a retry prompt and make the whole root retry on tap. Other or null states change
     * nothing.
     */
    private fun onNetworkStateChanged(state: LoadState?) {
        if (state?.networkErrorType == LoadState.NetworkErrorType.NO_INTERNET_CONNECTION) {
            //无网络
            binding.errorText.visibility = View.VISIBLE
            // Wraps "检查" in a colored font tag so Html.fromHtml renders it highlighted.
            binding.errorText.text = Html.fromHtml("网络异常，点击检查".replace("检查", "<font color=\"#219bfd\">检查</font>"))
            binding.errorText.setOnClickListener(::openAirplaneSettings)
            binding.swipeRefresh.isRefreshing = false
            ToastUtils.showToast(state.message)
        } else if (state?.networkErrorType == LoadState.NetworkErrorType.UNKNOWN) {
            //加载失败
            binding.errorText.visibility = View.VISIBLE
            binding.errorText.text = "加载失败，点击重试"
            binding.swipeRefresh.isRefreshing = false
            binding.root.setOnClickListener { onRetryClick(binding, it) }
        }
    }

    private fun openAirplaneSettings(view: View) {
        startActivity(Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS))
    }

    /**
     * Any follow-state change reloads the profile, so the button state and counts are refreshed.
     */
    private fun onFollowStateChanged(following: Boolean) {
        viewModel.loadUserInfo(userId)
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }

    /**
     * A logged-out user viewing their own profile has the activity finished; otherwise a pending
     * needRefresh triggers one reload.
     */
    override fun onResume() {
        super.onResume()
        if (!SessionManager.isLoggedIn() && binding.isSelf == true) {
            activity?.finish()
            return
        }
        if (needRefresh) {
            needRefresh = false
            viewModel.loadUserInfo(userId)
        }
    }

    /**
     * userId and isSelf are set before the observers and loadUserInfo, because the handlers read
     * both.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initClickListeners()

        binding.backButton.setOnClickListener(::onBackClick)

        // 透明状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireActivity().window.statusBarColor = Color.TRANSPARENT
            requireActivity().window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val lp = binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = DisplayUtils.getStatusBarHeight(resources)
            binding.toolbar.layoutParams = lp
        }

        userId = requireArguments().getString("key_id") ?: ""
        // Read by onFollowButtonClick and onResume; cover editing makes its own id check.
        binding.isSelf = userId == SessionManager.getUserInfo().id

        // Scoped to this fragment, so the view model lives as long as the fragment.
        viewModel = ViewModelProvider(this).get(UserProfileViewModel::class.java)

        viewModel.userInfoData.observe(viewLifecycleOwner, Observer(::onUserInfoLoaded))
        viewModel.followStatus.observe(viewLifecycleOwner, Observer(::onFollowStateChanged))
        viewModel.switchState.observe(viewLifecycleOwner, Observer(::onLoadingVisibilityChanged))
        viewModel.loadState.observe(viewLifecycleOwner, Observer(::onNetworkStateChanged))
        viewModel.messageEvent.observe(viewLifecycleOwner, Observer(::onUploadEvent))

        viewModel.loadUserInfo(userId)
    }

}
