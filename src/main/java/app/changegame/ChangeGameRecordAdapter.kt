/*
 * Shows change-game records in a RecyclerView, with one title row above them. setData puts a Unit
 * marker ahead of any non-empty list. getItemViewType maps records to type 2 and everything else,
 * including that marker, to type 1. onCreateItemViewHolder turns type 1 into the title layout and
 * any other type into a record row. onBindViewHolder fills record rows and routes their taps to
 * the listener; title rows get no binding work.
 */
package app.changegame

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemChangeGameRecordBinding
import app.databinding.ItemChangeGameRecordTitleBinding
import app.list.BaseListAdapter
import app.span.SpanBuilder
import app.span.SpanStyle
import app.span.SpanTextApplier
import app.util.DisplayUtils
import app.util.getColorCompat
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.view.game.changeGame.record.ChangeGameRecord

class ChangeGameRecordAdapter(private val listener: OnRecordClickListener) :
    BaseListAdapter<Any>() {

    companion object {}

    override fun areItemsTheSame(
        oldItem: Any, newItem: Any
    ): Boolean {
        // Both title markers are Unit, so two title rows always count as the same item.
        if (oldItem is Unit && newItem is Unit) return true
        // Any two records count as the same item whatever their contents; other pairs fall back to
        // the base rule.
        if (oldItem is ChangeGameRecord && newItem is ChangeGameRecord) return true
        return super.areItemsTheSame(oldItem, newItem)
    }

    override fun getItemViewType(item: Any): Int {
        // For the list [Unit, record, record] this gives the types [1, 2, 2].
        return if (item is ChangeGameRecord) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any, position: Int) {
        when (holder) {
            is RecordViewHolder -> {
                // A record holder handed a non-record item is left unbound.
                val data = item as? ChangeGameRecord ?: return
                with(holder.binding) {
                    record = data

                    // The text is label part 1, then the total welfare value in color_ff4455,
                    // bold, at 16dp converted to pixels, then label part 2.
                    SpanTextApplier.apply(tvDesc, SpanBuilder.newBuilder()
                        .append(R.string.fragment_change_game_record_label_welfare_value_1)
                        .append(data.totalWelfareValue.toString(),
                            SpanStyle(getColorCompat(R.color.color_ff4455),
                                size = DisplayUtils.dipToPx(16f), bold = true))
                        .append(R.string.fragment_change_game_record_label_welfare_value_2))

                    // The listener is set again on every bind, so a recycled row reports the
                    // record it now shows.
                    root.setOnClickListener { listener.onRecordClick(data) }
                }
            }
        }
    }

    override fun onCreateItemViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Only type 1 gets the title layout; every other value gets a record row.
        return if (viewType == 1) {
            BlankViewHolder(
                ItemChangeGameRecordTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else RecordViewHolder(
            ItemChangeGameRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun setData(list: List<Any>) {
        // An empty list passes through unchanged, so no lone title row appears; a list [a, b]
        // becomes [Unit, a, b].
        if (list.isEmpty()) {
            super.setData(list)
            return
        }
        // the leading Unit item is shown as the title row
        super.setData(listOf(Unit) + list)
    }

    private class BlankViewHolder(private val binding: ItemChangeGameRecordTitleBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The binding is public so onBindViewHolder can fill it; the title holder keeps its binding
     * private.
     */
    private class RecordViewHolder(val binding: ItemChangeGameRecordBinding) :
        RecyclerView.ViewHolder(binding.root)

    interface OnRecordClickListener {
        fun onRecordClick(record: ChangeGameRecord)
    }
}
