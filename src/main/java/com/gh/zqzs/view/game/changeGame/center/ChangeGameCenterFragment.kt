/*
 * Shows a list of game welfare entries with a user info header, and routes taps on entries, the
 * header and user fields to other screens through IntentRouter2. The list adapter and
 * ExchangeCenterViewModel come from the base list fragment's factory methods, and the same view
 * model also supplies user info updates that redraw the header. A separate FloatViewModel loads
 * floating icons for this page type, and FloatIconManager shows them and reacts to list scrolling.
 * The isFirstEnter flag stays true until the first data load, so onResume reloads only on later
 * returns to the page.
 */
package com.gh.zqzs.view.game.changeGame.center

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import changegame.ExchangeCenterAdapter
import changegame.ExchangeCenterViewModel
import changegame.GameWelfare
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.FragmentChangeGameCenterBinding as ChangeGameCenterBinding
import app.list.BaseListFragment
import app.list.BaseListViewModel
import account.session.SessionManager
import app.comment.setWealthLevelImage
import app.util.AppRouter
import app.util.DialogHelper
import app.util.ImageLoader
import app.util.IntentRouter2
import welfare.FloatIconManager
import welfare.FloatViewModel
import kotlin.math.abs

@Route(
    container = "single_task_router_container",
    path = "intent_change_game_center"
)
/**
 * Registered for routing under the path and container given in the Route annotation above.
 */
class ChangeGameCenterFragment : BaseListFragment<Any, Any>() {

    private lateinit var binding: ChangeGameCenterBinding
    /**
     * Assigned only inside createListViewModel, so that factory must have run before onResume or
     * onViewCreated read it.
     */
    private lateinit var viewModel: ExchangeCenterViewModel
    /**
     * Lazy because getString needs the fragment attached; the first access builds the track once
     * and every click handler then reuses it.
     */
    private val centerTrack by lazy {
        pageTrack.append(getString(R.string.fragment_change_game_center_page_track))
    }

    /**
     * Cleared by onDataLoaded; while true, onResume skips the reload so the first load is not
     * repeated.
     */
    private var isFirstEnter = true
    private val floatViewModel: FloatViewModel by viewModels()
    private val floatManager by lazy { FloatIconManager() }
    private val pageType = FloatViewModel.FloatType.CHANGE_GAME_CENTER
    private val pageName = "change_game_center"

    /**
     * Each listener does nothing when the entry has no game, or in the detail case no game id,
     * because of the safe-call chains.
     */
    override fun createListAdapter() =
        ExchangeCenterAdapter(object : ExchangeCenterAdapter.ExchangeCenterListener {
            override fun onWelfareDetailClick(data: GameWelfare) {
                data.game?.gameId?.let {
                    IntentRouter2.openGameDetail(context, it, centerTrack)
                }
            }

            override fun onGameClick(data: GameWelfare) {
                data.game?.let {
                    IntentRouter2.openExchangeChangeGameDorsania(context, it, centerTrack)
                }
            }

            override fun onHeaderClick() {
                IntentRouter2.openChangeGameCenterExchange(context)
            }

        })

    override fun provideContentView2(): View {
        binding = ChangeGameCenterBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Fetches the view model scoped to this fragment and keeps a typed reference for the user info
     * calls.
     */
    override fun createListViewModel(): BaseListViewModel<Any, Any> =
        ViewModelProvider(this).get(ExchangeCenterViewModel::class.java).also { viewModel = it }

    override fun onDataLoaded() {
        isFirstEnter = false
    }

    /**
     * Refreshes the floating icons together with the list so both match after a reload.
     */
    override fun reload() {
        super.reload()
        floatViewModel.loadFloat(pageType)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with request code 130 redraws the header, for example after login changes the
        // session state.
        if (requestCode == 130) {
            refreshUserInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        floatViewModel.loadFloat(pageType)
        val window = activity?.window
        // statusBarColor needs API 21, so older devices keep their default bar; the flags let
        // content draw under the now transparent status bar.
        if (window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * The float view is removed while the activity is still reachable, before the base class tears
     * down.
     */
    override fun onDestroy() {
        floatManager.removeFloatView(activity)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Example: first open runs the initial load, then onDataLoaded clears the flag; coming
        // back from another screen reloads the list, floats and user info.
        if (!isFirstEnter) {
            reload()
            viewModel.loadUserInfo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so float updates stop when the view is destroyed even if the
        // fragment survives.
        floatViewModel.floatData.observe(viewLifecycleOwner, Observer {
            floatManager.showFloatIcons(activity, true, centerTrack, it)
        })
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Scroll steps at or below the system touch slop are ignored so tiny jitters do not
            // toggle the float icons.
            private val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Positive dy means the list moved toward later items and calls onStart; a larger
                // negative dy, such as minus 40 with a slop of 16, calls onStop.
                if (abs(dy) > touchSlop) {
                    if (dy > 0) {
                        floatManager.onStart()
                    } else {
                        floatManager.onStop()
                    }
                }
            }
        })
        // Shows this page's popup announcement; its callback routes the right button action with
        // the page track plus a popup suffix.
        activity?.let { act ->
            DialogHelper.showPopupAnnouncement(act, null, { popUp ->
                AppRouter.route(
                    act,
                    popUp.rightButtonType,
                    popUp.rightButtonHref,
                    popUp.popUpName,
                    popUp.showType,
                    popUp.rightButtonHref,
                    popUp.popUpName,
                    centerTrack.append("-页面弹窗")
                )
            }, pageName)
        }
        binding.toolbar.apply {
            setTitle(R.string.fragment_change_game_center_title)
            setNavigationTitleColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorWhite
                )
            )
            setNavigationIcon(R.drawable.ic_back_light_white)
            (findMenuView(R.id.menu_text) as TextView?)?.setTextColor(Color.WHITE)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        // Before the blur view first draws, the header is hidden; the callback then reveals it, so
        // the user info never appears over an unblurred background.
        binding.run {
            clUserInfo.visibility = View.GONE

            blurView.apply {
                setOnDrawBlurCallback {
                    binding.clUserInfo.visibility = View.VISIBLE
                }
            }

            // Each user info update redraws the header; the direct call after it fills the header
            // at once without waiting for a value.
            viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer {
                refreshUserInfo()
            })

            refreshUserInfo()
        }
    }

