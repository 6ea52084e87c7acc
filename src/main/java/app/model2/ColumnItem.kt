package app.model2

import com.google.gson.annotations.SerializedName

data class ColumnItem(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("content")
    val content: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("value")
    val value: String = "",
    @SerializedName("time_text")
    val timeText: String = "",
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("items")
    val items: List<Item>? = null
) {
    data class Item(
        @SerializedName("title")
        val title: String = "",
        @SerializedName("content")
        val content: String = ""
    )
}
