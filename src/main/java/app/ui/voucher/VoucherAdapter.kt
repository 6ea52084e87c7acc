/*
 * Binds Voucher rows, each in a VoucherViewHolder that shares this adapter's VoucherViewModel and
 * PageTrack. Tapping a row runs, only through runIfLoggedIn, a request to the view model to load
 * that voucher's detail by id.
 */
package app.ui.voucher

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemVoucherBinding
import app.list.BaseListAdapter
import app.model2.Voucher
import app.util.runIfLoggedIn
import com.gh.zqzs.data.PageTrack

class VoucherAdapter(private var viewModel: VoucherViewModel, private val pageTrack: PageTrack) : BaseListAdapter<Voucher>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Voucher, position: Int) {
        if (holder is VoucherViewHolder) {
            holder.bind(item, pageTrack)
            // The listener is set again on every bind, so a recycled view always points at its
            // current item.
            holder.itemView.setOnClickListener {
                onItemClick(this, item, it)
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVoucherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VoucherViewHolder(binding, viewModel)
    }

    private fun onItemClick(adapter: VoucherAdapter, item: Voucher, it: View) {
        it.context.runIfLoggedIn {
            adapter.viewModel.loadVoucherDetail(item.id)
        }
    }

    /**
     * Copies the list, so later changes to the caller's list do not reach items (the base counts
     * rows from it); all rows redraw, and onRefresh runs last.
     */
    override fun setData(list: List<Voucher>) {
        items = ArrayList(list)
        notifyDataSetChanged()
        onRefresh()
    }

}
