/*
 * Hosts a two-tab trade page, buy and sell, in a ViewPager. The pages list holds the live fragment
 * for each tab, and the adapter checks its cached fragments against that list. When a sale
 * finishes, the sell fragment is swapped for a new one and the pager rebuilds that tab. RxBus
 * events switch tabs and forward pending trade data to the buy list. A game list fetched at start
 * drives a recover-tips dialog, shown at most once, the first time the sell tab is showing and the
 * list is non-empty.
 */
package com.gh.zqzs.view.trade

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.autoDispose
import app.network.ApiCallback
import app.network.ApiClient
import app.model2.GameIcon
import app.event.EventMessage
import app.event.EventMessage.EventAction.ACTION_SELL_FINISH
import app.event.EventMessage.EventAction.ACTION_SWITCH_TO_BUY_ACCOUNT_LIST
import app.event.EventMessage.EventAction.ACTION_SWITCH_TO_BUY_OR_SELL_PAGE
import app.event.RxBus
import app.util.IntentRouter2
import app.util.KeyboardPaddingHelper
import app.util.PrefsUtils
import app.util.ShortcutRouter
import app.util.ToastUtils
import app.util.findActivity
import account.session.SessionManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import app.databinding.FragmentMainTradeBinding
import app.brilevex.BrileVexFragment
import market.buyaccount.BuyAccountFragment
import app.ui.LoadingFragment
import app.game.GameListDialog

@Route(container = "single_task_router_container", path = "intent_account_trade")
class MainTradeFragment : LoadingFragment() {

    /**
     * Its size is the page count; pages must hold the buy fragment at 0 and the sell fragment at 1
     * to match.
     */
    private val titles = arrayListOf("买号", "卖号")
    private var pages: MutableList<Fragment> = mutableListOf()
    private var disposables = CompositeDisposable()
    lateinit var binding: FragmentMainTradeBinding
    /**
     * Set after the first recover-tips dialog, so it never shows twice for this fragment instance.
     */
    private var recoverTipShown = false
    /**
     * Empty until getNoScorePayLoginGames succeeds; while empty, no tip is shown.
     */
    private var accounts = listOf<GameIcon>()

    override fun provideContentView2(): View {
        binding = FragmentMainTradeBinding.inflate(layoutInflater)
        return binding.root
    }

