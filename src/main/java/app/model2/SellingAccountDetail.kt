/*
 * Holds the details of an account listing read from JSON by Gson, with most properties named after
 * their snake_case keys. A few camelCase properties in the class body read those same backing
 * fields, so callers can use either name and see one value.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, a no-argument constructor exists, so keys missing from
 * the JSON leave the empty strings, zeros and nulls given here, and gameStatus falls back to "on".
 */
data class SellingAccountDetail(
        @SerializedName("_id")
        var id: String = "",
        @SerializedName("game_id")
        var game_id: String = "",
        @SerializedName("sub_user_id")
        var sub_user_id: String = "",
        @SerializedName("pay_amount")
        var pay_amount: Double = 0.0,
        @SerializedName("price")
        var price: Int = 0,
        @SerializedName("server_name")
        var server_name: String = "",
        @SerializedName("title")
        var title: String = "",
        @SerializedName("desc")
        var desc: String = "",
        @SerializedName("note")
        var note: String = "",
        @SerializedName("sub_user_number")
        var sub_user_number: Int = 0,
        @SerializedName("sub_user_created_time")
        var sub_user_created_time: Long = 0L,
        @SerializedName("user_id")
        var user_id: String = "",
        @SerializedName("username")
        var username: String = "",
        @SerializedName("status")
        var status: String = "",
        @SerializedName("expire_time")
        var expire_time: Long = 0L,
        @SerializedName("platform")
        var platform: String = "",
        @SerializedName("created_time")
        var created_time: Long = 0L,
        @SerializedName("modified_time")
        var modified_time: Long = 0L,
        @SerializedName("finish_time")
        var finishTime: Long = 0L,
        @SerializedName("creator")
        var creator: String = "",
        @SerializedName("updater")
        var updater: String = "",
        @SerializedName("game_name")
        var game_name: String = "",
        @SerializedName("game")
        var game: Game? = null,
        @SerializedName("game_icon")
        var game_icon: String = "",
        @SerializedName("button_action")
        var button_action: String = "",
        @SerializedName("role")
        var role: String = "",
        @SerializedName("customer_note")
        var customer_note: String = "", // 客服的备注
        @SerializedName("reviewed_time")
        var reviewed_time: Long = 0,

        @SerializedName("game_status")
        val gameStatus: String = "on",

        @SerializedName("images")
        var images: List<String>? = null,

        @SerializedName("order_id")
        var orderId: String? = null
) {
    // These getters keep no state of their own: a change to server_name, pay_amount or
    // created_time shows up here at once, and totalRecharge is simply pay_amount under another
    // name.
    val serverName: String get() = server_name
    val totalRecharge: Double get() = pay_amount
    val createdTime: Long get() = created_time
    // The only alias with a setter: assigning reviewedTime writes straight into reviewed_time, so
    // both names always hold the same value.
    var reviewedTime: Long
        get() = reviewed_time
        set(value) { reviewed_time = value }
    val customerNote: String get() = customer_note
    val subUserCreatedTime: Long get() = sub_user_created_time
}
