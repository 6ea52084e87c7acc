/*
 * Shows award records in a RecyclerView. Each row inflates item_activity_award_record through data
 * binding and receives its record through setIntegral, while BaseListAdapter handles the list and
 * its footer. Rows are matched by creation time, and this adapter supplies the footer text itself.
 */
package app.award

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import app.databinding.IntegralBindingBase
import app.list.BaseListAdapter
import app.model2.ActivityAwardRecord

class AwardRecordAdapter(private val inflater: LayoutInflater) :
    BaseListAdapter<ActivityAwardRecord>(), BaseListAdapter.FooterListener {
    init {
        // The adapter supplies its own footer text through getFooterText.
        setFooterListener(this)
    }

    class BindingViewHolder(val binding: IntegralBindingBase) : RecyclerView.ViewHolder(binding.root)

    override fun areItemsTheSame(oldItem: ActivityAwardRecord, newItem: ActivityAwardRecord): Boolean {
        /**
         * Two records with equal created_time count as the same item when the list is diffed, even
         * if their other fields differ.
         */
        return oldItem.created_time == newItem.created_time
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: ActivityAwardRecord, position: Int) {
        if (holder is BindingViewHolder) {
            holder.binding.setIntegral(item)
        }
    }

    override fun onFooterClick() {
    }

    override fun getFooterText(): String {
        // The footer text appears only past 8 items: 9 records show the end text, while 8 or fewer
        // give an empty string.
        return if (items.size > 8) {
            "到底啦~"
        } else {
            ""
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            DataBindingUtil.inflate<IntegralBindingBase>(inflater, R.layout.item_activity_award_record, parent, false)
        return BindingViewHolder(binding)
    }
}
