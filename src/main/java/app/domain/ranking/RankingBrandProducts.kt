/*
 * Bundles a brand's rank, rank change and new flag with its product list.
 */
package app.domain.ranking

data class RankingBrandProducts(
    val rank: Int,
    val brand: RankingBrandDetail.RankingBrand,
    val rankDelta: Int,
    val isRankNew: Boolean,
    val productDetails: List<RankingProductDetailEntity>
) {
    override fun toString(): String =
        "RankingBrandProductsEntity(rank=$rank, brand=$brand, rankDelta=$rankDelta, isRankNew=$isRankNew, productDetails=$productDetails)"

    companion object {
        /**
         * The rank is not stored in RankingBrandDetail, so the caller passes it, and
         * productDetails is always empty; for example, detail.fromBrandDetail(3) gives rank 3 with
         * no products.
         */
        fun RankingBrandDetail.fromBrandDetail(rank: Int): RankingBrandProducts {
            return RankingBrandProducts(
                rank = rank,
                brand = this.brand,
                rankDelta = this.rankDelta,
                isRankNew = this.isRankNew,
                productDetails = emptyList()
            )
        }
    }
}
