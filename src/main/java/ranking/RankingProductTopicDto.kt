package ranking

import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity.ProductTopicEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity.ProductTopicEntity.ReviewTopicEntity
import com.google.gson.annotations.SerializedName

data class RankingProductTopicDto(
    @SerializedName("review_topic")
    private val topic: ReviewTopicDto,
    @SerializedName("is_positive")
    private val isPositive: Boolean?,
    @SerializedName("score")
    private val score: Float,
    @SerializedName("review_count")
    private val reviewCount: Int
) {
    /**
     * The score from the payload is passed through; the detail payload's ProductTopic sets it to
     * 0f instead.
     */
    fun toDomain(): ProductTopicEntity =
        ProductTopicEntity(
            reviewTopic = topic.toDomain(),
            isPositive = isPositive,
            reviewCount = reviewCount,
            score = score
        )

    data class ReviewTopicDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("name")
        private val name: String,
        @SerializedName("sentence")
        private val sentence: String?
    ) {
        // A null sentence becomes an empty string, so the entity always gets a non-null value.
        fun toDomain(): ReviewTopicEntity =
            ReviewTopicEntity(
                id = id,
                name = name,
                sentence = sentence.orEmpty()
            )
    }
}
