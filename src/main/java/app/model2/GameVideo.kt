/*
 * Mirrors one game video record from JSON, and its fields are var so a parsed instance can be
 * changed in place.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Property names match their JSON keys except id, which is read from _id. upload_time, size,
 * length, created_time and modified_time are Int, so larger JSON numbers are not accepted. isPause
 * is also read from JSON and stays false when the key is absent, because the all-default
 * constructor keeps defaults.
 */
data class GameVideo(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("game_id") var game_id: String? = null,
    @SerializedName("game_name") var game_name: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("upload_time") var upload_time: Int = 0,
    @SerializedName("format") var format: String? = null,
    @SerializedName("gh_id") var gh_id: String? = null,
    @SerializedName("gh_game_name") var gh_game_name: String? = null,
    @SerializedName("gh_video_id") var gh_video_id: String? = null,
    @SerializedName("poster") var poster: String? = null,
    @SerializedName("size") var size: Int = 0,
    @SerializedName("url") var url: String? = null,
    @SerializedName("length") var length: Int = 0,
    @SerializedName("upload_type") var upload_type: String? = null,
    @SerializedName("status") var status: String? = null,
    @SerializedName("created_time") var created_time: Int = 0,
    @SerializedName("modified_time") var modified_time: Int = 0,
    @SerializedName("creator") var creator: String? = null,
    @SerializedName("updater") var updater: String? = null,
    @SerializedName("isPause") var isPause: Boolean = false
)
