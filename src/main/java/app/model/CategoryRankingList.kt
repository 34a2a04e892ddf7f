/*
 * Holds one category's code together with its popular product cards and the ranking entity they
 * came from.
 */
package app.model

import app.catalog.RankingByPopularProductEntity
import app.product4.ProductCardEntity

data class CategoryRankingList(
    val categoryCode: String,
    val popularProducts: List<ProductCardEntity?>,
    val rankingEntity: RankingByPopularProductEntity
)
