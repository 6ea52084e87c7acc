/*
 * Holds one daily mission as read from JSON by Gson, with each property bound to the key named in
 * its @SerializedName annotation. It has no behaviour beyond the equality, hashing, copy and
 * toString that a data class generates.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and absent keys
 * keep these defaults; the JSON key finished is read into progress.
 */
data class DailyMission(
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("type_id")
        var typeId: String? = null,
        @SerializedName("kind")
        var kind: String? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("score")
        var score: Int = 0,
        @SerializedName("experience")
        var experience: Int = 0,
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("target")
        var target: String? = null,
        @SerializedName("grade")
        var grade: Int = 0,
        @SerializedName("total")
        var total: Int = 0,
        @SerializedName("finished")
        val progress: Int = 0,
        @SerializedName("remain_time")
        var remainTime: Long = 0,
        @SerializedName("reward_icon")
        val rewardIcon: String = "",
        @SerializedName("reward_name")
        val rewardName: String = ""
)
