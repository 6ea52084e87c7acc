/*
 * Drives the home screen: a toolbar with search, download and message shortcuts above a ViewPager
 * whose tabs come from HomeTabViewModel. Each tab list from tabsLiveData is copied into tabList
 * and handed to setupTabs, which builds the pager adapter, the page listener and the tab strip.
 * Toolbar-colour events from EventBus reach applyToolbarColor, which stores per-tab colour and
 * alpha; it and onPageSelected then pick a light or dark look through applyScrollTheme. The
 * companion fields are written here and exposed read-only, except defaultColor, and needRefresh is
 * set on pause or hide and checked on resume or show. binding must be inflated in
 * provideContentView2 before onViewCreated, and applyToolbarColor indexes tabList by currentTab,
 * so it expects a tab list to have arrived.
 */
package home

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.databinding.HomePageBinding
import app.home.HomeAdapter
import app.list.BaseListFragment
import app.list.LoadState
import app.model2.ToolbarColor
import app.search.SearchHintManager
import app.util.EventTracker
import app.util.EventTracker2
import app.util.ImageLoader
import app.util.IntentRouter2
import app.util.runIfLoggedIn
import cn.jzvd.Jzvd
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.view.WebViewFragment
import com.gh.zqzs.data.HomeTabs
import com.gh.zqzs.data.PageTrack
import download.DownloadManager
import app.event.EventBus
import app.event.EventMessage
import app.event.EventMessage.EventAction.ACTION_BANNER_SCROLLABLE
import app.event.EventMessage.EventAction.ACTION_CHANGE_TOOLBAR_COLOR
import androidx.core.graphics.ColorUtils
import io.reactivex.disposables.Disposable
import track.BaseScreenFragment

class HomeFragment : BaseScreenFragment() {

    companion object {
        /**
         * First tab's toolbar colour, written only while currentTab is 0; onPageScrolled uses it
         * as the starting colour when swiping away from page 0.
         */
        var toolbarColor: Int = 0
            private set
        /**
         * Height of layoutBottom, read in a posted runnable after layout so it is not the
         * pre-layout 0.
         */
        var toolbarHeight: Int = 0
            private set
        /**
         * Background colour of the selected tab, or HomeAdapter.bannerColor on tab 0; a value of
         * white forces the dark-on-light toolbar look.
         */
        var defaultColor: Int = 0
        /**
         * Stays true until the first tab list arrives, then reflects whether that list has more
         * than one entry.
         */
        var hasMultipleTabs: Boolean = true
            private set
    }

    private lateinit var binding: HomePageBinding
    private lateinit var viewModel: HomeTabViewModel
    /**
     * Position of the next search hint to show; wraps back to 0 once it passes the end of
     * hintList.
     */
    private var hintIndex: Int = 0
    /**
     * Fade-out half of the hint loop, rebuilt by every call to startHintAnimation.
     */
    private lateinit var animation: AlphaAnimation
    /**
     * Both search icons get explicit bounds after loading because setCompoundDrawables draws
     * drawables at their current bounds.
     */
    private var searchIcon: Drawable? = null
    private var whiteSearchIcon: Drawable? = null

    private var currentTab: Int = 0
    private val hintList = ArrayList<String>()
    private val tabList = ArrayList<HomeTabs>()
    /**
     * Set when the page is paused or hidden, so the next resume or show calls refresh.
     */
    private var needRefresh = true
    /**
     * Kept so a second onViewCreated can take the old subscription out of the ViewModel's
     * CompositeDisposable, which also disposes it, before subscribing again.
     */
    private var toolbarSubscription: Disposable? = null
    /**
     * Kept so each setupTabs call detaches the listener built for the previous tab list.
     */
    private var pageChangeListener: ViewPager.OnPageChangeListener? = null
    override fun onNetworkRestored() {
        viewModel.loadHomeTabs()
    }

