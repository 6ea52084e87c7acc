/*
 * Binds exchange-record rows for a RecyclerView list: the base adapter hands each
 * ChangeQuavaRiaOutlay to onBindViewHolder, which sets it as the binding's view model and then
 * picks the icon and whether the description and detail views show, based on the record's kind.
 * The detail button is the only interactive part, and it calls back into the ItemClickListener
 * given at construction, so the owner must implement that interface.
 */
package app.changegame3

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.changegame2.ChangeQuavaRiaOutlay
import app.changegame2.RecordKind
import app.databinding.ChangeGameBaseBinding
import app.list.BaseListAdapter
import com.beieryouxi.zqshouyou.R

/**
 * Only DorsaniaExchange rows show the detail button, which reports clicks through listener.
 */
class ChangeGameAdapter(
    private val context: Context,
    private val listener: ItemClickListener
) : BaseListAdapter<ChangeQuavaRiaOutlay>() {
    /**
     * Holds the generated binding so onBindViewHolder can reach the icon, tvDesc and tvShowDetail
     * views without lookups.
     */
    class ItemViewHolder(val binding: ChangeGameBaseBinding) : RecyclerView.ViewHolder(binding.root)

    interface ItemClickListener {
        fun onItemClick(item: ChangeQuavaRiaOutlay, position: Int)
    }

    override fun areItemsTheSame(
        oldItem: ChangeQuavaRiaOutlay,
        newItem: ChangeQuavaRiaOutlay
    ): Boolean {
        return true
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding =
            ChangeGameBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ItemViewHolder(binding);
    }

    override fun onBindViewHolder(
        rawHolder: RecyclerView.ViewHolder,
        item: ChangeQuavaRiaOutlay,
        position: Int
    ) {
        // Holders not created by onCreateItemViewHolder are left untouched.
        if (rawHolder is ItemViewHolder) {
            val holder = rawHolder
            holder.binding.setViewModel(item)

            // Holders are reused, so any click handler from an earlier DorsaniaExchange binding is
            // replaced with an empty one first.
            holder.binding.tvShowDetail.setOnClickListener({
            })
            // Each branch sets all three views, because a reused holder still carries the icon and
            // visibility from whatever row it showed before.
            when (item.kind) {
                RecordKind.VoucherExchange -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_change_game_outlay_voucher)
                    holder.binding.tvDesc.setVisibility(View.VISIBLE)
                    holder.binding.tvShowDetail.setVisibility(View.GONE)
                }

                RecordKind.ChangeGameExchange, RecordKind.AlreadyRedemption -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_change_game_outlay_sub_account)
                    holder.binding.tvDesc.setVisibility(View.GONE)
                    holder.binding.tvShowDetail.setVisibility(View.GONE)
                }

                RecordKind.DorsaniaExchange -> {
                    holder.binding.icon.setImageResource(R.drawable.ic_change_game_outlay_dorsania)
                    holder.binding.tvDesc.setVisibility(View.VISIBLE)
                    holder.binding.tvShowDetail.setVisibility(View.VISIBLE)
                    // item and position are captured at bind time, so the callback reports the row
                    // as it was when last bound.
                    holder.binding.tvShowDetail.setOnClickListener { view ->
                        listener.onItemClick(
                            item,
                            position
                        )
                    }
                }

                else -> {
                    // Any other kind, including null or None, gets a transparent icon and no extra
                    // views.
                    holder.binding.icon.setImageResource(R.color.transparent)
                    holder.binding.tvDesc.setVisibility(View.GONE)
                    holder.binding.tvShowDetail.setVisibility(View.GONE)
                }
            }
        }
    }

    override fun setData(list: List<ChangeQuavaRiaOutlay>) {
        // A new ArrayList shallow-copies the caller's list, so later edits to that list object do
        // not change what the adapter holds.
        super.setData(ArrayList(list))
    }
}
