package com.gh.zqzs.view

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.core.os.bundleOf
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.util.PrefsUtils
import app.util.ShortcutRouter
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.BaseActivity

/**
 * The main screen with the bottom tabs (home, game library, welfare, rank, me); armour mode keeps
 * only home and me. The launch bundle is handed to ShortcutRouter.
 */
class MainActivity : BaseActivity() {

    class Binding(val root: View) {
        val viewPager: ViewPager = root.findViewById(R.id.viewPager)
        val tabBar: LinearLayout = root.findViewById(R.id.main_tab_bar)
    }

    /** A tab: its title and the class of its page, created by name when it is in the build. */
    private class Tab(val title: Int, val fragmentClass: String, val args: Bundle? = null)

    lateinit var binding: Binding
    private lateinit var tabs: List<Tab>

    override fun inflateContentView(container: ViewGroup?): View {
        binding = Binding(inflateView(R.layout.activity_main))
        return binding.root
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val home = Tab(R.string.activity_main_home_page, "home.HomeFragment")
        val me = Tab(R.string.activity_main_me, "app.mine.MeFragment")
        tabs = if (PrefsUtils.getBoolean2("sp_key_armour_mode")) listOf(home, me) else listOf(
            home,
            Tab(R.string.activity_main_game_library, "com.gh.zqzs.view.game.lannelia.LanneliaListFragment",
                bundleOf("lannelia_id" to "game_library")),
            Tab(R.string.activity_main_welfare, "welfare.WelfareFragment"),
            Tab(R.string.activity_main_list, "com.gh.zqzs.view.game.rank.RankGameFragment"),
            me
        )
        tabs.forEachIndexed { index, tab ->
            val tabView = TextView(this)
            tabView.text = getString(tab.title)
            tabView.gravity = Gravity.CENTER
            tabView.setOnClickListener { binding.viewPager.setCurrentItem(index, false) }
            binding.tabBar.addView(tabView, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
        }
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = TabAdapter(supportFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectedTab = position
                highlightTab(position)
            }
        })
        selectedTab = 0
        highlightTab(0)
        handleLaunch(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        handleLaunch(intent)
    }

    /** "page" (from openMain) selects a tab; the rest of the bundle goes to ShortcutRouter. */
    private fun handleLaunch(intent: Intent) {
        val armour = PrefsUtils.getBoolean2("sp_key_armour_mode")
        when (intent.getStringExtra("page")) {
            "home" -> postSelectPage(0)
            "welfare" -> postSelectPage(if (armour) 1 else 2)
            "me" -> postSelectPage(if (armour) 1 else 4)
        }
        ShortcutRouter.dispatchIntent(intent.extras, this)
    }

    private fun highlightTab(position: Int) {
        for (i in 0 until binding.tabBar.childCount) {
            (binding.tabBar.getChildAt(i) as TextView).setTextColor(if (i == position) Color.parseColor("#2F9BFF") else Color.GRAY)
        }
    }

    /** Selects tab [index] once the pager has been laid out. */
    fun postSelectPage(index: Int) {
        binding.viewPager.post {
            selectedTab = index
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    @Suppress("DEPRECATION")
    private inner class TabAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount() = tabs.size

        override fun getItem(position: Int): Fragment = try {
            supportFragmentManager.fragmentFactory.instantiate(classLoader, tabs[position].fragmentClass)
                .apply { arguments = tabs[position].args }
        } catch (e: Fragment.InstantiationException) {
            Fragment()
        }

        override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].title)
    }

    companion object {
        /** The tab shown last. */
        @JvmStatic
        var selectedTab = 0
    }
}
