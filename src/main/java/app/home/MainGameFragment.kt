/*
 * Runs the home game list screen, with HomeViewModel as the list's view model and HomeAdapter as
 * its adapter, and reloads the homepage on network restore and, under some conditions, on resume
 * and login. On view creation it reads and then clears the first-launch flag, asks the view model
 * for splash data, and subscribes once to event-bus actions whose disposables are held by the view
 * model. At startup, checkForUpdate leads to showStartupPopups, which shows one rule-driven popup
 * or goes to the fast-login or account-popup step, and dialog callbacks carry the chain forward. A
 * scroll listener pauses the playing video item once more than half of it passes the list's
 * measured top or the screen bottom.
 */
package app.home

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.ads.AdCache
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.AccountInfo
import app.model2.PopUp
import app.model2.Topic
import app.network.GlideHelper
import app.dialog.GuideDownloadDialog
import app.dialog.UpgradeDialogs
import app.game.GameListDialog
import app.floatwindow.FloatDownloadHelper
import app.util.AccountHistory
import app.util.AppRouter
import app.util.BeginnersPopup
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.PermissionUtils
import app.util.PrefsUtils
import app.util.observeNonNull
import account.session.SessionManager
import cn.jzvd.Jzvd
import com.beieryouxi.zqshouyou.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.gh.zqzs.App
import com.gh.zqzs.view.game.holder.VideoGameHolder
import com.zhiqu.sdk.util.TimeUtils
import download.DownloadManager
import app.event.EventBus
import app.event.EventMessage
import app.event.EventMessage.EventAction

class MainGameFragment : BaseListFragment<Topic, MainGameListItemData>() {

    /**
     * createListAdapter builds HomeAdapter from viewModel, so createListViewModel has to run first
     * or reading this lateinit property throws.
     */
    private lateinit var viewModel: HomeViewModel
    private lateinit var homeAdapter: HomeAdapter

    /**
     * Holds the value read before the stored flag is cleared, so it stays true for this whole
     * fragment instance even though the preference is already false.
     */
    private var firstLaunch = false
    /**
     * While true, showFastLoginOrPopup skips fast login and goes straight to loadAccountPopup.
     */
    private var skipFastLogin = false
    /**
     * Set when splash data arrives on first launch with no apk url and App.appRule still null; it
     * lets a later update-dialog event run checkForUpdate despite firstLaunch.
     */
    private var forcePopupCheck = false
    /**
     * Outlives the view, so when the view is recreated onViewCreated skips the subscriptions and
     * the splash observer.
     */
    private var eventsSubscribed = false

    /**
     * Screen y of the list's top and the screen height, filled by measureRecyclerLocation after
     * layout; both are zero until then.
     */
    private var recyclerTop = 0
    private var recyclerBottom = 0

    override fun getDefaultTitle(): String = getString(R.string.activity_main_home_page)

    override fun provideContentView2(): View = inflateLayout(R.layout.fragment_main_game)

    override fun createListViewModel(): BaseListViewModel<Topic, MainGameListItemData> {
        // ViewModelProvider(this) scopes the view model to the fragment, so its state and
        // disposables outlive view recreation.
        viewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
        return viewModel
    }

    override fun createListAdapter(): BaseListAdapter<MainGameListItemData> {
        homeAdapter = HomeAdapter(this, viewModel)
        return homeAdapter
    }

    override fun onResumeLoad() {
        super.onResumeLoad()

        viewModel.checkInstalledApps()

        // The homepage reload needs a logged-in user and both flags false; the second key includes
        // the username, so it is tracked per user.
        if (SessionManager.isLoggedIn() && !PrefsUtils.getBoolean2("sp_key_is_old_device") && !PrefsUtils.getBoolean2("account_received_" + SessionManager.username)) {
            viewModel.loadHomepage()
        }
    }

    override fun onNetworkRestored() {
        super.onNetworkRestored()
        viewModel.loadHomepage()
    }

    override fun reload() {
        super.reload()
        // The update check runs at creation and again on every reload.
        DownloadManager.startUpdateCheck()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DownloadManager.startUpdateCheck()
    }

