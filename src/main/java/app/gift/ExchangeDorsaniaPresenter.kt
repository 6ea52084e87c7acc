/*
 * List adapter that shows each gift pack's name, content and point cost, and sends its button
 * press to the hosting view. A pack whose status is Finish gets the detail label and calls
 * showDorsaniaDetail. Every other status gets the exchange label and calls showExchangeConfirm.
 * Holder only keeps the row's binding, which is inflated once per holder.
 */
package app.gift

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemExchangeDorsaniaBinding
import app.list.BaseListAdapter
import com.beieryouxi.zqshouyou.R

/** The gift packs a game offers for change-game points; a finished one shows its code instead. */
class ExchangeDorsaniaPresenter(private val view: ExchangeDorsaniaView) : BaseListAdapter<ExchangeDorsania>() {

    interface ExchangeDorsaniaView {
        fun showDorsaniaDetail(dorsania: ExchangeDorsania)
        fun showExchangeConfirm(dorsania: ExchangeDorsania)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(ItemExchangeDorsaniaBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ExchangeDorsania, position: Int) {
        // Holders of any other type are left unbound.
        if (holder !is Holder) return
        val context = holder.itemView.context
        holder.binding.tvName.text = item.name
        holder.binding.tvContent.text = item.content
        holder.binding.tvPoint.text = item.changeGamePoint.toString()
        // Both branches set both the label and the listener, so a recycled row never keeps the
        // previous item's text or click target.
        if (item.status == RewardStatus.Finish) {
            holder.binding.btnExchange.text = context.getString(R.string.fragment_exchange_change_game_dorsania_label_dorsania_detail)
            holder.binding.btnExchange.setOnClickListener { view.showDorsaniaDetail(item) }
        } else {
            holder.binding.btnExchange.text = context.getString(R.string.fragment_exchange_change_game_dorsania_dialog_exchange_confirm_btn_exchange)
            holder.binding.btnExchange.setOnClickListener { view.showExchangeConfirm(item) }
        }
    }

    class Holder(val binding: ItemExchangeDorsaniaBinding) : RecyclerView.ViewHolder(binding.root)
}
