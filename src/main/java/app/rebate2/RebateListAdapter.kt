/*
 * Shows rebate activities as data-bound item_rebate rows. Tapping a row opens the apply-detail
 * screen for that row's activityId, using the owning fragment's context. CountBindingAdapters
 * holds static helpers that format a time to the minute and apply a status's text and colour to a
 * TextView. setData stores a copy of the incoming list and redraws every row.
 */
package app.rebate2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.RebateDetailBindingBase
import app.list.BaseListAdapter
import app.model.RebateApplyStatus
import app.util.DateFormatter
import app.util.IntentRouter2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.rebate.detail.RebateActiviteInfo
import com.gh.zqzs.view.rebate.RebateListFragment

class RebateListAdapter(
    private val mFragment: RebateListFragment,
) : BaseListAdapter<RebateActiviteInfo>() {

    private class RebateViewHolder(val binding: RebateDetailBindingBase) : RecyclerView.ViewHolder(binding.root)

    object CountBindingAdapters {
        @JvmStatic
        fun setFormattedTime(textView: TextView, time: Long) {
            textView.text = DateFormatter.formatMinute(time)
        }

        @JvmStatic
        fun setStatusText(textView: TextView, status: RebateApplyStatus) {
            textView.setTextColor(status.textColor)
            textView.text = status.text
        }
    }

    private fun openRebateLink(fb: RebateDetailBindingBase, view: View) {
        val context = mFragment.context
        // If no info has been bound, the id passed on is null.
        IntentRouter2.openRebateApplyDetail(context, fb.info?.activityId)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // The parent's context is cast to Activity to get its inflater, so a non-Activity context
        // throws ClassCastException.
        val binding: RebateDetailBindingBase = DataBindingUtil.inflate((context as Activity).layoutInflater, R.layout.item_rebate, parent, false)

        return RebateViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RebateActiviteInfo, position: Int) {
        if (holder is RebateViewHolder) {
            holder.binding.also { fb ->
                fb.setInfo(item)
                // The listener is replaced on every bind, so a recycled row opens the item it
                // currently shows.
                fb.root.setOnClickListener { openRebateLink(fb, it) }
            }
        }
    }

    override fun setData(list: List<RebateActiviteInfo>) {
        // A mutable copy is handed to the base class, so later changes to the caller's list do not
        // reach the adapter.
        super.setData(list.toMutableList())
        // Redraws the whole list.
        notifyDataSetChanged()
    }
}
