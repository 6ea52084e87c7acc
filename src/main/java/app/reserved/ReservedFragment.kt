/*
 * Hosts the reserved-games list on top of BaseListFragment, supplying its ReservedViewModel,
 * ReservedAdapter, layout and row spacing.
 */
package app.reserved

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import com.beieryouxi.zqshouyou.R

class ReservedFragment : BaseListFragment<Game, Game>() {
    private lateinit var mViewModel: ReservedViewModel
    /**
     * This reads mViewModel, so createListViewModel must run before it; otherwise the lateinit
     * access throws.
     */
    override fun createListAdapter(): BaseListAdapter<Game> = ReservedAdapter(this, mViewModel, pageTrack)

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        mViewModel = ViewModelProvider(this).get(ReservedViewModel::class.java)
        return mViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds a 0.5 dp gap below each row, converted to pixels for the current display.
        recyclerView.addItemDecoration(SpacingItemDecoration(bottom = DisplayUtils.dp2px(context, 0.5f)))
    }

    override fun provideContentView2() = inflateLayout(R.layout.fragment_reserved_game)
}
