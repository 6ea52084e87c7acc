package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON read as "". The var fields can still change after parsing.
 */
data class Mission(
    @SerializedName("_id")
    var _id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("introduction")
    var introduction: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("data_type")
    val dataType: String = "",
    @SerializedName("banner")
    val banner: String = "",
    @SerializedName("link")
    val link: String = ""
)
