/*
 * Groups topics under one category and set type, and any of the five nullable fields may be null.
 */
package app.review.model

data class ReviewTopicSetEntity(
    val id: Int,
    val name: String,
    val categoryId: Int,
    val reviewTopicSetType: ReviewTopicSetTypeEntity,
    val startDate: String?,
    val endDate: String?,
    val skinType: String?,
    val ageGroup: Int?,
    val conjunction: String?,
    val reviewTopics: List<ReviewTopicEntity>
)
