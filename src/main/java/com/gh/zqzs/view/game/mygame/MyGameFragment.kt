/*
 * Shows three pages (played, collected and reserved games) in a ViewPager with a tab strip and
 * indicator. onViewCreated sets the title and calls initPager. initPager fills the fragments list
 * once and wires the adapter and tabs only while the pager has no children. On every call it then
 * selects the page chosen by getCurrentPageIndex, which scans fragments and so needs the list
 * filled first.
 */
package com.gh.zqzs.view.game.mygame

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.databinding.FragmentMyGameBinding
import app.mygames.PlayedGameFragment
import app.reserved.ReservedFragment
import app.ui.PageFragment
import collection.CollectionFragment
import com.gh.zqzs.common.annotation.Route

@Route(
    container = "toolbar_container",
    path = "intent_played_game",
    needLogin = true
)
class MyGameFragment : PageFragment() {
    lateinit var binding: FragmentMyGameBinding

    private val fragments = ArrayList<Fragment>()
    /**
     * Tab titles, index-aligned with the order in which initPager adds the fragments.
     */
    private val titles: ArrayList<String> = arrayListOf("玩过的", "已收藏", "已预约")
    override fun provideContentView2(): View {
        binding = FragmentMyGameBinding.inflate(layoutInflater)
        return binding.root
    }

    companion object

    /**
     * A non-empty "page" argument wins: "collected" matches the CollectionFragment at index 1, and
     * an unknown name falls through to 0. With no name, the int "key_id" is used, which is 0 when
     * the key is absent or arguments are null.
     */
    private fun getCurrentPageIndex(): Int {
        val pageName = arguments?.getString("page")
        if (pageName.isNullOrEmpty()) {
            return arguments?.getInt("key_id") ?: 0
        }
        fragments.forEachIndexed { i, fragment ->
            if ((fragment is PlayedGameFragment && pageName == "played") ||
                (fragment is CollectionFragment && pageName == "collected") ||
                (fragment is ReservedFragment && pageName == "reserved")
            ) {
                return i
            }
        }
        return 0
    }

    private fun initPager() {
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

        if (binding.viewPager.childCount == 0) {
            // The list belongs to the fragment, not its view, so it may still hold pages from an
            // earlier view; adding them again would duplicate the pages.
            if (fragments.isEmpty()) {
                fragments.add(PlayedGameFragment())
                fragments.add(CollectionFragment())
                fragments.add(ReservedFragment())
            }
            binding.viewPager.adapter = adapter
            // A limit equal to the page count keeps all three pages alive while swiping.
            binding.viewPager.offscreenPageLimit = fragments.size
            binding.tabLayout.setupWithViewPager(binding.viewPager)

            binding.tabIndicator.apply {
                setIndicatorWidth(20)
                setupWithTabLayout(binding.tabLayout)
                setupWithViewPager(binding.viewPager)
            }
        }

        binding.viewPager.currentItem = getCurrentPageIndex()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("我的游戏")

        initPager()
    }
}
