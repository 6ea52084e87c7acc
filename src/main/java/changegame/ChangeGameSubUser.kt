package changegame

import com.gh.zqzs.view.game.changeGame.record.GameInfo
import com.google.gson.annotations.SerializedName

/** One game of the user with the sub accounts whose points can be exchanged. */
data class ChangeGameSubUser(
    @SerializedName("game")
    val game: GameInfo? = null,
    @SerializedName("sub_users")
    val subAccounts: List<SubAccount>? = null
)
