/*
 * Sealed result holding either ranked products or brands with their products, each with
 * RankingMeta and an Entity-suffixed toString.
 */
package app.domain.ranking

sealed class RankingCombine {
    data class RankingCombineProduct(val products: List<RankingProductDetailEntity>, val meta: RankingMeta) : RankingCombine() {
        override fun toString(): String = "RankingCombineProductEntity(products=$products, meta=$meta)"
    }
    data class RankingCombineBrand(val brands: List<RankingBrandProducts>, val meta: RankingMeta) : RankingCombine() {
        override fun toString(): String = "RankingCombineBrandEntity(brands=$brands, meta=$meta)"
    }
}
