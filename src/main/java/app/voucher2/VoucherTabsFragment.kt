/*
 * Shows three voucher list pages in a ViewPager, each a VoucherListFragment2 for "unused" vouchers
 * with a different second argument. Three header views, titleView, topBar and bottomBar, jump to
 * pages 0, 1 and 2, and onPageSelected restyles them so only the selected one has the highlighted
 * background and white text. VoucherViewModel supplies two red-dot flags, shown through divider
 * for the time_out page and spacer for the low_threshold page. Selecting one of those pages hides
 * its dot and tells the view model to mark that tab as read. provideContentView2 must create
 * binding before onViewCreated wires the pager and listeners.
 */
package app.voucher2

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.databinding.FragmentUnusedVoucherBinding
import app.ui.LoadingFragment
import com.beieryouxi.zqshouyou.R

/**
 * 代金券，有两个Tab显示有红点
 */
class VoucherTabsFragment : LoadingFragment() {

    private lateinit var binding: FragmentUnusedVoucherBinding
    private lateinit var viewModel: VoucherViewModel
    /**
     * The list order sets the page index that the click handlers and onPageSelected rely on.
     */
    private val fragmentList = ArrayList<Fragment>()

    override fun provideContentView2(): View {
        binding = FragmentUnusedVoucherBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is scoped to this fragment, and creating it starts the red-dot request.
        viewModel = ViewModelProvider(this)[VoucherViewModel::class.java]
        // The flags can only turn dots on. A false value never hides a dot that is already
        // showing; only onPageSelected hides them.
        viewModel.redPointLiveData.observe(viewLifecycleOwner) {
            if (it.first) {
                binding.divider.visibility = VISIBLE
            }
            if (it.second) {
                binding.spacer.visibility = VISIBLE
            }
        }
        setupViewPager()
        bindClickListeners()
    }

    /**
     * Each header switches pages directly, without the smooth-scroll animation.
     */
    fun bindClickListeners() {
        binding.titleView.setOnClickListener {
            binding.viewPager.setCurrentItem(0, false)
        }
        binding.topBar.setOnClickListener {
            binding.viewPager.setCurrentItem(1, false)
        }
        binding.bottomBar.setOnClickListener {
            binding.viewPager.setCurrentItem(2, false)
        }
    }

    fun setupViewPager() {
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        // Clearing the list means a second call rebuilds the three pages instead of appending
        // three more.
        fragmentList.clear()
        fragmentList.add(VoucherListFragment2.newInstance("unused", "default"))
        fragmentList.add(VoucherListFragment2.newInstance("unused", "time_out"))
        fragmentList.add(VoucherListFragment2.newInstance("unused", "low_threshold"))
        binding.viewPager.adapter = adapter
        // Keeping every page alive means switching tabs does not recreate the lists.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        binding.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                        binding.titleView.setBackgroundResource(R.drawable.selector_retengle_a0d0ff_3390ff)

                        binding.topBar.setBackgroundResource(R.drawable.bg_shape_f4f5f6_4dp)
                        binding.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))

                        binding.bottomBar.setBackgroundResource(R.drawable.bg_shape_f4f5f6_4dp)
                        binding.actionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                    }
                    1 -> {
                        binding.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                        binding.titleView.setBackgroundResource(R.drawable.bg_shape_f4f5f6_4dp)

                        binding.topBar.setBackgroundResource(R.drawable.selector_retengle_a0d0ff_3390ff)
                        binding.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                        // The dot is hidden and reported as read only while it is showing, so
                        // later visits to this page send no further requests.
                        if (binding.divider.visibility == VISIBLE) {
                            binding.divider.visibility = GONE
                            viewModel.markTabViewed("time_out")
                        }

                        binding.bottomBar.setBackgroundResource(R.drawable.bg_shape_f4f5f6_4dp)
                        binding.actionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                    }
                    2 -> {
                        binding.titleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                        binding.titleView.setBackgroundResource(R.drawable.bg_shape_f4f5f6_4dp)

                        binding.topBar.setBackgroundResource(R.drawable.bg_shape_f4f5f6_4dp)
                        binding.subtitleView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))

                        binding.bottomBar.setBackgroundResource(R.drawable.selector_retengle_a0d0ff_3390ff)
                        binding.actionView.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))

                        // Same rule as page 1, applied to the low_threshold dot.
                        if (binding.spacer.visibility == VISIBLE) {
                            binding.spacer.visibility = GONE
                            viewModel.markTabViewed("low_threshold")
                        }
                    }
                }
            }
        })
    }
}
