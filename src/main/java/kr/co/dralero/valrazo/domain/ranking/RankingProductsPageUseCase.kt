/*
 * Builds one page of trend-ranked products with ads interleaved. It optionally fetches the theme's
 * ads, then requests the product page with a null brandId and inserts the ads into it. The merged
 * list is returned with the product page's meta.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.domain.ranking.RankingCombine
import app.domain.ranking.RankingProductDetailEntity
import javax.inject.Inject

class RankingProductsPageUseCase @Inject constructor(
    private val getRankingAdProductUseCase: RankingAdProductUseCase,
    private val getRankingProductDetailUseCase: RankingProductDetailUseCase
) {

    fun getProductAdPage(themeId: Int, isAd: Boolean, page: Int, pageSize: Int): Single<RankingCombine.RankingCombineProduct> {
        // When isAd is false, an immediate empty list replaces the ad request, so the product page
        // is returned unchanged.
        val adSource = if (isAd) {
            getRankingAdProductUseCase.getAdProducts(themeId)
        } else {
            Single.just(emptyList<RankingProductDetailEntity>())
        }
        // The product request starts only after the ad source succeeds, so a failed ad fetch fails
        // the whole page.
        return adSource.flatMap { adProducts ->
            getRankingProductDetailUseCase.getProductDetail(themeId, page, pageSize, null).map { productDetail ->
                val products = productDetail.products.toMutableList()
                // Each ad goes in front of the next block of five products.
                adProducts.forEachIndexed { index, adProduct ->
                    val position = index * 5 + index
                    // Example: with 7 products, ads 0 and 1 go to 0 and 6, making 9 items. Ad 2's
                    // position 12 is past the end, so it is appended.
                    if (position < products.size) {
                        products.add(position, adProduct)
                    } else {
                        products.add(adProduct)
                    }
                }
                RankingCombine.RankingCombineProduct(products, productDetail.meta)
            }
        }
    }
}
