package kr.co.dralero.valrazo.domain.ranking

import c9.j_2
import c9.p_2
import app.domain.ranking.RankingBrandProducts

class RankingBrandProductsUseCase(
    private val getRankingProductDetailUseCase: RankingProductDetailUseCase
) {

    fun getBrandsWithProducts(brandThemeId: Int, brands: List<RankingBrandProducts>): p_2<List<RankingBrandProducts>> {
        // The returned list is sorted by rank, so its order follows rank rather than the input
        // order.
        return j_2.A(brands)
            .y { brand -> getProductsForBrand(brandThemeId, brand) }
            .d(brands.size)
            .D { entity -> entity.sortedBy { it.rank } }
            .I(emptyList())
    }

    private fun getProductsForBrand(brandThemeId: Int, brand: RankingBrandProducts): p_2<RankingBrandProducts> {
        // Only the first three products of each brand are fetched, filtered by its brand id.
        return getRankingProductDetailUseCase
            .getProductDetail(brandThemeId, 1, 3, brand.brand.id)
            .s { product -> brand.copy(productDetails = product.products) }
    }
}
