/*
 * Converts a domain brand ranking entry into a presentation model, converting its brand and each
 * of its product details.
 */
package ranking3

import app.domain.ranking.RankingBrandProducts as RankingBrandEntity

data class RankingBrandProducts(
    val rank: Int,
    val brand: RankingBrand,
    val rankDelta: Int,
    val isNew: Boolean,
    val productDetails: List<RankingProductDetail>,
) {
    companion object {
        /**
         * The entity's isRankNew becomes isNew here.
         */
        fun fromEntity(entity: RankingBrandEntity): RankingBrandProducts {
            return RankingBrandProducts(
                rank = entity.rank,
                brand = RankingBrand.fromEntity(entity.brand),
                rankDelta = entity.rankDelta,
                isNew = entity.isRankNew,
                productDetails = entity.productDetails.map { productDetail ->
                    with(RankingProductDetail) { productDetail.fromItem(entity.rank) }
                }
            )
        }
    }
}
