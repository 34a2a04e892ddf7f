/*
 * Holds one product's entry as an immutable value: identifiers, brand, review count and average
 * rating, rank with its change and new-entry flag, prices, capacity, and status flags.
 */
package app.product4

/**
 * Nullable fields may be absent, and data class equality compares every field.
 */
data class ProductHistoryEntity(
    val productId: Int,
    val encryptedProductId: String,
    val name: String,
    val brandName: String?,
    val brand: String?,
    val reviewCount: Int, // 리뷰 개수
    val avgRatings: Double, // 평균 별점
    val adPurchaseIndex: Int,
    val rank: Int, // 순위
    val rankDelta: Int,
    val rankDeltaNew: Boolean,
    val buyInfo: String?,
    val productCapacity: String?,
    val goodsCapacity: String?,
    val productPrice: Int?,
    val goodsPrice: Int?,
    val discountRate: Int?,
    val productReviewTopics: List<Any>?,
    val obsolete: Boolean,
    val sale: Boolean,
    val awardTitle: String?,
    val imageUrl: String?,
    val isReviewed: Boolean
)
