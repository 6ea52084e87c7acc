/*
 * Shows the points-mission list, using a MissionViewModel scoped to this fragment that both the
 * list base class and the adapter share. createListViewModel builds that view model and a
 * float-icon view model, and starts loading the float icons. onCreate then wires their events to
 * scrolling, redrawing, a phone-binding dialog and the float icons. After the first stop, each
 * onStart reloads the list. A popup announcement is shown once the view exists.
 */
package com.gh.zqzs.view.score

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.FloatIcon
import app.model2.PopUp
import app.model2.ScoreMission
import app.model2.ScoreMissionItemData
import app.score.mission.MissionAdapter
import app.score.mission.MissionViewModel
import app.util.AppRouter
import app.util.DialogHelper
import app.util.IntentRouter2
import welfare.FloatIconManager
import welfare.FloatViewModel

@Route(container = "toolbar_container", needLogin = true, path = "intent_score_mission")
class ScoreMissionFragment : BaseListFragment<ScoreMission, ScoreMissionItemData>() {

    private lateinit var mViewModel: MissionViewModel
    private var needRefresh = false
    private lateinit var mFloatViewModel: FloatViewModel
    private val floatPageType = FloatViewModel.FloatType.MISSION
    private var mFloatHelper: FloatIconManager? = null

    override fun createListAdapter(): BaseListAdapter<ScoreMissionItemData> {
        // Hands the adapter the same mViewModel that createListViewModel returns, so adapter and
        // list share state; mViewModel must already be set here.
        return MissionAdapter(this, mViewModel)
    }

    override fun createListViewModel(): BaseListViewModel<ScoreMission, ScoreMissionItemData> {
        // ViewModelProvider(this) keeps one instance per view-model class for this fragment, so
        // repeated calls return the same objects.
        mViewModel = ViewModelProvider(this).get(MissionViewModel::class.java)
        mFloatViewModel = ViewModelProvider(this).get(FloatViewModel::class.java)
        // Only starts the request; the icons arrive through floatData, which onCreate observes.
        mFloatViewModel.loadFloat(floatPageType)
        mFloatHelper = FloatIconManager()
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These observers read mViewModel and mFloatViewModel, which only createListViewModel
        // sets; the base onCreate must have called it by now, or the lateinit access throws.
        mViewModel.scrollToTopEvent.observe(this, Observer { scrollToTop() })
        mViewModel.refreshListEvent.observe(this, Observer { listAdapter.notifyDataSetChanged() })
        // The event value is not used. The dialog asks the user to bind a phone before claiming
        // points; only its positive button does anything, opening the personal center.
        mViewModel.bindPhoneEvent.observe(this, Observer { bindPhone ->
            DialogHelper.createCommonDialog(requireContext(), "提示", "继续领取积分前，请先绑定手机", "取消领取", "绑定手机", null, positiveListener = {
                IntentRouter2.openPersonalCenter(context)
            })
        })
        mFloatViewModel.floatData.observe(this, Observer { popUps: List<FloatIcon>? ->
            mFloatHelper?.showFloatIcons(activity, userVisibleHint, pageTrack, popUps)
        })
    }

    override fun onDestroy() {
        mFloatHelper?.removeFloatView(activity)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // False on the first start, so the initial load comes from refresh() in onViewCreated;
        // after any stop it stays true, so every later start reloads.
        if (needRefresh) mViewModel.tapRefresh()
    }

    override fun onStop() {
        super.onStop()
        needRefresh = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarColor(R.string.score_mission_page_name)
        refresh()
        recyclerView.setBackgroundColor(ContextCompat.getColor(requireContext(),
            R.color.color_fff6ed
        ))
        // Looks up the announcement for the "mission" page; tapping the right button routes by its
        // type and link, with the page track tagged as a page popup.
        DialogHelper.showPopupAnnouncement(requireActivity(), null,{ popUp ->
            AppRouter.route(requireContext(), popUp.rightButtonType, popUp.rightButtonHref, popUp.popUpName, popUp.showType, popUp.rightButtonHref, popUp.popUpName, pageTrack.append("-页面弹窗"))
        }, "mission")
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Shows or hides the float icons as the page's visibility changes.
        mFloatHelper?.updateFloat(isVisibleToUser, mFloatViewModel, floatPageType)
    }
}
