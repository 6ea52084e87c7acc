/*
 * Gson model of one welfare row; a missing attain defaults to 0, and ExchangeCenterViewModel
 * filters such rows out.
 */
package changegame

import com.gh.zqzs.view.game.changeGame.record.GameInfo
import com.google.gson.annotations.SerializedName

data class GameWelfare(
        @SerializedName("attain")
        val welfareTotal: Int = 0,
        @SerializedName("total_price")
        val welfareValue: Int = 0,
        @SerializedName("game")
        val game: GameInfo? = null

)
