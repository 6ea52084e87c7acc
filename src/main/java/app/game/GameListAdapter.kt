/*
 * Shows a fixed list of game icons in a RecyclerView, with one data-bound item layout per entry.
 * The list is taken in the constructor and never replaced.
 */
package app.game

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAccountRecoverTipsGameBinding
import app.model2.GameIcon

class GameListAdapter(private val data: List<GameIcon>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class GameViewHolder(val binding:ItemAccountRecoverTipsGameBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is GameViewHolder -> {
                holder.binding.setGame(data[position])
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        // Every view type gets the same layout. attachToParent is false because RecyclerView adds
        // the item view itself.
        val binding = ItemAccountRecoverTipsGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameViewHolder(binding)
    }
}
