/*
 * Shows one game's detail screen: once the view exists it asks GameDetailViewModel to load the
 * game, and it routes each LiveData emission to a bind method that fills the header, welfare
 * badges, server schedule, tags, download button, video and tabs. bindGame is the hub. It stores
 * mGame, which most other methods read, so they depend on the first game emission having arrived.
 * Download state comes from the GameDownloader listener into updateDownloadButton, whose click
 * handlers call back into the view model, usually after NetworkDialogHelper.checkNetwork. An app
 * bar offset listener and the lifecycle overrides switch the toolbar look and pause, resume or
 * release the shared Jzvd player.
 */
package com.gh.zqzs.view.game.gamedetail

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import cn.jzvd.JZMediaExo
import cn.jzvd.Jzvd

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.widget.GameVideoPlayer
import com.gh.zqzs.data.PageTrack
import com.gh.zqzs.data.Tag
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout

import app.util.getViewRect
import app.util.findActivity
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.DisplayUtils
import app.util.EventTracker
import app.util.EventTracker2
import app.util.GameIdCache
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.Md5Utils
import app.util.NetworkDialogHelper
import app.util.NetworkUtils
import app.util.SystemSettingsWatcher
import app.util.ToastUtils
import app.util.formatFileSize
import app.util.getColorCompat
import app.util.runIfLoggedIn

import app.env.AppDirs
import app.env.SizeUnit
import app.env.hasWritableSpaceText

import app.model2.AppInfo
import app.model2.Game
import app.model2.DorsaniaStatus
import app.model2.DorsaniaStatusInfo
import app.model2.VoucherAmount

import app.databinding.GameDetailBindingBase

import app.search.SearchHintManager

import app.data2.DownloadProgressListener
import app.data2.DownloadStatus

import app.list.LoadState

import app.comment.CommentFragment

import app.gamedetail.GameDetailFragment2

import app.download.install.InstallGuideHelper

import gamedetail.GameDetailViewModel
import gamedetail.InstallGuideBean
import gamedetail.RebateStatus

import track.BaseScreenFragment

import navigation.BackHandler

import io.reactivex.disposables.CompositeDisposable

import app.dialog2.GameDownloader

import download.DownloadManager

import app.event.EventMessage
import app.event.RxBus

import adapter.TabAdapter

import account.session.SessionManager

import kotlin.math.abs

/**
 * Registered with the router under this path and container. As a BackHandler it is asked first on
 * back press, and a true result means it consumed the press.
 */
@Route(path = "intent_game_detail", container = "router_container")
class GameDetailFragment : BaseScreenFragment(), BackHandler {
    /**
     * Taken from the "page" argument in onCreate, defaulting to "detail". getInitialTabIndex
     * compares it with "detail", "comment", "dorsania" and "trade", and any other value opens the
     * first tab.
     */
    private var mPageName: String = "detail"
    /**
     * Read from the "game_id" argument, or empty when absent. The same value goes to the view
     * model, the child tab bundle, event reports and result screens.
     */
    private var mGameId: String = ""
    /**
     * mPackageName and mApkVersion are filled by bindGame only when the game has an apk. Otherwise
     * initDownload receives them as empty strings.
     */
    private var mPackageName: String = ""
    private var mApkVersion: String = ""
    /**
     * Set by initTabs only when a comment tab is built. While it is null, setCommentCount does
     * nothing.
     */
    private var mCommentCountView: TextView? = null
    /**
     * Seeded from mGame.reservedCount in bindGame and replaced by onSubscribeSuccess. It is only
     * shown when the server sends no button text for a reserved game.
     */
    private var mReservationCount: Int = 0
    /**
     * Parallel lists rebuilt by initTabs: the title at index i labels the fragment at index i, and
     * TabAdapter receives both.
     */
    private var mTabTitles: ArrayList<String> = arrayListOf()
    private var mFragments: ArrayList<Fragment> = arrayListOf()

    /**
     * Assigned only in bindGame. Reading it earlier throws UninitializedPropertyAccessException,
     * so handlers that use it rely on a game having been bound.
     */
    private lateinit var mGame: Game
    /**
     * Inflated in provideContentView2, which the base screen calls before onViewCreated uses it.
     */
    private lateinit var mBinding: GameDetailBindingBase
    /**
     * Created in onCreate and scoped to this fragment, so it survives view recreation while the
     * fragment lives.
     */
    private lateinit var mViewModel: GameDetailViewModel

    /**
     * Holds the RxBus subscriptions made in onViewCreated. clear() in onDestroyView keeps it
     * usable for a recreated view, while dispose() in onDestroy makes any later add dispose at
     * once.
     */
    private val mDisposables = CompositeDisposable()

    /**
     * Lets the first selection of tab 0 be reported once with its own launch label. Later
     * selections report the tab title.
     */
    private var mIsFirstTab: Boolean = true

    /**
     * Created once by initDownload. The null check keeps a repeated game emission from building a
     * second downloader and listener.
     */
    private var mDownloadController: GameDownloader? = null

    /**
     * True after the user pauses the player or scrolls past the video. onResume then leaves
     * playback paused.
     */
    private var mVideoPaused = false
    /**
     * Registered only when autoplay starts in initVideo, and unregistered on back press, on
     * destroy, or before a replacement is created.
     */
    private var mVolumeWatcher: SystemSettingsWatcher? = null

    /**
     * Mirrors the last collectedLiveData value, and onCollectClick uses it to pick cancel or
     * collect.
     */
    private var mCollected = false
    /**
     * True only when the download was started from the auto_download argument. It selects which
     * trigger label the install completion events carry.
     */
    private var mAutoDownload = false
    /**
     * Guards against overlapping reservation requests. It is reset by the reserveGame callback and
     * by onSubscribeSuccess.
     */
    private var mAppointing = false
    /**
     * Set when a download starts from this screen. The INSTALLED branch only reports completion
     * events while it is true.
     */
    private var mDownloadStarted = false

    /**
     * Built once by showTagDialog and reused, so later calls show the tags bound on the first
     * call.
     */
    private var mDialog: Dialog? = null

    companion object {
        /**
         * Process-wide value shared by every instance. It is exposed read-only through serverTime
         * and getLastGameId, and onServerListClick passes it to the server time screen.
         */
        private var sServerTime: Long = 0
        val serverTime: Long get() = sServerTime
        /**
         * Process-wide autoplay switch. The player listener clears it on pause and sets it on
         * play, so a pause carries over to the next detail screen opened in this process.
         */
        private var sAutoPlay = true

        /** Set by the feed's video rows while one of their players plays. */
        var isVideoPlaying = false

        fun getLastGameId(): Long {
            return sServerTime
        }

        /**
         * Lets other screens set the shared autoplay switch that initVideo checks before starting
         * the video on WiFi.
         */
        fun setAutoPlay(autoPlay: Boolean) {
            sAutoPlay = autoPlay
        }
    }


    /**
     * Receives h5DisplayLiveData, which is requested by loadH5Display in the h5 branch of
     * updateDownloadButton. It stores the orientation on mGame, and onH5PlayClick checks it for
     * "horizontal" when opening the full-screen web view.
     */
    private fun applyGameSetting(orientation: String) {
        mGame.orientation = orientation
    }

    /**
     * Posts to the view's queue with a 200 ms delay, so the count lands after work already queued
     * on that view. If the comment tab has not been built by then, mCommentCountView is still null
     * and this count is not shown.
     */
    private fun postCommentCountDelayed(view: View, commentCount: String?) {
        view.postDelayed({
            setCommentCount(commentCount)
        }, 200.toLong())
    }

    private fun setCommentCount(commentCount: String?) {
        mCommentCountView?.text = commentCount
    }

