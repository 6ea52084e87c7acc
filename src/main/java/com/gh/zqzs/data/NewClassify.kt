package com.gh.zqzs.data

import com.google.gson.annotations.SerializedName

data class NewClassify(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("categories")
    val categories: ArrayList<FirstCategory> = ArrayList()
) {
    data class FirstCategory(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("name")
        val name: String = "",
        @SerializedName("second_categories")
        val secondCategories: List<SecondCategory>? = null
    ) {
        data class SecondCategory(
            @SerializedName("_id")
            val id: String = "",
            @SerializedName("name")
            val name: String = ""
        ) {
            var isSelected = false
            var isCountVisible = false
        }
    }
}
