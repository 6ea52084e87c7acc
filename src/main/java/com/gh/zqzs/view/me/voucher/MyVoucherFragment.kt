/*
 * Shows a logged-in user's vouchers in a three-page tab pager, with a toolbar text menu that opens
 * an instructions page in the browser and an action view that opens the voucher center. Once the
 * view exists, the title and menu are set, then initViewPager fills the page list and links the
 * pager, the tab layout and the indicator. Page titles in titleList match fragmentList by index,
 * so the two lists must change together.
 */
package com.gh.zqzs.view.me.voucher

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.databinding.FragmentMyVoucherBinding
import app.ui.PageFragment
import app.util.IntentRouter2
import app.voucher2.VoucherListFragment2
import app.voucher2.VoucherTabsFragment

@Route(path = "intent_my_voucher", container = "toolbar_container", needLogin = true)
class MyVoucherFragment : PageFragment() {

    lateinit var binding: FragmentMyVoucherBinding

    /**
     * Pages backing the adapter. They are refilled on each initViewPager call, and index i here
     * must line up with titleList[i].
     */
    private val fragmentList = arrayListOf<Fragment>()

    private val titleList = arrayListOf("未使用", "已使用", "已过期")


    override fun provideContentView2(): View {
        binding = FragmentMyVoucherBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Only R.id.menu_text is acted on; any other id does nothing.
     */
    override fun onBindView(v: View) {

        when (v.id) {

            R.id.menu_text -> IntentRouter2.openBrowser(
                context,
                "https://app-static.example/web/entrance/voucherInstruction"
            )

        }

    }



    fun initViewPager() {

        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titleList[position]
            }

        }

        // Clearing first keeps a repeated call from appending a second set of three pages.
        fragmentList.clear()
        fragmentList.add(VoucherTabsFragment())
        fragmentList.add(VoucherListFragment2.newInstance("used", showLeftBadge = false))
        fragmentList.add(VoucherListFragment2.newInstance("end", showLeftBadge = false))

        binding.viewPager.adapter = adapter
        // The limit equals the page count (3), so every page stays retained instead of being
        // recreated while swiping.
        binding.viewPager.offscreenPageLimit = fragmentList.size

        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // This runs after the tab layout is linked to the pager, so the tabs built from the three
        // page titles already exist.
        binding.tabIndicator.run {
            setIndicatorWidth(20)
            setupWithTabLayout(binding.tabLayout)
            setupWithViewPager(binding.viewPager)
        }

    }


    private fun onActionClick(view: View) {
        IntentRouter2.openVoucherCenter(context, pageTrack)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("我的代金券")
        setToolbarVisibility(R.layout.layout_menu_text)

        findViewById<TextView>(R.id.menu_text)?.text = "使用说明"

        // The non-null call means the layout must contain tv_action, or this throws.
        view.findViewById<View>(R.id.tv_action).setOnClickListener(this::onActionClick)

        initViewPager()
    }



}
