package com.gh.zqzs.view

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.view.BaseActivity

/**
 * The main screen with the bottom tabs (home, game library, welfare, rank, me).
 * Skeleton: the tab pages are not joined yet.
 */
class MainActivity : BaseActivity() {

    class Binding(val root: View) {
        val viewPager: ViewPager = root.findViewById(R.id.viewPager)
    }

    lateinit var binding: Binding

    override fun inflateContentView(container: ViewGroup?): View {
        binding = Binding(inflateView(R.layout.activity_main))
        return binding.root
    }

    /** Selects tab [index] once the pager has been laid out. */
    fun postSelectPage(index: Int) {
        binding.viewPager.post {
            selectedTab = index
            binding.viewPager.setCurrentItem(index, false)
        }
    }

    companion object {
        /** The tab shown last. */
        @JvmStatic
        var selectedTab = 0
    }
}
