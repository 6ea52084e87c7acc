/*
 * Shows a gift center screen with two tabbed pages, each a DorsaniaListFragment told which list to
 * load through its "key_data" argument, plus a toolbar text button that leads to the user's own
 * list. onViewCreated sets up the toolbar and then calls setupViewPager, which needs binding to
 * have been inflated in provideContentView2 first. The tab listener shares the firstSelect flag so
 * that one selection is reported as the startup one.
 */
package com.gh.zqzs.view.discover.dorsania

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import account.session.SessionManager

import app.databinding.VelleVanBinding
import app.dorsania.DorsaniaListFragment
import app.ui.PageFragment
import app.util.EventTracker2
import app.util.IntentRouter2
import app.util.ToastUtils

import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.google.android.material.tabs.TabLayout

@Route(container = "toolbar_container", path = "intent_dorsania")
class DorsaniaFragment : PageFragment() {

    /**
     * Assigned in provideContentView2; setupViewPager reads it, so it must run after inflation,
     * since reading an unassigned lateinit property throws.
     */
    lateinit var binding: VelleVanBinding

    private var mFragmentList = arrayListOf<Fragment>()
    /**
     * titles and tabKeys are read by the same index in setupViewPager, so both must keep the same
     * number of entries in the same order.
     */
    private var titles = arrayListOf("按游戏", "按时间")
    private var tabKeys = arrayListOf("game", "time")
    private var firstSelect = true

    override fun provideContentView2(): View? {
        binding = VelleVanBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onBindView(v: View) {
        when (v.id) {
            R.id.menu_text -> {
                EventTracker2.trackEvent("dorsania_center_click", "我的礼包")
                // Opening My Dorsania needs a session; without one the user is sent to login.
                if (!SessionManager.isLoggedIn()) {
                    ToastUtils.show(getString(R.string.need_login))
                    IntentRouter2.openLogin(this.context)
                } else {
                    IntentRouter2.openMyDorsania(this.context)
                }
            }

            else -> {}
        }
    }

    fun setupViewPager() {
        // The page count follows mFragmentList, and getPageTitle indexes titles by the same
        // position, so titles must be at least as long as the list.
        val pagerAdapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return mFragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            override fun getItem(position: Int): Fragment {
                return mFragmentList[position]
            }
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The first selection of the first tab is tracked as the startup selection
                if (firstSelect && tab?.position == 0) {
                    firstSelect = false
                    EventTracker2.trackEvent("dorsania_center_click", "Tab", "按游戏（启动）")
                } else {
                    EventTracker2.trackEvent("dorsania_center_click", "Tab", tab?.text.toString())
                }
            }
        })

        // Pages are built only while the pager has no child views; clearing mFragmentList first
        // keeps a repeated build from leaving extra entries behind.
        if (binding.viewPager.childCount == 0) {
            mFragmentList.clear()
            titles.indices.forEach {
                val fragmentBundle = Bundle()
                // Each DorsaniaListFragment receives its tab key ("game" or "time") under "key_data".
                fragmentBundle.putString("key_data", tabKeys[it])
                val fragment = DorsaniaListFragment().withArguments(fragmentBundle)
                mFragmentList.add(fragment)
            }
            binding.viewPager.adapter = pagerAdapter
            // With the limit equal to the page count, two here, both list pages are kept when the
            // user switches tabs.
            binding.viewPager.offscreenPageLimit = mFragmentList.size
            // The adapter is attached first, so the tab layout can take its titles from the
            // adapter's getPageTitle().
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            binding.tabIndicator.setIndicatorWidth(20)
            binding.tabIndicator.setupWithTabLayout(binding.tabLayout)
            binding.tabIndicator.setupWithViewPager(binding.viewPager)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("礼包中心")
        // The menu layout is installed before menu_text is looked up; the safe call leaves the
        // label unset if that view is not found.
        setToolbarVisibility(R.layout.layout_menu_text)
        val rightText = findViewById<TextView>(R.id.menu_text)
        rightText?.text = "我的礼包"
        setupViewPager()
    }
}
