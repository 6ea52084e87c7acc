/*
 * One schedule row: a date header, a no-games placeholder, or a game.
 */
package newgame

import app.model2.Game

data class NewGameListItemData(
        val date: Long? = null,
        val noGame: String? = null,
        val game: Game? = null
)
