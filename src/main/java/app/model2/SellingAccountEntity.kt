/*
 * Gson-mapped record of an account listed for sale. Several of its snake_case properties are also
 * exposed through camelCase read-only getters.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Missing JSON keys leave the empty, zero or null defaults in place. Only created_time,
 * reviewed_time and images can be reassigned after parsing.
 */
data class SellingAccountEntity(
    @SerializedName("_id") val id: String = "",
    @SerializedName("game_id") val game_id: String = "",
    @SerializedName("pay_amount") val pay_amount: Double = 0.0,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("platform") val platform: String = "",
    @SerializedName("created_time") var created_time: Long = 0.toLong(),
    @SerializedName("game_name") val game_name: String = "",
    @SerializedName("show_name") val showName: String = "",
    @SerializedName("version_suffix") val versionSuffix: String = "",
    @SerializedName("corner_mark") val cornerMark: String = "",
    @SerializedName("game_icon") val game_icon: String = "",
    @SerializedName("original_icon") val originalIcon: String = "",
    @SerializedName("status") val status: String = "",
    @SerializedName("finish_time") val finish_time: Long = 0.toLong(),
    @SerializedName("reviewed_time") var reviewed_time: Long = 0.toLong(),
    @SerializedName("images") var images: List<String>? = null
) {
    /**
     * These getters have no backing field, so Gson neither reads nor writes them. Each one reads
     * its source property on every call, so reassigning created_time also changes what createdTime
     * returns.
     */
    val gameDesc: String get() = title
    val gameIcon: String get() = game_icon
    val gameName: String get() = game_name
    val createdTime: Long get() = created_time
    val payAmount: Double get() = pay_amount
}
