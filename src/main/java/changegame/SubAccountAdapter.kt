/*
 * Lists the user's games, each row holding a nested list of that game's sub accounts with one
 * checkbox per account. Each GameViewHolder owns its own AccountAdapter, and binding a game hands
 * that adapter the game's sub accounts. Selection is not stored here: every checkbox reads it from
 * Listener.isSubAccountSelected and reports changes through onSubAccountChecked, so the listener
 * decides what stays selected.
 */
package changegame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemChangeGameSubAccountBinding
import app.databinding.ItemExchangeChangeGamePointBinding
import app.list.BaseListAdapter

/** Games with their sub accounts; each sub account is checked or unchecked through [Listener]. */
class SubAccountAdapter(private val listener: Listener) : BaseListAdapter<ChangeGameSubUser>() {

    /**
     * The adapter only asks and reports, so a refusal in onSubAccountChecked shows up as
     * isSubAccountSelected staying unchanged.
     */
    interface Listener {
        fun onSubAccountChecked(subAccount: SubAccount, checked: Boolean)
        fun isSubAccountSelected(subAccount: SubAccount): Boolean
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GameViewHolder(ItemExchangeChangeGamePointBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ChangeGameSubUser, position: Int) {
        if (holder is GameViewHolder) {
            holder.binding.setAdapter(item)
            // A game without sub accounts gets an empty nested list instead of keeping the
            // accounts this recycled row showed before.
            holder.accounts.setData(item.subAccounts ?: emptyList())
            holder.binding.executePendingBindings()
        }
    }

    inner class GameViewHolder(val binding: ItemExchangeChangeGamePointBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each row has its own nested adapter, attached once in init and refilled on every bind.
         */
        val accounts = AccountAdapter()

        init {
            binding.recyclerView.adapter = accounts
        }
    }

    inner class AccountAdapter : BaseListAdapter<SubAccount>() {

        override fun isLoadMoreEnabled() = false

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            AccountViewHolder(ItemChangeGameSubAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SubAccount, position: Int) {
            if (holder is AccountViewHolder) {
                holder.binding.tvSubAccountName.text = item.name
                holder.binding.tvPoints.text = item.points.toString()
                // Dropping the old listener first stops the isChecked assignment below from
                // reporting a change for the item this recycled row now shows.
                holder.binding.cbSelected.setOnCheckedChangeListener(null)
                holder.binding.cbSelected.isChecked = listener.isSubAccountSelected(item)
                // Refused check: checked is true but the listener leaves the account unselected,
                // so the box is set back to false. That fires this listener again with false,
                // which now matches the selection and stops.
                holder.binding.cbSelected.setOnCheckedChangeListener { button, checked ->
                    listener.onSubAccountChecked(item, checked)
                    // A refused check (too many selected) springs back.
                    if (listener.isSubAccountSelected(item) != checked) button.isChecked = !checked
                }
                holder.binding.root.setOnClickListener { holder.binding.cbSelected.toggle() }
            }
        }
    }

    class AccountViewHolder(val binding: ItemChangeGameSubAccountBinding) : RecyclerView.ViewHolder(binding.root)
}
