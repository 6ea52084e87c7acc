/*
 * Shows a flat list of tag categories as a RecyclerView of header rows and tag rows, and lets the
 * user pick up to five tags. Each CategoryNameListItemData becomes a header when its title is set
 * and a tag row otherwise. Tag rows read and write the isSelected flag on their SecondCategory,
 * and selectedCount mirrors how many of those flags are true. Touches, deselectItem and
 * resetSelection each change the flags and the count together. Touch-driven changes are reported
 * to onClickItem with the position, the new state and the category.
 */
package app.classify

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemTagNameBinding
import app.databinding.ItemTagTitleBinding
import app.util.ToastUtils
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.data.NewClassify

class GameClassifyAdapter(
    private val dataList: List<CategoryNameListItemData>,
    private val fragment: ClassifyFragment,
    private val onClickItem: Function3<Int, Boolean, NewClassify.FirstCategory.SecondCategory, Unit>,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class HeaderViewHolder(val binding: ItemTagTitleBinding) : RecyclerView.ViewHolder(binding.root)

    class ItemViewHolder(val binding: ItemTagNameBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Count of selected tags, capped at 5 by handleItemTouch; it is never recounted from dataList,
     * so every flag change must adjust it too.
     */
    private var selectedCount = 0

    /**
     * Clears one tag without calling onClickItem; the count drops only if the tag was selected, so
     * calling this twice on the same position lowers it once.
     */
    fun deselectItem(position: Int) {
        if (dataList[position].name?.isSelected == true) selectedCount--
        dataList[position].name?.isSelected = false
        notifyDataSetChanged()
    }

    fun resetSelection() {
        selectedCount = 0
        // A null expanded value counts as collapsed and takes the full-refresh branch.
        if (fragment.binding.expanded == true) {
            dataList.forEachIndexed { index, it ->
                it.name?.isSelected = false
                notifyItemChanged(index)
            }
        } else {
            dataList.forEach {
                it.name?.isSelected = false
            }
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is a header and 1 a tag row; tag rows need a non-null name, since
        // onBindViewHolder dereferences it with !!.
        return if (dataList[position].title != null) {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        if (holder is HeaderViewHolder) {
            holder.binding.setTitle(dataList[position].title)
        } else if (holder is ItemViewHolder) {
            with(holder.binding) {
                val category = dataList[position].name!!
                setCategory(category)
                if (category.isSelected) {
                    tagName.setTextColor(
                        ContextCompat.getColor(
                            this.root.context,
                            R.color.colorBlueTheme
                        )
                    )
                } else {
                    tagName.setTextColor(
                        ContextCompat.getColor(
                            this.root.context,
                            com.beieryouxi.zqshouyou.R.color.colorLightBlack
                        )
                    )
                }
                if (category.isCountVisible) {
                    tagCount.visibility = View.VISIBLE
                } else {
                    tagCount.visibility = View.GONE
                }


                // The listener keeps the category and the position from this bind.
                tagName.setOnTouchListener { view, event ->
                    handleItemTouch(category, this@GameClassifyAdapter, position, view, event)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemTagTitleBinding.inflate(fragment.layoutInflater, parent, false)
            HeaderViewHolder(binding)
        } else {
            val binding = ItemTagNameBinding.inflate(fragment.layoutInflater, parent, false)
            ItemViewHolder(binding)
        }

    }

    private fun handleItemTouch(
        item: NewClassify.FirstCategory.SecondCategory,
        adapter: GameClassifyAdapter,
        position: Int,
        view: View,
        event: MotionEvent
    ): Boolean {
        // Only ACTION_DOWN toggles; for example, with 5 tags selected, pressing an unselected tag
        // only shows a toast, while pressing a selected one drops the count to 4 and reports
        // false.
        if (event.action == MotionEvent.ACTION_DOWN) {
            if (item.isSelected) {
                adapter.selectedCount--
                item.isSelected = false
                adapter.notifyItemChanged(position)
                adapter.onClickItem.invoke(position, false, item)
            } else {
                if (adapter.selectedCount >= 5) {
                    ToastUtils.show("最多选择5个标签")
                } else {
                    adapter.selectedCount++
                    item.isSelected = true
                    adapter.notifyItemChanged(position)
                    adapter.onClickItem.invoke(position, true, item)
                }
            }
        }

        // Returning true consumes every touch event, so performClick is invoked here to still run
        // the view's click handling.
        view.performClick();
        return true
    }
}
