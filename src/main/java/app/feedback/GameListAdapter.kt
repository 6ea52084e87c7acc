/*
 * Shows a fixed list of games in a RecyclerView and reports a tapped game to the caller's
 * listener. Each row is inflated from item_game_simple through data binding, gets its game as the
 * binding's view model, and gets a click listener for that game.
 */
package app.feedback

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemBinding2
import app.model2.Game
import com.beieryouxi.zqshouyou.R

class GameListAdapter(
    private val gameList: List<Game>,
    private val context: Context,
    private val listener: (Game) -> Unit
) :
    RecyclerView.Adapter<GameListAdapter.GameViewHolder>() {
    private fun onGameClick(game: Game, view: View) {
        listener(game)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GameViewHolder {
        // The context must be an Activity, because its layout inflater is used directly. Any other
        // Context throws ClassCastException.
        return GameViewHolder(
            DataBindingUtil.inflate(
                (context as Activity).getLayoutInflater(),
                R.layout.item_game_simple,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: GameViewHolder, position: Int) {
        val game: Game = gameList[position]
        // The listener is set again on every bind, so a recycled row always reports the game it
        // currently shows.
        holder.binding.getRoot()
            .setOnClickListener(View.OnClickListener { v -> onGameClick(game, v) })
        holder.binding.setViewModel(game)
    }

    override fun getItemCount(): Int {
        // The count comes from the list given at construction, and this adapter never changes that
        // list.
        return gameList.size
    }

    class GameViewHolder(binding: ItemBinding2) : RecyclerView.ViewHolder(
        binding.getRoot()
    ) {
        val binding: ItemBinding2

        init {
            this.binding = binding
        }
    }
}
