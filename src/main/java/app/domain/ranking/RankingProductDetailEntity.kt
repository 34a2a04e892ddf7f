/*
 * Immutable data holders for one ranked product: the product itself, its brand, optional goods
 * details, and the rank-change and ad flags. The product nests a list of topics, and each topic
 * wraps one review topic with its own count and score.
 */
package app.domain.ranking

data class RankingProductDetailEntity(
    val product: RankingProductEntity,
    val brand: RankingBrandEntity,
    val goods: RankingGoodsEntity?,
    val rankDelta: Int,
    val isRankNew: Boolean,
    val isAdProduct: Boolean,
    val adPurchaseId: Int
) {
    data class RankingBrandEntity(
        val id: Int,
        val name: String,
        val alias: String,
        val fullName: String
    )

    /**
     * Every field is nullable, so a goods entry may carry any subset of its values.
     */
    data class RankingGoodsEntity(
        val id: Int?,
        val name: String?,
        val price: Int?,
        val discountRate: Int?,
        val capacity: String?
    )

    data class RankingProductEntity(
        val id: Int,
        val encryptedProductId: String,
        val name: String,
        val image: String?,
        val reviewCnt: Int,
        val reviewRating: Double,
        val isCommerce: Boolean,
        val packageInfo: String?,
        val price: Int?,
        val productTopics: List<ProductTopicEntity>?,
        val obsolete: Boolean
    ) {
        /**
         * Pairs one review topic with a review count and score, and isPositive may be null.
         */
        data class ProductTopicEntity(
            val reviewTopic: ReviewTopicEntity,
            val isPositive: Boolean?,
            val reviewCount: Int,
            val score: Float
        ) {
            data class ReviewTopicEntity(
                val id: Int,
                val name: String,
                val sentence: String
            )
        }
    }
}
