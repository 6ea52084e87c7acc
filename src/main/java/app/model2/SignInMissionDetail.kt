/*
 * Gson model of sign-in missions. The JSON key continue is a Kotlin keyword, so it is read into
 * continueDays, alongside a nullable list of nested Mission entries. Absent keys keep the
 * defaults, so a zero or a null list can mean the key was missing.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class SignInMissionDetail(
        @SerializedName("continue")
        val continueDays: Int = 0,
        @SerializedName("missions")
        val missions: List<Mission>? = null
) {
        /**
         * One mission entry. Only target is a var, so it can be reassigned after parsing. Int
         * fields default to 0 and the strings default to null.
         */
        data class Mission(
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
                val modifiedTime: Int = 0,
                @SerializedName("target")
                var target: String? = null,
                @SerializedName("progress")
                val progress: Int = 0,
                @SerializedName("last_month")
                val lastMonth: Boolean = false
        ) {
                override fun toString(): String {
                        // Prints the label MissionsBean and mostly uses JSON key names such as _id
                        // and type_id, but lastMonth appears as isLastMonth.
                        return "MissionsBean(_id=$id, type_id=$typeId, kind=$kind, name=$name, score=$score, experience=$experience, status=$status, modified_time=$modifiedTime, target=$target, progress=$progress, isLastMonth=$lastMonth)"
                }
        }

        override fun toString(): String {
                // Prints continueDays under the label continueX, and prints the missions through
                // each Mission's own toString.
                return "SignInMissionDetail(continueX=$continueDays, missions=$missions)"
        }
}
