/*
 * Gson model of a login exchange: a required token and user, plus mutable username, password,
 * action and login method strings that default to empty.
 */
package app.model2

import com.gh.zqzs.data.User
import com.google.gson.annotations.SerializedName

data class Login(
    @SerializedName("token")
    val token: Token,
    @SerializedName("user")
    var user: User,
    @SerializedName("username")
    var username: String = "",
    @SerializedName("password")
    var password: String = "",
    @SerializedName("action")
    var action: String = "",
    @SerializedName("login_method")
    var loginMethod: String = ""
)
