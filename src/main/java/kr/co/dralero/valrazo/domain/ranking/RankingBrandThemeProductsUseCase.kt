/*
 * Builds the brand ranking data for a theme. It loads the first page of the brand theme, turns
 * each brand into a ranked entry and fetches that brand's top products. It then wraps the brands
 * and the theme's meta in one combined object. The product requests start only after the theme has
 * loaded.
 */
package kr.co.dralero.valrazo.domain.ranking

import io.reactivex.Single
import app.domain.ranking.RankingBrandProducts
import app.domain.ranking.RankingBrandProducts.Companion.fromBrandDetail
import app.domain.ranking.RankingCombine
import javax.inject.Inject

class RankingBrandThemeProductsUseCase @Inject constructor(
    private val getRankingBrandThemeDetailUseCase: RankingBrandThemesUseCase,
    private val getRankingBrandProductsUseCase: RankingBrandProductsUseCase
) {

    // page and pageSize are not used: the theme is always loaded as the first page of 20 brands.
    fun getBrandThemeProducts(themeId: Int, page: Int, pageSize: Int): Single<RankingCombine.RankingCombineBrand> {
        return getRankingBrandThemeDetailUseCase.getThemes(themeId, 1, 20)
            .flatMap { brandThemes ->
                val productItems = brandThemes.brands
                    .mapIndexed { index, themeItem -> themeItem.fromBrandDetail(index + 1) }

                // Product lookups use the same themeId as the theme request.
                getRankingBrandProductsUseCase.getBrandsWithProducts(themeId, productItems)
                    .map { RankingCombine.RankingCombineBrand(it, brandThemes.meta) }
            }
    }
}
