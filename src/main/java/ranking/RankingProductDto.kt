package ranking

import app.domain.ranking.RankingProductDetailEntity.RankingProductEntity
import com.google.gson.annotations.SerializedName

/**
 * productTopics is a non-null list, so both conversions map it without a null check.
 */
data class RankingProductDto(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("encrypted_product_id")
    private val encryptedProductId: String,
    @SerializedName("name")
    private val name: String?,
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
    @SerializedName("obsolete")
    private val obsolete: Boolean,
    @SerializedName("product_topics")
    private val productTopics: List<RankingProductTopicDto>
) {
    fun toDomain(): RankingProductEntity =
        RankingProductEntity(
            id = id,
            encryptedProductId = encryptedProductId,
            name = name.orEmpty(),
            image = image,
            reviewCnt = reviewCnt,
            reviewRating = reviewRating,
            isCommerce = isCommerce,
            packageInfo = packageInfo,
            price = price,
            productTopics = productTopics.map { it.toDomain() },
            obsolete = obsolete
        )

    // Values from the goods take precedence; the product's own values are the fallback.
    fun toDomainWithGoods(goods: RankingGoodsDto): RankingProductEntity =
        RankingProductEntity(
            id = goods.id,
            encryptedProductId = encryptedProductId,
            name = goods.name ?: name.orEmpty(),
            image = goods.imageUrl ?: image.orEmpty(),
            reviewCnt = reviewCnt,
            reviewRating = reviewRating,
            isCommerce = false,
            packageInfo = goods.capacity?.takeIf { it.isNotEmpty() } ?: packageInfo.orEmpty(),
            price = goods.price ?: price,
            productTopics = productTopics.map { it.toDomain() },
            obsolete = obsolete
        )
}
