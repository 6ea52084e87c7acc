/*
 * Shows a topic's games on three sorted tabs (hot, updated, score), each backed by a
 * TopicFragment. onViewCreated reads the topic name and id from arguments and builds the tab
 * titles; setupPager then creates the page fragments and the pager. In MainActivity, tabs are a
 * hand-built row of TextViews recoloured by highlightTab on page changes. Elsewhere a TabLayout
 * and an indicator are used instead. An optional sort_type argument picks the starting tab.
 */
package app.topic3

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.GameTabBinding
import app.search.SearchHintManager
import app.topic.TopicFragment
import app.ui.PageFragment
import app.util.EventTracker2
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.ToolbarActivity
import com.gh.zqzs.view.MainActivity

class TopicDetailFragment : PageFragment() {
    /**
     * Index-aligned with sortKeys: title i labels the page sorted by sortKeys[i].
     */
    private var tabTitles: List<String> = arrayListOf()
    private var topicName = ""
    private var topicId = ""
    private lateinit var binding: GameTabBinding
    /**
     * Order matters: setupPager's sort_type switch assumes hot is page 0, updated page 1 and score
     * page 2.
     */
    private val sortKeys = listOf("hot", "updated", "score")
    private val fragments = arrayListOf<Fragment>()

    /**
     * Handles the toolbar menu; the tracking page name embeds topicName, which is only known after
     * onViewCreated reads the arguments.
     */
    override fun onBindView(v: View) {
        val track = pageTrack.withPageName("专题详情[$topicName]-工具栏")
        when (v.id) {
            R.id.menu_download -> {
                IntentRouter2.openDownload(requireContext(), track)
            }
            R.id.menu_search -> {
                IntentRouter2.openSearch(requireContext(), false, SearchHintManager.pickHint(), track)
                EventTracker2.trackEvent("click_enter_search_page_event", "位置", "专题详情${getString(R.string.page)}")
            }
        }
    }

    override fun provideContentView2(): View? {
        binding = GameTabBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to empty strings, so the title and child fragments get an
        // empty topic rather than null.
        topicName = arguments?.getString("topic_name") ?: ""
        topicId = arguments?.getString("topic_id") ?: ""
        // Only a ToolbarActivity host gets the title and the search/download menu.
        if (context is ToolbarActivity) {
            setTitle(topicName)
            setToolbarVisibility(R.layout.layout_menu_search_and_download)
        }

        // Built before setupPager because both the page titles and each child fragment's tab
        // argument index into this list.
        tabTitles = listOf(
            getString(R.string.hot_recommend),
            getString(R.string.update_newest),
            getString(R.string.highest_score)
        )
        setupPager()
    }

    fun setupPager() {
        // The adapter reads fragments lazily, so filling the list below, before the adapter is
        // attached, is enough.
        val adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getPageTitle(position: Int): CharSequence = tabTitles[position]
            override fun getItem(position: Int): Fragment = fragments[position]
            override fun getCount(): Int = fragments.size
        }

        // setupPager is public; clearing first stops a second call from appending three more
        // pages.
        fragments.clear()
        sortKeys.forEachIndexed { index, key ->
            fragments.add(TopicFragment().withArguments(Bundle().apply {
                putString("key_data", key)
                putString("topic_id", topicId)
                putString("key_topic_tab", tabTitles[index])
                putString("topic_name", topicName)
            }))
        }

        binding.viewPager.adapter = adapter
        // Keeps all three pages alive, so switching tabs does not destroy and reload them.
        binding.viewPager.offscreenPageLimit = fragments.count()
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Only recolours the custom MainActivity tabs; highlightTab works over whatever
            // children the container holds.
            override fun onPageSelected(position: Int) {
                highlightTab(position)
            }

        })
        // In MainActivity the standard tab area is hidden and replaced by a row of inflated text
        // tabs, one per title.
        if (requireActivity() is MainActivity) {
            binding.frameContainer.visibility = View.GONE

            tabTitles.forEachIndexed { index, title ->
                val tab = layoutInflater.inflate(R.layout.item_tab_for_homepage, binding.container, false) as TextView
                tab.text = title
                tab.setOnClickListener {
                    // Changing the page fires onPageSelected, which does the highlighting, so the
                    // click itself does not recolour anything.
                    binding.viewPager.currentItem = index
                }
                binding.container.addView(tab)
            }
            binding.container.visibility = View.VISIBLE
            // Needed because onPageSelected does not fire for the initial page.
            highlightTab(0)
        } else {
            binding.tabLayout.setupWithViewPager(binding.viewPager)
            val indicator = binding.tabIndicator
            indicator.setIndicatorWidth(20)
            indicator.setupWithTabLayout(binding.tabLayout)
            indicator.setupWithViewPager(binding.viewPager)
        }

        // requireArguments throws if the fragment has no arguments; without a sort_type the pager
        // stays on page 0.
        val sortType = requireArguments().getString("sort_type") ?: return
        // Example: "updated" opens page 1 without animation, and any unlisted value leaves the
        // current page unchanged.
        when (sortType) {
            "as_created", "hot", "created", "download" -> {
                binding.viewPager.setCurrentItem(0, false)
            }
            "updated" -> {
                binding.viewPager.setCurrentItem(1, false)
            }
            "score" -> {
                binding.viewPager.setCurrentItem(2, false)
            }
        }
    }

    /**
     * Every container child is cast to TextView; the selected tab gets white text on the blue
     * background, the others black text on the placeholder background.
     */
    private fun highlightTab(selectIndex: Int) {
        val count = binding.container.childCount
        for (i in 0 until count) {
            val tab = binding.container.getChildAt(i) as TextView
            if (i == selectIndex) {
                tab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorWhite))
                tab.setBackgroundResource(R.drawable.bg_border_blue_solid_style_second)
            } else {
                tab.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack))
                tab.setBackgroundResource(R.drawable.bg_placeholder_corner_5px)
            }
        }
    }
}