    /**
     * Picks one of three badge states. A New status shows the new badge. Otherwise a positive
     * canApplyNum shows the unclaimed badge with the count capped as text, so 42 shows "42" and
     * 1200 shows "999+". Zero or less hides the badge and uses the no-data tips.
     */
    private fun bindRebateActivites(rebateActivites: RebateActivitesStatusInfo) {
        if (rebateActivites.status == RebateStatus.New) {
            mBinding.tvRebateTips.text = getString(R.string.welfare_news_tips)
            mBinding.tvRebateBadge.visibility = View.VISIBLE
            mBinding.tvRebateBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_new)
            mBinding.tvRebateBadge.text = getString(R.string.fragment_game_info_tips_new)
        } else {
            if (rebateActivites.canApplyNum > 0) {
                mBinding.tvRebateTips.text = getString(R.string.welfare_news_tips)
                mBinding.tvRebateBadge.visibility = View.VISIBLE
                mBinding.tvRebateBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_unclaimed)
                mBinding.tvRebateBadge.text = getString(R.string.fragment_game_info_tips_rebate_activites_unclaimed, if (rebateActivites.canApplyNum > 999) "999+" else rebateActivites.canApplyNum.toString())
            } else {
                mBinding.tvRebateTips.text = getString(R.string.welfare_news_tips_no_data)
                mBinding.tvRebateBadge.visibility = View.GONE
            }
        }
        // Non-empty server content overrides whichever tips text the branches above chose.
        if (rebateActivites.content.isNotEmpty()) {
            mBinding.tvRebateTips.text = rebateActivites.content
        }
    }

    /**
     * Maps the voucher status to the badge: New, Unclaimed and Valuable each get their own
     * background and text, and any other status hides it. Unclaimed caps the count at "999+" above
     * 999.
     */
    private fun bindVoucherStatus(voucherAmount: VoucherAmount) {
        when (voucherAmount.status) {
            DorsaniaStatus.New -> {
                mBinding.tvVoucherBadge.visibility = View.VISIBLE
                mBinding.tvVoucherBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_new)
                mBinding.tvVoucherBadge.text = getString(R.string.fragment_game_info_tips_new)
            }
            DorsaniaStatus.Unclaimed -> {
                mBinding.tvVoucherBadge.visibility = View.VISIBLE
                mBinding.tvVoucherBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_unclaimed)
                mBinding.tvVoucherBadge.text = getString(R.string.fragment_game_info_tips_unclaimed, if (voucherAmount.count > 999) "999+" else voucherAmount.count.toString())
            }
            DorsaniaStatus.Valuable -> {
                mBinding.tvVoucherBadge.visibility = View.VISIBLE
                mBinding.tvVoucherBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_valuable)
                mBinding.tvVoucherBadge.text = getString(R.string.fragment_game_info_tips_valuable)
            }
            else -> {
                mBinding.tvVoucherBadge.visibility = View.GONE
            }
        }
        // The check is an exact string match, so "0" shows the stay-tuned text in light black,
        // while a value such as "0.00" goes through the formatted label.
        if (voucherAmount.discountMoney == "0") {
            mBinding.tvVoucherValue.setTextColor(ContextCompat.getColor(mBinding.tvVoucherValue.context, R.color.colorLightBlack))
            mBinding.tvVoucherValue.text = getString(R.string.stay_tuned)
        } else {
            mBinding.tvVoucherValue.text = getString(R.string.fragment_game_info_label_value, voucherAmount.discountMoney)
        }
    }

    /**
     * Builds the AppInfo and progress listener only on the first call. Status changes go to
     * updateDownloadButton, while progress and speed write straight into progressView.
     */
    private fun initDownload(gameId: String, packageName: String, apkVersion: String) {
        if (mDownloadController == null) {
            val appInfo = AppInfo(gameId, apkVersion, packageName, mGame.updateStatus)
            val listener = object : DownloadProgressListener {
                override fun onStatusChanged(status: DownloadStatus) {
                    updateDownloadButton(status)
                }

                override fun onProgress(ratio: Float) {
                    // Scales the ratio by ten and truncates. For example, 37.5 becomes 375, and
                    // 1000 is the value the UNKNOWN state uses for a full bar.
                    mBinding.progressView.progress = (ratio * 10).toInt()
                }

                override fun onSize(size: Long) {}
                override fun onSpeed(bytesPerSecond: Float) {
                    // Multiplies the reported speed by 1024 before formatting, so an input of 512
                    // is formatted as 524288.
                    mBinding.progressView.text = "正在下载（${formatFileSize((bytesPerSecond * 1024).toLong())}/S）"
                }
            }

            mDownloadController = GameDownloader(this, appInfo, listener)
        }
    }

    /**
     * With no download tasks, shows the update dot only when an update is available, and otherwise
     * shows neither. With tasks, it hides the dot and shows the task count.
     */
    private fun bindDownloadCount() {
        val count = DownloadManager.downloadCount
        if (count == 0) {
            // 有更新,且没有下载任务
            if (DownloadManager.isUpdateAvailable) {
                mBinding.tvDownloadCount.visibility = View.GONE
                mBinding.updateDot.visibility = View.VISIBLE
            } else {
                mBinding.updateDot.visibility = View.GONE
                mBinding.tvDownloadCount.visibility = View.GONE
            }
        } else {
            mBinding.updateDot.visibility = View.GONE
            mBinding.tvDownloadCount.visibility = View.VISIBLE
            mBinding.tvDownloadCount.text = DownloadManager.downloadCount.toString()
        }
    }

    /**
     * The subtitle collapses when the keyword is null or blank, so only the title keeps space.
     */
    private fun setToolbarTexts(gameName: String?, keyWord: String?) {
        mBinding.toolbarTitle.text = gameName
        mBinding.toolbarSubTitle.text = keyWord
        mBinding.toolbarSubTitle.visibility = if (keyWord.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /**
     * Builds the dialog once with one clickable row per tag, sized 280dp wide with wrap-content
     * height and a transparent background.
     */
    private fun showTagDialog(tags: List<Tag>) {
        if (mDialog == null) {
            mDialog = Dialog(requireContext(), R.style.ZqzsAlertDialog)

            val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_game_tag, null)
            val container = view.findViewById<LinearLayout>(R.id.tag_container)

            tags.forEach {
                val item = layoutInflater.inflate(R.layout.item_game_tag_for_dialog, container, false)
                val text = item.findViewById<TextView>(R.id.tv_tag_name)
                text.text = it.name
                item.setOnClickListener { view -> onTagClick(it, view) }
                container.addView(item)
            }

            mDialog?.apply {
                // Dialog.requestWindowFeature must be called before setContentView, so this order
                // has to stay.
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setContentView(view)
                val params = window!!.attributes
                params.width = DisplayUtils.dipToPxWithContext(requireContext(), 280f)
                params.height = WindowManager.LayoutParams.WRAP_CONTENT
                window?.setAttributes(params)
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        mDialog?.show()
    }

    /**
     * Reports the click, then opens the tag page with a child page track naming this dialog and
     * tag as the source.
     */
    private fun onTagClick(item: Tag, view: View) {
        EventTracker2.trackEvent("game_detail_page_click", "游戏标签", item.name)
        IntentRouter2.openTag(requireContext(), item.id, item.name, pageTrack.child("游戏详情-标签弹窗-标签[${item.name}]"))
    }

    /**
     * Chooses white icons over the video header and dark ones over the white toolbar. The collect
     * icon is replaced only while ivCollect.tag is not true, so the filled icon set by
     * bindCollectState survives the swap.
     */
    private fun setActionBarIcons(whiteIcons: Boolean) {
        if (whiteIcons) {
            mBinding.ivBack.setImageResource(R.drawable.ic_back_light_white)
            mBinding.ivSearch.setImageResource(R.drawable.ic_search_big_white)
            if (mBinding.ivCollect.tag != true) {
                mBinding.ivCollect.setImageResource(R.drawable.ic_collect_false_white)
            }
            mBinding.ivDownload.setImageResource(R.drawable.ic_download_white)
        } else {
            mBinding.ivBack.setImageResource(R.drawable.ic_back)
            mBinding.ivSearch.setImageResource(R.drawable.ic_search_big)
            if (mBinding.ivCollect.tag != true) {
                mBinding.ivCollect.setImageResource(R.drawable.ic_collect_false)
            }
            mBinding.ivDownload.setImageResource(R.drawable.ic_download)
        }
    }

    private fun onBackClick(v: View?) {
        activity?.onBackPressed()
    }

    /**
     * Runs only through runIfLoggedIn. The new state arrives later via collectedLiveData into
     * bindCollectState, which updates mCollected.
     */
    private fun onCollectClick(v: View?) {
        context?.runIfLoggedIn {
            if (mCollected) {
                mViewModel.cancelCollection()
            } else {
                mViewModel.collectGame()
            }
        }
    }

    /**
     * Uses the same condition as the update dot in bindDownloadCount: no tasks and an update
     * available passes 1, anything else passes 0.
     */
    private fun onToolbarDownloadClick(v: View?) {
        val hasUpdate = DownloadManager.downloadCount == 0 && DownloadManager.isUpdateAvailable
        IntentRouter2.openDownload(context, if (hasUpdate) 1 else 0, pageTrack.child("游戏详情[${mViewModel.gameDetail?.gameName}]-工具栏"))
    }

    /**
     * Picks a hint from SearchHintManager for the search screen, then reports the entry point.
     */
    private fun onSearchClick(v: View?) {
        val hint = SearchHintManager.pickHint()
        IntentRouter2.openSearch(context, false, hint, pageTrack.child("游戏详情[${mViewModel.gameDetail?.gameName}]-工具栏"))
        EventTracker2.trackEvent("click_enter_search_page_event", "位置", "游戏详情页")
    }

    /**
     * Opened for result, and the result comes back through onActivityResult, which forwards it to
     * the child fragments. The comment status of the bound game is passed along.
     */
    private fun onCommentClick(v: View?) {
        IntentRouter2.openScoreForResult(this, mGameId,
                mViewModel.gameDetail?.gameName,
                mViewModel.gameDetail?.icon,
                mViewModel.gameDetail?.originalIcon,
                mViewModel.gameDetail?.cornerMark,
                mBinding.viewModel?.comment?.status)
    }

    /**
     * Returns the index of the first title that matches mPageName, or 0. Only titles that initTabs
     * added can match, so "comment" falls back to 0 when the comment tab is hidden.
     */
    private fun getInitialTabIndex(): Int {
        mTabTitles.forEachIndexed { i, s ->
            if (s == getString(R.string.game_info_tab_detail) && mPageName == "detail") {
                return i
            }
            if (s == getString(R.string.game_info_tab_comment) && mPageName == "comment") {
                return i
            }
            if (s == getString(R.string.game_info_tab_dorsania) && mPageName == "dorsania") {
                return i
            }
            if (s == getString(R.string.game_info_tab_trade) && mPageName == "trade") {
                return i
            }
        }
        return 0
    }

    /**
     * Hides the server row for stand_alone games and when no schedule exists. A usable schedule
     * shows its time and text in the theme blue; otherwise a default title is shown with the table
     * text or a default description.
     */
    private fun bindServerOpenTime() {
        if (mBinding.viewModel?.gameType != "stand_alone") {
            if (mGame.serversSchedule != null) {
                // A schedule counts only when its time is positive and its text is non-empty. A
                // time of 0, or a missing time treated as -1, falls back to the default title.
                val schedule = (if ((mGame.serversSchedule?.time ?: -1) > 0 && !mGame.serversSchedule?.text.isNullOrEmpty())
                    mGame.serversSchedule
                else
                    null)

                mBinding.serverLayout.visibility = View.VISIBLE
                mBinding.serverLayout.setOnClickListener { onServerListClick(it) }

                if (schedule != null) {
                    mBinding.tvServerTitle.text = getString(R.string.fragment_game_info_server_open_time,
                            DateFormatter.formatChatTime(schedule.time), schedule.text)
                    mBinding.tvServerTitle.setTextColor(getColorCompat(R.color.colorBlueTheme))
                    // INVISIBLE rather than GONE keeps the description's space in the row.
                    mBinding.tvServerDescription.visibility = View.INVISIBLE
                    mBinding.ivServerArrow.visibility = View.VISIBLE
                } else {
                    mBinding.tvServerTitle.text = getString(R.string.fragment_game_info_server_open_default_title)
                    mBinding.tvServerTitle.setTextColor(getColorCompat(R.color.colorBlack))
                    val defaultDescription = getString(R.string.fragment_game_info_server_open_deascription)
                    val description = mGame.serversTable?.text.let {
                        if (it.isNullOrEmpty()) defaultDescription else it
                    }
                    mBinding.tvServerDescription.text = description
                    mBinding.tvServerDescription.visibility = if (description.isEmpty()) View.GONE else View.VISIBLE

                    // The comparison is by value, so table text equal to the default description
                    // also hides the arrow and disables the row.
                    if (description == defaultDescription) {
                        mBinding.ivServerArrow.visibility = View.GONE
                        mBinding.serverLayout.isEnabled = false
                    } else {
                        mBinding.ivServerArrow.visibility = View.VISIBLE
                    }
                }
            } else {
                mBinding.serverLayout.visibility = View.GONE
            }
        } else {
            mBinding.serverLayout.visibility = View.GONE
        }

        // Only welfare and common games get the rebate, voucher and gift click handlers. Other
        // types remove welfareLayout from infoContainer, and nothing in this class puts it back
        // for a later bind.
        if (mGame.gameType == "welfare" || mGame.gameType == "common") {
            mBinding.rebateLayout.setOnClickListener { onRebateClick(it) }
            mBinding.voucherLayout.setOnClickListener { onVoucherClick(it) }
            mBinding.dorsaniaLayout.setOnClickListener { onDorsaniaClick(it) }
        } else {
            mBinding.infoContainer.removeView(mBinding.welfareLayout)
        }
    }

    /**
     * Passes the shared sServerTime along with the game id and name, then reports the click.
     */
    private fun onServerListClick(v: View?) {
        IntentRouter2.openGameServerTime(context, mGame.gameId, sServerTime, mGame.gameName)
        EventTracker2.trackEvent("game_detail_page_click", "开服表", mGame.gameName)
    }

    /**
     * The rebate, voucher and gift screens are opened for result. onActivityResult reloads the
     * voucher, gift and rebate data for three specific request codes.
     */
    private fun onRebateClick(v: View?) {
        IntentRouter2.openGameRebateActivitiesForResult(this, mGameId, mGame.gameName)
    }

    private fun onVoucherClick(v: View?) {
        IntentRouter2.openGameVoucherForResult(this, mGameId, mGame.gameName, mGame.apk?.packageName)
    }

    private fun onDorsaniaClick(v: View?) {
        IntentRouter2.openGameGiftForResult(this, mGameId, mGame.gameName, mGame.apk?.packageName)
    }

    /**
     * Turns the downloader status and the game's server-side downloadStatus into one of two
     * controls: progressView or statusButton. Each branch shows one and hides the other, then sets
     * its text and click handler. Known download states are handled first, and the else branch
     * splits by reservation, h5, off or missing url, and plain download.
     */
    @SuppressLint("SetTextI18n")
    private fun updateDownloadButton(apkStatus: DownloadStatus) {
        val downloadTrack = pageTrack.child("游戏详情-下载按钮")
        // Falls back to gameName when displayName is null or blank, and the result is used in
        // every button label.
        val gameTitle = if (mBinding.viewModel?.displayName.isNullOrBlank()) mBinding.viewModel?.gameName else mBinding.viewModel?.displayName
        val downloadStatus = mBinding.viewModel?.downloadStatus
        // Non-empty server button text overrides the default label in the reservation, h5, off and
        // UNKNOWN cases.
        val buttonText = mBinding.viewModel?.buttonContent ?: ""
        val verticalText = "《$gameTitle》$buttonText"

        mBinding.progressView.setAppendStatus(verticalText)
        when (apkStatus) {
            DownloadStatus.INSTALLED -> {
                mBinding.statusButton.visibility = View.GONE
                mBinding.progressView.visibility = View.VISIBLE
                mBinding.progressView.setOnClickListener { onPlayClick(it) }
                mBinding.progressView.text = "启动游戏"
                mBinding.progressView.progress = 0
                // Completion is reported only for downloads started here. The auto or manual flag
                // chooses the trigger label, and pages whose track name contains 新手 also get the
                // beginners event.
                if (mDownloadStarted) {
                    if (mAutoDownload) {
                        EventTracker.getInstance().reportEvent("game_detail_download",
                                "trigger_type",
                                "自动安装完成",
                                "game_id",
                                mGameId,
                                "game_name",
                                mGame.gameName)
                        EventTracker.getInstance().reportEvent("app_download",
                                "trigger_type",
                                "自动安装完成",
                                "game_id",
                                mGameId,
                                "game_name",
                                mGame.gameName)
                        if (pageTrack.name.contains("新手")) {
                            EventTracker.getInstance().reportEvent("beginners_download",
                                    "trigger_type",
                                    "自动安装完成",
                                    "game_id",
                                    mGameId,
                                    "game_name",
                                    mGame.gameName)
                        }
                    } else {
                        EventTracker.getInstance().reportEvent("game_detail_download",
                                "trigger_type",
                                "手动安装完成",
                                "game_id",
                                mGameId,
                                "game_name",
                                mGame.gameName)
                        EventTracker.getInstance().reportEvent("app_download",
                                "trigger_type",
                                "手动安装完成",
                                "game_id",
                                mGameId,
                                "game_name",
                                mGame.gameName)
                        if (pageTrack.name.contains("新手")) {
                            EventTracker.getInstance().reportEvent("beginners_download",
                                    "trigger_type",
                                    "手动安装完成",
                                    "game_id",
                                    mGameId,
                                    "game_name",
                                    mGame.gameName)
                        }
                    }
                }
            }
            // A finished download waiting to be installed. A click runs onManualInstallClick,
            // which installs and reports the manual install.
            DownloadStatus.DOWNLOADED -> {
                mBinding.statusButton.visibility = View.GONE
                mBinding.progressView.visibility = View.VISIBLE
                mBinding.progressView.setOnClickListener { onManualInstallClick(it) }
                mBinding.progressView.text = "安装《$gameTitle》"
            }
            DownloadStatus.UPDATABLE -> {
                mBinding.statusButton.visibility = View.GONE
                mBinding.progressView.visibility = View.VISIBLE
                // Shows the apk size inside the label, or nothing when the size is missing.
                mBinding.progressView.text = "更新（${mBinding.viewModel?.apk?.size ?: ""}）"
                mBinding.progressView.setOnClickListener { onUpdateDownload(mBinding, this, downloadTrack, it) }
            }
            // Paused and queued share the resume handler and differ only in the label.
            DownloadStatus.PAUSED,
            DownloadStatus.QUEUED -> {
                mBinding.statusButton.visibility = View.GONE
                mBinding.progressView.visibility = View.VISIBLE
                mBinding.progressView.setOnClickListener { onResumeDownload(mBinding, this, downloadTrack, it) }
                mBinding.progressView.text = if (apkStatus == DownloadStatus.PAUSED) "继续下载" else "任务排队中"
            }
            // A click re-checks the network, and onWifiDownloadClick starts only when the callback
            // reports false.
            DownloadStatus.WAITINGWIFI -> {
                mBinding.statusButton.visibility = View.GONE
                mBinding.progressView.visibility = View.VISIBLE
                mBinding.progressView.setOnClickListener { onWifiDownloadClick(mBinding, this, downloadTrack, it) }
                mBinding.progressView.text = "等待WiFi中"
            }
            else -> {
                // A game already in GameIdCache gets the gray reserved button. With no server text
                // and a count of 120, it reads "已预约（共120人）". Other games get the orange reserve
                // button.
                if ("reservation" == downloadStatus) {
                    if (GameIdCache.containsGame(mGame.gameId)) {
                        mBinding.progressView.visibility = View.GONE
                        mBinding.statusButton.visibility = View.VISIBLE
                        mBinding.statusButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
                        mBinding.statusButton.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                        mBinding.statusButton.text = if (buttonText.isNotEmpty()) buttonText else "已预约（共" + mReservationCount + "人）"
                        mBinding.statusButton.setOnClickListener { onReserveRecordClick(mBinding, it) }
                    } else {
                        mBinding.progressView.visibility = View.GONE
                        mBinding.statusButton.visibility = View.VISIBLE
                        mBinding.statusButton.setTextColor(Color.WHITE)
                        mBinding.statusButton.setBackgroundResource(R.drawable.bg_border_orange_solid_corner_style)
                        mBinding.statusButton.text = if (buttonText.isNotEmpty()) buttonText else "预约《$gameTitle》"
                        mBinding.statusButton.setOnClickListener { view -> onAppointmentClick(this, mBinding, view) }
                    }
                } else if ("h5" == downloadStatus) {
                    // With no h5 url, the gray button shows "暂无", or the server text, and this
                    // branch sets no click handler.
                    if (mBinding.viewModel?.h5Url.isNullOrEmpty()) {
                        mBinding.progressView.visibility = View.GONE
                        mBinding.statusButton.visibility = View.VISIBLE
                        mBinding.statusButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
                        mBinding.statusButton.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                        mBinding.statusButton.text = if (buttonText.isNotEmpty()) buttonText else "暂无"
                    } else {
                        // Asked again each time this branch runs. The answer reaches
                        // applyGameSetting through h5DisplayLiveData.
                        mViewModel.loadH5Display()
                        mBinding.statusButton.visibility = View.GONE
                        mBinding.progressView.visibility = View.VISIBLE
                        mBinding.progressView.text = if (buttonText.isNotEmpty()) buttonText else "马上玩"
                        mBinding.progressView.progress = 0
                        mBinding.progressView.setOnClickListener { view -> onH5PlayClick(this, mBinding, view) }
                    }
                } else {
                    // A status of "off" or an empty apk url both end in the gray no-download
                    // button.
                    if ("off" == downloadStatus || mBinding.viewModel?.apk?.url.isNullOrEmpty()) {
                        mBinding.progressView.visibility = View.GONE
                        mBinding.statusButton.visibility = View.VISIBLE
                        mBinding.statusButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorCountDown))
                        mBinding.statusButton.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                        mBinding.statusButton.text = if (buttonText.isNotEmpty()) buttonText else "暂无下载"
                    } else {
                        mBinding.statusButton.visibility = View.GONE
                        mBinding.progressView.visibility = View.VISIBLE
                        // The auto_download argument is consumed by writing false back into the
                        // arguments. Later status callbacks and recreated views therefore do not
                        // start it again. It only fires for UNKNOWN or PAUSED; other states get
                        // the normal click handler.
                        if (requireArguments().getBoolean("auto_download")) {
                            if (apkStatus == DownloadStatus.UNKNOWN || apkStatus == DownloadStatus.PAUSED) {
                                mAutoDownload = true
                                mDownloadStarted = true
                                mViewModel.gameDetail?.isAutoDownload = true
                                requireArguments().putBoolean("auto_download", false)
                                NetworkDialogHelper.checkNetwork(mBinding.progressView.context, object : NetworkDialogHelper.Callback {
                                    override fun onResult(over: Boolean) {
                                        EventTracker2.trackEvent("download_location_event", "游戏详情", mGame.gameName)
                                        EventTracker2.trackEvent("download_statistics_by_game", mGame.gameName, "游戏详情")
                                        mViewModel.startDownload(over, downloadTrack)
                                    }
                                })
                            } else {
                                mBinding.progressView.setOnClickListener { view -> onDownloadClick(this, apkStatus, downloadTrack, mBinding, view) }
                            }
                        } else {
                            mBinding.progressView.setOnClickListener { view -> onDownloadClick(this, apkStatus, downloadTrack, mBinding, view) }
                        }
                        // UNKNOWN shows a full bar (1000) with the size in the label. Games whose
                        // downloadStatus is "demo_download" get the trial label instead.
                        if (apkStatus == DownloadStatus.UNKNOWN) {
                            mBinding.progressView.progress = 1000
                            mBinding.progressView.text = if (buttonText.isEmpty()) {
                                val fileSize = mBinding.viewModel?.apk?.size ?: ""
                                if (mGame.downloadStatus == "demo_download") {
                                    "试玩下载（$fileSize）"
                                } else {
                                    "下载（$fileSize）"
                                }
                            } else {
                                buttonText
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onPlayClick(v: View?) {
        mViewModel.launchGame()
    }

    /**
     * Asks the view model to install, then reports a manual install click. A 新手 page track adds
     * the beginners event.
     */
    private fun onManualInstallClick(v: View?) {
        mViewModel.installGame()
        EventTracker.getInstance().reportEvent("game_detail_download",
                "trigger_type",
                "手动点击安装",
                "game_id",
                mGameId,
                "game_name",
                mGame.gameName)
        if (pageTrack.name.contains("新手")) {
            EventTracker.getInstance().reportEvent("beginners_download",
                    "trigger_type",
                    "手动点击安装",
                    "game_id",
                    mGameId,
                    "game_name",
                    mGame.gameName)
        }
    }

    /**
     * Runs the network check first. In the callback it marks the bound Game as an update before
     * calling startDownload with the callback's flag.
     */
    private fun onUpdateDownload(binding: GameDetailBindingBase, fragment: GameDetailFragment,
                                 downloadTrack: PageTrack, v: View?) {
        NetworkDialogHelper.checkNetwork(binding.progressView.context, object : NetworkDialogHelper.Callback {
            override fun onResult(over: Boolean) {
                EventTracker2.trackEvent("update_game_click", "页面", "游戏详情")
                binding.viewModel?.isUpdate = true
                fragment.mViewModel.startDownload(over, downloadTrack)
            }
        })
    }

    /**
     * Resumes through the same network check, passing its flag straight to startDownload.
     */
    private fun onResumeDownload(binding: GameDetailBindingBase, fragment: GameDetailFragment,
                                 downloadTrack: PageTrack, v: View?) {
        NetworkDialogHelper.checkNetwork(binding.progressView.context, object : NetworkDialogHelper.Callback {
            override fun onResult(over: Boolean) {
                fragment.mViewModel.startDownload(over, downloadTrack)
            }
        })
    }

    /**
     * Starts only when the network callback reports false. A true result leaves the task waiting.
     */
    private fun onWifiDownloadClick(binding: GameDetailBindingBase, fragment: GameDetailFragment,
                                    downloadTrack: PageTrack, v: View?) {
        NetworkDialogHelper.checkNetwork(binding.progressView.context, object : NetworkDialogHelper.Callback {
            override fun onResult(over: Boolean) {
                if (!over) {
                    fragment.mViewModel.startDownload(over, downloadTrack)
                }
            }
        })
    }

    /**
     * Opens the played games list filtered by "reserved".
     */
    private fun onReserveRecordClick(binding: GameDetailBindingBase, v: View?) {
        IntentRouter2.openPlayedGame(binding.statusButton.context, "reserved")
    }

    /**
     * Without a session it shows a toast and opens login. With a session, mAppointing blocks
     * repeat taps until reserveGame's callback or onSubscribeSuccess resets it.
     */
    private fun onAppointmentClick(fragment: GameDetailFragment, binding: GameDetailBindingBase, v: View?) {
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.showToast(getString(R.string.need_login))
            IntentRouter2.openLogin(binding.statusButton.context)
            return
        }
        if (mAppointing) {
            return
        }
        mAppointing = true
        // The MD5 of the game id plus the current millis gives each reservation report its own
        // transaction id.
        val transId = Md5Utils.md5String(mGame.gameId + System.currentTimeMillis())
        EventTracker.getInstance().reportDownload("appointment",
                transId,
                mGame.gameId,
                fragment.pageTrack.path,
                mGame.apk?.url)

        mViewModel.reserveGame { mAppointing = false }
    }

    /**
     * The "sdk" method needs a session and gets the game id, name, icon and tokens appended to the
     * url. Other methods open h5Url unchanged.
     */
    private fun onH5PlayClick(fragment: GameDetailFragment, binding: GameDetailBindingBase, v: View?) {
        if ("sdk" == mGame.h5Method && !SessionManager.isLoggedIn()) {
            ToastUtils.showToast(getString(R.string.need_login))
            IntentRouter2.openLogin(binding.progressView.context)
        } else {
            mViewModel.recordH5Click()
            if ("sdk" == mGame.h5Method) {
                // Chooses the game_id separator from whether a "?" is present. For game 7, "play"
                // becomes "play?game_id=7" and "play?a=1" becomes "play?a=1&game_id=7". A url
                // already containing "game_id" is kept as is.
                var url: String? = if (mGame.h5Url != null && mGame.h5Url?.contains("?") == true) {

                    if (mGame.h5Url != null && mGame.h5Url?.contains("game_id") == true) {
                        mGame.h5Url
                    } else {
                        mGame.h5Url + "&game_id=" + mGame.gameId
                    }
                } else {
                    mGame.h5Url + "?game_id=" + mGame.gameId
                }
                // Name and icon are URI-encoded before being appended. The token values that
                // follow are appended as read.
                url = url + "&game_name=" + Uri.encode(mGame.gameName) + "&game_icon=" + Uri.encode(mGame.icon)
                val accountManager = SessionManager
                if (accountManager.isLoggedIn()) {
                    val accessToken: String? = accountManager.accountInfo.accessToken.value
                    val refreshToken: String? = accountManager.accountInfo.refreshToken.value
                    url = "$url&access_token=$accessToken&refresh_token=$refreshToken"
                }
                IntentRouter2.openFullScreenWebView(binding.progressView.context, url, mGame.orientation == "horizontal")
            } else {
                IntentRouter2.openFullScreenWebView(binding.progressView.context, mGame.h5Url, mGame.orientation == "horizontal")
            }
        }
    }

    /**
     * Marks the download as started first. When the status is DOWNLOADING, it calls
     * startDownload(false) directly without the space or network checks. Otherwise it checks the
     * assistance dir for the apk size in MB, shows a toast if there is no room, and starts after
     * the network check.
     */
    private fun onDownloadClick(fragment: GameDetailFragment, apkStatus: DownloadStatus,
                                downloadTrack: PageTrack, binding: GameDetailBindingBase, v: View?) {

        fragment.mDownloadStarted = true
        if (apkStatus == DownloadStatus.DOWNLOADING) {
            fragment.mViewModel.startDownload(false, downloadTrack)
        } else {
            val hasSpaceForSubpackage = AppDirs.getAssistanceDir().hasWritableSpaceText(mGame.apk?.size, SizeUnit.MB)
            if (hasSpaceForSubpackage) {
                NetworkDialogHelper.checkNetwork(binding.progressView.context, object : NetworkDialogHelper.Callback {
                    override fun onResult(over: Boolean) {
                        EventTracker2.trackEvent("download_location_event", "游戏详情", mGame.gameName)
                        EventTracker2.trackEvent("download_statistics_by_game", mGame.gameName, "游戏详情")
                        // Shows an interim label before the first speed callback replaces it. The
                        // label depends on the network callback's flag.
                        binding.progressView.text = if (over) "继续下载" else "正在下载（0.0 K/S）"
                        fragment.mViewModel.startDownload(over, downloadTrack)
                    }
                })
            } else {
                ToastUtils.showToast(getString(R.string.common_toast_storage_space_full))
            }
        }
    }

    /**
     * Clears the lists and tab listeners first, so a repeated bind rebuilds the tabs without
     * duplicates. The detail tab is always added, and the comment tab unless the comment status is
     * "hide". Both tabs share one argument bundle.
     */
    private fun initTabs() {
        mFragments.clear()
        mTabTitles.clear()
        mBinding.tabLayout.clearOnTabSelectedListeners()
        val bundle = Bundle().apply {
            putString("game_id", mGameId)
            putString("game_name", mGame.gameName)
            putString("package_name", mGame.apk?.packageName)
            putString("key_data", mBinding.viewModel?.gameName)
            putString("key_icon", mBinding.viewModel?.icon)
            putString("key_data_second", mBinding.viewModel?.comment?.status)
        }
        mFragments.add(GameDetailFragment2().withArguments(bundle))
        mTabTitles.add(getString(R.string.game_info_tab_detail))

        if (mBinding.viewModel?.comment?.status != "hide") {
            mFragments.add(CommentFragment().withArguments(bundle))
            mTabTitles.add(getString(R.string.game_info_tab_comment))
        }

        val binding = mBinding
        mBinding.viewPager.adapter = TabAdapter.create(childFragmentManager, mFragments, mTabTitles)
        // Setting the page limit to the tab count keeps every tab's fragment alive while the user
        // switches tabs.
        mBinding.viewPager.offscreenPageLimit = mFragments.size
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
        mBinding.tabIndicator.setupWithTabLayout(mBinding.tabLayout)
        mBinding.tabIndicator.setupWithViewPager(mBinding.viewPager)
        mBinding.tabIndicator.setIndicatorWidth(20)

        // Replaces each tab with a custom view carrying its title. The comment tab's count view is
        // captured for setCommentCount.
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i) ?: continue
            val title = tab.text

            val customTabItem = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item_layout, mBinding.tabLayout, false)
            val itemText = customTabItem.findViewById<TextView>(R.id.tab_item_text)
            itemText?.text = title
            if (title == getString(R.string.game_info_tab_comment)) {
                mCommentCountView = customTabItem.findViewById(R.id.tv_amount)
            }

            tab.customView = customTabItem
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Only the first selection of position 0 gets the launch label. The comment button
                // follows the comment tab's visibility on every selection.
                if (mIsFirstTab && tab?.position == 0) {
                    mIsFirstTab = false
                    EventTracker2.trackEvent("game_detail_page_click", "Tab", "详情（启动）")
                } else {
                    tab?.text?.toString()?.let {
                        EventTracker2.trackEvent("game_detail_page_click", "Tab", it)
                    }
                }

                binding.commentButton.visibility = if (tab?.text == getString(R.string.game_info_tab_comment)) View.VISIBLE else View.GONE
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })

        // The listener is attached before this call, so an initial selection made here is
        // reported.
        mBinding.viewPager.currentItem = getInitialTabIndex()
    }

    /**
     * Hooks the player callbacks to mVideoPaused and the shared sAutoPlay. When a video url
     * exists, it sets up the poster and source and autoplays only on a network type of "WiFi" with
     * sAutoPlay set. It ends with initTabs, so the tabs are rebuilt on every bind, with or without
     * video.
     */
    private fun initVideo() {
        mBinding.videoPlayer.setListener(object : GameVideoPlayer.VideoStatusChangeListener {
            override fun onVideoPause() {
                mVideoPaused = true
                sAutoPlay = false
            }

            override fun onVideoPlaying() {
                mVideoPaused = false
                sAutoPlay = true
            }
        })

        // 有视频
        if (mGame.video != null && !mGame.video?.url.isNullOrBlank()) {
            ImageLoader.loadImageUrlResized(context, mGame.video?.poster, mBinding.videoPlayer.thumbImageView)
            mBinding.videoPlayer.mVideoUrl = mGame.video?.url!!
            mBinding.videoPlayer.setUp(mGame.video?.url, mGame.video?.title)
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT)
            //Check the connectivity
            val netWorkType = NetworkUtils.getNetworkType(context)

            if ((netWorkType == "WiFi") && sAutoPlay) {
                // Shows the mute icon when the shared player is muted, so the icon matches the
                // player before playback starts.
                if (JZMediaExo.isMute) {
                    mBinding.videoPlayer.setSoundIconMute()
                    JZMediaExo.isMute = true
                }
                mBinding.videoPlayer.startVideo()
                // Any previous watcher is unregistered before the reference is replaced, so
                // repeated binds keep a single registration. While muted, a settings change sets
                // the player volume from the new value and unmutes.
                mVolumeWatcher?.unregister()
                mVolumeWatcher = SystemSettingsWatcher(requireContext()) {
                    if (JZMediaExo.isMute) {
                        mBinding.videoPlayer.mediaInterface.setVolume(it.toFloat(), it.toFloat())
                        JZMediaExo.isMute = false
                        mBinding.videoPlayer.setSoundIconNotMute()
                    }
                }
                mVolumeWatcher?.register()
            }
        }

        initTabs()
    }

    /**
     * The message data must be an Int page index, and any other type throws ClassCastException.
     */
    private fun switchTab(action: EventMessage) {
        mBinding.viewPager.setCurrentItem(action.data as Int)
    }

    /**
     * Chooses the badge the same way as bindVoucherStatus. The label says great value for any real
     * status, and for a null or None status it does so only when count is positive, otherwise stay
     * tuned. Non-empty content then overrides the label.
     */
    private fun bindDorsaniaStatus(dorsania: DorsaniaStatusInfo) {
        when (dorsania.status) {
            DorsaniaStatus.New -> {
                mBinding.tvDorsaniaBadge.visibility = View.VISIBLE
                mBinding.tvDorsaniaBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_new)
                mBinding.tvDorsaniaBadge.text = getString(R.string.fragment_game_info_tips_new)
            }
            DorsaniaStatus.Unclaimed -> {
                mBinding.tvDorsaniaBadge.visibility = View.VISIBLE
                mBinding.tvDorsaniaBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_unclaimed)
                mBinding.tvDorsaniaBadge.text = getString(R.string.fragment_game_info_tips_dorsania_unclaimed, if (dorsania.count > 999) "999+" else dorsania.count.toString())
            }
            DorsaniaStatus.Valuable -> {
                mBinding.tvDorsaniaBadge.visibility = View.VISIBLE
                mBinding.tvDorsaniaBadge.setBackgroundResource(R.drawable.bg_dorsania_tips_valuable)
                mBinding.tvDorsaniaBadge.text = getString(R.string.fragment_game_info_tips_valuable)
            }
            else -> {
                mBinding.tvDorsaniaBadge.visibility = View.GONE
            }
        }

        if (dorsania.status == null || dorsania.status == DorsaniaStatus.None) {
            if (dorsania.count > 0) {
                mBinding.tvDorsaniaLabel.text = getString(R.string.great_value_spree)
            } else {
                mBinding.tvDorsaniaLabel.text = getString(R.string.stay_tuned)
            }
        } else {
            mBinding.tvDorsaniaLabel.text = getString(R.string.great_value_spree)
        }

        if (dorsania.content.isNotEmpty()) {
            mBinding.tvDorsaniaLabel.text = dorsania.content
        }
    }

    /**
     * Stores the state and tags ivCollect with true or false for setActionBarIcons. An uncollected
     * icon is white while toolbar.tag is true, which the offset listener sets while the toolbar is
     * transparent.
     */
    private fun bindCollectState(collected: Boolean) {
        mCollected = collected
        if (collected) {
            mBinding.ivCollect.let { collect ->
                collect.setImageResource(R.drawable.ic_collect_true)
                collect.tag = true
            }
        } else {
            mBinding.ivCollect.let { collect ->
                if (mBinding.toolbar.tag == true) {
                    collect.setImageResource(R.drawable.ic_collect_false_white)
                } else {
                    collect.setImageResource(R.drawable.ic_collect_false)
                }
                collect.tag = false
            }
        }
    }

    /**
     * Resets the reservation guard and stores the new count. Adding the game to GameIdCache makes
     * the UNKNOWN redraw take the already-reserved path. It then offers a dialog linking to the
     * reserved list and records UNKNOWN for this game in DownloadManager.
     */
    private fun onSubscribeSuccess(reservedCount: Int) {
        mAppointing = false
        mReservationCount = reservedCount
        GameIdCache.addGame(mGame)
        val status = DownloadStatus.UNKNOWN
        updateDownloadButton(status)

        DialogHelper.showMessageDialog(requireContext(), getString(R.string.subscribe_successful), getString(R.string.subscribe_successful_tips),
                getString(R.string.to_see), getString(R.string.shut_down), object : DialogHelper.OnPositiveListener {
            override fun onClick() {
                IntentRouter2.openPlayedGame(context, "reserved")
            }
        }, null)

        DownloadManager.updateStatus(mGameId, status)
    }

    /**
     * Clicks the button only when its label starts with "下载". That matches the default download
     * label, not the trial label, and not server text that starts otherwise.
     */
    private fun onDownloadEvent(action: EventMessage) {
        if (mBinding.progressView.text?.startsWith("下载") == true) {
            mBinding.progressView.performClick()
        }
    }

    /**
     * Stores the game before anything else, since every later step reads mGame. It then sizes the
     * toolbar and header, fills the rating and tags, and binds the server row, download controller
     * and video, which in turn builds the tabs. Finally it reports the visit and sets the activity
     * title.
     */
    private fun bindGame(gameDetail: Game) {
        mGame = gameDetail
        // An apk is expected to carry a non-null package name and version, and the !! throws if
        // either is null.
        if (gameDetail.apk != null) {
            mPackageName = gameDetail.apk?.packageName!!
            mApkVersion = gameDetail.apk?.version!!
        }

        mBinding.viewModel = gameDetail
        // On Lollipop and later, the toolbar is pushed below the status bar by the status bar
        // height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val lp = mBinding.toolbar.layoutParams as ViewGroup.MarginLayoutParams
            lp.topMargin = DisplayUtils.getStatusBarHeight(resources)
            mBinding.toolbar.layoutParams = lp
        }

        // Without a video the header is light, so the icons turn dark and the description label
        // moves below the toolbar: status bar height plus 55dp, or 55dp alone before Lollipop.
        if (gameDetail.video?.url.isNullOrBlank()) {
            setActionBarIcons(false)
            (mBinding.gameDescLabel.layoutParams as ViewGroup.MarginLayoutParams).also {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    it.topMargin = DisplayUtils.getStatusBarHeight(resources) + DisplayUtils.dipToPx(55f)
                } else {
                    it.topMargin = DisplayUtils.dipToPx(55f)
                }
                mBinding.gameDescLabel.layoutParams = it
            }
        } else {
            setActionBarIcons(true)
        }

        mBinding.videoContainer.layoutParams.apply {
            // Keeps the header at 16:9 of the screen width. A 1080 px screen gives 1080 * 9 / 16,
            // which truncates to 607.
            height = (DisplayUtils.getScreenWidth(requireContext())) * 9 / 16
            mBinding.videoContainer.layoutParams = this
        }
        mBinding.root.setOnClickListener(null)
        mBinding.rankContainer.setOnClickListener { onRankClick(it) }
        if (gameDetail.officialScore != null) {
            // Halves the official score to fit the rating bar, so 8.6 shows as 4.3 stars.
            mBinding.ratingBar.rating = gameDetail.officialScore!!.toFloat() / 2
        }

        // Theme, play and style tags are merged in that order. Null or empty groups are skipped.
        val tags = ArrayList<Tag>().apply {
            gameDetail.themeTags?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
            gameDetail.playTags?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
            gameDetail.styleTags?.takeIf { it.isNotEmpty() }?.let { addAll(it) }
        }
        var currentWidth = 0
        // Tags share the screen width minus 199dp. Each tag's width is its text plus 16dp for the
        // first two slots and 36dp for the third. A slot becomes visible only while the running
        // total stays below the limit.
        val targetWidth = DisplayUtils.getScreenWidth(requireContext()) - DisplayUtils.dipToPx(199f)
        tags.forEachIndexed { index, tag ->
            if (index < 3) {
                // tagContainer is expected to have at least four children, the first three being
                // TextViews, or getChildAt and the cast fail.
                mBinding.tagContainer.getChildAt(index).let { tagItem ->
                    (tagItem as TextView).apply {
                        text = tag.name
                        val tagWidth = this.paint.measureText(tag.name).toInt() + if (index < 2) DisplayUtils.dipToPx(16f) else DisplayUtils.dipToPx(36f)
                        currentWidth += tagWidth
                        if (currentWidth < targetWidth) {
                            this.visibility = View.VISIBLE
                        }
                        this.setOnClickListener {
                            onTagItemClick(tag, this, it)
                        }
                    }
                }
            } else if (index == 3) {
                mBinding.tagContainer.getChildAt(index).apply {
                    this.visibility = View.VISIBLE
                    this.setOnClickListener {
                        onMoreTagsClick(tags, it)
                    }
                }
            }
        }

        hideLoading()

        mReservationCount = mGame.reservedCount ?: 0

        bindServerOpenTime()

        initDownload(mGame.gameId, mPackageName, mApkVersion)

        initVideo()

        EventTracker.getInstance().reportEvent("game_detail",
                "game_id",
                mGameId,
                "game_name",
                mGame.gameName,
                "source_page",
                pageTrack.name)
        if (pageTrack.name.contains("新手")) {
            EventTracker.getInstance().reportEvent("beginners_download",
                    "trigger_type",
                    "进入游戏详情",
                    "game_id",
                    mGameId,
                    "game_name",
                    mGame.gameName)
        }

        activity?.title = mGame.gameName
    }

    /**
     * Opens the leaderboard, then after 200 ms posts the event that switches it to this game's
     * rank topic.
     */
    private fun onRankClick(v: View) {
        IntentRouter2.openLeaderBoard(context, pageTrack)
        v.postDelayed({ switchToRankTab() }, 200.toLong())
    }

    private fun switchToRankTab() {
        // Requires mGame.rank to be non-null, since !! throws otherwise.
        RxBus.post(EventMessage.EventAction.ACTION_SWITCH_TO_SPECIFIC_RANK_TAB, mGame.rank!!.topicId)
    }

    private fun onTagItemClick(tag: Tag, textView: TextView, v: View?) {
        EventTracker2.trackEvent("game_detail_page_click", "游戏标签", tag.name)
        IntentRouter2.openTag(textView.context, tag.id, tag.name, pageTrack.child("游戏详情-标签[${tag.name}]"))
    }

    private fun onMoreTagsClick(mergeTags: ArrayList<Tag>, v: View?) {
        showTagDialog(mergeTags)
    }

    /**
     * Shows the no-internet view for that error type. Any other error gets a retry that reloads
     * the game and, with a session, the collection state.
     */
    private fun onNetworkState(state: LoadState?) {
        if (state?.networkErrorType == LoadState.NetworkErrorType.NO_INTERNET_CONNECTION) {
            showNoInternet()
        } else {
            showErrorWithRetry {
                mViewModel.loadGameDetail()
                if (SessionManager.isLoggedIn()) {
                    mViewModel.checkCollection(mGameId)
                }
            }
        }
    }

    /**
     * Ignores the flag and only refreshes the toolbar download badge.
     */
    private fun onSubscribeChanged(isAppointment: Boolean) {
        bindDownloadCount()
    }

    /**
     * Returns without showing anything when the fragment has no context or no activity decor
     * ViewGroup.
     */
    private fun showInstallGuide(installGuideBean: InstallGuideBean) {
        val decorViewGroup = context?.let { it ->
            var activity: Activity? = it.findActivity()
            (activity?.window?.decorView as? ViewGroup?)
        }
                ?: return


        // The lambda gives the distance from the root view's bottom up to the download shadow's
        // top. A bottom of 2000 and a top of 1850 give 150.
        InstallGuideHelper.showInstallGuide(decorViewGroup, installGuideBean) {
            val containerTop = mBinding.root.rootView.getViewRect().bottom
            val buttonTop = mBinding.downloadShadow.getViewRect().top
            containerTop - buttonTop
        }
    }

    override fun onNetworkRestored() {
        mViewModel.loadGameDetail()
    }

    /**
     * Inflated without a parent. The returned root becomes the content that onViewCreated and the
     * bind methods use.
     */
    override fun provideContentView2(): View {
        mBinding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_game_info, null, false)
        return mBinding.root
    }

    /**
     * Wires the toolbar and comment button handlers, and onViewCreated calls it before any data
     * loads.
     */
    fun bindClickListeners() {
        mBinding.ivBack.setOnClickListener { v -> onBackClick(v) }
        mBinding.ivCollect.setOnClickListener { v -> onCollectClick(v) }
        mBinding.downloadLayout.setOnClickListener { v -> onToolbarDownloadClick(v) }
        mBinding.ivSearch.setOnClickListener { v -> onSearchClick(v) }
        mBinding.commentButton.setOnClickListener { v -> onCommentClick(v) }
    }

    /**
     * A full-screen player is returned to normal and the press is consumed. Otherwise the watcher
     * is dropped, all videos are released, and false lets the host continue the back navigation.
     */
    override fun onBackPressed(): Boolean {
        if (Jzvd.CURRENT_JZVD?.screen == Jzvd.SCREEN_FULLSCREEN) {
            Jzvd.CURRENT_JZVD?.gotoScreenNormal()
            return true
        }

        mVolumeWatcher?.unregister()
        mVolumeWatcher = null

        Jzvd.releaseAllVideos()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Forwards every result to all child fragments, so tabs receive results for screens this
        // fragment started.
        for (fragment in childFragmentManager.fragments) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }

        // For these three request codes, the voucher, gift and rebate data are reloaded so the
        // welfare badges reflect the returned screen.
        if (requestCode == 126 || requestCode == 128 || requestCode == 129) {
            mViewModel.loadVoucherAmount()
            mViewModel.loadDorsaniaCount()
            mViewModel.loadRebateActivities()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments are read here so mGameId is set on the view model before onViewCreated asks it
        // to load.
        mPageName = this.arguments?.getString("page") ?: "detail"
        mGameId = this.arguments?.getString("game_id") ?: ""

        mViewModel = ViewModelProvider(this).get(GameDetailViewModel::class.java)
        mViewModel.gameId = mGameId
    }

    /**
     * Disposes the subscriptions and releases the watcher and all players before the base
     * teardown.
     */
    override fun onDestroy() {
        mDisposables.dispose()
        mVolumeWatcher?.unregister()
        mVolumeWatcher = null
        Jzvd.releaseAllVideos()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clearing here stops the RxBus handlers from touching the binding of a destroyed view.
        mDisposables.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the current shared player whenever the screen leaves the foreground.
        Jzvd.goOnPlayOnPause()
    }

    override fun onResume() {
        super.onResume()
        // Playback resumes only if neither the user nor a scroll past the header paused it.
        if (!mVideoPaused) {
            Jzvd.goOnPlayOnResume()
        }
    }


    /**
     * Binds the click handlers, starts the loads, subscribes to the tab switch and download
     * events, installs the scroll listener and registers all LiveData observers.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Loading before the observers exist is harmless, because LiveData delivers its latest
        // value once an observer is registered.
        mViewModel.loadGameDetail()
        if (SessionManager.isLoggedIn()) {
            mViewModel.checkCollection(mGameId)
        }

        mDisposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_SWITCH_GAME_INFO_TAB, EventMessage::class.java)
                .subscribe {
                    switchTab(it)
                })
        mDisposables.add(RxBus.toObservable(EventMessage.EventAction.ACTION_DOWNLOAD_GAME, EventMessage::class.java)
                .subscribe {
                    onDownloadEvent(it)
                })

        // Starting at Int.MAX_VALUE makes the first callback always run, and repeated identical
        // offsets return early.
        var lastVerticalOffset = Int.MAX_VALUE
        mBinding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                if (lastVerticalOffset == verticalOffset) {
                    return
                }
                lastVerticalOffset = verticalOffset
                // Thresholds come from the current layout: the player's bottom minus 55dp, and the
                // description label's top minus 75dp. For example, a bottom of 607 px at density 3
                // gives 607 - 165 = 442, so an offset of 450 counts as past the video.
                val videoHeight = mBinding.videoPlayer.bottom - DisplayUtils.dipToPx(55f)
                val titleHeight = mBinding.gameDescLabel.top - DisplayUtils.dipToPx(75f)
                // The toolbar shows the display name and keyword only after the scroll passes the
                // title threshold, and is blanked again when scrolled back.
                if (abs(verticalOffset) > titleHeight) {
                    setToolbarTexts(mGame.displayName, mGame.keyWord)
                } else {
                    setToolbarTexts("", "")
                }

                // Past the video, playback is paused and marked paused, so onResume does not
                // restart it. The toolbar and status bar turn white with dark status icons, and
                // toolbar.tag becomes false for bindCollectState.
                if (abs(verticalOffset) > videoHeight) {
                    mVideoPaused = true
                    Jzvd.goOnPlayOnPause()
                    mBinding.toolbar.setBackgroundColor(Color.WHITE)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity?.window?.statusBarColor = Color.WHITE
                        // 设置状态栏前景色（图标和文字）为黑色
                        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    }
                    setActionBarIcons(false)
                    mBinding.toolbar.tag = false
                } else {
                    // Above the threshold, the toolbar and status bar turn transparent again, with
                    // white icons, and toolbar.tag becomes true.
                    mBinding.toolbar.setBackgroundColor(Color.TRANSPARENT)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        activity?.window?.statusBarColor = Color.TRANSPARENT
                        activity?.window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    }
                    setActionBarIcons(true)
                    mBinding.toolbar.tag = true
                }
            }
        })

        // Each observer is tied to viewLifecycleOwner, so it stops when the view is destroyed and
        // is added afresh for a recreated view.
        mViewModel.h5DisplayLiveData.observe(viewLifecycleOwner, Observer { v -> this.applyGameSetting(v) })
        mViewModel.commentCountLiveData.observe(viewLifecycleOwner, Observer { v -> this.postCommentCountDelayed(view, v) })
        mViewModel.rebateStatusLiveData.observe(viewLifecycleOwner, Observer { v -> this.bindRebateActivites(v) })
        mViewModel.voucherAmountLiveData.observe(viewLifecycleOwner, Observer { v -> this.bindVoucherStatus(v) })
        mViewModel.dorsaniaCountLiveData.observe(viewLifecycleOwner, Observer { v -> this.bindDorsaniaStatus(v) })
        mViewModel.collectedLiveData.observe(viewLifecycleOwner, Observer { v -> this.bindCollectState(v) })
        mViewModel.reservedCountLiveData.observe(viewLifecycleOwner, Observer { v -> this.onSubscribeSuccess(v) })
        mViewModel.gameDetailLiveData.observe(viewLifecycleOwner, Observer { v -> this.bindGame(v) })
        mViewModel.networkStateLiveData.observe(viewLifecycleOwner, Observer { v -> this.onNetworkState(v) })
        mViewModel.refreshLiveData.observe(viewLifecycleOwner, Observer { v -> this.onSubscribeChanged(v) })
        // Draws the toolbar download badge once up front. refreshLiveData redraws it later through
        // onSubscribeChanged.
        bindDownloadCount()

        // This is the only welfare load at view creation in this file. Gift and rebate loads here
        // follow activity results.
        mViewModel.loadVoucherAmount()
        mViewModel.installGuideLiveData.observe(viewLifecycleOwner, Observer { v ->
            this.showInstallGuide(v)
        })
    }

    object BindingAdapters {
        @JvmStatic
        @BindingAdapter("gameFee")
        fun setGameFeeText(view: TextView, game: Game?) {
            // With a null game or a missing apk, the text is left as it was.
            if (game?.apk != null) {
                view.text = game.apk!!.size
            }
        }

        @JvmStatic
        @BindingAdapter("relativeGravity", "relativePaddingTop", "relativePaddingRight")
        fun setRelativeAlignment(view: View, relativeGravity: Int,
                                 relativePaddingTop: Int, relativePaddingRight: Int) {
            // The view must sit in a RelativeLayout. Gravity 0 centres it, a positive top value
            // aligns it to the parent top, and a positive right value centres it horizontally.
            // Rules are only added, so earlier ones stay on a rebind.
            val params = view.layoutParams as RelativeLayout.LayoutParams
            if (relativeGravity == 0) {
                params.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            if (relativePaddingTop > 0) {
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP)
            }
            if (relativePaddingRight > 0) {
                params.addRule(RelativeLayout.CENTER_HORIZONTAL)
            }
            view.layoutParams = params
        }

        @JvmStatic
        @BindingAdapter("tabMarginTop")
        fun setTopMargin(view: View, top: Int) {
            // Replaces only the top margin with the given value in pixels and keeps the other
            // three. The view's params must be MarginLayoutParams.
            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            params.setMargins(params.leftMargin, top, params.rightMargin, params.bottomMargin)
            view.layoutParams = params
        }
    }
}
