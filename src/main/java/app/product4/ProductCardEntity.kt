/*
 * Holds the display data for one product card and converts a ProductEntity into it through an
 * extension declared in the companion object. The conversion sets ad index, rank and rank delta to
 * 0, rankDeltaNew to false and awardTitle to null. Both brand fields receive the same brand name.
 */
package app.product4

import kr.co.dralero.valrazo.common.extension.toCommaString
import app.product2.ProductEntity

data class ProductCardEntity(
    val productId: Int?,
    val encryptedProductId: String,
    val name: String,
    val brandName: String?,
    val brand: String?,
    val reviewCount: Int,
    val avgRatings: Double,
    val adPurchaseIndex: Int,
    val rank: Int,
    val rankDelta: Int,
    val rankDeltaNew: Boolean,
    val buyInfo: String?,
    val capacity: String = "",
    val price: Int? = null,
    val discountRate: Int? = null,
    val productReviewTopics: List<*>? = null,
    val obsolete: Boolean,
    val sale: Boolean,
    val awardTitle: String?,
    val imageUrl: String? = null,
    val isReviewed: Boolean = false
) {
    companion object ProductCardMapper {
        fun ProductEntity.mapToCard(): ProductCardEntity = ProductCardEntity(
            productId = id,
            encryptedProductId = encryptedProductId,
            name = name,
            brandName = brand.name,
            brand = brand.name,
            reviewCount = reviewCount,
            avgRatings = reviewAvg.toDouble(),
            adPurchaseIndex = 0,
            rank = 0,
            rankDelta = 0,
            rankDeltaNew = false,
            buyInfo = if (!capacity.isNullOrEmpty() || price != null) "${capacity.orEmpty()} / ${price?.toCommaString()?.let { it + "원" } ?: "-"}" else null,
            capacity = capacity ?: "",
            obsolete = obsolete,
            sale = goods.representativeGoods != null,
            awardTitle = null,
            imageUrl = imageUrl
        )
    }
}
