/*
 * Pairs a text label with ranked product details, printed under the RankingAgeProductsEntity name.
 */
package app.domain.ranking

data class RankingAgeProducts(val label: String, val products: List<RankingProductDetailEntity>) {
    override fun toString(): String = "RankingAgeProductsEntity(label=$label, products=$products)"
}
