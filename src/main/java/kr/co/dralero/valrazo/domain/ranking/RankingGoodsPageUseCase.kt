/*
 * Builds one page of ranked goods with ad products mixed in. It optionally loads the theme's ads,
 * then loads the goods page and inserts each ad at a fixed spacing. The merged list is returned
 * together with the goods page's meta.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.domain.ranking.RankingCombine
import app.domain.ranking.RankingProductDetailEntity
import javax.inject.Inject

class RankingGoodsPageUseCase @Inject constructor(
    private val getRankingAdProductUseCase: RankingAdProductUseCase,
    private val getRankingGoodDetailUseCase: RankingGoodDetailUseCase
) {

    fun getAdProductsPage(themeId: Int, isAd: Boolean, page: Int, pageSize: Int): Single<RankingCombine.RankingCombineProduct> {
        // When isAd is false, an immediately completed empty list is used, so the goods request
        // still runs and nothing is inserted.
        val adSource = if (isAd) {
            getRankingAdProductUseCase.getAdProducts(themeId)
        } else {
            Single.just(emptyList<RankingProductDetailEntity>())
        }
        return adSource.flatMap { adProducts ->
            getRankingGoodDetailUseCase.getGoodDetail(themeId, page, pageSize).map { goodsDetail ->
                val products = goodsDetail.products.toMutableList()
                // Each ad goes in front of the next block of five products.
                adProducts.forEachIndexed { index, adProduct ->
                    val position = index * 5 + index
                    // Example: with 7 goods, ad 0 goes to 0 and ad 1 to 6, making 9 items. Ad 2's
                    // position 12 is not below 9, so it is appended at the end.
                    if (position < products.size) {
                        products.add(position, adProduct)
                    } else {
                        products.add(adProduct)
                    }
                }
                RankingCombine.RankingCombineProduct(products, goodsDetail.meta)
            }
        }
    }
}
