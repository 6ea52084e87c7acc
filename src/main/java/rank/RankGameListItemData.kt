/*
 * Holds one ranking row: either a header with only image set, or a game row with only game set.
 */
package rank

import app.model2.Game

data class RankGameListItemData(
        val image: String? = null,
        val game: Game? = null
)
