/*
 * Groups review topics, in list order, under a set id and name.
 */
package app.review2

data class ReviewTopicSet(
    val id: Int,
    val name: String,
    val topics: List<ReviewTopic>,
)
