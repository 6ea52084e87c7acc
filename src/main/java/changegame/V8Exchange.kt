/*
 * Gson model for the header banner, shown only when status is "on" and the image is non-blank.
 */
package changegame

import com.google.gson.annotations.SerializedName

data class V8Exchange(
    // 图片位置
    @SerializedName("image")
    val imgUrl: String = "",
    // 是否可用
    @SerializedName("status")
    val status: String = "") {

    companion object
}
