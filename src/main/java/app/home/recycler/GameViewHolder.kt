/*
 * Keeps an ItemGameBinding for a game row; bind takes a fragment, game, controller and page track,
 * and its body is empty.
 */
package app.home.recycler

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadController
import app.databinding.ItemGameBinding
import app.model2.Game
import com.gh.zqzs.data.PageTrack

class GameViewHolder(val binding: ItemGameBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(fragment: Fragment, game: Game, gameController: DownloadController, pageTrack: PageTrack) {
    }
}
