/*
 * Gson-mapped record of a trade sell-out entry. Each JSON key binds through @SerializedName to a
 * property of the same snake_case name, except _id, which is stored in id.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Every property is a var with a default, so Kotlin generates a no-arg constructor and Gson sets
 * only the keys present. Missing strings stay empty and missing numbers stay zero. Only game and
 * images are nullable, and they stay null when absent, so callers must check them.
 */
data class MyTradeSellout(
    @SerializedName("_id") var id: String = "",
    @SerializedName("game_id") var game_id: String = "",
    @SerializedName("sub_user_id") var sub_user_id: String = "",
    @SerializedName("pay_amount") var pay_amount: Double = 0.0,
    @SerializedName("price") var price: Int = 0,
    @SerializedName("server_name") var server_name: String = "",
    @SerializedName("title") var title: String = "",
    @SerializedName("desc") var desc: String = "",
    @SerializedName("note") var note: String = "",
    @SerializedName("sub_user_created_time") var sub_user_created_time: Int = 0,
    @SerializedName("name") var name: String = "",
    @SerializedName("user_id") var user_id: String = "",
    @SerializedName("username") var username: String = "",
    @SerializedName("status") var status: String = "",
    @SerializedName("expire_time") var expire_time: Long = 0,
    @SerializedName("platform") var platform: String = "",
    @SerializedName("created_time") var created_time: Long = 0,
    @SerializedName("modified_time") var modified_time: Long = 0,
    @SerializedName("creator") var creator: String = "",
    @SerializedName("updater") var updater: String = "",
    @SerializedName("game") var game: GameIcon? = null,
    @SerializedName("customer_note") var customer_note: String = "",
    @SerializedName("expire_day") var expire_day: Int = 0,
    @SerializedName("images") var images: List<String>? = null
)
