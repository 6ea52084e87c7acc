/*
 * Drives the account tab: it inflates a data-bound layout, wires each entry's tap to an
 * IntentRouter2 destination plus an EventTracker2 click event, and renders data that
 * UserCenterViewModel pushes back. onViewCreated binds the listeners, creates the view model,
 * observes its LiveData streams and starts the first fetchMineInfo. onResume, setUserVisibleHint
 * and onNetworkRestored start further fetches, and their results return through those observers
 * into binding setters. Login state from SessionManager decides which requests run, and a logout
 * event from RxBus clears the bound user state. Companion flags shared by every instance carry
 * one-shot requests: a mine-info refresh on the next resume and a single guide overlay.
 */
package app.mine

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.comment.setWealthLevelImage
import app.databinding.MeBinding
import app.floatwindow.FloatIconView
import app.model2.FloatIcon
import app.model2.SaveMoneyCard
import app.model2.TodaySignUp
import app.model2.UserInfo
import app.util.ApkInstaller
import app.util.DateFormatter
import app.util.DisplayUtils
import app.util.EventTracker2
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.PrefsUtils
import app.util.ToastUtils
import app.util.intToPx
import app.util.runIfLoggedIn
import app.util.withFragmentContext
import account.session.SessionManager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import app.event.EventMessage
import app.event.RxBus
import guide.HollowInfo
import guide.HollowView
import track.BaseScreenFragment

/**
 * Holds no user data of its own: the UI state lives in the binding variables and the view model,
 * and this class only moves values between them and the views.
 */
class MeFragment : BaseScreenFragment() {

    lateinit var binding: MeBinding
    lateinit var viewModel: UserCenterViewModel
    private var floatIcon: FloatIconView? = null
    /**
     * Time of the last sign-in status request. onResume compares it with the current day to decide
     * whether to ask again; it starts at construction time, so the first comparison is against the
     * moment the fragment was created.
     */
    private var lastSignTime: Long = System.currentTimeMillis()

    companion object {
        // Static, so every instance shares it. The save-money card tap sets it before leaving the
        // page, and onResume consumes it by calling fetchMineInfo once and clearing it.
        var needRefreshOnResume = false
        private var showHollowGuide = false

        // Arms the guide overlay; it only runs on the next logged-in visibility change of a
        // created view, which clears the flag again.
        fun setShowHollowGuide(show: Boolean) {
            showHollowGuide = show
        }
    }

