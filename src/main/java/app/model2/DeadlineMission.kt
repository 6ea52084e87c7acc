/*
 * Models a time-limited mission entry read from JSON by Gson. DeadlineMission carries the game and
 * display data, and its nested MissionSchedule carries the score, the start and end times, and the
 * completion flags. Both classes hand-write equals, hashCode and toString over every field, so two
 * instances are equal when all their field values match. A DeadlineMission's comparison and hash
 * take in its schedule's through the nested overrides.
 */
package app.model2

import com.gh.zqzs.data.Apk
import com.gh.zqzs.data.Tag
import com.google.gson.annotations.SerializedName

/**
 * Not a data class, so there is no generated copy or componentN; the overrides below must be
 * extended by hand whenever a property is added, or the new property is left out of equality,
 * hashing and printing.
 */
class DeadlineMission(
        @SerializedName("_id")
        var id: String? = null,
        @SerializedName("played")
        val played: Boolean = false,
        @SerializedName("mission")
        var mission: MissionSchedule? = null,
        @SerializedName("apk")
        var apk: Apk? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("brief")
        var brief: String? = null,
        @SerializedName("icon")
        var icon: String? = null,
        @SerializedName("original_icon")
        val originalIcon: String = "",
        @SerializedName("corner_mark")
        val cornerMark: String = "",
        @SerializedName("created_time")
        var createdTime: Int = 0,
        @SerializedName("tags")
        var tags: List<Tag>? = null,
        @SerializedName("viewType")
        var viewType: String = ""
) {
    /**
     * Has a no-argument constructor and mutable properties, so Gson sets each field from its key
     * and absent keys keep the initial values.
     */
    class MissionSchedule {
        @SerializedName("_id")
        var id: String? = null
        @SerializedName("score")
        var score: Int = 0
        @SerializedName("start_time")
        var startTime: Int = 0
        @SerializedName("end_time")
        var endTime: Int = 0
        @SerializedName("status")
        var status: String? = null
        @SerializedName("download")
        var download: Boolean = false
        @SerializedName("device_finished")
        var deviceFinished: Boolean = false
        @SerializedName("sdk_game") // 是否是SDK游戏任务
        var sdkGame: Boolean = false

        /**
         * Compares all eight properties; the same reference returns true at once, and any other
         * type, including null, gives false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MissionSchedule) return false

            if (id != other.id) return false
            if (score != other.score) return false
            if (startTime != other.startTime) return false
            if (endTime != other.endTime) return false
            if (status != other.status) return false
            if (download != other.download) return false
            if (deviceFinished != other.deviceFinished) return false
            if (sdkGame != other.sdkGame) return false

            return true
        }

        /**
         * Folds each property into a running value with the factor 31, counting null as 0; for
         * example, id null and score 10 give 10, then startTime 0 gives 310, and the same fields
         * that equals compares feed the hash.
         */
        override fun hashCode(): Int {
            var result = id?.hashCode() ?: 0
            result  = 31 * result  + score
            result  = 31 * result  + startTime
            result  = 31 * result  + endTime
            result  = 31 * result  + (status?.hashCode() ?: 0)
            result  = 31 * result  + download.hashCode()
            result  = 31 * result  + deviceFinished.hashCode()
            result  = 31 * result  + sdkGame.hashCode()
            return result
        }

        /**
         * Labels use the JSON-style snake_case names and the prefix Mission rather than the class
         * name.
         */
        override fun toString(): String {
            return "Mission(id=$id, score=$score, start_time=$startTime, end_time=$endTime, status=$status, download=$download, device_finished=$deviceFinished, sdk_game=$sdkGame)"
        }
    }

    /**
     * Equal only if every property matches; mission goes through MissionSchedule.equals, tags
     * compare element by element in order, and apk uses whatever equality Apk defines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeadlineMission) return false

        if (id != other.id) return false
        if (played != other.played) return false
        if (mission != other.mission) return false
        if (apk != other.apk) return false
        if (name != other.name) return false
        if (brief != other.brief) return false
        if (icon != other.icon) return false
        if (originalIcon != other.originalIcon) return false
        if (cornerMark != other.cornerMark) return false
        if (createdTime != other.createdTime) return false
        if (tags != other.tags) return false
        if (viewType != other.viewType) return false

        return true
    }

    /**
     * Hashes the same twelve properties that equals compares, in declaration order, so equal
     * objects hash alike; nullable ones contribute 0 when null.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result  = 31 * result  + played.hashCode()
        result  = 31 * result  + (mission?.hashCode() ?: 0)
        result  = 31 * result  + (apk?.hashCode() ?: 0)
        result  = 31 * result  + (name?.hashCode() ?: 0)
        result  = 31 * result  + (brief?.hashCode() ?: 0)
        result  = 31 * result  + (icon?.hashCode() ?: 0)
        result  = 31 * result  + originalIcon.hashCode()
        result  = 31 * result  + cornerMark.hashCode()
        result  = 31 * result  + createdTime
        result  = 31 * result  + (tags?.hashCode() ?: 0)
        result  = 31 * result  + viewType.hashCode()
        return result
    }


    /**
     * Nests the schedule's own toString text in the mission= slot.
     */
    override fun toString(): String {
        return "DeadlineMission(id=$id, played=$played, mission=$mission, apk=$apk, name=$name, brief=$brief, icon=$icon, originalIcon=$originalIcon, cornerMark=$cornerMark, created_time=$createdTime, tags=$tags, viewType=$viewType)"
    }


}
