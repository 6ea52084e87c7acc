/*
 * Shows the signed-in user's header (nickname, points, avatar, wealth level) above two tabs of
 * value records, income and outlay, paged in a ViewPager. The header is always drawn from
 * SessionManager. A RefreshEvent on RxBus triggers a fresh user-info request, and its result is
 * saved to SessionManager before the header is redrawn. The binding is created in
 * provideContentView2, so the header and pager setup in onViewCreated depend on that running
 * first.
 */
package com.gh.zqzs.view.game.changeGame.valueList

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.changegame2.RefreshEvent
import app.changegame2.ChangeQuavaRiaOutlay as ValueRecord
import app.comment.setWealthLevelImage
import app.databinding.ChangeGameValueListBinding
import app.event.RxBus
import app.quavaria.IncomeFragment
import app.changegame3.ChangeGameRecordFragment2
import app.list.BaseListFragment
import app.model2.NetworkError
import app.model2.UserInfo
import app.network.ApiCallback
import app.network.ApiClient
import account.session.SessionManager
import app.ui.PageFragment
import app.util.ImageLoader
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.common.util.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

@Route(path = "intent_change_game_value_list", container = "toolbar_container", needLogin = true)
class ChangeGameValueListFragment : PageFragment() {

    private lateinit var binding: ChangeGameValueListBinding

    /**
     * Lazy because getString needs the fragment to be attached to a context. Each tab fragment is
     * created once here, paired with its tab title, and handed back by getItem.
     */
    private val fragmentList: List<Pair<String, BaseListFragment<ValueRecord, ValueRecord>>> by lazy {
        listOf(
            getString(R.string.fragment_change_game_value_list_tab_income) to IncomeFragment(),
            getString(R.string.fragment_change_game_value_list_tab_outlay) to ChangeGameRecordFragment2()
        )
    }

    /**
     * Registered at construction, before any view exists.
     */
    init {
        RxBus.toObservable(RefreshEvent::class.java).subscribe {
            // The view check skips refreshes while there is no view, because loadUserInfo
            // subscribes on viewLifecycleOwner, which throws when the view is absent.
            if (view != null) loadUserInfo()
        }.addTo(this)
    }

    private fun loadUserInfo() = ApiClient.appApi.getUserInfo().subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : ApiCallback<UserInfo>() {
            override fun onSuccess(data: UserInfo) {
                // Saved first because updateUserInfo reads only from SessionManager, never from
                // the response itself.
                SessionManager.saveUserInfo(data)
                updateUserInfo()
            }

            override fun showError(error: NetworkError) {}
        }).addTo(viewLifecycleOwner)

    private fun updateUserInfo() {
        binding.tvNickname.text = SessionManager.getCurrentUser().nickname
        binding.tvPoints.text = SessionManager.getUserInfo().points.toString()
        ImageLoader.loadImageWithError(
            context,
            SessionManager.getCurrentUser().icon,
            binding.ivIcon,
            R.drawable.ic_pikaqiu
        )
        // Cleared before setWealthLevelImage runs. That call receives -1 when the user info has no
        // VIP level.
        binding.ivWealthLevel.setImageResource(R.color.transparent)
        val vipLevel = SessionManager.getUserInfo().vipLevel?.level ?: -1
        setWealthLevelImage(vipLevel, binding.ivWealthLevel)
    }

    override fun provideContentView2(): View {
        // Must run before onViewCreated and before any updateUserInfo call, since both touch the
        // lateinit binding.
        binding = ChangeGameValueListBinding.inflate(layoutInflater, null, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarColor(R.string.fragment_change_game_value_list_title)
        binding.viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int = fragmentList.size

            override fun getPageTitle(position: Int): CharSequence? {
                return fragmentList[position].first
            }

            override fun getItem(position: Int): Fragment = fragmentList[position].second

        }
        // With two tabs the limit is 2, so both pages stay created while swiping instead of being
        // rebuilt.
        binding.viewPager.offscreenPageLimit = fragmentList.size
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.tabIndicator.setIndicatorWidth(20)
        // The indicator follows both the tab layout and the pager, so tab taps and swipes move it
        // alike.
        binding.tabIndicator.setupWithTabLayout(binding.tabLayout)
        binding.tabIndicator.setupWithViewPager(binding.viewPager)
        // The first fill uses whatever SessionManager already holds; no request is made here.
        updateUserInfo()
    }

}
