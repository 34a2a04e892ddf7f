/*
 * Carries one cosmetic's data for side-by-side comparison: ids, brand, review figures, rankings
 * and skin-type entries, whose types match the output of toRankingEntity and toSkinTypeEntity.
 */
package app.search.entity

/**
 * reviewRatings, price, discountRate and unit are nullable, and price and discountRate are strings
 * rather than numbers.
 */
data class CompareCosmeticEntity(
    val productId: Int,
    val encryptedProductId: String,
    val imgUrl: String,
    val brandName: String,
    val brand : String,
    val name: String,
    val subProductId: Int,
    val reviewCount: Int,
    val keywords: List<String>,
    val rankings: List<RankingEntity>,
    val twentyCount: Int,
    val allergyCount: Int,
    val skinTypeOily: SkinType,
    val skinTypeDry: SkinType,
    val skinTypeSensitive: SkinType,
    val cosmedical: List<String>,
    val saleGoodsIds: List<String>,
    val subProductName: String?,
    val reviewRatings: Double?,
    val price : String?,
    val discountRate : String?,
    val unit : String?
)
