/*
 * Holds a game id, content text and a time as one immutable value.
 */
package com.gh.zqzs.data

data class ScoreDraft(val gameId: String, val content: String, val time: Long)
