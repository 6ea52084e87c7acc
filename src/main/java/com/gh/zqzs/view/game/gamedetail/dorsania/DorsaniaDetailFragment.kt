/*
 * Shows the detail page of one gift package for one game, with a status-driven claim button, the
 * claim code, and a download or reservation bar for that game. onCreate reads the ids from the
 * arguments and builds the view model, which starts both loads at once. onViewCreated then
 * subscribes to the view model's LiveData: the gift result sets dorsania and draws the button, and
 * the game result sets game and creates the downloader once. The downloader's status callbacks
 * redraw the bar through updateDownloadStatus. Claims go through receiveDorsania to the view
 * model, and their results return through dorsaniaCodeLive and receiveStatusLive, which repaint
 * the same button.
 */
package com.gh.zqzs.view.game.gamedetail.dorsania

import app.util.IntentRouter2
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import account.session.SessionManager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.view.game.rebate.SubAccount
import app.databinding.FragmentLibaoBinding
import download.DownloadManager
import app.dialog2.GameDownloader
import app.event.EventMessage
import app.event.RxBus
import app.download.install.InstallGuideHelper
import app.model2.AppInfo
import app.model2.Game
import app.data2.DownloadProgressListener
import app.data2.DownloadStatus
import app.ui.LoadingFragment
import app.util.ClipboardUtils
import app.util.findActivity
import app.util.DateFormatter
import app.util.DialogHelper
import app.util.EventTracker
import app.util.EventTracker2
import app.util.GameIdCache
import app.util.Md5Utils
import app.util.NetworkDialogHelper
import app.util.ToastUtils
import app.util.formatFileSize
import app.util.getAppString
import app.util.getViewRect
import dorsania.DorsaniaDetailViewModel

@Route(container = "router_container", path = "intent_dorsania_detail")
class DorsaniaDetailFragment : LoadingFragment() {

    /**
     * Scoped to this fragment by ViewModelProvider(this), so the same instance serves every
     * observer registered in onViewCreated.
     */
    private lateinit var viewModel: DorsaniaDetailViewModel
    /**
     * Set only by the dorsaniaLive observer. Reading it earlier, for example from the dorsaniaCodeLive
     * observer, throws UninitializedPropertyAccessException.
     */
    private lateinit var dorsania: Dorsania
    /**
     * Set only by the gameDetailLive observer; updateDownloadStatus and initDownloader read it, so
     * neither may run before the game has loaded.
     */
    private lateinit var game: Game
    private var reserveCount = 0
    /**
     * Assigned in provideContentView2, which must run before onViewCreated because initTitle and
     * every observer touch it.
     */
    private lateinit var binding: FragmentLibaoBinding
    /**
     * Stays null until the first game result; initDownloader never replaces it after that.
     */
    private var downloader: GameDownloader? = null
    private var gameId = ""
    /**
     * Both start empty and are filled only by a game result that carries an apk; otherwise the
     * downloader and the code dialog receive the empty values.
     */
    private var apkUrl = ""
    private var apkPackage = ""
    private var dorsaniaId = ""
    /**
     * Empty until a code arrives through dorsaniaCodeLive; both copy buttons read this field at
     * tap time, not when the button is drawn.
     */
    private var dorsaniaCode = ""


    private fun initTitle() {
        binding.backButton.setOnClickListener { activity?.onBackPressed() }
        // Logged-out users get a toast and the login page; logged-in users go to their own gift
        // list.
        binding.loginCheckButton.setOnClickListener {
            if (!SessionManager.isLoggedIn()) {
                ToastUtils.show(getString(R.string.need_login))
                IntentRouter2.openLogin(context)
            } else {
                IntentRouter2.openMyDorsania(context)
            }
        }
        binding.serviceButton.setOnClickListener {
            IntentRouter2.openCustomerServicePage(context)
        }
    }

