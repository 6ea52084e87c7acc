/*
 * Shows one topic's detail list, reading the topic id and name from required arguments and copying
 * them into the view model. The adapter constructor reads the lateinit viewModel, so the base
 * fragment must call createListViewModel before createListAdapter. requireArguments throws when
 * the fragment has no arguments, and missing keys give empty strings.
 */
package topic.detail

import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.IconWallItemListData

class TopicDetailFragment : BaseListFragment<Game, IconWallItemListData>() {

    private lateinit var viewModel: TopicDetailViewModel
    private var topicId = ""
    private var topicName = ""

    override fun createListAdapter(): BaseListAdapter<IconWallItemListData> {
        return TopicDetailAdapter(this, viewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Game, IconWallItemListData> {
        topicId = requireArguments().getString("topic_id") ?: ""
        topicName = requireArguments().getString("topic_name") ?: ""
        viewModel = ViewModelProvider(this).get(TopicDetailViewModel::class.java)
        viewModel.topicName = topicName
        viewModel.topicId = topicId
        return viewModel
    }
}
