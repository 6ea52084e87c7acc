/*
 * Renders each income record as a list row whose redeem button is styled and wired according to
 * the record's kind. onBindViewHolder picks a text colour, label and background for the button,
 * and only the redeemable kind gets a click action. That action forwards the record and its row
 * position to the OnRedeemListener passed in the constructor, and the position later drives the
 * row refresh.
 */
package app.quavaria

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.changegame2.ChangeQuavaRiaOutlay
import app.changegame2.RecordKind
import app.databinding.ItemChangeQuavaRiaBinding as IncomeItemBinding
import app.list.BaseListAdapter
import app.util.getAppString
import app.util.getColorCompat
import com.beieryouxi.zqshouyou.R

class IncomeAdapter(private val context: Context, private val listener: OnRedeemListener) : BaseListAdapter<ChangeQuavaRiaOutlay>() {

    /**
     * Receives the tapped record together with its adapter position, so the caller can refresh
     * that row after redeeming.
     */
    interface OnRedeemListener {
        fun onRedeem(data: ChangeQuavaRiaOutlay, position: Int)
    }

    override fun areItemsTheSame(oldItem: ChangeQuavaRiaOutlay, newItem: ChangeQuavaRiaOutlay): Boolean {
        return true
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = IncomeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return IncomeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChangeQuavaRiaOutlay, position: Int) {
        if (holder is IncomeViewHolder) {
            holder.binding.item = item
            // Resets the listener because holders are recycled: without this, a row that is no
            // longer redeemable could keep the redeem action bound for an earlier item.
            holder.binding.redeemButton.setOnClickListener { }
            // Destructured as text colour, label string resource and background resource, e.g.
            // AlreadyRedemption gives the ff8050 colour, the "already redeemed" label and the
            // matching bordered drawable.
            val (btnTextColor, btnTextRes, btnBg) = when (item.kind) {
                // apply attaches the click action as a side effect and still yields the same
                // Triple for destructuring.
                RecordKind.ChangeGameExchange -> Triple(getColorCompat(R.color.color_009988), R.string.item_change_game_income_btn_can_redemption, R.color.transparent).apply {
                    holder.binding.redeemButton.setOnClickListener {
                        listener.onRedeem(item, position)
                    }
                }
                RecordKind.AlreadyRedemption -> Triple(getColorCompat(R.color.color_ff8050), R.string.item_change_game_income_btn_already_redemption, R.drawable.bg_ffffff_corner_4dp_border_ff8050)
                else -> Triple(getColorCompat(R.color.color_919499), R.string.item_change_game_income_btn_redemption_expired, R.drawable.bg_ffffff_corner_4dp_border_919499)
            }
            // A null or None kind still falls into the else styling above but is hidden; INVISIBLE
            // keeps the button's space so row layout does not shift.
            holder.binding.redeemButton.visibility = if (item.kind == null || item.kind == RecordKind.None) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            }
            holder.binding.redeemButton.text = getAppString(btnTextRes)
            holder.binding.redeemButton.setTextColor(btnTextColor)
            holder.binding.redeemButton.setBackgroundResource(btnBg)
        }
    }

    override fun setData(list: List<ChangeQuavaRiaOutlay>) {
        // Copies the incoming list into a new mutable list before handing it to the base adapter.
        super.setData(list.toMutableList())
    }

    class IncomeViewHolder(val binding: IncomeItemBinding) : RecyclerView.ViewHolder(binding.root)
}