    /**
     * Entry point for every claim: the view model's result comes back through dorsaniaCodeLive and
     * receiveStatusLive, not as a return value. Logged-out users are sent to login with
     * openLoginForResult, whereas the button handlers call plain openLogin.
     */
    private fun receiveDorsania(dorsaniaId: String) {
        if (!SessionManager.isLoggedIn()) {
            ToastUtils.show(getString(R.string.need_login))
            IntentRouter2.openLoginForResult(this)
        } else {
            viewModel.claimDorsania(dorsaniaId)
        }
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(DorsaniaDetailViewModel::class.java)
        // gameId and dorsaniaId must be assigned before the load calls below, which use them.
        viewModel.setGameId(gameId)
        viewModel.setDorsaniaId(dorsaniaId)
        viewModel.setSubAccount(arguments?.getParcelable("sub_account"))
        // onCreate calls this on every creation of the fragment, so both loads are issued again
        // after the fragment is recreated even though the view model itself is kept.
        viewModel.loadDorsaniaDetail()
        viewModel.loadGameDetail()
    }

    private fun initDownloader(
        gameId: String?, downUrl: String, apkPackage: String?
    ) {
        // Runs on every game result, but only the first one builds a downloader; a later result
        // with a different url or package does not reach it.
        if (downloader == null) {
            // Null ids and packages, and a null updateStatus, are replaced by empty strings before
            // the AppInfo is built.
            val appInfo =
                AppInfo(gameId ?: "", apkPackage ?: "", downUrl, game.updateStatus ?: "")
            downloader = GameDownloader(
                this,
                appInfo,
                object : DownloadProgressListener {
                    override fun onProgress(fProgress: Float) {
                        // The float is scaled by ten into the bar's integer progress, so 45.5
                        // becomes 455, the scale on which the UNKNOWN branch of
                        // updateDownloadStatus sets 1000.
                        binding.progressView.progress = (fProgress * 10).toInt()
                    }

                    override fun onSpeed(fSpeed: Float) {
                        // The text shows the current speed in K/S while a download runs.
                        binding.progressView.text = "正在下载（$fSpeed K/S）"
                    }

                    override fun onSize(downloadedSize: Long) {

                    }

                    override fun onStatusChanged(status: DownloadStatus) {
                        // Every status change the downloader reports redraws the whole bar,
                        // including its click handler.
                        updateDownloadStatus(status)
                    }
                })
        }
    }

