/*
 * Shows the classify filter rows: an outer list with one row per GameClassify, each row holding
 * its own horizontal list of tags. A tag tap goes through OnTagClickListener to the row holder.
 * The holder scrolls the tag strip, moves the highlight from the previously selected tag view to
 * the tapped one, and passes the choice to the fragment's onTagSelected with the row and tag
 * positions. Selection is kept per row in TagAdapter's selectedIndex and selectedView, seeded at
 * bind time from each Tag's isSelected flag.
 */
package app.classify2

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemClassifyBinding
import app.model2.GameClassify
import app.ui.SpacingItemDecoration
import app.util.DisplayUtils
import app.util.EventTracker2
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.common.widget.ScrollSpeedLinearLayoutManger
import com.gh.zqzs.data.Tag
import com.gh.zqzs.view.game.classify.normal.ClassifyGameListFragment

class ClassifyRowAdapter(
    private val fragment: ClassifyGameListFragment,
    private var enableFilter: Boolean,
    private var rows: List<GameClassify>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only swaps the list; no notify call is made here, so new rows show once the caller notifies
     * the adapter or rows are rebound.
     */
    fun setRows(rows: List<GameClassify>) {
        this.rows = rows
    }

    override fun getItemCount(): Int = rows.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ClassifyRowViewHolder) {
            // The divider is hidden on the first row only, so it acts as a separator between rows;
            // both branches set visibility because holders are recycled.
            if (position == 0) {
                holder.view.findViewById<View>(R.id.divider).visibility = View.GONE
            } else {
                holder.view.findViewById<View>(R.id.divider).visibility = View.VISIBLE
            }
            holder.bindTags(rows[position].tags, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = (parent.context as Activity).layoutInflater
            .inflate(R.layout.item_classify_row, parent, false)
        // Each row holder gets enableFilter and the fragment so its tag taps can be reported back
        // to the fragment.
        return ClassifyRowViewHolder(enableFilter, fragment, view)
    }

    class ClassifyRowViewHolder(
        val enableFilter: Boolean,
        val fragment: ClassifyGameListFragment,
        val view: View
    ) : RecyclerView.ViewHolder(view) {

        val tagRecyclerView: RecyclerView =
            view.findViewById(R.id.container_classify)!!

        /**
         * Each row holder owns one layout manager and one TagAdapter, reused whenever the holder
         * is rebound to another row.
         */
        val layoutManager = ScrollSpeedLinearLayoutManger(fragment.context)

        val tagAdapter = TagAdapter()

        /**
         * The 4dp right spacing is added once here, since item decorations accumulate if added on
         * every bind.
         */
        init {
            tagRecyclerView.addItemDecoration(
                SpacingItemDecoration(
                    true,
                    right = DisplayUtils.dipToPxWithContext(fragment.context, 4f)
                )
            )
        }

        /**
         * Rebinding points the same TagAdapter at the new row's tags and replaces its listener,
         * whose closure captures this tagList for the scroll bounds.
         */
        fun bindTags(tagList: List<Tag>, position: Int) {
            layoutManager.configureScrollSpeed()
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL)
            tagRecyclerView.layoutManager = layoutManager
            tagAdapter.setTags(tagList, position)
            tagAdapter.setOnItemClickListener(object : OnTagClickListener {
                override fun onTagSelected(data: Tag, rowPosition: Int, position: Int, textView: TextView) {
                    EventTracker2.trackEvent("classify_page_filter_click", data.id, data.name)
                    // Tapping the tag that is already selected is still tracked but changes
                    // nothing else.
                    if (tagAdapter.getSelectedIndex() == position) {
                        return
                    }
                    // 点击后让选中项附近的标签也滚动到可见范围
                    if (position > tagAdapter.getSelectedIndex()) {
                        // Moving right scrolls up to three tags past the tap; for position 5 of 7
                        // tags, 8 and 7 are not below 7, so it scrolls to 6, and tapping the last
                        // tag scrolls nowhere.
                        if (position + 3 < tagList.size) {
                            tagRecyclerView.smoothScrollToPosition(position + 3)
                        } else if (position + 2 < tagList.size) {
                            tagRecyclerView.smoothScrollToPosition(position + 2)
                        } else if (position + 1 < tagList.size) {
                            tagRecyclerView.smoothScrollToPosition(position + 1)
                        }
                    } else {
                        // Moving left scrolls up to three tags before the tap; from position 1
                        // only the last check passes, so it scrolls to 0.
                        if (position - 3 >= 0) {
                            tagRecyclerView.smoothScrollToPosition(position - 3)
                        } else if (position - 2 >= 0) {
                            tagRecyclerView.smoothScrollToPosition(position - 2)
                        } else if (position - 1 >= 0) {
                            tagRecyclerView.smoothScrollToPosition(position - 1)
                        }
                    }
                    // The previous selection is restored to the unselected colors first;
                    // selectedView is null when no tag has been selected or bound as selected yet.
                    tagAdapter.getSelectedView()?.setBackgroundColor(Color.WHITE)
                    tagAdapter.getSelectedView()?.setTextColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            R.color.recommendColor
                        )
                    )
                    textView.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
                    textView.setTextColor(Color.WHITE)
                    // Must come after restyling the old view, because getSelectedView returns the
                    // previous view until this call.
                    tagAdapter.setSelected(position, textView)
                    // The fragment is told last, after the visual state and stored selection
                    // already reflect the tap.
                    fragment.onTagSelected(enableFilter, data, rowPosition, position)
                }
            })
            tagRecyclerView.adapter = tagAdapter
        }

    }

    /**
     * tagList and onItemClickListener are lateinit, so setTags and setOnItemClickListener must
     * both run before the adapter is attached; bindTags calls them before assigning the adapter.
     */
    class TagAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private var rowPosition = 0

        private lateinit var tagList: List<Tag>

        private lateinit var onItemClickListener: OnTagClickListener

        private var selectedView: TextView? = null

        /**
         * Starts at 0, so when no tag is flagged selected the first tag counts as selected and
         * tapping it does nothing.
         */
        private var selectedIndex: Int = 0

        fun getSelectedView() = selectedView

        fun getSelectedIndex() = selectedIndex

        fun setSelected(position: Int, textView: TextView) {
            selectedIndex = position
            selectedView = textView
        }

        override fun getItemCount(): Int = tagList.size

        override fun getItemId(position: Int) = position.toLong()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ItemClassifyBinding>(
                (parent.context as Activity).layoutInflater,
                R.layout.item_classify,
                parent,
                false
            )
            return TagViewHolder(binding)
        }

        fun setTags(tagList: List<Tag>, rowPosition: Int) {
            this.tagList = tagList
            this.rowPosition = rowPosition
        }

        fun setOnItemClickListener(onItemClickListener: OnTagClickListener) {
            this.onItemClickListener = onItemClickListener
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TagViewHolder) {
                val data = tagList[position]
                holder.binding.setTag(data)
                // A tag flagged isSelected becomes the stored selection when bound, so the click
                // handler finds it as the view to un-highlight.
                if (data.isSelected) {
                    setSelected(position, holder.binding.tvClassify)
                    holder.binding.tvClassify.setTextColor(Color.WHITE)
                    holder.binding.tvClassify.setBackgroundResource(R.drawable.bg_border_blue_solid_style)
                } else {
                    holder.binding.tvClassify.setTextColor(ContextCompat.getColor(holder.binding.root.context, R.color.recommendColor))
                    holder.binding.tvClassify.setBackgroundColor(Color.WHITE)
                }
                // The position captured here is the bind-time index within this row's tag list.
                holder.binding.root.setOnClickListener {
                    onItemClickListener.onTagSelected(data, rowPosition, position, holder.binding.tvClassify)
                }
            }
        }

        class TagViewHolder(val binding: ItemClassifyBinding) : RecyclerView.ViewHolder(binding.root)

    }

    /**
     * Callback from a tag cell to its row holder, carrying the tag, its row index, its index
     * within the row and the text view to restyle.
     */
    interface OnTagClickListener {

        fun onTagSelected(data: Tag, rowPosition: Int, position: Int, textView: TextView)

    }

}
