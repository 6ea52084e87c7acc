/*
 * Gson model of a typed link with display text.
 */
package com.gh.zqzs.data

import com.google.gson.annotations.SerializedName

data class Href(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("link")
    val link: String = "",
    @SerializedName("text")
    val text: String = ""
) {
    /**
     * Alias that returns link unchanged.
     */
    val url: String get() = link
}
