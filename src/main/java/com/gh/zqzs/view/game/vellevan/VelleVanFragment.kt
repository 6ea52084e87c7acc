/*
 * Shows three server-list pages in a ViewPager, each a VellevanFragment given its own key. Inside
 * MainActivity the header is hidden and the tabs are custom TextViews in tabContainer, coloured by
 * updateTabStyles. Elsewhere the title is set and a TabLayout with an indicator drives the tabs.
 * onViewCreated calls initPager, which builds the pages, the listener and the tabs only while the
 * pager has no children. Swipes and custom tab clicks both end in onPageSelected, which logs the
 * tab title and restyles the tabs.
 */
package com.gh.zqzs.view.game.vellevan

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.VelleVanBinding
import app.vellevan.VellevanFragment
import app.ui.PageFragment
import app.util.EventTracker2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.MainActivity

@Route(container = "toolbar_container", path = "intent_servers")
class VelleVanFragment : PageFragment() {

    private lateinit var mBinding: VelleVanBinding

    private val fragments = ArrayList<Fragment>()
    /**
     * titles and keys are index-aligned: page i shows titles[i] and its VellevanFragment receives
     * keys[i] under "key_data".
     */
    private val titles: ArrayList<String> = arrayListOf("正在开服", "已经开服", "开服预告")
    private val keys: ArrayList<String> = arrayListOf("opening", "hasOpen", "openSoon")

    /**
     * Kept on the fragment rather than the view, so the launch event is logged once even if the
     * view and pager are rebuilt.
     */
    private var firstLaunch = true

    // 自定义公共的顶部Tab效果
    private fun updateTabStyles(selectedIndex: Int) {
        // Every child of tabContainer is cast to TextView. The selected index gets white text on
        // the blue background, and every other tab gets black text on the placeholder background.
        for (i in 0 until mBinding.tabContainer.childCount) {
            val tabView = mBinding.tabContainer.getChildAt(i) as TextView
            if (i == selectedIndex) {
                tabView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorWhite
                    )
                )
                tabView.setBackgroundResource(
                    com.beieryouxi.zqshouyou.R.drawable.bg_border_blue_solid_style_second
                )
            } else {
                tabView.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        com.beieryouxi.zqshouyou.R.color.colorBlack
                    )
                )
                tabView.setBackgroundResource(
                    com.beieryouxi.zqshouyou.R.drawable.bg_placeholder_corner_5px
                )
            }
        }
    }

    override fun provideContentView2(): View {
        mBinding = VelleVanBinding.inflate(layoutInflater)

        return mBinding.root
    }

    fun initPager() {
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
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

        if (mBinding.viewPager.childCount == 0) {
            // Drops pages left from an earlier view, so the list holds one new VellevanFragment
            // per title; for example, index 2 receives "openSoon".
            fragments.clear()
            for (i in titles.indices) {
                val data = Bundle().apply {
                    putString("key_data", keys[i])
                }
                val fragment = VellevanFragment().withArguments(data)
                fragments.add(fragment)
            }

            mBinding.viewPager.adapter = adapter
            // A limit equal to the page count keeps all three pages alive.
            mBinding.viewPager.offscreenPageLimit = fragments.size
            mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // The event carries the title at the selected index, so titles must stay
                    // aligned with the page order.
                    EventTracker2.trackEvent("total_vellevan_click", "Tab", titles[position])
                    updateTabStyles(position)
                }
            })
            // onPageSelected is not called for the page shown first, so its launch event is sent here.
            if (firstLaunch) {
                firstLaunch = false
                EventTracker2.trackEvent("total_vellevan_click", "Tab", "今日开服（启动）")
            }

            if (requireActivity() is MainActivity) {
                // Each tab is inflated without attaching and then added by hand. A click only
                // changes currentItem, and the onPageSelected call that follows does the logging
                // and restyling.
                titles.forEachIndexed { index, title ->
                    val tabView = layoutInflater.inflate(
                        com.beieryouxi.zqshouyou.R.layout.item_tab_for_homepage,
                        mBinding.tabContainer,
                        false
                    ) as TextView
                    tabView.text = title
                    tabView.setOnClickListener { mBinding.viewPager.currentItem = index }
                    mBinding.tabContainer.addView(tabView)
                }
                mBinding.tabContainer.visibility = View.VISIBLE
                // Marks the first tab, because no page-selection event has yet styled the initial
                // page.
                updateTabStyles(0)
            } else {
                // Outside MainActivity the custom tabContainer is not filled or made visible here,
                // and the TabLayout and indicator follow the pager instead.
                mBinding.tabLayout.setupWithViewPager(mBinding.viewPager)
                mBinding.tabIndicator.apply {
                    setIndicatorWidth(20)
                    setupWithTabLayout(mBinding.tabLayout)
                    setupWithViewPager(mBinding.viewPager)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (requireActivity() is MainActivity) {
            mBinding.header.visibility = View.GONE
        }
        else {
            setTitle("开服表")
        }
        initPager()
    }
}