    override fun provideContentView2(): View {
        binding = HomePageBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Hiding only marks the page stale; showing it again refreshes only when it was marked.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        if (hidden) {
            needRefresh = true
            return
        }
        if (needRefresh) {
            refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        needRefresh = true
    }

    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            refresh()
        }
        // The banner may scroll only while the first tab is selected.
        EventBus.post(ACTION_BANNER_SCROLLABLE, currentTab == 0)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClicks()

        viewModel = ViewModelProvider(this).get(HomeTabViewModel::class.java)
        viewModel.tabsLiveData.observe(viewLifecycleOwner) {
            tabList.clear()
            tabList.addAll(it)
            // Updated before setupTabs, so anything reading hasMultipleTabs during setup sees the
            // new list size.
            hasMultipleTabs = it.size > 1
            setupTabs(it)
        }

        toolbarSubscription?.let { viewModel.compositeDisposable.remove(it) }
        // Every toolbar-colour event is cast to ToolbarColor and routed through applyToolbarColor.
        toolbarSubscription = EventBus.toObservable(ACTION_CHANGE_TOOLBAR_COLOR, EventMessage::class.java).subscribe {
            applyToolbarColor(it.data as ToolbarColor)
        }.also { viewModel.compositeDisposable.add(it) }

        // A null emission keeps the previous hints but still restarts the hint animation.
        SearchHintManager.hints.observe(viewLifecycleOwner) {
            if (it != null) {
                hintList.clear()
                hintList.addAll(it)
            }
            startHintAnimation()
        }

        viewModel.downloadSizeLiveData.observe(viewLifecycleOwner) {
            updateMessageCount()
        }

        viewModel.noticeLiveData.observe(viewLifecycleOwner) {
            binding.textTab4.visibility = if (it!!) View.VISIBLE else View.GONE
        }

        // Any load-status emission replaces the content with an error view: the no-internet view,
        // or a retry view whose action reloads the tabs.
        viewModel.loadStatus.observe(viewLifecycleOwner) {
            if (it?.networkErrorType == LoadState.NetworkErrorType.NO_INTERNET_CONNECTION) {
                showNoInternet()
            } else {
                showErrorWithRetry {
                    viewModel.loadHomeTabs()
                }
            }
        }

        viewModel.loadHomeTabs()

        searchIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_search
        )
        // Bounds are the drawable's minimum size, or 0 when no drawable was found.
        searchIcon?.setBounds(0, 0, searchIcon?.minimumWidth ?: 0, searchIcon?.minimumHeight ?: 0)

        whiteSearchIcon = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.ic_search_white
        )
        whiteSearchIcon?.setBounds(0, 0, whiteSearchIcon?.minimumWidth ?: 0, whiteSearchIcon?.minimumHeight ?: 0)

        // Posting defers the read until after layout, so height is measured.
        binding.layoutBottom.post {
            toolbarHeight = binding.layoutBottom.height
        }
    }

    fun bindClicks() {
        binding.layoutContent.setOnClickListener {
            (context ?: return@setOnClickListener).runIfLoggedIn {
                IntentRouter2.openMessage(context, viewModel.noticeFlag)
            }
        }

        binding.layoutRoot.setOnClickListener {
            IntentRouter2.openDownload(
                context,
                if (DownloadManager.downloadCount == 0 && DownloadManager.isUpdateAvailable) 1 else 0,
                pageTrack.merge("首页-工具栏")
            )
        }

        binding.layoutHeader.setOnClickListener {
            IntentRouter2.openSearch(
                context,
                false,
                binding.textTab3.hint.toString(),
                pageTrack.merge("首页-工具栏")
            )
            EventTracker2.trackEvent("click_enter_search_page_event", "位置", "首页")
        }
    }

    /**
     * Runs an endless hint loop: the fade (1 to 0.2 alpha, 300 ms after a 3000 ms delay) ends, the
     * next hint is set and a 500 ms scale-in from 40% about the centre plays, whose end starts the
     * fade again. With one hint it is shown without animation; with none, nothing changes.
     */
    private fun startHintAnimation() {
        val scaleInAnimation =
            ScaleAnimation(0.4f, 1f, 0.4f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleInAnimation.duration = 500
        animation = AlphaAnimation(1f, 0.2f)
        animation.duration = 300
        animation.startOffset = 3000
        scaleInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Animation.isInitialized guards against restarting a fade the view has not yet
                // initialized.
                if (this@HomeFragment.animation.isInitialized) {
                    binding.textTab3.animation = this@HomeFragment.animation
                    this@HomeFragment.animation.start()
                }
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Wraps the index: with 3 hints, hintIndex 3 becomes 0 and the first hint is shown
                // again.
                if (hintIndex > hintList.size - 1) {
                    hintIndex = 0
                }
                binding.textTab3.hint = hintList[hintIndex]
                hintIndex++
                binding.textTab3.animation = scaleInAnimation
                scaleInAnimation.start()
            }

            override fun onAnimationStart(animation: Animation) {

            }
        })
        if (hintList.size > 0) {
            if (hintList.size > 1) {
                binding.textTab3.startAnimation(animation)
            } else {
                binding.textTab3.hint = hintList[0]
            }
        }
    }

    /**
     * With active downloads textTab1 shows their count; with none, textTab2 appears only when an
     * update is available, and both are hidden otherwise.
     */
    private fun updateMessageCount() {
        if (DownloadManager.downloadCount == 0) {
            if (DownloadManager.isUpdateAvailable) {
                binding.textTab1.visibility = View.GONE
                binding.textTab2.visibility = View.VISIBLE
            } else {
                binding.textTab2.visibility = View.GONE
                binding.textTab1.visibility = View.GONE
            }
        } else {
            binding.textTab2.visibility = View.GONE
            binding.textTab1.visibility = View.VISIBLE
            binding.textTab1.text = DownloadManager.downloadCount.toString()
        }
    }

    /**
     * Above a ratio of 0.8 the toolbar switches to dark icons and text with a light status bar; at
     * 0.8 or below everything turns white. onPageSelected(currentTab) reapplies the new text
     * colours to the tab strip.
     */
    private fun applyScrollTheme(ratio: Float) {
        if (ratio > 0.8f) {
            binding.imageTab2.setImageResource(R.drawable.ic_notice)
            binding.imageTab1.setImageResource(R.drawable.ic_download)
            binding.tabLayout.setTextSelectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.colorBlack))
            binding.tabLayout.setTextUnselectColor(ContextCompat.getColor(binding.tabLayout.context, R.color.colorTextSubtitleDesc))
            binding.tabLayout.onPageSelected(currentTab)
            binding.textTab3.setCompoundDrawables(searchIcon, null, null, null)
            binding.layoutHeader.setBackgroundResource(R.drawable.bg_search_style)
            binding.textTab3.setHintTextColor(ContextCompat.getColor(App.app, R.color.colorLightGray))
            requireActivity().window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        } else {
            binding.imageTab2.setImageResource(R.drawable.ic_notice_white)
            binding.imageTab1.setImageResource(R.drawable.ic_download_white)
            binding.tabLayout.setTextSelectColor(Color.WHITE)
            binding.tabLayout.setTextUnselectColor(Color.WHITE)
            binding.tabLayout.onPageSelected(currentTab)
            binding.textTab3.setCompoundDrawables(whiteSearchIcon, null, null, null)
            binding.layoutHeader.setBackgroundResource(R.drawable.bg_search_style_for_homepage)
            binding.textTab3.setHintTextColor(Color.WHITE)
            requireActivity().window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
        }
    }

    private fun setupTabs(list: List<HomeTabs>) {
        hideLoading()
        // Setting the limit to the tab count keeps every tab page alive while swiping.
        binding.viewPager.setOffscreenPageLimit(list.size)
        binding.viewPager.setAdapter(object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return list.size
            }

            override fun getItem(position: Int): Fragment {
                val homeTabs = list[position]
                val bundle = Bundle()
                // Tabs of link type "url" load their link value in a WebViewFragment; every other
                // type gets a HomeTabContainerFragment with the tab and a page track.
                if (homeTabs.link.type == "url") {
                    bundle.putString("url", homeTabs.link.value)
                    return WebViewFragment().withArguments(bundle)
                } else {
                    bundle.putParcelable("key_page_track", PageTrack("首页"))
                    bundle.putParcelable("key_tab_type", homeTabs)
                    return HomeTabContainerFragment().withArguments(bundle)
                }
            }
        })

        pageChangeListener?.let { binding.viewPager.removeOnPageChangeListener(it) }
        pageChangeListener = object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                // Blends the toolbar between the current and next page by positionOffset. Each tab
                // prefers computedColor over its parsed backgroundColor; page 0 uses toolbarColor,
                // and the last page blends with itself. For example, an offset of 0.5 gives the
                // colour halfway between the two.
                val colorStart = if (position == 0) toolbarColor else {
                    list[position].let { if (it.computedColor != 0) it.computedColor else parseColorOrDefault(it.backgroundColor) }
                }
                val colorEnd = if (position == list.size - 1) colorStart else {
                    list[position + 1].let { if (it.computedColor != 0) it.computedColor else parseColorOrDefault(it.backgroundColor) }
                }
                val blendColor = ColorUtils.blendARGB(colorStart, colorEnd, positionOffset)

                binding.layoutBottom.setBackgroundColor(blendColor)
            }

            override fun onPageSelected(position: Int) {
                // Icon tabs show selectedIcon at full scale when selected and the normal icon at
                // 0.8 scale otherwise; name tabs are left alone.
                list.forEachIndexed { index, value ->
                    val tabIcon = binding.tabLayout.getIconView(index)
                    //首页tab从非选中到选中状态，采用服务器下发的图片
                    if (value.displayType == "icon" && position == index) {
                        ImageLoader.loadImageUrlResized(context, value.selectedIcon, tabIcon)
                        tabIcon.scaleX = 1f
                        tabIcon.scaleY = 1f

                        if (value.link.value.contains("exclusive-event")) {
                            EventTracker.getInstance().reportEvent("activity_enter")
                        }
                    }
                    //首页tab从选中到非选中状态，采用服务器下发的图片
                    else if (value.displayType == "icon" && position != index) {
                        ImageLoader.loadImageUrlResized(context, value.icon, tabIcon)
                        tabIcon.scaleX = 0.8f
                        tabIcon.scaleY = 0.8f
                    }
                }
                currentTab = position
                // The selected tab's colour decides the theme: white forces the dark look, and any
                // other colour uses that tab's stored toolbarAlpha as the ratio.
                defaultColor = if (position != 0) {
                    parseColorOrDefault(list[position].backgroundColor)
                } else {
                    HomeAdapter.bannerColor
                }
                if (defaultColor == Color.WHITE) {
                    applyScrollTheme(1.0f)
                } else {
                    applyScrollTheme(tabList[position].toolbarAlpha)
                }

                // Pauses any playing Jzvd video when the tab changes.
                Jzvd.goOnPlayOnPause()
                EventBus.post(ACTION_BANNER_SCROLLABLE, position == 0)
                EventTracker2.trackEvent("home_tab_click", "home_tab_click_tab", list[position].name)

                refresh()
            }
        }.also { binding.viewPager.addOnPageChangeListener(it) }

        //如果list数量大于1，设置顶部tab,否则就不显示tab
        if (list.size > 1) {
            // The tab strip is bound to the pager only when there are at least two tabs; otherwise
            // it is hidden.
            binding.tabLayout.setViewPager(binding.viewPager)
            // Each title shows the tab name, except icon tabs, whose title is hidden in favour of
            // the icon at the 0.8 unselected scale.
            for (i: Int in 0 until binding.tabLayout.getTabCount()) {
                val homeTabs = list[i]
                val textView = binding.tabLayout.getTitleView(i)
                if (homeTabs.displayType == "name") {
                    textView.text = homeTabs.name
                } else if (homeTabs.displayType == "icon") {
                    textView.visibility = View.GONE
                    val tabIcon = binding.tabLayout.getIconView(i)
                    tabIcon.visibility = View.VISIBLE
                    ImageLoader.loadImageUrlResized(context, homeTabs.icon, tabIcon)
                    tabIcon.scaleX = 0.8f
                    tabIcon.scaleY = 0.8f
                } else {
                    textView.text = homeTabs.name
                }
            }
        } else {
            binding.tabLayout.visibility = View.GONE
        }

        refresh()
    }

    /**
     * Any string Color.parseColor rejects falls back to colorBlueBg instead of throwing.
     */
    private fun parseColorOrDefault(color: String): Int {
        return try {
            Color.parseColor(color)
        } catch (e: Exception) {
            ContextCompat.getColor(App.app, R.color.colorBlueBg)
        }
    }

    /**
     * Folds one toolbar-colour event into the stored tab state and then picks the toolbar theme.
     */
    fun applyToolbarColor(toolbarColor: ToolbarColor) {
        if (!toolbarColor.isBannerScroll) {
            // List-scroll events, not banner ones, record BaseListFragment.toolbarAlpha on the
            // current tab and precompute its colour blended toward white. For example, an alpha of
            // 0.5 gives the colour halfway to white, which onPageScrolled later reuses.
            tabList[currentTab].let {
                it.toolbarAlpha = BaseListFragment.toolbarAlpha
                it.computedColor =
                    ColorUtils.blendARGB(
                        parseColorOrDefault(it.backgroundColor),
                        Color.WHITE,
                        BaseListFragment.toolbarAlpha
                    )
            }
        }

        // A banner scroll on tab 0 tints the toolbar with the banner colour, washed toward white
        // by tab 0's stored alpha.
        if (currentTab == 0 && toolbarColor.isBannerScroll) {
            Companion.toolbarColor =
                ColorUtils.blendARGB(toolbarColor.toolbarColor, Color.WHITE, tabList[0].toolbarAlpha)
            binding.layoutBottom.setBackgroundColor(Companion.toolbarColor)
        } else {
            //toolbarColor用于在滚动时计算其他tab背景色
            if (currentTab == 0) {
                Companion.toolbarColor = toolbarColor.toolbarColor
            }

            if (!toolbarColor.isBannerScroll) {
                binding.layoutBottom.setBackgroundColor(toolbarColor.toolbarColor)
            }
        }

        // If the event colour, the banner colour or the selected tab's colour is white, the
        // dark-on-light look is used and nothing else is checked.
        if (toolbarColor.toolbarColor == Color.WHITE ||
            toolbarColor.bannerCurrentColor == Color.WHITE ||
            defaultColor == Color.WHITE
            ) {
            applyScrollTheme(1.0f)
            return
        }

        // Below 0.8 alpha a non-zero event ratio decides the look; with a zero ratio and a
        // non-white background, 0.3 forces the white look. At 0.8 or above the dark look is used.
        if (tabList[currentTab].toolbarAlpha < 0.8) {
            when {
                toolbarColor.ratio != 0.0f -> applyScrollTheme(toolbarColor.ratio)
                binding.layoutBottom.background.let { (it as ColorDrawable).color } != Color.WHITE -> applyScrollTheme(
                    0.3F
                )
            }
        } else {
            applyScrollTheme(1.0f)
        }
    }

    /**
     * Passes visibility down to the child pages: when shown, only the child whose index equals
     * currentTab is marked visible; when hidden, every child is marked not visible.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isAdded) {
            val fragments = childFragmentManager.fragments
            if (fragments.isNotEmpty()) {
                childFragmentManager.fragments.forEachIndexed { index, fragment ->
                    if (isVisibleToUser) {
                        if (index == currentTab) {
                            fragment.setUserVisibleHint(isVisibleToUser)
                        } else {
                            fragment.setUserVisibleHint(false)
                        }
                    } else {
                        fragment.setUserVisibleHint(false)
                    }
                }
            }
        }

        // Becoming invisible only marks the page stale; becoming visible refreshes it if it was
        // marked.
        if (!isVisibleToUser) {
            needRefresh = true
            return
        }

        if (needRefresh) {
            refresh()
        }
    }

    private fun refresh() {
    }
}