    private fun setupViewPager() {
        pages.add(BuyAccountFragment())
        pages.add(BrileVexFragment())
        binding.viewPager.apply {
            adapter = object : FragmentStatePagerAdapter(childFragmentManager) {
                override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                    // A fragment still in pages goes through the normal state-saving removal; one
                    // replaced after a sale is no longer listed and is removed outright, so its
                    // state is not kept.
                    val fragment = `object` as LoadingFragment
                    if (pages.contains(fragment)) {
                        super.destroyItem(container, position, `object`)
                    } else {
                        childFragmentManager.beginTransaction().remove(fragment).commit()
                    }
                }

                // Only the buy page keeps its position; the sell page can be replaced
                override fun getItemPosition(`object`: Any): Int {
                    // POSITION_NONE makes notifyDataSetChanged destroy the sell page and call
                    // instantiateItem again for index 1.
                    return if (`object` is BuyAccountFragment) POSITION_UNCHANGED else POSITION_NONE
                }

                override fun getPageTitle(position: Int): CharSequence = titles[position]

                // A stale fragment may come back from the cache; the current page replaces it
                override fun instantiateItem(container: ViewGroup, position: Int): Any {
                    val fragment = super.instantiateItem(container, position) as LoadingFragment
                    val newFragment = pages[position]
                    // For example, after a sale, pages[1] is a new BrileVexFragment while the
                    // pager may return the old one; the transaction puts the new one in its place.
                    return if (fragment != newFragment) {
                        childFragmentManager.beginTransaction().remove(fragment).add(container.id, newFragment).commit()
                        newFragment
                    } else {
                        fragment
                    }
                }

                override fun getItem(position: Int): Fragment {
                    return pages[position]
                }

                override fun getCount(): Int {
                    // Always 2, from titles, not from pages.
                    return titles.size
                }
            }
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Called on every tab change; showRecoverTipsDialog itself checks that the
                    // sell tab is showing.
                    showRecoverTipsDialog()
                    // Going back to the buy tab hides any open keyboard.
                    if (binding.viewPager.currentItem == 0 && context != null) {
                        context!!.findActivity()?.apply {
                            KeyboardPaddingHelper.hideKeyboard(this)
                        }
                    }
                }
            })
            // With only two pages, this keeps both fragments alive while either one is showing.
            offscreenPageLimit = 2
            binding.tabLayout.setupWithViewPager(this)
            binding.tabIndicator.apply {
                setIndicatorWidth(20)
                setupWithTabLayout(binding.tabLayout)
                setupWithViewPager(binding.viewPager)
            }
        }

    }

    private fun showRecoverTipsDialog() {
        // Runs from both tab selection and the request callback, so the dialog appears when the
        // last of the two conditions is met: tab 1 showing and data loaded.
        if (recoverTipShown || binding.viewPager.currentItem != 1 || accounts.isEmpty()) return
        val fragmentActivity = activity ?: return

        GameListDialog.show(
            fragmentActivity, accounts, R.string.dialog_account_recover_tips_message2)
        recoverTipShown = true
    }

    override fun observeWifiStatus() {
        super.observeWifiStatus()
        // The pager is built only when the base class calls this, after its own handling.
        setupViewPager()
    }

    fun bindClickListeners() {
        binding.apply {
            this.myTradeBtn.setOnClickListener {
                // Without a session, the trade history is not opened; the user is told to log in
                // and sent to the login screen.
                if (SessionManager.isLoggedIn()) {
                    IntentRouter2.openMyTrade(context, "buy")
                } else {
                    ToastUtils.show(getString(R.string.need_login))
                    IntentRouter2.openLogin(context)
                }
            }

            this.guideBtn.setOnClickListener {
                IntentRouter2.openBrowser(context,
                    "https://app-static.example/web/entrance/transaction")
            }

            this.backBtn.setOnClickListener {
                activity?.finish()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The RxBus subscriptions added in onViewCreated are cleared when the view is
        // destroyed. The recover-list request is bound to the lifecycle separately.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.rootView?.findViewById<View>(R.id.fragment_container)?.fitsSystemWindows = true
        // Armour mode hides the back button and the normal header, and shows the alternative
        // container.
        if (PrefsUtils.getBoolean2("sp_key_armour_mode")) {
            binding.backBtn.visibility = View.GONE
            binding.normalModeContainer.visibility = View.GONE
            binding.armourModeContainer.visibility = View.VISIBLE
        }
        bindClickListeners()
        disposables.add(RxBus.toObservable(ACTION_SWITCH_TO_BUY_ACCOUNT_LIST,
            EventMessage::class.java).subscribe {
            binding.viewPager.currentItem = 0
        })
        disposables.add(RxBus.toObservable(ACTION_SELL_FINISH,
            EventMessage::class.java).subscribe {
            // Swaps in a fresh sell fragment; with getItemPosition returning POSITION_NONE for it,
            // notifyDataSetChanged makes the pager rebuild tab 1.
            this.pages.removeAt(1)
            this.pages.add(BrileVexFragment())
            binding.viewPager.adapter?.notifyDataSetChanged()
        })
        disposables.add(RxBus.toObservable(ACTION_SWITCH_TO_BUY_OR_SELL_PAGE,
            EventMessage::class.java).subscribe {
            // Only the exact string "buy" selects the buy tab; any other value, null included,
            // selects the sell tab.
            val isBuy = "buy" == it.data.toString()
            if (isBuy) {
                binding.viewPager.currentItem = 0
                // When a shortcut left both a trade id and trade data, they are re-posted to the
                // buy list; that event also hits the subscription above, which keeps tab 0
                // showing.
                if (!ShortcutRouter.pendingTradeId.isNullOrBlank() && !ShortcutRouter.pendingTradeData
                        .isNullOrBlank()) {
                    RxBus.post(ACTION_SWITCH_TO_BUY_ACCOUNT_LIST,
                        Pair(ShortcutRouter.pendingTradeId, ShortcutRouter.pendingTradeData))
                }
            } else {
                binding.viewPager.currentItem = 1
            }
        })
        // Fetched on the io scheduler and delivered on the main thread, so the callback can touch
        // views; autoDispose ties the request to this fragment.
        ApiClient.appApi.getNoScorePayLoginGames()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ApiCallback<MutableList<GameIcon>>() {
                override fun onSuccess(data: MutableList<GameIcon>) {
                    accounts = data
                    showRecoverTipsDialog()
                }
            }).autoDispose(this)

        arguments?.getString("page")?.let {
            // A "sell" argument opens the sell tab; any other value or no argument leaves the
            // default tab.
            if (it == "sell") {
                binding.viewPager.currentItem = 1
            }
        }
    }

    companion object
}