    /**
     * Called from onViewCreated before viewModel is assigned; the handlers that use viewModel read
     * it only when tapped, by which time the assignment has run.
     */
    fun bindClickListeners() {
        // 头像点击事件
        binding.ivAvatar.setOnClickListener { v: View? ->
            if (!SessionManager.isLoggedIn()) {
                // Logged out, the avatar always opens login. Logged in, it opens the personal
                // center unless the armour-mode preference is set, in which case the tap only
                // records the event.
                IntentRouter2.openLogin(context)
            } else {
                if (!PrefsUtils.getBoolean2("sp_key_armour_mode")) {
                    IntentRouter2.openPersonalCenter(context)
                }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "头像和昵称")
        }

        // 昵称点击事件
        binding.tvNickname.setOnClickListener { v: View? -> onAvatarAction() }

        // 消息中心入口点击事件
        binding.layoutMessage.setOnClickListener { v: View? -> openMessageCenter() }
        // Both message views route to the same method, so they share one tracking label.
        binding.messageEntry.setOnClickListener { v: View? -> openMessageCenter() }

        // 我的游戏图标点击事件
        binding.myGameEntry.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn { IntentRouter2.openPlayedGame(context) }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "我的游戏icon")
        }

        // 转游中心图标点击事件
        binding.changeGameEntry.setOnClickListener { v: View? ->
            IntentRouter2.openChangeGameCenter(context)
            EventTracker2.trackEvent("me_page_click", "点击位置", "转游中心icon")
        }

        // 首次进入时显示转游中心提示
        if (!PrefsUtils.getBooleanWithDefault("show_change_game_tips", false) &&
            !PrefsUtils.getBoolean2("sp_key_armour_mode")) {
            // The tip is inflated from a stub on demand, so its layout costs nothing when the tip
            // is not shown; viewStub is null once the stub has been inflated, and the safe calls
            // then skip everything.
            val viewStub = binding.changeGameTipsStub.viewStub
            val inflated = viewStub?.inflate()
            // Closing removes the inflated tip from its parent instead of hiding it.
            inflated?.findViewById<View>(R.id.iv_close)?.setOnClickListener { v: View? ->
                removeParentView(inflated, v)
            }
            // The flag is stored as soon as the tip is shown, not when it is closed, so the tip
            // appears on one view creation only, whether or not the user closes it.
            PrefsUtils.putBoolean2("show_change_game_tips", true)
        }

        // 充值记录图标点击事件
        binding.rechargeRecordEntry.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn { IntentRouter2.openRechargeHistory(context) }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "充值记录icon")
        }

        // 返利记录图标点击事件
        binding.rebateRecordEntry.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn {
                    IntentRouter2.openRebateList(context)
                    // The notice state is refreshed alongside opening the rebate list, so the
                    // notice indicator can change after this visit.
                    viewModel.refreshNotice()
                }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "返利记录icon")
        }

        // 客服中心图标点击事件
        binding.customerServiceEntry.setOnClickListener { v: View? ->
            IntentRouter2.openCustomerServicePage(context)
            EventTracker2.trackEvent("me_page_click", "点击位置", "客服中心icon")
        }

        // 设置图标点击事件
        binding.ivSetting.setOnClickListener { v: View? ->
            openSettings()
            EventTracker2.trackEvent("me_page_click", "点击位置", "设置icon")
        }

        // 意见反馈入口点击事件
        binding.feedbackEntry.setOnClickListener { v: View? -> openFeedback() }
        binding.feedbackLabel.setOnClickListener { v: View? -> openFeedback() }

        // 礼包中心图标点击事件
        binding.giftCenterEntry.setOnClickListener { v: View? ->
            IntentRouter2.openDorsania(context)
            EventTracker2.trackEvent("me_page_click", "点击位置", "礼包中心icon")
        }

        // 签到按钮点击事件
        binding.signInButton.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn { IntentRouter2.openSignIn(context) }
            }
            // Tracking runs outside runIfLoggedIn, so the tap is recorded whether or not the
            // sign-in page opens.
            EventTracker2.trackEvent("me_page_click", "点击位置", "签到按钮")
        }

        // 经验等级标志点击事件
        binding.expLevelBadge.setOnClickListener { v: View? ->
            if (!PrefsUtils.getBoolean2("sp_key_armour_mode")) {
                IntentRouter2.openExperienceLevel(context)
                EventTracker2.trackEvent("me_page_click", "点击位置", "经验等级标志")
            }
        }

        // 指悦会员等级标志点击事件
        binding.zhiyueLevelBadge.setOnClickListener { v: View? ->
            if (!PrefsUtils.getBoolean2("sp_key_armour_mode")) {
                IntentRouter2.openBrowser(requireContext(), "https://assets.example/web/entrance/zhiyue/index")
                EventTracker2.trackEvent("me_page_click", "点击位置", "指悦会员等级标志")
            }
        }

        // 代金券入口点击事件
        binding.voucherEntry.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn { IntentRouter2.openMyVoucher(context) }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "代金券入口")
        }

        // 超级会员标志点击事件
        binding.ivSuperVip.setOnClickListener { v: View? ->
            IntentRouter2.openNeedLoginBrowser(context, "https://assets.example/web/entrance/superVip")
            EventTracker2.trackEvent("me_page_click", "点击位置", "超级会员标志")
        }

        // 积分入口点击事件
        binding.pointsEntry.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn {
                    // The exchange-switch preference picks between the two point pages; both go
                    // through the login-requiring browser route.
                    if (PrefsUtils.getBoolean2("sp_key_close_exchange_switch")) {
                        IntentRouter2.openNeedLoginBrowser(context, "https://assets.example/web/entrance/point/detail")
                    } else {
                        IntentRouter2.openNeedLoginBrowser(context, "https://assets.example/web/entrance/exchangeCoin")
                    }
                }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "积分入口")
        }

        // 指趣币入口点击事件
        binding.coinEntry.setOnClickListener { v: View? ->
            context?.let { ctx ->
                ctx.runIfLoggedIn { IntentRouter2.openNeedLoginBrowser(context, "https://assets.example/web/entrance/payCoin") }
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "指趣币入口")
        }

        // 实名认证入口点击事件
        binding.realNameEntry.setOnClickListener { v: View? -> openRealName() }
        binding.realNameLabel.setOnClickListener { v: View? -> openRealName() }

        // 名人堂图标点击事件
        binding.hallOfFameEntry.setOnClickListener { v: View? ->
            IntentRouter2.openBrowser(context, "https://assets.example/web/entrance/hof")
            EventTracker2.trackEvent("me_page_click", "点击位置", "名人堂icon")
        }

        // 省钱卡入口点击事件
        binding.saveMoneyCardEntry.setOnClickListener { v: View? ->
            needRefreshOnResume = true
            IntentRouter2.openBrowser(requireContext(), "https://assets.example/web/entrance/save-money")
            EventTracker2.trackEvent("me_page_click", "点击位置", "省钱卡入口")
        }

        // 指悦会员 按钮
        binding.zhiyueMemberEntry.setOnClickListener { v: View? ->
            IntentRouter2.openBrowser(requireContext(), "https://assets.example/web/entrance/zhiyue/index")
            // zhiyueMember is a nullable binding variable; comparing with true treats null as not
            // a member, so settings are refetched only for known members.
            if (binding.zhiyueMember == true) {
                viewModel.fetchSettings()
            }
            EventTracker2.trackEvent("me_page_click", "点击位置", "指悦会员入口")
        }
    }

    /**
     * Detaches view from its ViewGroup parent if it has one; a null view or a non-ViewGroup parent
     * leaves everything untouched.
     */
    private fun removeParentView(view: View?, v: View?) {
        val parent = view?.parent
        if (parent is ViewGroup) {
            parent.removeView(view)
        }
    }

    private fun openSettings() {
        IntentRouter2.openSetting(context)
    }

    private fun openFeedback() {
        context?.let { ctx ->
            ctx.runIfLoggedIn {
                // The feedback page opens only when runIfLoggedIn lets the block run, and then
                // inside withFragmentContext.
                withFragmentContext { IntentRouter2.openFeedback(context) }
            }
        }
        EventTracker2.trackEvent("me_page_click", "点击位置", "意见反馈icon")
    }

    private fun openRealName() {
        context?.let { ctx ->
            ctx.runIfLoggedIn { IntentRouter2.openBindIdCard(context) }
        }
        EventTracker2.trackEvent("me_page_click", "点击位置", "实名认证icon")
    }

    private fun openMessageCenter() {
        context?.let { ctx ->
            ctx.runIfLoggedIn { IntentRouter2.openMessage(context, viewModel.hasNotice) }
        }
        EventTracker2.trackEvent("me_page_click", "点击位置", "消息中心icon")
    }

    private fun onAvatarAction() {
        if (!SessionManager.isLoggedIn()) {
            IntentRouter2.openLogin(context)
        } else {
            if (!PrefsUtils.getBoolean2("sp_key_armour_mode")) {
                IntentRouter2.openPersonalCenter(context)
            }
        }
        EventTracker2.trackEvent("me_page_click", "点击位置", "头像和昵称")
    }

    /**
     * A debug-style long press that shows the version name, channel and a fixed flavor label.
     */
    fun bindLongClickListeners() {
        // 头像长按事件 (显示版本信息)
        binding.ivAvatar.setOnLongClickListener { v: View? ->
            ToastUtils.show(
                "版本号：" + ApkInstaller.getVersionName(context) +
                        "\n渠道号：" + App.channel +
                        "\nFlavor：tea"
            )
            // Returning true consumes the long press, so the avatar's normal click handler does
            // not also fire.
            true
        }
    }

    // 更新签到状态
    private fun updateSignState(todaySignUp: TodaySignUp) {
        // status true means signed in today: the button shows the signed text, background and
        // icon; otherwise the coin icon and selector background invite a sign-in.
        if (todaySignUp.status) {
            binding.tvSignIn.text = "已签到"
            binding.signInButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.shap_haved_signed)
            binding.ivSignIn.setImageResource(R.drawable.ic_haved_sign)
        } else {
            binding.tvSignIn.text = "签到"
            binding.signInButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.seletor_bg_signup)
            binding.ivSignIn.setImageResource(R.drawable.ic_sign_tag_coin) // 未签到状态的图标
        }
    }

    // 更新浮动图标
    private fun updateFloatIcons(icons: List<FloatIcon>) {
        // 仅当 fragment 可见时才更新浮动图标
        if (!userVisibleHint) return

        // An empty list hides any existing float icon; a non-empty one creates the view once,
        // reuses it later, and attaches it before binding each icon.
        if (icons.isNotEmpty()) {
            if (floatIcon == null) {
                floatIcon = FloatIconView(requireContext())
                floatIcon!!.setTag(3)
            }
            // Attach is called on every update, not only on creation, because hiding the page
            // detaches the view.
            floatIcon!!.attachToActivity() // 附加到 Activity
            for (icon in icons) {
                // Every icon in the list is bound to the same FloatIconView together with this
                // page's track data and the page label.
                floatIcon!!.bindFloatIcon(icon, pageTrack, "我的")
            }
        } else {
            floatIcon?.detachFromActivity() // 从 Activity 分离
        }
    }

    // 设置红点显示
    private fun onShowSettingRedDot(obj: EventMessage) {
        // Any setting-red-dot event switches the dot on; nothing in this class switches it off
        // again.
        binding.setSettingRedDot(true)
    }

    // 登出
    private fun onLogout(msg: EventMessage) {
        // Order matters: the UI is cleared to empty defaults first, then refreshUserInfo redraws
        // the nickname and avatar from the session, then the page data is requested again.
        resetUserState() // 重置用户相关 UI 状态
        refreshUserInfo() // 刷新用户信息显示
        viewModel.fetchMineInfo() // 重新获取我的页面信息
        viewModel.trackEvent("my", "", "") // 追踪页面
    }

    // 等级图标的绑定适配器
    object ImageBinder {
        /**
         * Data binding needs the adapter as a static method, which JvmStatic produces on the
         * object; layouts that set an int "icon" attribute on an ImageView route through here.
         */
        @JvmStatic
        @BindingAdapter("icon")
        fun loadIcon(imageView: ImageView, level: Int) {
            setWealthLevelImage(level, imageView)
        }
    }

    // 更新用户中心信息绑定到布局
    private fun updateUserInfo(userInfo: UserInfo) {
        // The whole UserInfo is bound at once; the layout expressions read its fields.
        binding.setUserInfo(userInfo)

        // 是否需要显示个人中心提示
        binding.setPersonalCenterHint(
            !PrefsUtils.getBoolean2("sp_key_has_open_personal_center") &&
                    (userInfo.isRealNameVerified ||
                            userInfo.realName.isNullOrEmpty() ||
                            userInfo.idNumber.isNullOrEmpty())
        )
        // 调整超级会员图标显示状态
        if (userInfo.configInfo != null) {
            // With no configInfo the icon keeps whatever it showed before; members get the member
            // drawable and non-members an empty image.
            if (userInfo.configInfo!!.isMember) {
                binding.ivSuperVip.setImageResource(R.drawable.ic_is_member)
            } else {
                binding.ivSuperVip.setImageDrawable(null)
            }
        }
        // The member icon slot becomes visible whenever user info arrives; resetUserState hides it
        // again on logout.
        binding.setMemberIconVisible(true)
    }

    /**
     * The apply methods forward each observed LiveData value straight into the matching binding
     * variable.
     */
    private fun applyNoticeVisible(visible: Boolean) {
        binding.setNoticeVisible(visible)
    }

    private fun applyRedPointVisible(visible: Boolean) {
        binding.setRedPointVisible(visible)
    }

    private fun applyTotalCount(count: String) {
        binding.setTotalCount(count)
    }

    private fun applySwitchStatus(status: Boolean) {
        binding.setSwitchStatus(status)
    }

    private fun applyTipVisibility(visible: Boolean) {
        // GONE rather than INVISIBLE, so the tip frees its layout space when hidden.
        binding.tvTip.visibility = if (visible) View.VISIBLE else View.GONE
    }

    // 处理省钱卡及充值比例信息
    private fun updateRechargeProportion(mineInfo: SaveMoneyCard) {
        // todayCanGetScore is bound first, regardless of card status.
        binding.setTodayCanGetScore(mineInfo.todayCanGetScore)
        var proportion = ""
        // The text depends on cardStatus: saved money for an active or expired card, recharge
        // ratios for no card, and an empty string for any other value.
        when (mineInfo.cardStatus) {
            "effective" -> {
                proportion = String.format(getString(R.string.total_save_money), mineInfo.savedMoney)
            }
            "expired" -> {
                proportion = String.format(getString(R.string.total_save_money_and_renew), mineInfo.savedMoney)
            }
            "no" -> {
                // 未开通省钱卡，展示前两档充值比例
                if (mineInfo.cardInfo != null) {
                    // Only the first two tiers are shown. Each amount and value is divided by 100
                    // before formatting, so an amount of 10000 is shown as 100.
                    val rechargeCardData = mineInfo.cardInfo!!.take(2)
                    for (i in rechargeCardData.indices) {
                        val data = rechargeCardData[i]
                        proportion += String.format(getString(R.string.recharge_proportion), (data.amount / 100), (data.value / 100))
                        // The separator is added after the first tier only when a second one
                        // exists, so one tier shows alone and two become "first，second".
                        if (i == 0 && mineInfo.cardInfo!!.size > 1) {
                            proportion += "，"
                        }
                    }
                }
            }
        }
        // The text is assigned even when empty, clearing any earlier card text.
        binding.tvSaveMoney.text = proportion
    }

    // 重置用户状态
    private fun resetUserState() {
        // A default-constructed UserInfo replaces the bound one so the layout shows empty fields.
        binding.setUserInfo(UserInfo()) // 重置用户信息
        binding.setMemberIconVisible(false) // 隐藏会员图标
        binding.setTotalCount("0") // 重置计数
        binding.setNoticeVisible(false) // 隐藏通知
        binding.setPersonalCenterHint(false) // 隐藏个人中心提示
        binding.setSwitchStatus(false) // 重置开关状态
        // 隐藏主 Activity 底部栏红点
        RxBus.post(EventMessage.EventAction.ACTION_MAIN_BOTTOM_BAR_SHOW_RED_POINT, false)
    }

    // 刷新用户基本信息
    fun refreshUserInfo() {
        // 设置昵称显示
        if (SessionManager.isLoggedIn()) {
            // The nickname comes from the session rather than the view model, so it updates
            // without any network request.
            binding.tvNickname.text = SessionManager.currentUser.nickname
        } else {
            binding.tvNickname.text = "点击登录"
        }

        // 加载用户头像
        ImageLoader.loadImageRounded(
            context,
            SessionManager.currentUser.icon,
            binding.ivAvatar, // 加载到头像 ImageView
            DisplayUtils.dipToPx(6.5f), // 圆角半径
            R.drawable.ic_pikaqiu // 默认占位图
        )
    }

    /**
     * After a reconnect, mine info is always refetched, and the user center only for a logged-in
     * session.
     */
    override fun onNetworkRestored() {
        viewModel.fetchMineInfo()
        if (SessionManager.isLoggedIn()) {
            viewModel.fetchUserCenter()
        }
    }

    // ----------------------- Fragment 生命周期方法 -----------------------

    override fun provideContentView2(): View {
        // Inflated with no parent and attachToRoot false; the base class decides where the
        // returned root view goes.
        binding = DataBindingUtil.inflate<MeBinding>(layoutInflater, R.layout.fragment_me, null, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 当天已签到或未登录时不重新请求签到状态
        if ("签到" != binding.tvSignIn.text.toString() && DateFormatter.isSameDay(lastSignTime, System.currentTimeMillis()) || !SessionManager.isLoggedIn()) {
            if (!SessionManager.isLoggedIn()) {
                // 未登录状态下的签到按钮样式
                binding.tvSignIn.text = "签到"
                // The unsigned look is reapplied while logged out, so a state left from a previous
                // session does not linger.
                binding.signInButton.setBackgroundResource(R.drawable.seletor_bg_signup)
                binding.ivSignIn.setImageResource(R.drawable.ic_sign_tag_coin)
            }
        } else {
            viewModel.fetchTodaySignUp()
            // The request time is recorded only when a request is actually sent.
            lastSignTime = System.currentTimeMillis()
        }
        refreshUserInfo() // 刷新用户基本信息

        // User center and notice requests need a session, so they are skipped when logged out.
        if (SessionManager.isLoggedIn()) {
            viewModel.fetchUserCenter() // 获取用户中心信息
            viewModel.fetchNoticeState() // 获取消息通知状态
        }
        // Consumes the shared flag set by the save-money card tap; clearing it keeps later resumes
        // from fetching again.
        if (needRefreshOnResume) {
            viewModel.fetchMineInfo()
            needRefreshOnResume = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners() // 绑定常规点击监听器
        bindLongClickListeners() // 绑定长按监听器 (包括头像版本信息)

        // 初始化 ViewModel
        viewModel = ViewModelProvider(this).get(UserCenterViewModel::class.java)

        // 观察 ViewModel 中的各种数据变化
        viewModel.todaySignUp.observe(viewLifecycleOwner) { todaySignUp -> updateSignState(todaySignUp) }
        viewModel.userCenter.observe(viewLifecycleOwner) { userInfo -> updateUserInfo(userInfo) }
        viewModel.noticeVisible.observe(viewLifecycleOwner) { visible -> applyNoticeVisible(visible) }
        viewModel.redPointVisible.observe(viewLifecycleOwner) { visible -> applyRedPointVisible(visible) }
        viewModel.totalCount.observe(viewLifecycleOwner) { count -> applyTotalCount(count) }
        viewModel.switchStatus.observe(viewLifecycleOwner) { status -> applySwitchStatus(status) }
        viewModel.loginStatus.observe(viewLifecycleOwner) { visible -> applyTipVisibility(visible) }
        viewModel.mineInfo.observe(viewLifecycleOwner) { mineInfo -> updateRechargeProportion(mineInfo) }
        viewModel.floatIcons.observe(viewLifecycleOwner) { icons -> updateFloatIcons(icons) }

        // 获取我的页面信息
        viewModel.fetchMineInfo()

        // 为状态栏留出顶部边距
        val mineTitleLayoutParams = binding.ivSetting.layoutParams as ViewGroup.MarginLayoutParams
        // The settings icon and message entry are pushed down by the status bar height, and the
        // money layout by that height plus 6dp.
        mineTitleLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(resources)

        val moneyLayoutParams = binding.layoutMoney.layoutParams as ViewGroup.MarginLayoutParams
        moneyLayoutParams.topMargin = DisplayUtils.getStatusBarHeight(resources) + 6.intToPx() // 加6dp

        binding.ivSetting.layoutParams = mineTitleLayoutParams
        binding.layoutMessage.layoutParams = (binding.layoutMessage.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = DisplayUtils.getStatusBarHeight(resources)
        }
        binding.layoutMoney.layoutParams = moneyLayoutParams

        // 设置绑定变量
        binding.setArmourMode(PrefsUtils.getBoolean2("sp_key_armour_mode"))
        // The key includes the current version code, so the earn-money flag starts again at its
        // default of true for each new version.
        binding.setEarnMoneyIconShown(PrefsUtils.getBooleanWithDefault("sp_key_is_show_earn_money_icon" + ApkInstaller.getVersionCode(), true))

        if (App.appRule != null) {
            // Any non-null appRule turns the settings red dot on when the view is created.
            binding.setSettingRedDot(true)
        }

        // 滚动监听，控制状态栏颜色
        val offset = DisplayUtils.dipToPx(78f) - DisplayUtils.getStatusBarHeight(resources)
        binding.scrollView.setOnScrollListener { scrollY ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (scrollY > offset) {
                    // 滚动超过一定距离，设置状态栏颜色 (蓝)
                    requireActivity().window.statusBarColor = ContextCompat.getColor(requireContext(), R.color.colorBlueTheme)
                } else {
                    // 恢复为透明
                    requireActivity().window.statusBarColor = Color.TRANSPARENT
                }
            }
        }

        // 监听显示设置红点事件
        viewModel.compositeDisposable.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_SHOW_SETTING_RED_DOT, EventMessage::class.java)
                .subscribe { obj -> onShowSettingRedDot(obj) }
        )
        // 监听登出事件
        viewModel.compositeDisposable.add(
            RxBus.toObservable(EventMessage.EventAction.ACTION_LOGOUT, EventMessage::class.java)
                .subscribe { msg -> onLogout(msg) }
        )
    }

    /**
     * Each time the page becomes visible, it refreshes the user info, logs the page and refetches
     * mine info. The user-center and notice requests and the guide run only when logged in. When
     * the page is hidden, the float icon is detached. A pager can mark the page visible before its
     * view exists; onViewCreated and onResume then do the fetches.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // view != null keeps the fetches and binding access from running before the view and view
        // model exist.
        if (userVisibleHint && view != null) {
            if (SessionManager.isLoggedIn()) {
                // 登录时才获取用户中心和通知状态
                viewModel.fetchUserCenter()
                viewModel.fetchNoticeState()
                // 显示空心引导
                if (showHollowGuide) {
                    showHollowGuide()
                    // The flag is cleared right after showing, so the guide appears once per
                    // setShowHollowGuide(true).
                    showHollowGuide = false
                }
            }
            // 这些每次显示都需要执行
            refreshUserInfo() // 刷新用户基本信息
            // Tracking and the mine-info request run on every visible transition, logged in or
            // not.
            viewModel.trackEvent("my", "", "") // 追踪页面访问
            viewModel.fetchMineInfo() // 获取我的页面信息
        } else {
            // 分离浮动图标
            floatIcon?.detachFromActivity()
        }
    }

    private fun showHollowGuide() {
        // Builds a two-step overlay, voucher entry first, then the save-money card entry, each
        // highlighted with its own guide icon.
        val hollowView = HollowView(requireContext())
        val hollowInfo1 = HollowInfo(binding.voucherEntry)
        hollowInfo1.iconResId = R.drawable.ic_voucher_guide
        hollowInfo1.step = 1
        val hollowInfo2 = HollowInfo(binding.saveMoneyCardEntry)
        hollowInfo2.iconResId = R.drawable.ic_save_money_card_guide
        hollowInfo2.step = 2
        hollowView.setHollowInfo(hollowInfo1, hollowInfo2)
        // The overlay is added to the activity's decor view, so it covers the whole window rather
        // than only this fragment.
        val rootView = requireActivity().window.decorView as ViewGroup
        rootView.addView(hollowView)
    }
}