    /**
     * Paints btnAction from the loaded gift's status, then lets the logged-out override at the end
     * replace it. A status that matches none of these branches leaves the button's text, colours
     * and listener as they were.
     */
    private fun updateActionButton() {
        with(binding.btnAction) {
            when (dorsania.status) {
                "not_started" -> {
                    text = getString(R.string.not_start)
                    setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                    setTextColor(Color.WHITE)
                    setOnClickListener {
                        ToastUtils.show(getString(R.string.gift_package_not_started))
                    }
                }

                "processing" -> {
                    // Gifts whose platform is "app" get the exclusive-claim label; every other
                    // platform gets the ordinary claim label.
                    text = if (dorsania.platform == "app") {
                        getString(R.string.exclusive_receive)
                    } else {
                        getString(R.string.item_daily_mission_receive)
                    }
                    setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                    setTextColor(Color.WHITE)
                    // The login check is repeated at tap time because the user may log out after
                    // the button was drawn.
                    setOnClickListener {
                        if (!SessionManager.isLoggedIn()) {
                            ToastUtils.show(getString(R.string.need_login))
                            IntentRouter2.openLogin(context)
                        } else {
                            receiveDorsania(dorsania.id)
                        }
                    }
                }

                "over" -> {
                    text = getString(R.string.already_finish)
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(Color.WHITE)
                    setOnClickListener {
                        ToastUtils.show(getString(R.string.activity_already_finish))
                    }
                }

                "complete" -> {
                    text = getString(R.string.no_more)
                    setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    setTextColor(Color.WHITE)
                    setOnClickListener {
                        ToastUtils.show(getString(R.string.the_gift_bag_no_more))
                    }
                }

                "more" -> {
                    setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                    text = getString(R.string.receive_again)
                    // "normal" gifts only show the informational dialog; other types claim again
                    // through receiveDorsania.
                    setOnClickListener {
                        if (dorsania.type == "normal") {
                            showMoreDorsaniaDialog()
                        } else {
                            receiveDorsania(dorsania.id)
                        }
                    }
                }

                "not_finish" -> {
                    // The default blue background is set first; the auto branch replaces it with
                    // the lighter one. For a type that is neither "manual" nor "auto", the text
                    // and listener stay as they were.
                    setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                    setTextColor(Color.WHITE)
                    if (dorsania.type == "manual") {
                        text = getAppString(R.string.see)
                        // Opens the detail route again for the same game and gift id.
                        setOnClickListener { IntentRouter2.openDorsaniaDetail(context, dorsania.gameId, dorsania.id) }
                    }
                    if (dorsania.type == "auto") {
                        text = getString(R.string.not_up_to_standard)
                        setBackgroundResource(R.drawable.bg_90ccff_corner_5dp)
                        setTextColor(Color.WHITE)
                        setOnClickListener {
                            // conditionValue is truncated into the message, so 30.9 is shown as
                            // 30.
                            if (dorsania.conditionType == "zhiyue_member") {
                                ToastUtils.show(String.format(
                                    getAppString(R.string.not_meet_the_conditions),
                                    dorsania.conditionValue.toInt()
                                ))
                            } else {
                                ToastUtils.show(getAppString(R.string.recharge_not_up_to_standard))
                            }
                        }
                    }
                }

                "only_sdk" -> {
                    text = getString(R.string.get_in_sdk)
                    setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                    // Posts the download action on RxBus before opening the download page, so
                    // subscribers of that event see it first.
                    setOnClickListener {
                        RxBus.post(EventMessage.EventAction.ACTION_DOWNLOAD_GAME)
                        IntentRouter2.openDownload(requireContext(), pageTrack)
                    }
                }

                "used" -> {
                    setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                    setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                    text = getString(R.string.dialog_copy_copy)
                    setOnClickListener {
                        // Copies whatever code is currently held, which is empty until
                        // dorsaniaCodeLive has delivered one.
                        ToastUtils.showLong(getString(R.string.already_copy_code) + dorsaniaCode)
                        // Copies through ClipboardManager directly, whereas the receiveStatusLive
                        // "used" handler copies through ClipboardUtils.
                        val cmb = requireContext().getSystemService(
                            Context.CLIPBOARD_SERVICE
                        ) as ClipboardManager
                        cmb.setPrimaryClip(ClipData.newPlainText("Label", dorsaniaCode))
                    }
                }
            }

            // Must stay after the when so that it overrides it. For a logged-out user, every
            // status other than "not_started" and "over" becomes a plain claim button that leads
            // to login; "used", for example, loses its copy action.
            if (!SessionManager.isLoggedIn()
                && dorsania.status != "not_started"
                && dorsania.status != "over"
            ) {
                text = getString(R.string.item_daily_mission_receive)
                setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                setTextColor(Color.WHITE)
                setOnClickListener {
                    ToastUtils.show(getString(R.string.need_login))
                    IntentRouter2.openLogin(context)
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updateDownloadStatus(status: DownloadStatus) {
        val viewBinding = binding
        val gameName = game.name
        // Taken from the bound game rather than from the status argument; it decides between the
        // reservation, no-download and download branches below.
        var gameDownloadStatus: String? = ""
        if (viewBinding.game != null) {
            gameDownloadStatus = viewBinding.game!!.downloadStatus
        }

        viewBinding.progressView.setAppendStatus("《$gameName》")
        // Passed to every startDownload call below as the page the download was started from.
        val trackPage = pageTrack.child("礼包详情")
        when (status) {
            DownloadStatus.INSTALLED -> {
                viewBinding.tvStatus.visibility = View.GONE
                viewBinding.progressView.visibility = View.VISIBLE
                viewBinding.progressView.setOnClickListener {
                    viewModel.launchGame()
                }
                viewBinding.progressView.text = "启动游戏"
                // Resets the bar so an installed game shows no leftover download progress.
                viewBinding.progressView.progress = 0
            }
            DownloadStatus.DOWNLOADED -> {
                viewBinding.tvStatus.visibility = View.GONE
                viewBinding.progressView.visibility = View.VISIBLE
                viewBinding.progressView.setOnClickListener {
                    viewModel.installGame()
                }
                viewBinding.progressView.text = "安装《$gameName》"
            }
            DownloadStatus.UPDATABLE -> {
                viewBinding.tvStatus.visibility = View.GONE
                viewBinding.progressView.visibility = View.VISIBLE
                // The apk size is appended in parentheses, and is left empty when the bound game
                // or its apk is missing.
                viewBinding.progressView.text = "更新（" + (viewBinding.game?.apk?.size ?: "") + "）"
                viewBinding.progressView.setOnClickListener {
                    NetworkDialogHelper.checkNetwork(viewBinding.progressView.context, object : NetworkDialogHelper.Callback {
                        override fun onResult(netOpen: Boolean) {
                            EventTracker2.trackEvent("update_game_click", "页面", "游戏详情")
                            // The flag is set on the bound game inside the network callback, so it
                            // is in place before startDownload runs.
                            viewBinding.game?.isUpdate = true
                            viewModel.startDownload(netOpen, trackPage)
                        }
                    })
                }
            }
            DownloadStatus.PAUSED -> {
                viewBinding.tvStatus.visibility = View.GONE
                viewBinding.progressView.visibility = View.VISIBLE
                viewBinding.progressView.setOnClickListener {
                    NetworkDialogHelper.checkNetwork(viewBinding.progressView.context, object : NetworkDialogHelper.Callback {
                        override fun onResult(netOpen: Boolean) {
                            viewModel.startDownload(netOpen, trackPage)
                        }
                    })
                }
                viewBinding.progressView.text = "继续下载"
            }
            DownloadStatus.WAITINGWIFI -> {
                // The label is the same continue-download text used for PAUSED.
                viewBinding.tvStatus.visibility = View.GONE
                viewBinding.progressView.visibility = View.VISIBLE
                viewBinding.progressView.setOnClickListener {
                    NetworkDialogHelper.checkNetwork(viewBinding.progressView.context, object : NetworkDialogHelper.Callback {
                        override fun onResult(netOpen: Boolean) {
                            if (!netOpen)
                                viewModel.startDownload(netOpen, trackPage)
                        }
                    })
                }
                viewBinding.progressView.text = "继续下载"
            }
            else -> {
                // A game that only takes reservations: GameIdCache decides whether this device has
                // already reserved it. The reservedCountLive observer adds the game to the cache
                // and then redraws with UNKNOWN, which lands here in the reserved sub-branch.
                if ("reservation" == gameDownloadStatus) {
                    if (GameIdCache.containsGame(game.id)) {
                        viewBinding.progressView.visibility = View.GONE
                        viewBinding.tvStatus.visibility = View.VISIBLE
                        viewBinding.tvStatus.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorCountDown
                            )
                        )
                        viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                        viewBinding.tvStatus.setText(if ("".length > 0) {
                            ""
                        } else {
                            "已预约（共" + game.reservedCount + "人）"
                        })
                        viewBinding.tvStatus.setOnClickListener {
                            IntentRouter2.openPlayedGame(viewBinding.tvStatus.context, "reserved")
                        }
                    } else {
                        viewBinding.progressView.visibility = View.GONE
                        viewBinding.tvStatus.visibility = View.VISIBLE
                        viewBinding.tvStatus.setTextColor(Color.WHITE)
                        viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_border_orange_solid_corner_style)
                        viewBinding.tvStatus.setText(if ("".length > 0) {
                            ""
                        } else {
                            "预约《$gameName》"
                        })
                        viewBinding.tvStatus.setOnClickListener {
                            if (SessionManager.isLoggedIn()) {
                                // The event id is the MD5 of the game id joined with the current
                                // time in milliseconds, so two taps produce different ids.
                                EventTracker.getInstance().reportDownload(
                                    "appointment", Md5Utils.md5String(
                                        (game.id
                                                + System.currentTimeMillis()).toString()
                                    ), game.id, pageTrack.pageName, game.apk?.version
                                )

                                // The reservation result arrives through reservedCountLive, which
                                // redraws this bar and shows the success dialog.
                                viewModel.postReservation()
                            } else {
                                ToastUtils.show(getString(R.string.need_login))
                                IntentRouter2.openLogin(viewBinding.tvStatus.context)
                            }
                        }
                    }
                } else if ("off" == gameDownloadStatus ||
                    !(viewBinding.game != null && viewBinding.game!!.apk != null) ||
                    !(viewBinding.game != null && viewBinding.game!!.apk != null && viewBinding.game!!.apk?.url?.isNotEmpty() == true)
                ) {
                    viewBinding.progressView.visibility = View.GONE
                    viewBinding.tvStatus.visibility = View.VISIBLE
                    viewBinding.tvStatus.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorCountDown
                        )
                    )
                    viewBinding.tvStatus.setBackgroundResource(R.drawable.bg_border_gray_corner_style)
                    viewBinding.tvStatus.setText(if ("".length > 0) {
                        ""
                    } else {
                        "暂无下载"
                    })
                } else {
                    // Covers a downloadable game in DOWNLOADING, UNKNOWN and any other status not
                    // matched above.
                    viewBinding.tvStatus.visibility = View.GONE
                    viewBinding.progressView.visibility = View.VISIBLE
                    viewBinding.progressView.setOnClickListener {
                        // While a download is running, a tap calls startDownload with false
                        // straight away, without the network check or the two tracking events.
                        if (status == DownloadStatus.DOWNLOADING) {
                            viewModel.startDownload(false, trackPage)
                        } else {
                            NetworkDialogHelper.checkNetwork(viewBinding.progressView.context, object : NetworkDialogHelper.Callback {
                                override fun onResult(netOpen: Boolean) {
                                    EventTracker2.trackEvent(
                                        "download_location_event",
                                        "游戏详情",
                                        game.name
                                    )
                                    EventTracker2.trackEvent(
                                        "download_statistics_by_game",
                                        game.name,
                                        "游戏详情"
                                    )
                                    viewModel.startDownload(netOpen, trackPage)
                                }
                            })
                        }
                    }
                    // UNKNOWN fills the bar to 1000 and shows the download label with the apk
                    // size; other statuses that fall through here keep the bar's current progress
                    // and text.
                    if (status == DownloadStatus.UNKNOWN) {
                        viewBinding.progressView.progress = 1000
                        viewBinding.progressView.text = "下载（" + (viewBinding.game?.apk?.size ?: "") + "）"
                    }
                }
            }
        }
    }

    /**
     * Purely informational: the dialog cannot be closed by back or by an outside touch, so
     * btn_ensure is its only way out, and it triggers no claim.
     */
    private fun showMoreDorsaniaDialog() {
        // Inflated with no parent, so the layout's root parameters are left to the dialog.
        val moreDialogView = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_more_dorsania, null)
        val dialog = AlertDialog.Builder(requireContext())
            .setView(moreDialogView)
            .create()

        moreDialogView.findViewById<TextView>(R.id.btn_ensure).setOnClickListener {
            dialog.dismiss()
        }
        with(dialog) {
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            show()
        }
    }

    /**
     * Inflates fragment_dorsania into a FragmentLibaoBinding without attaching it; the returned
     * root becomes the page content.
     */
    override fun provideContentView2(): View {
        binding =
            DataBindingUtil.inflate(layoutInflater, R.layout.fragment_dorsania, null, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to a fixed id when the game_id argument is absent.
        gameId = arguments?.getString("game_id") ?: "5b8e4b6de1aad351e97ff3f4"
        // "dorsania_id" is required. A missing argument throws a NullPointerException here.
        dorsaniaId = arguments?.getString("dorsania_id")!!
        // Runs in onCreate so the loads start before the view exists; the observers attached in
        // onViewCreated then receive the results.
        initViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initTitle()

        // Both this observer and the game observer hide the loading layout, so the page is
        // revealed by whichever load finishes first. A null value throws at it!!.
        viewModel.dorsaniaLive.observe(viewLifecycleOwner, Observer {
            dorsania = it!!
            // binding.dorsania feeds the layout's data-binding expressions, which may call
            // DorsaniaLabelHelper.
            binding.dorsania = dorsania
            binding.loadingLayout.visibility = View.GONE
            binding.stateView.setLoading(false)
            updateActionButton()
        })

        viewModel.gameDetailLive.observe(viewLifecycleOwner, Observer {
            // The apk fields change only when the game carries an apk; otherwise they keep their
            // previous values, which start empty.
            if (it?.apk != null) {
                apkUrl = it.apk!!.url
                apkPackage = it.apk!!.packageName
            }
            // game must be assigned before initDownloader, because initDownloader reads
            // game.updateStatus.
            game = it!!
            binding.game = game
            binding.loadingLayout.visibility = View.GONE
            binding.stateView.setLoading(false)
            initDownloader(game.id, apkUrl, apkPackage)
        })

        viewModel.dorsaniaCodeLive.observe(viewLifecycleOwner, Observer {
            // While the gift is still claimable ("processing" or "more"), a code arriving here is
            // the result of a claim, and "0" means it was already picked up. For any other status
            // it is the code already held, so it is only displayed. This reads dorsania, so a code
            // must not arrive before dorsaniaLive has set it.
            if (dorsania.status != "processing" && dorsania.status != "more") {
                // Outside the claimable statuses the code is only shown and stored for the copy
                // buttons.
                dorsaniaCode = it
                binding.dorsaniaCodeText.text = dorsaniaCode
            } else {
                if (it == "0") {
                    ToastUtils.show(getString(R.string.gift_pack_has_been_picked_up))
                } else {
                    dorsaniaCode = it
                    DialogHelper.showDorsaniaCodeDialog(
                        requireContext(),
                        dorsaniaCode, dorsania.title, dorsania.gameName, apkUrl,
                        dorsania.gameId, pageTrack
                    )
                    // Marks the hosting activity's result as OK after a successful claim, so a
                    // caller that started it for a result can react.
                    activity?.setResult(Activity.RESULT_OK)
                }
            }
        })

        // Repaints btnAction after a claim without changing dorsania.status, so later code
        // deliveries still branch on the status from the first load. "have_receive" is handled
        // only here, and any other value leaves the button as it is.
        viewModel.receiveStatusLive.observe(viewLifecycleOwner, Observer { status ->
            when (status) {
                "complete" -> {
                    binding.btnAction.text =
                        getString(R.string.item_dorsania_for_game_detail_status_without)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    binding.btnAction.setTextColor(Color.WHITE)
                    binding.btnAction.setOnClickListener {
                        ToastUtils.show(getString(R.string.the_gift_bag_no_more))
                    }
                }
                "more" -> {
                    binding.btnAction.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                    binding.btnAction.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                    // Uses the receive_one_more label, while updateActionButton uses receive_again
                    // for the same "more" status.
                    binding.btnAction.text = getString(R.string.receive_one_more)
                    binding.btnAction.setOnClickListener {
                        if (dorsania.type == "normal") {
                            showMoreDorsaniaDialog()
                        } else {
                            receiveDorsania(dorsania.id)
                        }
                    }
                }
                "used" -> {
                    binding.btnAction.setBackgroundResource(R.drawable.bg_ffffff_corner_5dp_border_219bfd)
                    binding.btnAction.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlueTheme))
                    binding.btnAction.text = getString(R.string.dialog_copy_copy)
                    binding.btnAction.setOnClickListener {
                        ToastUtils.showLong(getString(R.string.already_copy_code) + dorsaniaCode)
                        ClipboardUtils.copy("Label", dorsaniaCode)
                    }
                }

                "have_receive" -> {
                    binding.btnAction.text = getString(R.string.item_dorsania_for_game_detail_status_have_receive)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                    binding.btnAction.setTextColor(Color.WHITE)
                    binding.btnAction.setOnClickListener {
                        ToastUtils.show(getString(R.string.already_receive))
                    }
                }
            }
        })

        // Handles a successful reservation: the count is stored, the game is added to GameIdCache,
        // and the bar is redrawn with UNKNOWN so that it switches to the reserved display before
        // the success dialog appears.
        viewModel.reservedCountLive.observe(viewLifecycleOwner, Observer {
            reserveCount = it!!
            GameIdCache.addGame(game)
            updateDownloadStatus(DownloadStatus.UNKNOWN)
            DialogHelper.showMessageDialog(
                requireContext(),
                getString(R.string.subscribe_successful),
                getString(R.string.subscribe_successful_tips),
                getString(R.string.to_see),
                getString(R.string.shut_down),
                object :
                    DialogHelper.OnPositiveListener {
                    override fun onClick() {
                        // The positive button opens the reserved-games list; the negative button
                        // has no listener.
                        IntentRouter2.openPlayedGame(requireContext(), "reserved")
                    }
                },
                null
            )
            // Uses the gameId field read from the arguments, not game.id, to reset the status held
            // by DownloadManager.
            DownloadManager.updateStatus(gameId, DownloadStatus.UNKNOWN)
        })

        // Any value posted here closes the whole hosting activity, not just a dialog.
        viewModel.dialogDismissLive.observe(viewLifecycleOwner, Observer {
            activity?.finish()
        })

        viewModel.installGuideLive.observe(viewLifecycleOwner, Observer {
            // Without a context, an activity or a ViewGroup decor view, the observer returns early
            // and no guide is shown.
            val activity = context?.let { ctx -> ctx.findActivity() }
            val rootView = activity?.window?.decorView as? ViewGroup ?: return@Observer

            // Distance from the top of the download bar to the bottom of the window
            InstallGuideHelper.showInstallGuide(rootView, it) {
                val tRect = binding.root.rootView.getViewRect()
                val dRect = binding.containerDownload.getViewRect()
                // For example, with the root view's rect ending at 2000 and the download container
                // starting at 1800, the guide receives 200.
                tRect.bottom - dRect.top
            }
        })
    }

    /**
     * JvmStatic exposes both functions as static methods for Java callers.
     */
    object DorsaniaLabelHelper {

        /** Shows the validity period; an end time of 0 means valid for a long time. */
        @JvmStatic
        fun setValidTime(textView: TextView, startTime: Long, endTime: Long) {
            val start = DateFormatter.formatDay(startTime)
            // For example, a non-zero end time shows two formatted days, while an end time of 0
            // shows the start day next to the long-validity label.
            val end = if (endTime == 0L) {
                getAppString(R.string.fragment_dorsania_label_long_time_valid)
            } else {
                DateFormatter.formatDay(endTime)
            }
            // Both values are put into one formatted resource string, so their order and wording
            // come from that resource.
            textView.text = App.app.getString(R.string.fragment_dorsania_label_start_and_end_time, start, end)
        }

        /** Shows the manual-gift brief or the code label, depending on type and status. */
        @JvmStatic
        fun setCodeLabel(linearLayout: LinearLayout, type: String?, status: String?) {
            // The layout is expected to have at least two children, the first a TextView; the
            // casts and getChildAt calls below throw otherwise.
            if (type == "manual") {
                linearLayout.visibility = View.VISIBLE
                (linearLayout.getChildAt(0) as TextView).text = getAppString(R.string.manual_dorsania_brief)
                (linearLayout.getChildAt(0) as TextView).paint.isFakeBoldText = false
                linearLayout.getChildAt(1).visibility = View.GONE
            } else if (!status.equals("used")) {
                linearLayout.visibility = View.GONE
            } else {
                linearLayout.visibility = View.VISIBLE
                (linearLayout.getChildAt(0) as TextView).text = getAppString(R.string.fragment_dorsania_label_dorsania_code)
                (linearLayout.getChildAt(0) as TextView).paint.isFakeBoldText = true
                // Only used, non-manual gifts show the second child; the bold label marks it as
                // the code line.
                linearLayout.getChildAt(1).visibility = View.VISIBLE
            }
        }
    }
}
