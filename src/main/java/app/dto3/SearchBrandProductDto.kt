package app.dto3

import app.telvivex.OrderableGoodsStatDto
import app.telvivex.toDomain
import app.product.model.BrandEntity
import app.product2.ProductEntity
import app.review.ProductReviewTopicDto
import app.review.model.ReviewTopicEntity
import com.google.gson.annotations.SerializedName

/**
 * productId is read from either the product_id key or the id key, whichever the payload provides.
 */
data class SearchBrandProductDto(
    @SerializedName("product_id", alternate = ["id"]) val productId: Int,
    @SerializedName("encryptedProductId") val encryptedProductId: String,
    @SerializedName("adPurchaseIndex") val adPurchaseIndex: Int?,
    @SerializedName("productName") val name: String, // 상품명
    @SerializedName("brand_name") val brandName: String,
    @SerializedName("brand") val brand: String,
    @SerializedName("reviewCount") val reviewCount: Int, // 리뷰 개수
    @SerializedName("avgRatings") val avgRatings: Double, // 평균 평점
    @SerializedName("buyInfo") val buyInfo: String?,
    @SerializedName("product_capacity") val productCapacity: String?,
    @SerializedName("obsolete") val obsolete: Boolean,
    @SerializedName("sale") val sale: Boolean,
    @SerializedName("imageUrl") val imageUrl: String?, // 이미지
    @SerializedName("product_price") val productPrice: Int, // 가격
    @SerializedName("goods") val goods: List<GoodsDto>, // 첫번째 상품 고정
    @SerializedName("product_review_topics") val productReviewTopics: List<ProductReviewTopicDto>?,
    @SerializedName("orderable_goods_stat") val orderableGoodsStat: OrderableGoodsStatDto?
) {

    fun toDomain(): ProductEntity {
        // A missing topic list becomes an empty list, so the entity never receives null review
        // topics.
        val reviewTopicList = productReviewTopics
            ?.map { ReviewTopicEntity(it.id, it.name, it.sentence) }
            ?: emptyList()
        // The payload carries no brand id, so -1 fills it; brand_name becomes the short name and
        // brand becomes the full name.
        val productBrandEntity = BrandEntity(
            id = -1,
            name = brandName,
            alias = null,
            fullName = brand,
            imageUrl = null
        )
        // Only the first goods item is used, and an empty list leads to the else branch.
        val firstGoods = goods.firstOrNull()
        val goodsEntity = if(firstGoods != null) {
            // Missing discount, price or capacity values default to 0, 0 and an empty string. For
            // example, a null discount_rate with discount_price 12000 gives discountRate 0 and
            // price 12000.
            val representativeGoodsEntity = ProductEntity.RepresentativeGoodsEntity(
                id = firstGoods.id,
                discountRate = firstGoods.discountRate ?: 0,
                price = firstGoods.price ?: 0,
                capacity = firstGoods.capacity ?: "",
                productId = productId
            )
            ProductEntity.GoodsEntity(
                representativeGoods = representativeGoodsEntity,
                orderableGoodsStat = orderableGoodsStat?.toDomain()
            )
        } else {
            // With no goods, the orderable stats are dropped as well, even if the payload
            // contained them.
            ProductEntity.GoodsEntity(
                representativeGoods = null,
                orderableGoodsStat = null
            )
        }
        // avgRatings is narrowed to Float and a null imageUrl becomes an empty string, while
        // productCapacity is passed on as nullable.
        return ProductEntity(
            id = productId,
            encryptedProductId = encryptedProductId,
            name = name,
            reviewCount = reviewCount,
            reviewAvg = avgRatings.toFloat(),
            imageUrl = imageUrl ?: "",
            price = productPrice,
            capacity = productCapacity,
            obsolete = obsolete,
            reviewTopics = reviewTopicList,
            brand = productBrandEntity,
            goods = goodsEntity
        )
    }

    data class GoodsDto(
        @SerializedName("id") val id: Int,
        @SerializedName("name") val name: String,
        @SerializedName("discount_rate") val discountRate: Int?,
        @SerializedName("discount_price") val price: Int?, // ProductEntity에서 price 값으로 넣어야 함
        @SerializedName("capacity") val capacity: String?
    )

}
