/*
 * Holds one status string read from the JSON "status" key; it is nullable and defaults to empty.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class CommentStatus(
    @SerializedName("status")
    var status: String? = ""
)