    override fun onDestroy() {
        super.onDestroy()
        Jzvd.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Video resumes in onResume, but banner autoplay restarts only when an
        // ACTION_BANNER_SCROLLABLE event carrying true arrives.
        homeAdapter.stopAutoPlay()
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        Jzvd.goOnPlayOnResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The default is true, so a missing key counts as a first launch; the flag is written
        // false right after, so later instances read false.
        firstLaunch = PrefsUtils.getBooleanWithDefault("sp_key_first_launcher", true)
        viewModel.checkSplash(firstLaunch)

        if (firstLaunch) {
            PrefsUtils.putBoolean2("sp_key_first_launcher", false)
        }

        // Repeats the installed-app check 500 ms after the view is created.
        view.postDelayed({ reloadData() }, 500)

        // Ads are prefetched only when both storage permissions are granted; otherwise this view
        // skips it.
        if (PermissionUtils.hasPermissions(
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
            )
        ) {
            prefetchAds()
        }

        // Subscribed once per fragment instance; the view model's disposables are cleared with it.
        if (!eventsSubscribed) {
            eventsSubscribed = true

            val compositeDisposable = viewModel.disposables

            // On first launch these events do nothing unless forcePopupCheck is set, because the
            // splash observer drives the update check instead.
            compositeDisposable.add(
                EventBus.RxBus.toObservable(EventAction.ACTION_POPUP_UPDATE_DIALOG, EventMessage::class.java)
                    .subscribe { onUpdateDialogEvent(it) }
            )

            compositeDisposable.add(
                EventBus.RxBus.toObservable(EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                    .subscribe { onLoginSuccessEvent(it) }
            )

            compositeDisposable.add(
                EventBus.RxBus.toObservable(EventAction.ACTION_BANNER_SCROLLABLE, EventMessage::class.java)
                    .subscribe { onBannerScrollableEvent(it) }
            )

            // A second subscriber to the same login-success action, so each login both reloads the
            // homepage (when visible) and runs loadAccountPopup.
            compositeDisposable.add(
                EventBus.RxBus.toObservable(EventAction.ACTION_LOGIN_SUCCESS, EventMessage::class.java)
                    .subscribe { onLoginActionEvent(it) }
            )

            // pair.second carries the apk, and pair.first goes to show2. On first launch a
            // download guide wins, then an update check if App.appRule is loaded, else
            // forcePopupCheck defers it; later launches show the float only when its preference is
            // set.
            viewModel.splashLiveData.observeNonNull(this) { pair ->
                if (firstLaunch) {
                    if (!pair.second.apk?.url.isNullOrEmpty()) {
                        GuideDownloadDialog.show2(this, pair.second, true, pair.first)
                    } else if (App.appRule != null) {
                        checkForUpdate()
                    } else {
                        forcePopupCheck = true
                    }
                } else if (PrefsUtils.getBooleanWithDefault("sp_splash_download_show_float", false)) {
                    FloatDownloadHelper.showFloat(this, pair.second)
                }
            }
        }

        setupScrollVideo()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // onBannerScrollableEvent casts the event data to Boolean, so this action must always be
        // posted with a Boolean.
        EventBus.RxBus.post(EventAction.ACTION_BANNER_SCROLLABLE, isVisibleToUser)
    }

    private fun reloadData() {
        viewModel.checkInstalledApps()
    }

    private fun onUpdateDialogEvent(event: EventMessage) {
        if (!firstLaunch || forcePopupCheck) {
            checkForUpdate()
        }
    }

    private fun onLoginSuccessEvent(event: EventMessage) {
        if (userVisibleHint) {
            viewModel.loadHomepage()
        }
    }

    private fun onBannerScrollableEvent(event: EventMessage) {
        val isScrollable = event.data as Boolean
        if (isScrollable) {
            homeAdapter.startAutoPlay()
        } else {
            homeAdapter.stopAutoPlay()
        }
    }

    private fun onLoginActionEvent(event: EventMessage) {
        loadAccountPopup()
    }

    private fun showFastLoginOrPopup() {
        // Keeps accounts whose expireTime is later than TimeUtils.getTime(); with a current time
        // of 1000, accounts expiring at 900 and 1200 leave one valid account.
        val accounts = AccountHistory.loadAccounts()
        val validAccounts = ArrayList<AccountInfo>()

        val currentTime = TimeUtils.getTime()

        if (accounts.size > 0) {
            for (account in accounts) {
                if (account.expireTime > currentTime) {
                    validAccounts.add(account)
                }
            }
        }

        // Fast login opens only once, because openFastLogin stores the flag, and only when nobody
        // is logged in and a valid saved account exists; otherwise loadAccountPopup runs, which
        // does nothing when logged out.
        if (!PrefsUtils.getBoolean2("sp_key_has_open_fast_login") &&
            !skipFastLogin &&
            !SessionManager.isLoggedIn() &&
            validAccounts.size > 0
        ) {
            // requireView throws if the view is gone; after the one-second delay openFastLogin
            // returns without setting the flag if the fragment has lost its context.
            requireView().postDelayed({ openFastLogin() }, 1000L)
        } else {
            loadAccountPopup()
        }
    }

    private fun openFastLogin() {
        val context = context ?: return
        PrefsUtils.putBoolean2("sp_key_has_open_fast_login", true)
        IntentRouter2.openLogin(context)
    }

    private fun showStartupPopups() {
        val popUps = App.ruleList
        // With no rules, the chain goes straight to the login step.
        if (popUps == null || popUps.size == 0) {
            showFastLoginOrPopup()
        } else {
            showStartupPopup()
        }
    }

    /**
     * Leaves out "view" popups, shows the novice guide at most once, sorts the rest into once,
     * daily and always lists, and picks one in that priority order, newest first. The pick is
     * marked shown and displayed; with no pick the chain moves to the login step.
     */
    private fun showStartupPopup() {
        val onceList = ArrayList<PopUp>()
        val dailyList = ArrayList<PopUp>()
        val alwaysList = ArrayList<PopUp>()

        var showNovice = false
        val popUps = App.ruleList

        if (popUps != null) {
            for (popUp in popUps) {
                if (popUp.popUpType != "view") {
                    if (popUp.popUpType == "novice_guide") {
                        BeginnersPopup.setData(popUp)
                        // The novice guide shows at most once per popUpId. After it shows,
                        // popUps later in the list are left out of all three lists.
                        if (!PrefsUtils.getBoolean2(popUp.id)) {
                            PrefsUtils.putBoolean2(popUp.id, true)
                            BeginnersPopup.show(requireContext())
                            showNovice = true
                        }
                    }

                    if (!showNovice) {
                        // Popups with any other frequency join no list, and never get shown here.
                        if (popUp.frequency == "once") onceList.add(popUp)
                        if (popUp.frequency == "daily") dailyList.add(popUp)
                        if (popUp.frequency == "always" && popUp.popUpType != "novice_guide") {
                            alwaysList.add(popUp)
                        }
                    }
                }
            }
        }

        var selectedPopup: PopUp? = null
        if (onceList.isNotEmpty()) {
            // Ascending sort followed by reverse gives newest first; createdTime 5, 9, 7 becomes
            // 5, 7, 9 and then 9, 7, 5.
            if (onceList.size > 1) onceList.sortBy { it.createdTime }
            onceList.reverse() // newest first

            for (p in onceList) {
                // A once popup is skipped after its id has been stored as true.
                if (!PrefsUtils.getBoolean2(p.id)) {
                    selectedPopup = p
                    break
                }
            }
        }

        if (selectedPopup == null && dailyList.isNotEmpty()) {
            if (dailyList.size > 1) dailyList.sortBy { it.createdTime }
            dailyList.reverse()

            for (p in dailyList) {
                // The key is the id plus the start of today, so it changes each day and a daily
                // popup can show again the next day.
                if (!PrefsUtils.getBoolean2(p.id + DateFormatter.startOfDay(System.currentTimeMillis()))) {
                    selectedPopup = p
                    break
                }
            }
        }

        if (selectedPopup == null && alwaysList.isNotEmpty()) {
            if (alwaysList.size > 1) alwaysList.sortBy { it.createdTime }
            alwaysList.reverse()
            // Always popups have no stored flag, so the newest one is picked on every run.
            selectedPopup = alwaysList[0]
        }

        if (selectedPopup == null) {
            showFastLoginOrPopup()
            return
        }

        val finalPopup = selectedPopup
        val popupTrack = pageTrack.child("首页-启动弹窗")

        // The flag is stored before display, so the popup counts as seen even if the dialog is
        // closed at once.
        if (finalPopup.popUpType != "view") {
            if (finalPopup.frequency == "once") {
                PrefsUtils.putBoolean2(finalPopup.id, true)
            }
            if (finalPopup.frequency == "daily") {
                PrefsUtils.putBoolean2(
                    finalPopup.id + DateFormatter.startOfDay(System.currentTimeMillis()),
                    true
                )
            }
        }

        // A type other than these two shows nothing, and the chain stops without reaching
        // showFastLoginOrPopup.
        when (finalPopup.popUpType) {
            "no_image" -> {
                // The left button continues the chain; the right button only routes, so the chain
                // ends there.
                DialogHelper.showOptionDialog(
                    requireContext(),
                    finalPopup.title,
                    finalPopup.content,
                    finalPopup.leftButton,
                    finalPopup.rightButton,
                    { showFastLoginOrPopup() },
                    { // onYes
                        AppRouter.route(
                            requireContext(),
                            finalPopup.type,
                            finalPopup.href,
                            finalPopup.name,
                            finalPopup.showType,
                            finalPopup.href,
                            finalPopup.name,
                            popupTrack
                        )
                    })
            }

            "have_image" -> {
                // Declared before assignment so the image-click lambda can dismiss the dialog it
                // belongs to once routing has started.
                var pictureDialog: Dialog? = null
                pictureDialog = DialogHelper.showPictureDialog(
                    requireContext(),
                    { showFastLoginOrPopup() },
                    { // onImage
                        AppRouter.route(
                            requireContext(),
                            finalPopup.type,
                            finalPopup.href,
                            finalPopup.name,
                            finalPopup.showType,
                            finalPopup.href,
                            finalPopup.name,
                            popupTrack
                        )
                        pictureDialog?.dismiss()
                    })

                // The image goes into iv_activity inside the returned dialog; the !! throws if
                // showPictureDialog returns null.
                GlideHelper.with(requireContext())
                    .load(finalPopup.image)
                    .transition(DrawableTransitionOptions().crossFade())
                    .centerCrop()
                    .into(pictureDialog!!.findViewById<ImageView>(R.id.iv_activity))
            }
        }
    }

    private fun loadAccountPopup() {
        if (SessionManager.isLoggedIn()) {
            // Nothing runs when logged out; after the app info fetch, the list is fetched only if
            // the fragment is still visible, and the dialog shows only for a non-empty list.
            viewModel.fetchAppInfo {
                if (userVisibleHint) {
                    viewModel.fetchDataList { data ->
                        if (data.isNotEmpty()) {
                            GameListDialog(data, R.string.start_no_score_pay_games).show(childFragmentManager, null)
                        }
                    }
                }
            }
        }
    }

    private fun checkForUpdate() {
        val appRule = App.appRule
        if (appRule != null && appRule.needsPrompt()) {
            // Marked before showing, so a prompt that needs showing is recorded even if the dialog
            // is then dismissed.
            appRule.markUpgradeShown()
            if (appRule.popupFrequency == "to_setting_update") {
                // The confirm dialog ends the chain, because no startup popups follow it.
                UpgradeDialogs.createConfirmDialog()
            } else {
                UpgradeDialogs.createUpgradeDialog(appRule, null, {
                    // A forced upgrade stops the chain in this callback; other upgrades continue
                    // with the startup popups.
                    if (appRule.forceAttribute != "force") {
                        showStartupPopups()
                    }
                })
            }
        } else {
            showStartupPopups()
        }
    }

    private fun prefetchAds() {
        AdCache.prefetch()
    }

    private fun setupScrollVideo() {
        // Posted so the measurement runs after layout, when the list has its screen position.
        recyclerView.post { measureRecyclerLocation() }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // -1 means no video is playing; after a pause the listener resets it to -1, so
                // later scrolls do nothing until a holder sets it again.
                val position = VideoGameHolder.playingPosition
                if (position >= 0) {
                    val layoutManager = recyclerView.layoutManager
                    // findViewByPosition returns null when the item is not laid out, and the check
                    // is then skipped.
                    val currentItem = layoutManager?.findViewByPosition(position)
                    val jzvdStd = currentItem?.findViewById<Jzvd>(R.id.video_view)

                    if (jzvdStd != null) {
                        val location = IntArray(2)
                        jzvdStd.getLocationOnScreen(location)
                        val itemTop = location[1]
                        val itemBottom = location[1] + jzvdStd.height

                        if (dy > 0) { // pause once more than half of the video has left through the top
                            // With recyclerTop 200, a video top at 50 and a height of 200, 150 is
                            // more than 100, so the video pauses.
                            if (recyclerTop > itemTop) {
                                if (recyclerTop - itemTop > jzvdStd.height / 2) {
                                    val data = homeAdapter.items[position]
                                    // Both possible video models are flagged, then
                                    // notifyItemChanged rebinds the item so the holder can act on
                                    // isPause.
                                    data.videoGame?.gameVideo?.isPause = true
                                    data.bigImageGame?.gameVideo?.isPause = true

                                    homeAdapter.notifyItemChanged(position)
                                    VideoGameHolder.playingPosition = -1
                                }
                            }
                        } else {
                            // This branch also runs for dy 0. With recyclerBottom 1920, itemBottom
                            // 2050 and a height of 200, 130 is more than 100, so the video pauses.
                            if (recyclerBottom < itemBottom) {
                                if (itemBottom - recyclerBottom > jzvdStd.height / 2) {
                                    val data = homeAdapter.items[position]
                                    data.videoGame?.gameVideo?.isPause = true
                                    data.bigImageGame?.gameVideo?.isPause = true

                                    homeAdapter.notifyItemChanged(position)
                                    VideoGameHolder.playingPosition = -1
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    private fun measureRecyclerLocation() {
        val location = IntArray(2)
        recyclerView.getLocationOnScreen(location)
        recyclerTop = location[1]
        // The bottom bound is the full screen height, not the list's bottom edge, so the downward
        // check measures overflow past the screen bottom.
        recyclerBottom = DisplayUtils.getScreenHeight(App.app)
    }
}
