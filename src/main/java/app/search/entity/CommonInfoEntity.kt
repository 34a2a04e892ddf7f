/*
 * Bundles brand, categories, rankings, goods and review totals into one value, which
 * CompareFoodEntity embeds as commonInfo.
 */
package app.search.entity

/**
 * price, capacityWithQuantity and productImageUrl may be null.
 */
data class CommonInfoEntity(
    val brand: BrandEntity,
    val categories: List<CategoryEntity>,
    val rankings: List<CategoryRankingEntity>,
    val goodsList: List<GoodsEntity>,
    val reviewCount: Int,
    val reviewRatings: Float,
    val price: Int?,
    val capacityWithQuantity: String?,
    val productImageUrl: String?
)
