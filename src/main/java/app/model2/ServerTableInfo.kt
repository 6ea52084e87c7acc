package app.model2

import com.google.gson.annotations.SerializedName

data class ServerTableInfo(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("headers")
    val headers: List<String>? = null,
    @SerializedName("rows")
    val rows: List<List<String>>? = null
)
