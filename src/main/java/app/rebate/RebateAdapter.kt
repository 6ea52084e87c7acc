/*
 * Shows a grouped list of rebate entries, where RebateType values become header rows (view type 1)
 * and RebateActivite values become activity rows (view type 2). getItemViewType picks the type,
 * onCreateItemViewHolder inflates the matching binding, and onBindViewHolder fills it. Headers get
 * a group label; activities get a title, a tag-stripped description and an action button whose
 * text and background follow applyStatus. Row taps always report onItemClick to the listener
 * passed in, while the button reports onApplyClick only for CanApply. setData replaces the whole
 * list, and load-more is always off.
 */
package app.rebate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.rebate.RebateActivite
import app.databinding.ItemRebateActivityBinding
import app.databinding.ItemRebateGroupNameBinding
import app.list.BaseListAdapter
import app.model.RebateType
import text.TextFormatter
import app.util.getAppString

/**
 * Items are a mixed list of RebateType headers and RebateActivite rows, kept in the order passed
 * to setData.
 */
class RebateAdapter(private val listener: RebateListener) : BaseListAdapter<Any>() {

    companion object

    private class HeaderViewHolder(var binding: ItemRebateGroupNameBinding) : RecyclerView.ViewHolder(binding.root)

    private class ActivityViewHolder(var binding: ItemRebateActivityBinding) : RecyclerView.ViewHolder(binding.root)

    interface RebateListener {

        fun onItemClick(activite: RebateActivite)

        fun onApplyClick(activite: RebateActivite)

    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // 1 is the value getItemViewType returns for a RebateType; any other type, including 2,
        // gets an activity row.
        return if (viewType == 1) {
            val binding = ItemRebateGroupNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemRebateActivityBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ActivityViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        if (holder is HeaderViewHolder) {
            // The cast holds because only RebateType items get view type 1 and so reach a
            // HeaderViewHolder.
            holder.binding.tvGroupName.text = (item as RebateType).label
        } else if (holder is ActivityViewHolder) {
            val binding = holder.binding
            // The as? cast gives null for any other item type, and binding then stops without
            // touching the row.
            val data = item as? RebateActivite
            if (data == null) return
            binding.tvTitle.text = data.info.title
            // Drops tags non-greedily and deletes &nbsp; without a space, e.g. "<p>Top
            // up&nbsp;100</p>" becomes "Top up100". Other entities stay as they are.
            val desc = data.info.content.replace("<.+?>".toRegex(), "").replace("&nbsp;", "")
            // A blank result, e.g. content that was only tags and &nbsp;, shows the fixed
            // show-detail string instead; TextFormatter.format is applied either way.
            binding.tvContent.setText(TextFormatter.format(if (desc.isBlank()) getAppString(R.string.fragment_game_rebate_activites_label_show_detail) else desc))
            // Each listed status sets both text and background; a status not listed falls to the
            // empty else branch and leaves the button as it was.
            when (data.info.applyStatus) {
                ApplyStatus.AutoGrant -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_auto_grant)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_90cdfe_corner_5dp)
                }
                ApplyStatus.ContactCustomService -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_custom_service)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                }
                ApplyStatus.CanApply -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_apply)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_219bfd_corner_5dp)
                }
                ApplyStatus.HaveApplied -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_have_applied)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_90cdfe_corner_5dp)
                }
                ApplyStatus.NotReached -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_not_reached)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_90cdfe_corner_5dp)
                }
                ApplyStatus.NotBegin -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_not_begin)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                }
                ApplyStatus.HaveStop -> {
                    binding.btnAction.setText(R.string.fragment_game_rebate_activites_btn_have_stop)
                    binding.btnAction.setBackgroundResource(R.drawable.bg_caccce_corner_5dp)
                }
                else -> {
                }
            }
            // Listeners are set again on every bind, so they capture this row's data rather than
            // that of an earlier item using the same view.
            binding.root.setOnClickListener {
                listener.onItemClick(data)
            }
            binding.btnAction.setOnClickListener {
                // applyStatus is read at click time; only CanApply goes to onApplyClick, and every
                // other status, such as AutoGrant or HaveApplied, behaves like a row tap.
                if (data.info.applyStatus == ApplyStatus.CanApply) {
                    listener.onApplyClick(data)
                } else {
                    listener.onItemClick(data)
                }
            }
        }
    }

    /**
     * Anything that is not a RebateType is type 2, matching the else branch in
     * onCreateItemViewHolder.
     */
    override fun getItemViewType(item: Any): Int {
        return if (item is RebateType) 1 else 2
    }

    /**
     * Any two headers count as the same item, and so do any two activities; mixed or other pairs
     * fall back to the base class.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem is RebateType && newItem is RebateType) return true
        if (oldItem is RebateActivite && newItem is RebateActivite) return true
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun setData(list: List<Any>) {
        // Copies the list, so later changes to the caller's list do not reach items;
        // notifyDataSetChanged then redraws every row.
        items = ArrayList(list)
        notifyDataSetChanged()
    }

    override fun isLoadMoreEnabled(): Boolean {
        return false
    }

}
