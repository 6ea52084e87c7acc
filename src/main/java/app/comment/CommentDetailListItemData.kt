/*
 * Holds one row of the comment detail list: a game, a header comment or a reply.
 */
package app.comment

import app.model2.Comment
import app.model2.Game

data class CommentDetailListItemData(
    val header: Comment? = null,
    val comment: Comment? = null,
    val game: Game? = null
)
