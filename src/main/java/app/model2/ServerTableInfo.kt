/*
 * A server table read by Gson: title, headers, rows, servers, notes and text. The three lists are
 * null when absent.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ServerTableInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("headers")
    val headers: List<String>? = null,
    @SerializedName("rows")
    val rows: List<Row>? = null,
    @SerializedName("servers")
    val servers: List<ColumnItem>? = null,
    @SerializedName("notes")
    val notes: String = "",
    @SerializedName("text")
    val text: String = ""
) {
    /**
     * One key/value line of the table, each empty by default.
     */
    data class Row(
        @SerializedName("key")
        val key: String = "",
        @SerializedName("value")
        val value: String = ""
    )
}
