/*
 * Pairs a classify code with its display name, both read from JSON.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class ArticleClassify(
    @SerializedName("classify") val classify: String = "",
    @SerializedName("classify_name") val name: String = ""
)
