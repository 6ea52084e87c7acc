/*
 * Hosts the game comment list. It builds a CommentListViewModel from its arguments and hands it to
 * a CommentAdapter. It reloads the list when the sort changes or an OK activity result arrives.
 * createListViewModel must run before createListAdapter, because the adapter reads the lateinit
 * viewModel, which throws if still unset.
 */
package app.comment

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Comment

class CommentFragment : BaseListFragment<Comment, CommentListItemData>() {

    private lateinit var viewModel: CommentListViewModel
    private var gameId: String = ""
    private var commentData: String = ""
    private var iconUrl: String = ""
    private var secondaryData: String = ""

    override fun createListAdapter(): BaseListAdapter<CommentListItemData> {
        return CommentAdapter(this, viewModel, pageTrack)
    }

    override fun createListViewModel(): BaseListViewModel<Comment, CommentListItemData> {
        // All four arguments must be present; a missing one makes !! throw.
        gameId = arguments?.getString("game_id")!!
        commentData = arguments?.getString("key_data")!!
        iconUrl = arguments?.getString("key_icon")!!
        secondaryData = arguments?.getString("key_data_second")!!
        viewModel = ViewModelProvider(this).get(CommentListViewModel::class.java)
        viewModel.keyword = gameId
        return viewModel
    }

    fun getRecyclerView4(): RecyclerView {
        return recyclerView
    }

    /**
     * The flag is set before reload, so the reload uses the new order.
     */
    fun setSortByTime(sortByTime: Boolean) {
        viewModel.sortByTime = sortByTime
        reload()
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and results other than OK leave the list unchanged.
        if (requestCode == 291 && resultCode == Activity.RESULT_OK) {
            reload()
        }
    }


}
