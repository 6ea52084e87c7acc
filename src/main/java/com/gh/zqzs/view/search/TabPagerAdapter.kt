/*
 * Serves a fixed list of titled, already-built LoadingFragment pages to a ViewPager.
 * FragmentPagerAdapter can hand back a fragment the FragmentManager kept from before, so
 * instantiateItem swaps any such fragment for the list's own instance. destroyItem gives listed
 * pages the normal handling and removes any other fragment outright.
 */
package com.gh.zqzs.view.search

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.ui.LoadingFragment

class TabPagerAdapter(
    private val tabs: List<Pair<String, LoadingFragment>>,
    private val fragment: SearchFragment,
    fm: FragmentManager
) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return tabs.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return tabs[position].first
    }

    override fun getItem(position: Int): Fragment {
        return tabs[position].second
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // super may return a fragment that FragmentManager found for this position instead of the
        // instance held in tabs.
        val item = super.instantiateItem(container, position) as LoadingFragment
        val page = tabs[position].second
        if (item == page) {
            return item
        }
        // A foreign fragment is removed and the listed one is added into the pager container in
        // its place.
        fragment.childFragmentManager.beginTransaction().remove(item).add(container.id, tabs[position].second).commit()
        return tabs[position].second
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val obj = `object` as LoadingFragment
        val page = tabs.find {
            it.second == obj
        }
        // Listed pages go through the normal FragmentPagerAdapter teardown, while any other
        // fragment is removed with a transaction.
        if (page != null) {
            super.destroyItem(container, position, `object`)
            return
        }
        fragment.childFragmentManager.beginTransaction().remove(obj).commit()
    }
}
