/*
 * Sealed set of ranking results, each pairing one RankingMeta with a list of product or brand
 * details.
 */
package app.domain.ranking

sealed class Ranking {

    data class Product(val meta: RankingMeta, val products: List<RankingProductDetailEntity>) : Ranking()
    data class Brand(val meta: RankingMeta, val brands: List<RankingBrandDetail>) : Ranking()
    data class Goods(val meta: RankingMeta, val products: List<RankingProductDetailEntity>) : Ranking()
}
