package app.review

import app.review.model.ProductReviewTopicEntity
import com.google.gson.annotations.SerializedName

/**
 * A review topic of a product (e.g. "moisturising"): its sentence, whether it is a positive one,
 * how many reviews mention it and its score.
 */
data class ProductReviewTopicDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("sentence") val sentence: String,
    @SerializedName("is_positive") val isPositive: Boolean,
    @SerializedName("review_count") val reviewCount: Int,
    @SerializedName("score") val score: Float
) {
    fun toDomain() = ProductReviewTopicEntity(
        reviewTopicId = id,
        reviewTopicName = name,
        reviewTopicSentence = sentence,
        isPositive = isPositive,
        reviewCount = reviewCount,
        score = score
    )
}
