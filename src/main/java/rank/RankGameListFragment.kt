/*
 * Hosts the ranking game list: it builds a RankGameListViewModel configured from its arguments and
 * a RankGameAdapter over that view model.
 */
package rank

import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import com.beieryouxi.zqshouyou.R

class RankGameListFragment : BaseListFragment<Game, RankGameListItemData>() {

    /**
     * Set only in createListViewModel, so createListAdapter must be called after it or the
     * lateinit access throws.
     */
    private lateinit var mViewModel: RankGameListViewModel

    override fun createListViewModel(): BaseListViewModel<Game, RankGameListItemData> {
        mViewModel = ViewModelProvider(this).get(RankGameListViewModel::class.java)
        // All three arguments must be present; a missing key or a missing arguments bundle makes
        // !! throw a NullPointerException.
        mViewModel.tabId = arguments?.getString("key_id")!!
        mViewModel.headerTitle = arguments?.getString("key_data")!!
        mViewModel.topicTab = arguments?.getString("key_topic_tab")!!
        return mViewModel
    }

    override fun createListAdapter(): BaseListAdapter<RankGameListItemData> {
        return RankGameAdapter(this, mViewModel, pageTrack)
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.activity_main_list)
    }
}
