package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.beieryouxi.zqshouyou.R

/**
 * A list adapter with a footer row that shows the load-more state: loading, the end of the list, or a
 * network error (tap to retry). Subclasses create and bind the item rows.
 */
abstract class BaseListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class AdapterStatus { INITIAL, LOADING, REACH_THE_END, NETWORK_ERROR }

    interface OnLoadMoreListener {
        fun onLoadMore()
    }

    /** Decides what the footer says at the end of the list and what tapping it does. */
    interface FooterListener {
        fun onFooterClick()
        fun getFooterText(): String
    }

    class FooterViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    var items: MutableList<T> = mutableListOf()

    /** The rows, as most subclasses and their fragments name them. */
    val dataList: MutableList<T> get() = items

    var status: AdapterStatus = AdapterStatus.INITIAL
        set(value) {
            field = value
            if (hasFooter()) notifyItemChanged(items.size)
        }

    private var onLoadMoreListener: OnLoadMoreListener? = null
    private var footerListener: FooterListener? = null

    fun setOnLoadMoreListener(listener: OnLoadMoreListener) {
        onLoadMoreListener = listener
    }

    fun setFooterListener(listener: FooterListener) {
        footerListener = listener
    }

    /** Replaces the rows; rows that stay the same (by [areItemsTheSame]) are kept. */
    open fun setData(list: List<T>) {
        val old = items.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(o: Int, n: Int) = areItemsTheSame(old[o], list[n])
            override fun areContentsTheSame(o: Int, n: Int) = areContentsTheSame(old[o], list[n])
        })
        val hadFooter = hasFooter()
        items.clear()
        items.addAll(list)
        diff.dispatchUpdatesTo(this)
        // The footer follows the rows: it comes with the first rows and goes with the last.
        when {
            hadFooter && hasFooter() -> notifyItemChanged(items.size)
            hadFooter -> notifyItemRemoved(items.size)
            hasFooter() -> notifyItemInserted(items.size)
        }
        onRefresh()
    }

    /** Called after [setData] has put new rows in place. */
    open fun onRefresh() {}

    open fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    open fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem

    /** False for lists without a footer row. */
    open fun isLoadMoreEnabled(): Boolean = true

    open fun getItemViewType(item: T): Int = 0

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    abstract fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int)

    private fun hasFooter() = isLoadMoreEnabled() && items.isNotEmpty()

    override fun getItemCount(): Int = items.size + if (hasFooter()) 1 else 0

    override fun getItemViewType(position: Int): Int =
        if (position == items.size) FOOTER_VIEW_TYPE else getItemViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == FOOTER_VIEW_TYPE) {
            FooterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_footer, parent, false) as TextView)
        } else {
            onCreateItemViewHolder(parent, viewType)
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FooterViewHolder) bindFooter(holder.textView) else onBindViewHolder(holder, items[position], position)
    }

    private fun bindFooter(footer: TextView) {
        val context = footer.context
        footer.text = when (status) {
            AdapterStatus.LOADING, AdapterStatus.INITIAL -> context.getString(R.string.footer_loading)
            AdapterStatus.REACH_THE_END -> footerListener?.getFooterText() ?: context.getString(R.string.footer_hint_reach_the_end)
            AdapterStatus.NETWORK_ERROR -> context.getString(R.string.footer_network_error)
        }
        footer.setOnClickListener(View.OnClickListener {
            when (status) {
                AdapterStatus.NETWORK_ERROR -> {
                    status = AdapterStatus.LOADING
                    onLoadMoreListener?.onLoadMore()
                }
                AdapterStatus.REACH_THE_END -> footerListener?.onFooterClick()
                else -> {}
            }
        })
    }

    companion object {
        const val FOOTER_VIEW_TYPE = -100
    }
}
