/*
 * Loads up to three products for each brand in a list, with one request per brand, and returns
 * copies of the brands with their product details filled in, ordered by rank.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Observable
import io.reactivex.Single
import app.domain.ranking.RankingBrandProducts
import javax.inject.Inject

class RankingBrandProductsUseCase @Inject constructor(
    private val getRankingProductDetailUseCase: RankingProductDetailUseCase
) {

    fun getBrandsWithProducts(brandThemeId: Int, brands: List<RankingBrandProducts>): Single<List<RankingBrandProducts>> {
        return Observable.fromIterable(brands)
            .flatMapSingle { brand -> getProductsForBrand(brandThemeId, brand) }
            .buffer(maxOf(brands.size, 1))
            .map { entity -> entity.sortedBy { it.rank } }
            .first(emptyList())
    }

    private fun getProductsForBrand(brandThemeId: Int, brand: RankingBrandProducts): Single<RankingBrandProducts> {
        return getRankingProductDetailUseCase
            .getProductDetail(brandThemeId, 1, 3, brand.brand.id)
            .map { product -> brand.copy(productDetails = product.products) }
    }
}
