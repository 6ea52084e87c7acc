/*
 * A row of a column list as read from JSON, plus mutable state kept on the object: a position and
 * the show-more, expanded and folded flags. These live outside the constructor, so equals,
 * hashCode and copy ignore them. Both cornerType and spacing read other fields rather than holding
 * values of their own.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * timeText defaults to the value of notes only when built from Kotlin code. Gson, going through
 * the no-arg constructor, sees notes as empty at that point. collapsible is private and can only
 * be read through isCollapsible.
 */
data class ColumnItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("value")
    val value: String = "",
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("time_text")
    val timeText: String = notes,
    @SerializedName("items")
    val items: List<Item>? = null,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("text")
    val text: String = "",
    @SerializedName("notice_text")
    val noticeText: String = "",
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("label")
    val label: Label? = null,
    @SerializedName("link")
    val link: Link? = null,
    @SerializedName("time")
    val time: Long = 0,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("switch")
    val switchState: String = "",
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("collapsible")
    private val collapsible: Boolean = false,
    @SerializedName("fold_limit")
    val foldLimit: Int = 0,
    @SerializedName("function_tags")
    val functionTags: List<Item>? = null
) {
    /**
     * -1 means no position has been set.
     */
    var position: Int = -1
    /**
     * Returns position itself, so setting position also changes cornerType.
     */
    val cornerType: Int get() = position
    /**
     * Returns status, so spacing and status always agree.
     */
    val spacing: Int get() = status
    /**
     * All three flags start false and change only through their setters below.
     */
    private var showMore = false
    private var expanded = false
    private var folded = false

    fun isCollapsible() = collapsible
    fun isShowMore() = showMore
    fun setShowMore(value: Boolean) { showMore = value }
    fun isExpanded() = expanded
    fun setExpanded(value: Boolean) { expanded = value }
    fun isFolded() = folded
    fun setFolded(value: Boolean) { folded = value }

    /**
     * Used for both items and functionTags; color is nullable, unlike the other fields.
     */
    data class Item(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("content")
        val content: String = "",
        @SerializedName("color")
        val color: String? = null
    )

    data class Label(
        @SerializedName("icon")
        val icon: String = ""
    )

    /**
     * Each link part is a string defaulting to empty, so a missing link object is null while
     * missing parts are empty.
     */
    data class Link(
        @SerializedName("type")
        val type: String = "",
        @SerializedName("id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("value")
        val value: String = ""
    )
}
