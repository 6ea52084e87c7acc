package adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/** Pages of a tab bar: one fragment and one title per tab, in the same order. */
class TabAdapter(fm: FragmentManager, private val fragments: List<Fragment>, private val titles: List<String>) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): CharSequence? = titles[position]

    override fun getItem(position: Int): Fragment = fragments[position]

    companion object {
        fun create(fm: FragmentManager, fragments: List<Fragment>, titles: List<String>) = TabAdapter(fm, fragments, titles)
    }
}
