package com.gh.zqzs.data

import com.google.gson.annotations.SerializedName

data class Tag(
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("name")
    val name: String = "",
    @SerializedName("color")
    val color: String = "",
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("status")
    val status: String = "",
    @SerializedName("style")
    val style: String = ""
) {
    var isSelected = false
}