    /**
     * Rebuilds the whole header from SessionManager on every call, so click listeners are replaced
     * rather than added.
     */
    private fun refreshUserInfo() {
        if (SessionManager.isLoggedIn()) {

            binding.run {
                tvNickname.text = SessionManager.getCurrentUser().nickname

                tvChangeGameValue.text = SessionManager.getUserInfo().points.toString()
                tvChangeGameValue.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_change_game_value_number,
                    0
                )

                ImageLoader.loadImageWithError(
                    context,
                    SessionManager.getCurrentUser().icon,
                    ivAvatar,
                    R.drawable.ic_pikaqiu
                )

                // The image is cleared first so a previous level is not left showing if the helper
                // sets nothing.
                ivWealthLevel.setImageResource(R.color.transparent)
                // -1 when the user has no wealth level
                setWealthLevelImage(
                    SessionManager.getUserInfo().vipLevel?.level ?: -1,
                    ivWealthLevel
                )

                tvGotoChangeGameValue.visibility = View.VISIBLE

                tvGotoChangeGameRecord.visibility = View.VISIBLE

                ivAvatar.setOnClickListener { onAvatarClick(it) }

                tvNickname.setOnClickListener { onNicknameClick(it) }

                layoutWealthLevel.setOnClickListener { onWealthClick(it) }

                tvGotoChangeGameValue.setOnClickListener { onGotoValueClick(it) }

                tvGotoChangeGameRecord.setOnClickListener { onRecordClick(it) }
            }
        } else {

            // The value and record links are hidden rather than unbound, so their logged-in
            // listeners stay attached but cannot be tapped.
            binding.run {
                tvNickname.text = getString(R.string.fragment_change_game_center_btn_login)
                tvChangeGameValue.text = getString(R.string.fragment_change_game_center_btn_view_after_login)
                tvChangeGameValue.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                ivAvatar.setImageResource(R.drawable.ic_pikaqiu)
                ivWealthLevel.setImageResource(R.color.transparent)
                tvGotoChangeGameValue.visibility = View.GONE
                tvGotoChangeGameRecord.visibility = View.GONE

                ivAvatar.setOnClickListener { onAvatarLoginClick(it) }
                tvNickname.setOnClickListener { onNicknameLoginClick(it) }
                layoutWealthLevel.setOnClickListener { onBottomLoginClick(it) }
            }
        }
    }

    /**
     * All three login handlers open the login screen for a result, which returns to
     * onActivityResult.
     */
    private fun onAvatarLoginClick(view: View) {

        IntentRouter2.openLoginForResult(this)
    }

    private fun onNicknameLoginClick(view: View) {

        IntentRouter2.openLoginForResult(this)
    }

    private fun onBottomLoginClick(view: View) {

        IntentRouter2.openLoginForResult(this)
    }

    private fun onWealthClick(view: View) {
        IntentRouter2.openChangeGameValueList(context, centerTrack)
    }

    private fun onGotoValueClick(view: View) {
        IntentRouter2.openExchangeChangeGamePoint(context)
    }

    private fun onAvatarClick(view: View) {
        // 点击头像
    }

    private fun onNicknameClick(view: View) {
        // 点击昵称
    }

    private fun onRecordClick(view: View) {
        IntentRouter2.openChangeGameRecord(context, centerTrack)
    }

}
