/*
 * Binds a ranked game list into rows, showing a medal image for the top three and a numeric rank
 * for the rest, and opens the game's detail page on tap. Each bind also builds an AppInfo from the
 * game's apk and update status. It passes that AppInfo, along with a DownloadButtonHolder over the
 * row's download container, to GameDownloader with the hosting fragment.
 */
package app.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.data2.DownloadButtonHolder
import app.data2.DownloadController
import app.databinding.ItemRankingGameBinding
import app.dialog2.GameDownloader
import app.model2.AppInfo
import app.model2.Game
import app.ui.LoadingFragment
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R

class RankingAdapter(private var fragment: LoadingFragment,
                     private var apkController: DownloadController,
                     private var list: List<Game>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private fun openGameDetail(binding: ItemRankingGameBinding, game: Game, view: View) {
        IntentRouter2.openGameDetail(binding.root.context, game.gameId, null)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RankingHolder) {
            val binding = holder.binding
            val game = list[position]
            binding.game = game
            // Both views are set in every branch because a recycled row may come from another
            // rank; positions 0 to 2 use the gold, silver and copper drawables, and position 3
            // shows "4".
            when (position) {
                0 -> {
                    binding.rankNumber.visibility = View.GONE
                    binding.rankImage.visibility = View.VISIBLE
                    binding.rankImage.setBackgroundResource(R.drawable.ic_gold)
                }
                1 -> {
                    binding.rankNumber.visibility = View.GONE
                    binding.rankImage.visibility = View.VISIBLE
                    binding.rankImage.setBackgroundResource(R.drawable.ic_silver)
                }
                2 -> {
                    binding.rankNumber.visibility = View.GONE
                    binding.rankImage.visibility = View.VISIBLE
                    binding.rankImage.setBackgroundResource(R.drawable.ic_copper)
                }
                else -> {
                    binding.rankImage.visibility = View.GONE
                    binding.rankNumber.visibility = View.VISIBLE
                    binding.rankNumber.text = "${position + 1}"
                }
            }
            // Runs the pending data bindings for game now, so the row is filled before the click
            // listener and download button are attached.
            binding.executePendingBindings()
            binding.root.setOnClickListener { openGameDetail(binding, game, it) }
            // Missing apk fields and a null update status become empty strings, so AppInfo always
            // gets non-null values.
            val appInfo = AppInfo(
                    game.gameId,
                    game.apk?.version ?: "",
                    game.apk?.packageName ?: "",
                    game.updateStatus ?: "")
            // A fresh GameDownloader is created on every bind and not stored here, so its effect
            // on the download button comes from its construction.
            GameDownloader(fragment, appInfo, DownloadButtonHolder(binding.containerDownload, apkController, game, null))
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        // The parent's context is cast to Activity to reach its inflater, so a non-Activity
        // context throws ClassCastException.
        val binding = DataBindingUtil.inflate<ItemRankingGameBinding>(
                (parent.context as Activity).layoutInflater, R.layout.item_ranking_game, parent, false)
        return RankingHolder(binding)
    }

    class RankingHolder(var binding: ItemRankingGameBinding) : RecyclerView.ViewHolder(binding.root)
}
