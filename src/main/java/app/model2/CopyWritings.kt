/*
 * Pairs a copy-writing type with its text; the type falls back to CopyWritingType.UNKNOWN and the
 * content to an empty string.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CopyWritings(
    @SerializedName("type")
    val type: CopyWritingType = CopyWritingType.UNKNOWN,
    @SerializedName("content")
    val content: String = ""
) {

    companion object {

    }

}
