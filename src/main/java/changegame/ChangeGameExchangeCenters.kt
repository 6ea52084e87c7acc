/*
 * Gson model for one exchange-center page response: an optional header banner plus a list of
 * welfare entries.
 */
package changegame

import com.google.gson.annotations.SerializedName

data class ChangeGameExchangeCenters(
    @SerializedName("v8_exchange")
    val v8Exchange: V8Exchange? = null,
    @SerializedName("lists")
    val list: List<GameWelfare>? = null
)
