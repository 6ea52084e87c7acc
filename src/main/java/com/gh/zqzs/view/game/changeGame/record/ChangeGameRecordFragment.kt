/*
 * Lists change-game records in the refreshable list built by the base list fragment, and requires
 * login. Data comes from ChangeGameRecordPagingSource and rows are drawn by
 * ChangeGameRecordAdapter. Tapping a row opens that record's detail page with this page's track.
 * After the base view is built, the toolbar title, the list background and the item spacing are
 * applied.
 */
package com.gh.zqzs.view.game.changeGame.record

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.annotation.Route
import com.gh.zqzs.data.PageTrack
import app.changegame.ChangeGameRecordAdapter
import app.changegame.ChangeGameRecordPagingSource
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.IntentRouter2

@Route(path = "intent_change_game_record", container = "toolbar_container", needLogin = true)
class ChangeGameRecordFragment : BaseListFragment<Any, Any>() {
    /**
     * Built on first use, which is the first row tap, so getString runs only while the fragment is
     * attached.
     */
    private val recordTrack: PageTrack by lazy {
        PageTrack(getString(R.string.fragment_change_game_record_page_track))
    }

    override fun createListViewModel(): BaseListViewModel<Any, Any> {
        // The view model is scoped to this fragment, so it survives configuration changes.
        return ViewModelProvider(this).get(ChangeGameRecordPagingSource::class.java)
    }

    override fun createListAdapter(): ChangeGameRecordAdapter {
        return ChangeGameRecordAdapter(object : ChangeGameRecordAdapter.OnRecordClickListener {
            override fun onRecordClick(data: ChangeGameRecord) {
                IntentRouter2.openChangeGameRecordDetail(context, data, recordTrack)
            }
        })
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        setToolbarColor(R.string.fragment_change_game_record_title)
        swipeRefresh.setBackgroundResource(R.color.color_f8f9fa)
        // dipToPx turns 12 dp into pixels for the screen density, for example 36 px at 3x.
        recyclerView.addItemDecoration(SpacingItemDecoration(top = DisplayUtils.dipToPx(12f)))
    }
}
