/*
 * The address an uploaded image is served at, as Gson reads it.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ImageUploadResult(
    @SerializedName("url")
    val url: String = ""
)
