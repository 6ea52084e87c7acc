/*
 * Gson model of an app update: id, download url, version and file size, with the size kept as
 * text.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class NewApp(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("url")
        val url: String = "",
        @SerializedName("version")
        val version: String = "",
        @SerializedName("file_size")
        val fileSize: String = ""
)
