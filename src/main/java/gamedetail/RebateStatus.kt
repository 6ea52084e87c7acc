/*
 * Gson maps the rebate values "1" and "0" to New and None.
 */
package gamedetail

import com.google.gson.annotations.SerializedName

enum class RebateStatus {
    @SerializedName("1")
    New,

    @SerializedName("0")
    None;
}
