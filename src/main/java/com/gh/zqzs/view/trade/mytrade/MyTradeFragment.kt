/*
 * Shows the user's trades as two swipeable tabs, a buy-in list and a sell-out page, in a ViewPager
 * linked to a tab layout and a custom indicator. A toolbar menu label follows the selected page,
 * switching between the buyer and seller tip strings. Tapping the label opens a browser page
 * chosen by that label's current text. The tab fragments are created once and reused across view
 * recreation, and a "page" argument of "sell" opens the second tab at start.
 */
package com.gh.zqzs.view.trade.mytrade

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.FragmentMyTradeBinding
import app.mytrade.TradeBuyinListFragment
import app.sell.SellOutFragment
import app.ui.LoadingFragment
import app.ui.PageFragment
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route

@Route(container = "toolbar_container", path = "intent_my_trade")
class MyTradeFragment : PageFragment() {

    lateinit var binding: FragmentMyTradeBinding

    /**
     * Tab titles in the same order as fragments; getPageTitle indexes this list by position, so
     * both lists must stay the same length.
     */
    private val titles = listOf("购买", "出售")

    /**
     * Kept on the fragment rather than the view, so the same child instances are reused when the
     * view is recreated.
     */
    private val fragments = ArrayList<Fragment>()

    /**
     * Stays null until onViewCreated looks it up, which is why every access goes through a
     * null-safe call.
     */
    private var menuText: TextView? = null

    override fun provideContentView2(): View {
        binding = FragmentMyTradeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBindView(view: View) {
        when (view.id) {
            R.id.menu_text -> {
                // The label text decides which page opens; onPageSelected keeps it in step with
                // the pager, so tab 0 leads to the buyer page and any other tab to the seller
                // page.
                if (menuText?.text == getString(R.string.buyer_tips)) {
                    IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/transaction/buyer")
                } else {
                    IntentRouter2.openBrowser(context, "https://app-static.example/web/entrance/transaction/seller")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTitle("我的交易")
        setToolbarVisibility(R.layout.layout_menu_text)
        menuText = findViewById<TextView>(R.id.menu_text)
        menuText?.text = getString(R.string.buyer_tips)

        // Filling only an empty list stops a second view creation from appending duplicate pages.
        if (fragments.isEmpty()) {
            fragments.add(TradeBuyinListFragment())
            fragments.add(SellOutFragment())
        }

        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        // With two pages, a limit of 2 keeps both tab fragments alive while swiping.
        binding.viewPager.offscreenPageLimit = titles.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabIndicator.apply {
            setIndicatorWidth(20)
            setupWithTabLayout(binding.tabLayout)
            setupWithViewPager(binding.viewPager)
        }

        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Position 0 shows the buyer tips; every other position shows the seller tips.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    menuText?.text = getString(R.string.buyer_tips)
                } else {
                    menuText?.text = getString(R.string.seller_tips)
                }
            }
        })

        // This runs after the page listener is registered, so moving to item 1 also fires
        // onPageSelected and sets the label to the seller tips.
        if (arguments?.getString("page") == "sell") {
            binding.viewPager.currentItem = 1
        }
    }

    override fun isLoadingBlocked(): Boolean {
        // Only the first tab is consulted, and only when it is a LoadingFragment. fragments must
        // already be filled by onViewCreated, or indexing 0 throws.
        return when (fragments[0]) {
            is LoadingFragment -> {
                (fragments[0] as LoadingFragment).isLoadingBlocked()
            }
            else -> {
                super.isLoadingBlocked()
            }
        }
    }

    companion object
}
