/*
 * Hosts a two-page ViewPager with a message page and a notification page, under tabs whose custom
 * views each carry a label and a red dot. onViewCreated gets a NotifyViewModel and builds the
 * tabs. The boolean "key_data" argument then picks the path: either open straight on the
 * notification page and report a visit, or sync status and observe readPoint to show the dot on
 * tab 1. Selecting tab 1 later reports a visit and hides its dot. mViewModel is assigned before
 * setupTabs, so the tab listener can use it.
 */
package com.gh.zqzs.view.me.message

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.google.android.material.tabs.TabLayout
import app.databinding.VelleVanBinding
import app.message2.NotifyViewModel
import notification.NotificationFragment
import app.ui.PageFragment

@Route(container = "toolbar_container", needLogin = true, path = "intent_message")
class MessageFragment : PageFragment() {

    /**
     * Filled only inside setupTabs; the adapter reads pages from it by index, so order here is tab
     * order.
     */
    private var fragmentList = ArrayList<Fragment>()
    /**
     * Index 0 labels the message tab and index 1 the notification tab, matching fragmentList
     * positions.
     */
    private var tabTitles = arrayListOf("消息", "通知")
    lateinit var binding: VelleVanBinding
    private lateinit var mViewModel: NotifyViewModel

    override fun provideContentView2(): View {
        binding = VelleVanBinding.inflate(layoutInflater)
        return binding.root
    }

    fun setupTabs() {
        val adapter: FragmentPagerAdapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(i: Int): Fragment {
                    return fragmentList[i]
                }

                override fun getCount(): Int {
                    return fragmentList.size
                }
            }
        // Setup runs only while the pager has no child views, so a repeated call does not add
        // pages or listeners a second time.
        if (binding.viewPager.childCount == 0) {
            fragmentList.clear()
            // The fully qualified name is needed because this class is also called
            // MessageFragment.
            fragmentList.add(app.message.MessageFragment())
            fragmentList.add(NotificationFragment())
            binding.viewPager.adapter = adapter
            // With both pages (2) kept offscreen, switching tabs does not destroy and recreate
            // either page.
            binding.viewPager.offscreenPageLimit = fragmentList.size
            val tabLayout = binding.tabLayout
            // The adapter does not override getPageTitle, so tab text is set by hand through the
            // custom views below.
            tabLayout.setupWithViewPager(binding.viewPager)
            val tabIndicator = binding.tabIndicator
            tabIndicator.setIndicatorWidth(20)
            tabIndicator.setupWithTabLayout(binding.tabLayout)
            tabIndicator.setupWithViewPager(binding.viewPager)
            val tabZero = tabLayout.getTabAt(0)
            // Tab 0 is the one selected at start, so it is given the theme colour now. Tab 1 keeps
            // the layout's default colour until it is selected.
            tabZero?.setCustomView(R.layout.item_tab_red_point)
            val tvZero = tabZero?.customView?.findViewById<TextView>(R.id.tv_tab)
            tvZero?.text = tabTitles[0]
            tvZero?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.colorBlueTheme
                )
            )
            val tabOne = tabLayout.getTabAt(1)
            tabOne?.setCustomView(R.layout.item_tab_red_point)
            val tvOne = tabOne?.customView?.findViewById<TextView>(R.id.tv_tab)
            tvOne?.text = tabTitles[1]
            // The `!!` on customView relies on both tabs having had item_tab_red_point set just
            // above.
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.viewPager.currentItem = tab.position
                    val tv = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
                    tv.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorBlueTheme
                        )
                    )
                    // Only the notification page (position 1) reports a visit and clears its red
                    // dot.
                    if (binding.viewPager.currentItem == 1) {
                        mViewModel.reportVisit()
                        tab.customView!!.findViewById<TextView>(R.id.tv_red_dot).visibility =
                            View.GONE
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    val tv = tab.customView!!.findViewById<TextView>(R.id.tv_tab)
                    tv?.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.colorTextSubtitleDesc
                        )
                    )
                }

                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("消息中心")
        mViewModel = ViewModelProvider(this).get(NotifyViewModel::class.java)
        setupTabs()
        // requireArguments throws if the fragment has no arguments; a missing key reads as false.
        val show = requireArguments().getBoolean("key_data")
        if (show) {
            // The readPoint observer is not attached on this path, so updateRedDot never shows the
            // dot here.
            binding.viewPager.currentItem = 1
            mViewModel.reportVisit()
        } else {
            mViewModel.syncStatus()
            mViewModel.loadReadPoint()
            // Tied to the view lifecycle, so updates stop once the view is destroyed.
            mViewModel.readPoint.observe(
                viewLifecycleOwner,
                Observer { show -> this.updateRedDot(show) })
        }
    }

    /**
     * This only ever shows the dot: false leaves it unchanged, and hiding happens only when tab 1
     * is selected.
     */
    private fun updateRedDot(show: Boolean?) {
        // 通知
        if (show!!) {
            val tabOne = binding.tabLayout.getTabAt(1)!!
            val view = tabOne.customView!!
            val redDot = view.findViewById<TextView>(R.id.tv_red_dot)
            redDot.visibility = View.VISIBLE
        }
    }
}
