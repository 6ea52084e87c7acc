/*
 * Gson model of a classification: its _id, classify_name and tag list, all required.
 */
package app.model2

import com.gh.zqzs.data.Tag
import com.google.gson.annotations.SerializedName

data class GameClassify constructor(
    @SerializedName("_id")
    var id: String,
    @SerializedName("classify_name")
    var name: String,
    @SerializedName("tags")
    var tags: List<Tag>

)
