package app.dorsania

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemGameDorsaniaBinding
import app.list.BaseListAdapter
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.Dorsania

class DorsaniaAdapter(private val mFragment: DorsaniaListFragment, private val mViewModel: DorsaniaViewModel) : BaseListAdapter<Dorsania>() {

    class DorsaniaViewHolder(val binding: ItemGameDorsaniaBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        /**
         * The cast assumes the parent's context is an Activity; its layout inflater builds each
         * row.
         */
        val binding = DataBindingUtil.inflate<ItemGameDorsaniaBinding>((parent.context as Activity).layoutInflater, R.layout.item_game_dorsania, parent, false)
        return DorsaniaViewHolder(binding)
    }

    /**
     * Rows are matched by id alone, so a reloaded entry with the same id counts as the same row.
     */
    override fun areItemsTheSame(oldItem: Dorsania, newItem: Dorsania): Boolean {
        return oldItem.id == newItem.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Dorsania, position: Int) {
        if (holder !is DorsaniaViewHolder) return
        val binding = holder.binding
        binding.dorsania = item
        // Applies the new dorsania right away so a recycled row does not keep showing the previous
        // item's data.
        binding.executePendingBindings()
        binding.root.setOnClickListener {
            onDorsaniaClick(binding, it)
        }
    }

    /**
     * Reads the item from the binding at click time, so a recycled row opens its current dorsania; a
     * null dorsania passes a null id.
     */
    private fun onDorsaniaClick(binding: ItemGameDorsaniaBinding, view: View) {
        val context = view.context
        val dorsania = binding.dorsania
        IntentRouter2.openGameDetailPage(context, dorsania?.id, "dorsania")
    }
}
