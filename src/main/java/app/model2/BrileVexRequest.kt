/*
 * Holds a request body that Gson writes under the snake_case keys below. Every field is mutable
 * and starts empty or zero.
 */
package app.model2

import com.google.gson.annotations.SerializedName

/** The sell-account form; the screen fills it with apply { }. */
class BrileVexRequest {
    @SerializedName("game_id")
    var gameId: String = ""
    @SerializedName("server_id")
    var serverId: String = ""
    @SerializedName("money")
    var money: String = ""
    /**
     * price is an Int while money is a String, so each is written to JSON as a different type.
     */
    @SerializedName("price")
    var price: Int = 0
    @SerializedName("server_area")
    var serverArea: String = ""
    @SerializedName("title")
    var title: String = ""
    @SerializedName("description")
    var description: String = ""
    @SerializedName("remark")
    var remark: String = ""
    /**
     * Starts as an empty list, so a form whose screenshots are never set sends an empty array.
     */
    @SerializedName("screenshots")
    var screenshots: List<String> = emptyList()
    @SerializedName("role_id")
    var roleId: String = ""
    @SerializedName("user_id")
    var userId: String = ""
    @SerializedName("sell_type")
    var sellType: Int = 0
}
