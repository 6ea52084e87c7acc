/*
 * Gson model of a floating icon: the image and name to show, an optional Href target, and end_time
 * together with an end_time_status flag.
 */
package app.model2

import com.gh.zqzs.data.Href
import com.google.gson.annotations.SerializedName

data class FloatIcon(
        @SerializedName("_id")
        val id: String = "",
        @SerializedName("end_time")
        val endTime: Int = 0,
        @SerializedName("end_time_status")
        val endTimeStatus: Boolean = false,
        @SerializedName("href")
        val href: Href? = null,
        @SerializedName("image")
        val image: String = "",
        @SerializedName("name")
        val name: String = ""
)
