/*
 * A list adapter that inflates item_recharge with data binding for each row. It hands each
 * Recharge item to the row's binding. BaseListAdapter decides which item and position reach
 * onBindViewHolder.
 */
package app.recharge.list

import android.app.Activity
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.beieryouxi.zqshouyou.R

import app.databinding.ItemRechargeBinding
import app.list.BaseListAdapter
import app.model2.Recharge

class RechargeAdapter : BaseListAdapter<Recharge>() {

    override fun onCreateItemViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The cast assumes the parent's context is an Activity; any other context type throws
        // ClassCastException.
        val activity = group.context as Activity
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            activity.layoutInflater,
            R.layout.item_recharge,
            group,
            false
        )
        // This cast relies on item_recharge producing an ItemRechargeBinding.
        return RechargeViewHolder(
            binding as ItemRechargeBinding
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Recharge,
        position: Int
    ) {
        // Holders of any other type are left untouched.
        if (holder !is RechargeViewHolder) {
            return
        }
        val binding = holder.binding
        binding.setRecharge(item)
    }

    class RechargeViewHolder(var binding: ItemRechargeBinding) :
        RecyclerView.ViewHolder(binding.root)
}
