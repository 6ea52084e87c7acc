/*
 * Gson-mapped pair of an access value and its expire number.
 */
package app.model2

import com.google.gson.annotations.SerializedName

data class Access(
    @SerializedName("expire")
    val expire: Long = 0,
    @SerializedName("value")
    val value: String = ""

)
