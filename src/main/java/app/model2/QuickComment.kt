package app.model2

import com.google.gson.annotations.SerializedName

/*
* 快捷评论
* */
data class QuickComment(
    @SerializedName("_id")
    var id: String? = "",
    @SerializedName("word")
    var word: String? = "",
)
