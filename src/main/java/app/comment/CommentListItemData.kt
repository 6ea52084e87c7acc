/*
 * One row of the game comment list: a score row or a comment.
 */
package app.comment

import app.model2.Comment

data class CommentListItemData(val score: String? = null, val comment: Comment? = null)
