/*
 * Builds a two-tab game management screen: position 0 holds a DownloadTaskFragment and position 1
 * holds an AutoUpdateFragment configured from the "auto_update_id" argument. createTabView keeps
 * references to each tab's red-dot TextView, and the public setters later show, hide or fill those
 * dots. Creating the fragment starts DownloadManager's update check. The first time the second tab
 * is selected, its dot is hidden, and when the screen opened on the first tab the installed page
 * is asked to submit its update list.
 */
package com.gh.zqzs.view.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.download.install.AutoUpdateFragment
import app.download.install.DownloadTaskFragment
import app.ui.TabFragment
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import download.DownloadManager

@Route(container = "toolbar_container", path = "intent_download")
class DownloadFragment : TabFragment() {
    companion object

    private var downloadRedDot: TextView? = null
    private var installedRedDot: TextView? = null
    /**
     * Makes the first-selection work in onPageSelected run at most once per fragment instance.
     */
    private var hasSelectedInstalledTab = false
    /**
     * Kept so onPageSelected can reach the same page object that was added to the fragment list.
     */
    private var installedPage: AutoUpdateFragment? = null

    override fun setupFragments(fragments: MutableList<Fragment>) {
        // A missing "auto_update_id" argument becomes an empty string.
        installedPage = AutoUpdateFragment().setAutoUpdateId(arguments?.getString("auto_update_id") ?: "")
        fragments.add(DownloadTaskFragment())
        fragments.add(installedPage!!)
    }

    override fun setupTitles(tabTitles: MutableList<String>) {
        tabTitles.add(getString(R.string.tab_download_manager))
        tabTitles.add(getString(R.string.tab_installed))
    }

    /**
     * Dot references are captured here, so until these views exist the safe calls in
     * setRedDotCount and setInstalledRedDotVisible do nothing; any position other than 0 or 1 gets
     * no custom view.
     */
    override fun createTabView(position: Int, tabTitle: String): View? {
        val inflater = LayoutInflater.from(requireContext())
        return when (position) {
            0 -> {
                val view = inflater.inflate(R.layout.item_red_dot_tab, mTabLayout, false)
                view.findViewById<TextView>(R.id.tv_tab).text = tabTitle
                downloadRedDot = view.findViewById(R.id.tv_red_dot)
                view
            }
            1 -> {
                val view = inflater.inflate(R.layout.item_red_dot_small_tab, mTabLayout, false)
                view.findViewById<TextView>(R.id.tv_tab).text = tabTitle
                installedRedDot = view.findViewById(R.id.tv_red_dot)
                view
            }
            else -> null
        }
    }

    val currentPage: Int
        get() = mViewPager.currentItem

    fun selectTab(position: Int) {
        mViewPager.currentItem = position
    }

    /**
     * Zero hides the dot; any other value, including a negative one, shows it with the number as
     * text, e.g. 3 shows "3".
     */
    fun setRedDotCount(count: Int) {
        downloadRedDot?.apply {
            if (count == 0) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
                text = count.toString()
            }
        }
    }

    fun setInstalledRedDotVisible(visible: Boolean) {
        installedRedDot?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DownloadManager.startUpdateCheck()
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (position == 1 && !hasSelectedInstalledTab) {
            hasSelectedInstalledTab = true
            setInstalledRedDotVisible(false)
            // When the screen opened directly on the second tab this call is skipped, so the
            // update list is submitted here only after switching over from the first tab.
            if (initialPage == 0) {
                installedPage?.submitUpdateList()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("游戏管理")
    }
}
