/*
 * Gson model of a sign-in mission reward. It has the same fields as SignInMissionDetail.Mission up
 * to modified_time, but no target, progress or last_month.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor that Gson can use,
 * and absent keys stay null or 0.
 */
data class SignInMissionReward(
        @SerializedName("_id")
        val id: String? = null,
        @SerializedName("type_id")
        val typeId: String? = null,
        @SerializedName("kind")
        val kind: String? = null,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("score")
        val score: Int = 0,
        @SerializedName("experience")
        val experience: Int = 0,
        @SerializedName("status")
        val status: String? = null,
        @SerializedName("modified_time")
        val modifiedTime: Int = 0
) {
        override fun toString(): String {
                // Labels use the JSON key names such as _id and modified_time rather than the
                // property names.
                return "SignInMissionReward(_id=$id, type_id=$typeId, kind=$kind, name=$name, score=$score, experience=$experience, status=$status, modified_time=$modifiedTime)"
        }
}
