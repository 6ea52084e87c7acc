package app.model2

import com.google.gson.annotations.SerializedName

/*
* 排名
* */
data class Rank(
    @SerializedName("topic_id")
    val topicId: String = "",
    @SerializedName("num")
    val num: Int = 0,
    @SerializedName("name")
    val name: String = ""
)
