/*
 * Shows game icons in a horizontal RecyclerView that appears endless. Any non-empty list reports a
 * huge item count, and each position is folded back into the list when it is bound. Each bound row
 * gets its icon through data binding, and a click opens that game's detail page with the given
 * page track.
 */
package app.ui.icon

import android.app.Activity
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemHorizontalGameIconBinding
import app.model2.GameIcon
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class HorizontalIconAdapter(
    private val iconList: List<GameIcon>,
    private val pageTrack: PageTrack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent's context is cast to Activity to get its inflater, so the adapter must sit in
        // an Activity-hosted view or the cast throws.
        val inflater = ((parent.context) as Activity).layoutInflater
        val binding = DataBindingUtil.inflate<ItemHorizontalGameIconBinding>(
            inflater,
            R.layout.item_horizontal_game_icon,
            parent,
            false
        )
        return IconViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is IconViewHolder) {
            // Maps the huge position back into range: with three icons, position 7 gives 7 % 3 =
            // 1, the second icon.
            val item = iconList[position % iconList.size]
            holder.binding.item = item
            holder.binding.root.setOnClickListener {
                IntentRouter2.openGameDetail(it.context, item.gameId, pageTrack)
            }
        }
    }

    // 列表非空时返回极大数量，实现循环滚动
    override fun getItemCount(): Int {
        return if (iconList.isNotEmpty()) Integer.MAX_VALUE else 0
    }

    class IconViewHolder(val binding: ItemHorizontalGameIconBinding) :
        RecyclerView.ViewHolder(binding.root)
}
