/*
 * Displays the exchange-center list in a RecyclerView as an optional rounded header banner
 * followed by welfare rows. Items are untyped: getItemViewType sends GameWelfare to the row layout
 * and everything else to the header, and onCreateItemViewHolder inflates the matching binding.
 * onBindViewHolder casts each item back to its model before binding. Clicks go through private
 * handlers to the ExchangeCenterListener supplied by the owner: a row tap asks for welfare
 * details, a subtitle tap reports the game, and a banner tap reports the header.
 */
package changegame

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.beieryouxi.zqshouyou.R

import app.databinding.ChangeGameCenterWelfareBinding
import app.databinding.ChangeGameTopItemBinding
import app.list.BaseListAdapter
import app.util.DisplayUtils
import app.util.ImageLoader
import app.util.getColorCompat

import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.applyText

class ExchangeCenterAdapter(private val listener: ExchangeCenterListener) :
    BaseListAdapter<Any>() {

    companion object {
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_ITEM = 2
    }

    interface ExchangeCenterListener {
        fun onWelfareDetailClick(data: GameWelfare)
        fun onGameClick(data: GameWelfare)
        fun onHeaderClick()
    }

    private fun handleHeaderClick(view: View) {
        listener.onHeaderClick()
    }

    private fun handleGameClick(data: GameWelfare, view: View) {
        listener.onGameClick(data)
    }

    private fun handleDetailClick(data: GameWelfare, view: View) {
        listener.onWelfareDetailClick(data)
    }

    /**
     * Any item that is not a GameWelfare, such as a V8Exchange, gets VIEW_TYPE_HEADER.
     */
    override fun getItemViewType(item: Any): Int {
        return when (item) {
            is GameWelfare -> VIEW_TYPE_ITEM
            else -> VIEW_TYPE_HEADER
        }
    }

    /**
     * Only items of the same model class are compared, using data-class equality; mixed or other
     * types always count as changed, so they are rebound.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return if (oldItem is V8Exchange && newItem is V8Exchange) {
            oldItem == newItem
        } else if (oldItem is GameWelfare && newItem is GameWelfare) {
            oldItem == newItem
        }else {
            false
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ChangeGameTopItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CenterHeaderViewHolder(binding)
            }
            else -> {
                val binding = ChangeGameCenterWelfareBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                WelfareViewHolder(binding)
            }
            
        }
    }

    /**
     * Each branch casts with as? and returns early on a mismatch, so a header holder handed a
     * GameWelfare stays unbound rather than crashing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        when (holder) {
            is CenterHeaderViewHolder -> {
                val header = item as? V8Exchange ?: return
                val imgUrl = header.imgUrl
                holder.binding.apply {
                    // Loads the banner URL with a 10dp corner radius converted to pixels for the
                    // current screen.
                    ImageLoader.loadImageRounded(root.context, imgUrl,
                        imageBackground, DisplayUtils.dipToPx(10f), R.drawable.img_change_game_center_top_bg)
                    imageBackground.setOnClickListener {
                        handleHeaderClick(it)
                    }
                }
            }
            is WelfareViewHolder -> {
                val data = item as? GameWelfare ?: return
                holder.binding.apply {
                    gameInfo = data.game
                    // Builds text of the form total label, then " ¥ ", then the value; only the
                    // currency part and value are coloured and underlined, the value also at 16sp.
                    // For example, welfareTotal 3 and welfareValue 50 give the formatted total
                    // string followed by " ¥ 50".
                    val total = root.context.getString(
                        R.string.item_change_game_center_welfare_label_total_value, data.welfareTotal
                    )
                    tvWelfare.applyText(
                        SpanBuilder.create()
                            .append(total)
                            .append(" ¥ ", SpanStyle(
                                forColor = getColorCompat(R.color.color_009988),
                                underline = true,
                            ))
                            .append(data.welfareValue.toString(), SpanStyle(
                                forColor = getColorCompat(R.color.color_009988),
                                underline = true,
                                textSize = DisplayUtils.spToPx(root.context, 16F)
                            ))
                    )

                    // Listeners are reassigned on every bind, so a recycled view always reports
                    // the item it currently shows.
                    rootLayout.setOnClickListener { view ->
                        handleDetailClick(data, view)
                    }

                    textSubtitle.setOnClickListener { view ->
                        handleGameClick(data, view)
                    }
                }
            }
        }
    }

    /**
     * Holders expose their binding so onBindViewHolder can reach the inflated views directly.
     */
    private class CenterHeaderViewHolder(val binding: ChangeGameTopItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class WelfareViewHolder(val binding: ChangeGameCenterWelfareBinding) :
        RecyclerView.ViewHolder(binding.root)


}
