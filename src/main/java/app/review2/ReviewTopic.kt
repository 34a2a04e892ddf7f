package app.review2

/**
 * Built from ReviewTopicEntity or ReviewTopicFilterEntity, with fields copied one to one.
 */
data class ReviewTopic(
    val id: Int,
    val name: String,
    val sentence: String,
)
