/*
 * Describes one mission as parsed by Gson. It holds identity and display text, progress toward a
 * target, an optional Apk and an end time. It also carries flags for the receivable, time-limited
 * and expired states.
 */
package app.model2

import com.gh.zqzs.data.Apk
import com.google.gson.annotations.SerializedName

data class Mission(
    @SerializedName("_id")
    var _id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("icon")
    var icon: String = "",
    @SerializedName("type")
    var type: String = "",
    @SerializedName("introduction")
    var introduction: String = "",
    @SerializedName("status")
    var status: String = "",
    @SerializedName("data_type")
    val dataType: String = "",
    @SerializedName("banner")
    val banner: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("action")
    val action: String = "",
    @SerializedName("rule")
    val rule: String? = null,
    @SerializedName("target")
    val target: Int = 0,
    @SerializedName("progress")
    val progress: Int = 0,
    @SerializedName("apk")
    val apk: Apk? = null,
    @SerializedName("end_time")
    val endTime: Long = 0,
    @SerializedName("receivable")
    val isReceivable: Boolean = false,
    @SerializedName("time_limited")
    val isTimeLimited: Boolean = false,
    @SerializedName("expired")
    val isExpired: Boolean = false
) {
    /**
     * A read-only alias for name. It has no backing field, so Gson neither reads nor writes it,
     * and it never appears in the JSON.
     */
    val title: String get() = name
}
