/*
 * Shows games in a RecyclerView, one ItemHorizontalGameBinding row per Game with the game bound
 * into the layout. Tapping a row opens that game's detail page with a PageTrack whose label embeds
 * the game name.
 */
package home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHorizontalGameBinding
import app.model2.Game
import app.util.IntentRouter2
import com.gh.zqzs.data.PageTrack

class HorizontalGameAdapter(private val gameList: List<Game>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    inner class GameViewHolder(val binding:ItemHorizontalGameBinding):RecyclerView.ViewHolder(binding.root)
    override fun getItemCount():Int = gameList.size

    override fun onBindViewHolder(holder:RecyclerView.ViewHolder, position:Int) {
        if (holder is GameViewHolder){
            val horizontalGame = gameList[position]
            holder.binding.game = horizontalGame

            // The listener is set again on each bind, so it captures the game currently at this
            // position.
            holder.binding.root.setOnClickListener { view -> openGameDetail(holder, horizontalGame, view) }
        }
    }

    override fun onCreateViewHolder(parent:ViewGroup, viewType:Int):RecyclerView.ViewHolder {
        // Inflated without a parent, so the row's XML layout params are not resolved against the
        // RecyclerView.
        val binding = ItemHorizontalGameBinding.inflate(LayoutInflater.from(parent.context))
        return GameViewHolder(binding)
    }

    private fun openGameDetail(holder: RecyclerView.ViewHolder, horizontalGame: Game, view: View) {
        val binding = (holder as GameViewHolder).binding
        IntentRouter2.openGameDetail(binding.root.context, horizontalGame.gameId, PageTrack("首页预约游戏弹窗-游戏[${horizontalGame.gameName}]"))
    }

}
