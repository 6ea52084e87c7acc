/*
 * Lists sub accounts with one marked as selected and lets a tap change the choice. The choice
 * lives in selectedAccount, and getSelectedAccount falls back to the first item when nothing was
 * picked. Each bind compares the row's id with that account to set ivSelected. The first row may
 * get an extra last-login label, and setLoadMoreEnabled switches the base adapter's load-more
 * state.
 */
package app.rebate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.rebate.SubAccount
import app.databinding.ItemSubAccountBinding
import app.list.BaseListAdapter
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.SpanTextApplier
import app.util.getColorCompat

class SubAccountAdapter : BaseListAdapter<SubAccount>() {

    class SubAccountViewHolder(val binding: ItemSubAccountBinding) : RecyclerView.ViewHolder(binding.root)

    private var selectedAccount: SubAccount? = null
    private var loadMoreEnabled = true

    fun getSelectedAccount(): SubAccount? {
        // With nothing chosen, the first row counts as selected, e.g. a fresh list shows the mark
        // on row 0.
        return selectedAccount ?: items.firstOrNull()
    }

    fun setSelectedAccount(selectedAccount: SubAccount?) {
        this.selectedAccount = selectedAccount
    }

    fun setLoadMoreEnabled(loadMoreEnabled: Boolean) {
        this.loadMoreEnabled = loadMoreEnabled
        // Refreshes only the last position, and only when there are rows to refresh.
        if (itemCount > 0) {
            notifyItemChanged(itemCount - 1)
        }
    }

    override fun isLoadMoreEnabled(): Boolean {
        return loadMoreEnabled
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSubAccountBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SubAccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: SubAccount, position: Int) {
        if (holder is SubAccountViewHolder) {

            val spanBuilder = SpanBuilder.create().append(item.name ?: "")
            if (position == 0) {
                val lastLogin = item.lastLogin
                // The label is added only on row 0, and only when lastLogin is set and not "0".
                if (!lastLogin.isNullOrEmpty() && lastLogin != "0") {
                    spanBuilder.appendRes(R.string.dialog_select_sub_account_label_last_login, SpanStyle(getColorCompat(R.color.color_219bfd)))
                }
            }
            SpanTextApplier.setSpanText(holder.binding.tvSubAccountName, spanBuilder)

            holder.binding.ivSelected.isSelected = item.id == getSelectedAccount()?.id

            holder.binding.root.setOnClickListener {
                selectedAccount = item
                // Rebinds every row with the Unit payload, so both the old and the new selection
                // redraw their marks.
                notifyItemRangeChanged(0, itemCount, Unit)
            }
        }
    }
}
