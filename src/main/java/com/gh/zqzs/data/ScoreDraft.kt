package com.gh.zqzs.data

data class ScoreDraft(val id: String, val content: String, val time: Long)
