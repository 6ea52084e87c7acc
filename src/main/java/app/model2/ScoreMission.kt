/*
 * Gson model of one score mission group with a type, its mission list and an optional rule, where
 * equality, hashing and text cover all three fields.
 */
package app.model2

import com.google.gson.annotations.SerializedName

class ScoreMission {
    /**
     * Type and missions are lateinit, so equals, hashCode or toString on an unfilled instance
     * throws.
     */
    @SerializedName("type")
    lateinit var type: String

    @SerializedName("missions")
    lateinit var missions: List<Mission>

    @SerializedName("rule")
    var rule: String? = null

    companion object {}

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ScoreMission) return false

        if (type != other.type) return false
        if (missions != other.missions) return false
        if (rule != other.rule) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + missions.hashCode()
        // A null rule adds 0.
        result = 31 * result + (rule?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ScoreMission(type=$type, missions=$missions, rule=$rule)"
    }
}
