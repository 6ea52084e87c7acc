/*
 * Hosts child fragments in a ViewPager with a TabLayout and a tab indicator. Subclasses fill the
 * fragment and title lists in onCreate. onViewCreated then binds the layout's views, attaches a
 * TabAdapter over both lists and lets the tab layout and indicator follow the pager. It also swaps
 * in custom tab views and moves to the page given by the "page" argument.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.ControllableViewPager
import com.gh.zqzs.common.widget.TabIndicatorView
import com.google.android.material.tabs.TabLayout
import adapter.TabAdapter

abstract class TabFragment : PageFragment(), ViewPager.OnPageChangeListener {

    var initialPage: Int = 0
        private set
    /**
     * Filled once by setupFragments and setupTitles in onCreate, before any view exists.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()
    private var titles: MutableList<String> = mutableListOf()

    protected lateinit var mTabLayout: TabLayout

    protected lateinit var mViewPager: ControllableViewPager

    protected lateinit var mTabIndicatorView: TabIndicatorView

    override fun provideContentView2(): View {
        return inflateLayout(R.layout.fragment_tablayout)
    }

    protected abstract fun setupFragments(fragments: MutableList<Fragment>)

    protected abstract fun setupTitles(titles: MutableList<String>)

    open fun getIndicatorWidth(): Int = 20

    open fun createTabView(position: Int, tabTitle: String): View? = null

    /**
     * Forwards every result to all child fragments, so the pages see results for requests made
     * through this fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        childFragmentManager.fragments.forEach {
            it.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Empty page listener callbacks for subclasses to override; this fragment is registered on the
     * pager in onViewCreated.
     */
    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            initialPage = getInt("page", 0)
        }

        setupFragments(fragments)
        setupTitles(titles)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mTabLayout = view.findViewById(R.id.fragment_tab_layout)
        mViewPager = view.findViewById(R.id.fragment_view_pager)
        mTabIndicatorView = view.findViewById(R.id.fragment_tab_indicator)

        mViewPager.apply {
            // Keeps every page alive, so switching tabs does not recreate the child views.
            offscreenPageLimit = fragments.size
            addOnPageChangeListener(this@TabFragment)
            adapter = TabAdapter(childFragmentManager, fragments, titles)
        }

        mTabLayout.setupWithViewPager(mViewPager)
        mTabIndicatorView.setupWithTabLayout(mTabLayout)
        mTabIndicatorView.setupWithViewPager(mViewPager)
        mTabIndicatorView.setIndicatorWidth(getIndicatorWidth())

        // Runs after setupWithViewPager, so the tabs exist and carry the adapter titles; a null
        // createTabView result keeps the default tab.
        val count = mTabLayout.tabCount
        for (i in 0 until count) {
            mTabLayout.getTabAt(i)?.run {
                val title = text?.toString().orEmpty()
                val v = createTabView(i, title)
                if (v != null) setCustomView(v)
            }
        }

        // The pager starts at page 0, so only other pages need a jump.
        if (initialPage != 0) {
            mViewPager.currentItem = initialPage
        }
    }

    companion object
}
