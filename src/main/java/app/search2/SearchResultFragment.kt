/*
 * List screen of games for a topic. newInstance stores the topic id and name in arguments.
 * createListViewModel reads them and hands the id to SearchResultViewModel as its keyword, and
 * onViewCreated starts the first load. The adapter reads topicName for click tracking.
 */
package app.search2

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.model2.Topic
import app.ui.LoadingFragment

class SearchResultFragment : BaseListFragment<Game, Game>() {

    private lateinit var viewModel: SearchResultViewModel

    private var topicId = ""
    var topicName = ""
        private set

    override fun createListAdapter(): BaseListAdapter<Game> {
        return SearchResultAdapter(this, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        // Missing arguments, or a null value stored for the key, both yield "", which sends the
        // view model down its blank-keyword branch.
        topicId = arguments?.getString("topic_id", "") ?: ""
        topicName = arguments?.getString("topic_name", "") ?: ""
        viewModel = ViewModelProvider(this).get(SearchResultViewModel::class.java)
        viewModel.keyword = topicId
        return viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit, so createListViewModel must have run before this point or the
        // access throws.
        viewModel.loadInitial()
    }

    companion object {
        /**
         * A null topic puts null id and name into the arguments, which are read back as empty
         * strings.
         */
        fun newInstance(topic: Topic?): LoadingFragment {
            val args = bundleOf("topic_id" to topic?.topicId, "topic_name" to topic?.topicName)
            val fragment = SearchResultFragment()
            return fragment.withArguments(args)
        }
    }
}
