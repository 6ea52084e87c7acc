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
import androidx.lifecycle.ViewModelProvider
import app.mine.MeFragment
import app.util.IntentRouter
import app.util.PrefsUtils
import app.util.ShortcutRouter
import app.util.startIntent
import app.viewmodel.LaunchViewModel
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.BaseActivity
import com.gh.zqzs.view.game.lannelia.LanneliaListFragment
import com.gh.zqzs.view.game.rank.RankGameFragment
import home.HomeFragment
import welfare.WelfareFragment

/**
 * The main screen with the bottom tabs (home, game library, welfare, rank, me); armour mode keeps
 * only home and me. The launch bundle is handed to ShortcutRouter; a forwarded route is opened.
 * At start it sends LaunchViewModel's start reports and sign fetches.
 */
class MainActivity : BaseActivity() {

    class Binding(val root: View) {
        val viewPager: ViewPager = root.findViewById(R.id.viewPager)
        val tabBar: LinearLayout = root.findViewById(R.id.main_tab_bar)
    }

    /** A tab: its title and the class of its page. */
    private class Tab(val title: Int, val fragmentClass: Class<out Fragment>, val args: Bundle? = null)

    lateinit var binding: Binding
    private lateinit var tabs: List<Tab>

    override fun inflateContentView(container: ViewGroup?): View {
        binding = Binding(inflateView(R.layout.activity_main))
        return binding.root
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Read before the home tab's MainGameFragment clears the first-launch flag.
        ViewModelProvider(this).get(LaunchViewModel::class.java).run {
            reportStartup()
            reportFirstLaunch(PrefsUtils.getBooleanWithDefault("sp_key_first_launcher", true))
            reportChannel()
            reportActive()
            fetchSignConfig()
            queryDeviceSign()
        }
        val home = Tab(R.string.activity_main_home_page, HomeFragment::class.java)
        val me = Tab(R.string.activity_main_me, MeFragment::class.java)
        tabs = if (PrefsUtils.getBoolean2("sp_key_armour_mode")) listOf(home, me) else listOf(
            home,
            Tab(R.string.activity_main_game_library, LanneliaListFragment::class.java,
                bundleOf("lannelia_id" to "game_library")),
            Tab(R.string.activity_main_welfare, WelfareFragment::class.java),
            Tab(R.string.activity_main_list, RankGameFragment::class.java),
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

    /**
     * "page" (from openMain) selects a tab; the rest of the bundle goes to ShortcutRouter. A route the
     * splash forwarded ("intent_type" and its extras, from a link) opens as LinkProxyActivity opens it.
     */
    private fun handleLaunch(intent: Intent) {
        val armour = PrefsUtils.getBoolean2("sp_key_armour_mode")
        when (intent.getStringExtra("page")) {
            "home" -> postSelectPage(0)
            "welfare" -> postSelectPage(if (armour) 1 else 2)
            "me" -> postSelectPage(if (armour) 1 else 4)
        }
        ShortcutRouter.dispatchIntent(intent.extras, this)
        val type = intent.getStringExtra("intent_type")
        if (type != null && type != "intent_h5_shortcut" && IntentRouter.normalizeIntentType(type, intent.extras) != "intent_main"
            && !LinkProxyActivity.handleIntentType(this, intent.extras)) startIntent(type, intent.extras)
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

        override fun getItem(position: Int): Fragment =
            supportFragmentManager.fragmentFactory.instantiate(classLoader, tabs[position].fragmentClass.name)
                .apply { arguments = tabs[position].args }

        override fun getPageTitle(position: Int): CharSequence = getString(tabs[position].title)
    }

    companion object {
        /** The tab shown last. */
        @JvmStatic
        var selectedTab = 0
    }
}
