/*
 * One search result row: a full game or a lite game, plus the keyword.
 */
package search

import app.model2.Game

data class SearchListItemData(
        var normalGame: Game? = null,
        var liteGame: Game? = null,
        var keyword: String? = "")
