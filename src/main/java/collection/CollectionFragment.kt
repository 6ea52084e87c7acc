/*
 * Shows the games the user has collected, one page at a time, as rows with a download button.
 * CollectionViewModel fetches each page of 20 from getUserGameCollectionsPage and passes the items
 * through unchanged. The adapter binds each game to a ReservedViewHolder whose download button
 * uses the view model's single DownloadController. Tapping a row opens the game's detail page,
 * tracked under a path built from the game name.
 */
package collection

import android.app.Application
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadController
import app.databinding.GameReservedBinding
import app.home.recycler.ReservedViewHolder
import app.list.BaseListAdapter
import app.list.BaseListFragment
import app.list.BaseListViewModel
import app.model2.Game
import app.network.ApiClient
import app.util.IntentRouter2
import com.gh.zqzs.App
import io.reactivex.Single

/** The my-games tab of the games the user collected. */
class CollectionFragment : BaseListFragment<Game, Game>() {
    /**
     * Set in createListViewModel, which has to run before any row binds, because binding reads
     * viewModel.downloader.
     */
    private lateinit var viewModel: CollectionViewModel

    override fun createListViewModel(): BaseListViewModel<Game, Game> {
        viewModel = ViewModelProvider(this).get(CollectionViewModel::class.java)
        return viewModel
    }

    override fun createListAdapter(): BaseListAdapter<Game> = object : BaseListAdapter<Game>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ReservedViewHolder(GameReservedBinding.inflate(layoutInflater, parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {
            if (holder !is ReservedViewHolder) return
            val pageName = "我的游戏-已收藏-游戏[${item.gameName}]"
            holder.binding.item = item
            // The button's track path is the row's path plus a suffix, so taps on the button and
            // on the row are told apart.
            holder.bindDownloadButton(this@CollectionFragment, item, viewModel.downloader, pageTrack.withPath("$pageName-下载按钮"))
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(context, item.gameId, pageTrack.withPath(pageName))
            }
        }
    }

    class CollectionViewModel(application: Application) : BaseListViewModel<Game, Game>(application, 20) {
        val downloader = DownloadController(application, App.app.appComponent)

        override fun loadPage(page: Int): Single<List<Game>> =
            ApiClient.appApi.getUserGameCollectionsPage(page, 20).map { it.toList() }

        override fun mapItems(data: List<Game>): List<Game> = data
    }
}
