package app.model2

/** A row of recommend entries shown as one welfare strip. */
data class TopicListEntity(val recommends: List<Recommend>)
