/*
 * Binds the user's dorsania items into list rows through the ItemMyDorsaniaBinding data-binding
 * layout. onCreateItemViewHolder inflates that layout into a DorsaniaViewHolder. onBindViewHolder
 * sets the item, fills the usage-limit label and wires the receive button to open the code dialog
 * with the item's fields and the adapter's PageTrack.
 */
package dorsania

import android.app.Activity
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMyDorsaniaBinding
import app.list.BaseListAdapter
import app.util.DialogHelper
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.Dorsania
import com.gh.zqzs.data.PageTrack

class DorsaniaAdapter2(private val pageTrack: PageTrack) : BaseListAdapter<Dorsania>() {

    class DorsaniaViewHolder(val binding: ItemMyDorsaniaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Dorsania, position: Int) {
        /**
         * Holders of any other type are left untouched.
         */
        if (holder is DorsaniaViewHolder) {
            with(holder.binding) {
                dorsania = item
                // Applies the bound item now instead of on the next frame, so a recycled row shows
                // this item right away.
                executePendingBindings()

                tvRelationSubAccount.text =
                    tvRelationSubAccount.context.getString(R.string.item_my_dorsania_label_usage_limit, item.usageLimit)
                // An empty usageLimit hides the label instead of showing the format string with a
                // blank value.
                tvRelationSubAccount.isVisible = item.usageLimit.isNotEmpty()

                btnReceive.setOnClickListener {
                    // A missing game info or apk passes an empty package name.
                    DialogHelper.showDorsaniaCodeDialog(
                        root.context,
                        item.code,
                        item.title,
                        item.usage,
                        item.gameInfo?.apk?.packageName ?: "",
                        item.gameId,
                        pageTrack
                    )
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent's context is cast to Activity, so this adapter needs a parent whose context
        // is an Activity, or the cast throws.
        val binding = DataBindingUtil.inflate<ItemMyDorsaniaBinding>(
            (parent.context as Activity).layoutInflater,
            R.layout.item_my_dorsania,
            parent,
            false
        )
        return DorsaniaViewHolder(binding)
    }
}
