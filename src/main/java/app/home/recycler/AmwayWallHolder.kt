/*
 * Shows a horizontally scrolling strip of AmwayWallEntity cards inside one row of a home list.
 * Each bind gives the row's inner RecyclerView a horizontal LinearLayoutManager and a new
 * AmwayWallAdapter. The adapter sizes every card to three quarters of the screen width and wires
 * two tap targets per card. Taps open game or comment detail through IntentRouter2, passing the
 * holder's PageTrack extended with pageName, a fixed label and the game name. allTextView is
 * exposed but gets no behaviour here, so callers decide what it does.
 */
package app.home.recycler

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemAmwayWallBinding
import app.model2.AmwayWallEntity
import app.util.DisplayUtils
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.PageTrack

class AmwayWallHolder(val rootView: View, private val pageTrack: PageTrack, private val pageName: String) : RecyclerView.ViewHolder(rootView) {

    private val recyclerView: RecyclerView = rootView.findViewById(R.id.recyclerView)
    /**
     * Created once per holder and reused across binds; its orientation is set in bind before it is
     * attached.
     */
    private val layoutManager = LinearLayoutManager(rootView.context)
    val allTextView: TextView = rootView.findViewById(R.id.tv_all)

    /**
     * A new adapter is built on every call and holds the given list by reference, so the strip
     * shows exactly the list passed in.
     */
    fun bind(dataList: List<AmwayWallEntity>) {
        layoutManager.orientation = RecyclerView.HORIZONTAL
        recyclerView.layoutManager = layoutManager
        val adapter = AmwayWallAdapter(dataList, rootView.context, pageTrack, pageName)
        recyclerView.adapter = adapter
    }

    class AmwayWallAdapter(private val dataList: List<AmwayWallEntity>, private val context: Context, private val pageTrack: PageTrack, private val pageName: String) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * 16 dp converted to pixels once per adapter and used for the card's left margin and the
         * last card's right margin.
         */
        private val edgeMargin = DisplayUtils.dipToPx(16f)
        /**
         * For a 1080 px wide screen this gives 810 px, so after the 16 dp left margin part of the
         * next card stays visible.
         */
        private val itemWidth = (DisplayUtils.getScreenWidth(context) * 0.75).toInt()

        override fun getItemCount(): Int {
            return dataList.size
        }

        /**
         * Every card gets edgeMargin on the left and only the last one on the right, so the ends
         * and the gaps between cards share one spacing. With 3 items, only i = 2 gets a right
         * margin. The else branch resets it to 0, because a recycled view may still carry the last
         * card's margin.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            if (holder is AmwayWallItemHolder) {
                // The params are assigned back after being changed so the view picks up the new
                // width and margins.
                holder.binding.root.layoutParams = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).let {
                    it.width = itemWidth
                    it.leftMargin = edgeMargin
                    if (i == dataList.size - 1)
                        it.rightMargin = edgeMargin
                    else
                        it.rightMargin = 0
                    it
                }
                val data = dataList[i]
                holder.binding.setAmwayWall(data)
                // Listeners are replaced on each bind, so every tap uses the entity of the
                // position bound last.
                holder.binding.gameContainer.setOnClickListener { onInfoClick(holder, data, this, it) }
                holder.binding.commentContainer.setOnClickListener { onCommentClick(holder, data, this, it) }
            }
        }

        private fun onInfoClick(holder: AmwayWallItemHolder, item: AmwayWallEntity, adapter: AmwayWallAdapter, view: View) {
            // If game is null, a null id is passed and the track label contains the text "null".
            IntentRouter2.openGameDetail(holder.binding.root.context, item.game?.gameId, adapter.pageTrack.append("${adapter.pageName}-安利墙-游戏[${item.game?.gameName}]"))
        }

        private fun onCommentClick(holder: AmwayWallItemHolder, item: AmwayWallEntity, adapter: AmwayWallAdapter, view: View) {
            // Opens the comment by the entity's own id, not the game id.
            IntentRouter2.openCommentDetail(holder.binding.root.context, item.id, adapter.pageTrack.append("${adapter.pageName}-安利墙-游戏[${item.game?.gameName}]-评论正文"))
        }

        override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
            // The parent's context must be an Activity, or the cast throws ClassCastException.
            val binding = DataBindingUtil.inflate<ItemAmwayWallBinding>((parent.context as Activity).layoutInflater, R.layout.item_amway_wall_for_home_page, parent, false)
            return AmwayWallItemHolder(binding)
        }

        class AmwayWallItemHolder(val binding: ItemAmwayWallBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
