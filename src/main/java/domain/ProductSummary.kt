package domain

import domain.product.RankingItem
import product.ValueRange

/**
 * One column of the product comparison (ProductCompareDetailActivity): the compared cosmetic as
 * CompareCosmeticMapper builds it from app.search.entity.CompareCosmeticEntity. rank is the sub
 * product id (0 when the product has none); goodsIds are the sale goods that the purchase button
 * opens.
 */
data class ProductSummary(
    val id: Int,
    val productId: Int,
    val encryptedId: String,
    val rank: Int,
    val goodsIds: List<Int>,
    val title: String,
    val imageUrl: String?,
    val bracketText: String,
    val subproductName: String?,
    val description: String?,
    val rating: Double?,
    val reviewCount: Int,
    val primaryInfo: String?,
    val secondaryInfo: String?,
    val primaryCount: Int,
    val secondaryCount: Int,
    val firstRange: ValueRange?,
    val secondRange: ValueRange?,
    val thirdRange: ValueRange?,
    val tagList: List<ProductKeyword>,
    val labelList: List<String>,
    val highlightList: List<String>,
    val entryList: List<RankingItem>,
)
