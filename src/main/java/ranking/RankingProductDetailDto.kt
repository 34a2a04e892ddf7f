package ranking

import app.domain.ranking.RankingProductDetailEntity
import app.domain.ranking.RankingProductDetailEntity.RankingBrandEntity
import app.domain.ranking.RankingProductDetailEntity.RankingGoodsEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity.ProductTopicEntity
import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity.ProductTopicEntity.ReviewTopicEntity
import com.google.gson.annotations.SerializedName

data class RankingProductDetailDto(
    @SerializedName("product")
    private val product: RankingProductDto,
    @SerializedName("brand")
    private val brand: RankingBrandDto,
    @SerializedName("goods")
    private val goods: RankingGoodsDto?,
    @SerializedName("rank_delta")
    private val rankDelta: Int,
    @SerializedName("is_rank_new")
    private val isRankNew: Boolean,
    @SerializedName("ad_purchase_id")
    private val adPurchaseId: Int
) {
    /**
     * isAdProduct is taken from the caller while adPurchaseId comes from the payload, and both are
     * passed on unchanged. A missing goods object gives a null goods in the entity, not an empty
     * one.
     */
    fun toDetail(isAdProduct: Boolean): RankingProductDetailEntity =
        RankingProductDetailEntity(
            product = product.toDomain(),
            brand = brand.toDomain(),
            goods = goods?.toDomain(),
            rankDelta = rankDelta,
            isRankNew = isRankNew,
            isAdProduct = isAdProduct,
            adPurchaseId = adPurchaseId
        )

    /**
     * Product data as nested in a ranking detail; unlike the standalone RankingProductDto it has
     * no encrypted id, and its topics carry no score.
     */
    data class RankingProductDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("name")
        private val name: String,
        @SerializedName("image_url")
        private val image: String?,
        @SerializedName("review_count")
        private val reviewCnt: Int,
        @SerializedName("review_rating")
        private val reviewRating: Double,
        @SerializedName("is_commerce")
        private val isCommerce: Boolean,
        @SerializedName("package_info")
        private val packageInfo: String?,
        @SerializedName("price")
        private val price: Int?,
        @SerializedName("product_topics")
        private val productTopics: List<ProductTopic>?,
        @SerializedName("obsolete")
        private val obsolete: Boolean
    ) {
        // encryptedProductId is set to an empty string because this payload has no such key. A
        // null topic list stays null instead of becoming an empty list.
        fun toDomain(): RankingProductEntity =
            RankingProductEntity(
                id = id,
                encryptedProductId = "",
                name = name,
                image = image,
                reviewCnt = reviewCnt,
                reviewRating = reviewRating,
                isCommerce = isCommerce,
                packageInfo = packageInfo,
                price = price,
                productTopics = productTopics?.map { it.toDomain() },
                obsolete = obsolete
            )

        // A review topic attached to the product, with how many reviews mention it and an optional
        // positive or negative flag.
        data class ProductTopic(
            @SerializedName("review_topic")
            private val reviewTopic: ReviewTopic,
            @SerializedName("is_positive")
            private val isPositive: Boolean?,
            @SerializedName("review_count")
            private val reviewCount: Int
        ) {
            // score is fixed at 0f because this payload sends no score; a null isPositive is
            // passed through as null.
            fun toDomain(): ProductTopicEntity =
                ProductTopicEntity(
                    reviewTopic = reviewTopic.toDomain(),
                    isPositive = isPositive,
                    reviewCount = reviewCount,
                    score = 0f
                )

            // sentence is non-null here, while RankingProductTopicDto's ReviewTopicDto allows it
            // to be null and replaces null with an empty string.
            data class ReviewTopic(
                @SerializedName("id")
                private val id: Int,
                @SerializedName("name")
                private val name: String,
                @SerializedName("sentence")
                private val sentence: String
            ) {
                // Copies all three fields one-for-one without defaults.
                fun toDomain(): ReviewTopicEntity =
                    ReviewTopicEntity(
                        id = id,
                        name = name,
                        sentence = sentence
                    )
            }
        }
    }

    /**
     * Brand data in this payload is limited to id and name.
     */
    data class RankingBrandDto(
        @SerializedName("id")
        private val id: Int,
        @SerializedName("name")
        private val name: String
    ) {
        /**
         * Only id and name arrive, so alias and fullName are filled with empty strings.
         */
        fun toDomain(): RankingBrandEntity =
            RankingBrandEntity(
                id = id,
                name = name,
                alias = "",
                fullName = ""
            )
    }

    /**
     * Every goods field is nullable, so a partly filled goods object is accepted.
     */
    data class RankingGoodsDto(
        @SerializedName("id")
        private val id: Int?,
        @SerializedName("name")
        private val name: String?,
        @SerializedName("price")
        private val price: Int?,
        @SerializedName("discount_rate")
        private val discountRate: Int?,
        @SerializedName("capacity")
        private val capacity: String?
    ) {
        /**
         * Nulls are kept as they are, and no field falls back to a product value.
         */
        fun toDomain(): RankingGoodsEntity =
            RankingGoodsEntity(
                id = id,
                name = name,
                price = price,
                discountRate = discountRate,
                capacity = capacity
            )
    }
}
