/*
 * Lets Gson map the JSON strings "attain" and "finish" to these constants.
 */
package app.gift

import com.google.gson.annotations.SerializedName

enum class RewardStatus {
    @SerializedName("attain")
    Attain,

    @SerializedName("finish")
    Finish
}
