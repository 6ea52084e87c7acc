/*
 * setData merges earlier choices into the new groups by title, stores them and calls render, which
 * rebuilds every child view from the groups. Option clicks and reset write FilterItem.selected
 * directly and re-render the whole panel. The FilterItem objects therefore hold the state, and
 * they are the same objects the caller passed in. Confirm hands those objects, and a flat map
 * merged from each group's chosen option, to the DataCallback.
 */
package com.gh.zqzs.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import app.util.DisplayUtils
import com.beieryouxi.zqshouyou.R

/**
 * Filter panel of the game lists: one row of options per [FilterItem] group, then reset and
 * confirm. Confirm reports the groups with their choices and the query map they make.
 */
class GameFilterView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private var groups: List<FilterItem> = emptyList()
    private var listener: DataCallback? = null

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
    }

    fun setOnSelectListener(listener: DataCallback) {
        this.listener = listener
    }

    /** Shows [groups], restoring the choices of [selected] (a previous result) by group title. */
    fun setData(groups: List<FilterItem>, selected: List<FilterItem>?) {
        // Matching is by title, so a previous result restores onto freshly built groups; old
        // titles missing from groups are ignored, and the new groups are changed in place.
        selected?.forEach { old -> groups.find { it.title == old.title }?.selected = old.selected }
        this.groups = groups
        render()
    }

    /**
     * setFilterData and show only forward to setData.
     */
    fun setFilterData(groups: List<FilterItem>, selected: List<FilterItem>?) = setData(groups, selected)

    fun show(groups: List<FilterItem>, selected: List<FilterItem>?) = setData(groups, selected)

    private fun render() {
        // Each render starts from scratch, so any change of choice is shown by rebuilding all
        // group rows and both buttons.
        removeAllViews()
        val pad = DisplayUtils.dipToPxWithContext(context, 12f)
        groups.forEach { group ->
            addView(TextView(context).apply {
                text = group.title
                setPadding(pad, pad, pad, 0)
            })
            val row = LinearLayout(context).apply { setPadding(pad / 2, 0, pad / 2, 0) }
            group.options.forEachIndexed { index, option ->
                row.addView(optionView(option.first, index == group.selected) {
                    // The choice is stored in the group before re-rendering, so the highlight
                    // follows from group.selected alone.
                    group.selected = index
                    render()
                })
            }
            addView(row)
        }
        val buttons = LinearLayout(context).apply { setPadding(pad, pad, pad, pad) }
        buttons.addView(button(R.string.reset) {
            // Reset puts every group back on option 0, but nothing is reported until confirm.
            groups.forEach { it.selected = 0 }
            render()
        })
        buttons.addView(button(R.string.dialog_common_confirm_btn_confirm) {
            // With no listener set, confirm does nothing.
            listener?.onData(groups, buildQueryMap(groups))
        })
        addView(buttons)
    }

    private fun optionView(label: String, checked: Boolean, onClick: () -> Unit) = TextView(context).apply {
        text = label
        gravity = Gravity.CENTER
        val pad = DisplayUtils.dipToPxWithContext(context, 6f)
        setPadding(pad * 2, pad, pad * 2, pad)
        setTextColor(if (checked) Color.parseColor("#219bfd") else Color.parseColor("#666666"))
        isSelected = checked
        setOnClickListener { onClick() }
    }

    private fun button(textRes: Int, onClick: () -> Unit) = TextView(context).apply {
        setText(textRes)
        gravity = Gravity.CENTER
        // Zero width with weight 1 makes the two buttons split the row equally.
        layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        setOnClickListener { onClick() }
    }

    companion object {
        /**
         * Maps each key to the string "all"; all("class") gives {class=all}.
         */
        private fun all(vararg keys: String): Map<String, Any> = keys.associateWith { "all" }

        /** The panel's groups; [withDownloadStatus] adds the download-status group. */
        @JvmStatic
        @JvmOverloads
        fun createFilterGroups(withDownloadStatus: Boolean = true): List<FilterItem> {
            // Each group's first option is the no-filter choice that countSelected ignores; the
            // score group's first option still sends the full range 0 to 10.
            val groups = mutableListOf(
                FilterItem("游戏类型", listOf(
                    "全部" to all("class"),
                    "BT版" to mapOf("class" to "bt"),
                    "普通版" to mapOf("class" to "common"),
                )),
                FilterItem("评分", listOf(
                    "全部" to mapOf("official_score_float:start" to 0, "official_score_float:end" to 10),
                    "8分以上" to mapOf("official_score_float:start" to 8, "official_score_float:end" to 10),
                    "6-8分" to mapOf("official_score_float:start" to 6, "official_score_float:end" to 8),
                    "6分以下" to mapOf("official_score_float:start" to 0, "official_score_float:end" to 6),
                )),
                FilterItem("游戏大小", listOf(
                    "全部" to all("size"),
                    "100M以下" to mapOf("size" to "0-100"),
                    "100M-500M" to mapOf("size" to "100-500"),
                    "500M以上" to mapOf("size" to "500-"),
                )),
            )
            if (withDownloadStatus) {
                // Inserted at index 0 so that, when present, download status is the top row.
                groups.add(0, FilterItem("下载状态", listOf(
                    "全部" to all("download_status"),
                    "可下载" to mapOf("download_status" to "on"),
                    "预约" to mapOf("download_status" to "reservation"),
                )))
            }
            return groups
        }

        @JvmStatic
        fun buildFilterData(): List<FilterItem> = createFilterGroups()

        /** Number of groups with a choice other than "all". */
        @JvmStatic
        fun countSelected(data: List<FilterItem>): Int = data.count { it.selected > 0 }

        @JvmStatic
        fun getSelectedCount(data: List<FilterItem>): Int = countSelected(data)

        private fun buildQueryMap(groups: List<FilterItem>): HashMap<String, Any> {
            val map = HashMap<String, Any>()
            // Each group adds its chosen option's parameters; the defaults give {class=all,
            // official_score_float:start=0, official_score_float:end=10, size=all}, plus
            // download_status=all when that group exists, and no two built-in groups share a key.
            groups.forEach { map.putAll(it.options[it.selected].second) }
            return map
        }
    }
}
