/*
 * Shows a voucher center made of three ViewPager pages ("all", "zero", "large_money"), a sliding
 * indicator, and a banner that appears once the view model delivers a non-empty list. When hosted
 * by MainActivity it hides its own toolbar and divider, pads the pager and adds a top margin to
 * the banner. Hosted elsewhere on Lollipop or later, it draws under a transparent status bar. Tab
 * taps, page swipes, indicator margin and tab alpha are kept together through the pager's page
 * listener.
 */
package com.gh.zqzs.view.voucher

import account.session.SessionManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.databinding.FragmentVoucherCenterBinding
import app.home.HomeAdapter
import app.model2.Rotation
import app.model2.VoucherCenterBanner
import app.ui.LoadingFragment
import app.util.DisplayUtils
import app.util.IntentRouter2
import app.util.ToastUtils
import app.util.getAppString
import app.util.intToPx
import app.voucher.VoucherListViewModel
import app.voucher.VoucherFragment
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.view.MainActivity

@Route(path = "intent_voucher_center", container = "router_container")
class VoucherCenterFragment : LoadingFragment() {

    private lateinit var mBinding: FragmentVoucherCenterBinding

    private lateinit var mViewModel: VoucherListViewModel

    override fun provideContentView2(): View {
        mBinding = FragmentVoucherCenterBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shouldUseMainLayout = requireActivity() is MainActivity
        // Only the standalone host draws behind the status bar; inside MainActivity the window
        // flags are left alone.
        if (!shouldUseMainLayout && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity?.window?.statusBarColor = Color.TRANSPARENT
            activity?.window?.decorView?.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        if (requireActivity() is MainActivity) {
            mBinding.toolbarInclude.toolbarRoot.visibility = View.GONE
            mBinding.divider.visibility = View.GONE
            mBinding.viewPager.setPadding(0, intToPx(8), 0, 0)
        }

        mViewModel = ViewModelProvider(this)[VoucherListViewModel::class.java]
        // The banner is built only after vouchers emits, so loadVouchers must come after this
        // observer has been registered.
        mViewModel.vouchers.observe(viewLifecycleOwner) { bannerList ->
            showBanner(view, bannerList)
        }
        mViewModel.loadVouchers()
        setupViewPager()
        setupClickListeners()
    }

    /**
     * The selected tab gets full opacity and the other two 0.6; any position outside 0 to 2 leaves
     * all alphas as they were.
     */
    private fun updateTabAlpha(position: Int) {
        when (position) {
            0 -> {
                mBinding.firstTab.alpha = 1.0f
                mBinding.secondTab.alpha = 0.6f
                mBinding.thirdTab.alpha = 0.6f
            }

            1 -> {
                mBinding.firstTab.alpha = 0.6f
                mBinding.secondTab.alpha = 1.0f
                mBinding.thirdTab.alpha = 0.6f
            }

            2 -> {
                mBinding.firstTab.alpha = 0.6f
                mBinding.secondTab.alpha = 0.6f
                mBinding.thirdTab.alpha = 1.0f
            }
        }
    }

    private fun setupViewPager() {
        // A limit of 3 is larger than the three-page count allows on either side, so no page is
        // ever destroyed while swiping.
        mBinding.viewPager.offscreenPageLimit = 3
        var scrollDistance = 0
        // The indicator moves by this distance for each page
        mBinding.indicator.post {
            // The measured width exists only after layout, which is why this runs in post; until
            // then scrollDistance is 0 and the indicator does not move. For example, a 1080 px
            // screen at density 3 gives 1080 - 114 = 966, and a 60 px indicator gives (966 - 60) /
            // 2 = 453.
            val indicatorStartPosition = DisplayUtils.getScreenWidth(context) - intToPx(38)
            scrollDistance = (indicatorStartPosition - mBinding.indicator.width) / 2
        }
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // An offset of 0 means the pager is at rest, so the margin keeps its last value
                // instead of snapping back.
                if (positionOffset != 0f) {
                    val toMove = (positionOffset * scrollDistance).toInt()
                    val lp = mBinding.indicator.layoutParams as ViewGroup.MarginLayoutParams
                    // Page 0 counts from a margin of 0 and page 1 from one step. With a step of
                    // 453 and an offset of 0.5, the margin is 226 on page 0 and 226 + 453 = 679 on
                    // page 1.
                    lp.marginStart = if (position == 0) {
                        toMove
                    } else {
                        toMove + scrollDistance
                    }
                    mBinding.indicator.layoutParams = lp
                }
            }

            override fun onPageSelected(position: Int) {
                updateTabAlpha(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
        mBinding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // VoucherFragment reads the "type" argument; with getCount at 3 only positions 0
                // to 2 occur.
                val type = when (position) {
                    0 -> "all"
                    1 -> "zero"
                    2 -> "large_money"
                    else -> "large_money"
                }
                return VoucherFragment().withArguments(Bundle().apply {
                    putString("type", type)
                })
            }

            override fun getCount(): Int {
                return 3
            }
        }
    }

    private fun showBanner(view: View, bannerList: List<VoucherCenterBanner>?) {
        // A null or empty list leaves the ViewStub uninflated, so no banner area is shown.
        if (!bannerList.isNullOrEmpty()) {
            if (requireActivity() is MainActivity) {
                val params = mBinding.bannerContainer.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = intToPx(5)
                mBinding.bannerContainer.layoutParams = params
            }
            // Inflating replaces the stub in the layout, so this lookup only finds the stub the
            // first time a non-empty list arrives.
            val bannerView = view.findViewById<ViewStub>(R.id.bannerViewStub).inflate()
            val bannerHolder = HomeAdapter.BannerHolder(
                bannerView,
                pageTrack,
                getString(R.string.receive_voucher_center),
                false
            )
            val rotations = arrayListOf<Rotation>()
            // Copies the fields one to one: linkName to name, icon to icon, linkType to type and
            // linkId to link.
            bannerList.forEach {
                rotations.add(
                    Rotation(
                        name = it.linkName,
                        icon = it.icon,
                        type = it.linkType,
                        link = it.linkId
                    )
                )
            }
            bannerHolder.bind(rotations)
        }
    }

    fun setupClickListeners() {
        mBinding.backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        mBinding.accountAction.setOnClickListener {
            // A logged-out user sees a toast and then goes to login instead of the personal
            // voucher screen.
            if (SessionManager.isLoggedIn()) {
                IntentRouter2.openMyVoucher(requireContext())
            } else {
                ToastUtils.show(getAppString(R.string.need_login))
                IntentRouter2.openLogin(requireContext())
            }
        }
        mBinding.firstTab.setOnClickListener {
            // Setting currentItem fires onPageSelected, which updates the tab alpha, so tab taps
            // and swipes keep the tab alphas the same way.
            mBinding.viewPager.currentItem = 0
        }
        mBinding.secondTab.setOnClickListener {
            mBinding.viewPager.currentItem = 1
        }
        mBinding.thirdTab.setOnClickListener {
            mBinding.viewPager.currentItem = 2
        }
    }

    companion object {
    }
}
