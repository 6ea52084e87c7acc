/*
 * Binds Game items from a BaseListAdapter into classify-game rows and builds the page-track trail
 * used when a row or its download button is used. The trail starts from the fragment's type, and
 * on the tab whose type equals the app's all string it also carries the fragment's selected-tags
 * label.
 */
package app.classify

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadController
import app.databinding.ItemClassifyGameBinding
import app.list.BaseListAdapter
import app.model2.Game
import app.util.IntentRouter2
import app.util.getAppString
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class GameListAdapter(
    private val fragment: ClassifyFragment,
    private val listViewModel: ClassifyViewModel,
    private val pageTrack: PageTrack
) : BaseListAdapter<Game>() {

    class GameViewHolder(val binding: ItemClassifyGameBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindGame(
            fragment: Fragment,
            game: Game,
            gameController: DownloadController,
            pageTrack: PageTrack
        ) {
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Game, position: Int) {

        if (holder is GameViewHolder) {
            holder.binding.setGame(item)
            // Example: with type "A", which is not the all string, path is "ATab"; a row click
            // appends "ATab-游戏[<gameName>]" and the download trail adds "-下载按钮" to that.
            val path = if (fragment.type == getAppString(R.string.all)) {
                "${fragment.type}Tab[${fragment.getSelectedTagsLabel()}]"
            } else {
                "${fragment.type}Tab"
            }
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(
                    holder.binding.root.context,
                    item.gameId, pageTrack.append("${path}-游戏[${item.gameName}]")
                )
            }
            // The view model's downloadController serves as the row's DownloadController.
            holder.bindGame(
                fragment,
                item,
                listViewModel.downloadController,
                pageTrack.append("${path}-游戏[${item.gameName}]-下载按钮")
            )
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // parent.context is cast to Activity, so the list must sit in a view whose context is an
        // Activity, or this throws ClassCastException.
        val binding =
            ItemClassifyGameBinding.inflate(
                (parent.context as Activity).layoutInflater,
                parent,
                false
            )
        return GameViewHolder(binding)
    }

}
