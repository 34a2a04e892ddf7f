/*
 * Holds a theme id and a category code so that a category lookup can run later through invoke.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.viewmodel

import kr.co.dralero.valrazo.domain.search.usecase.CategorySearchUseCase

class LoadThemeLambda(private val categorySearchUseCase: CategorySearchUseCase, private val themeId: Int, private val categoryCode: String) {
    /**
     * The single id goes in as a one-element list, e.g. themeId 7 becomes listOf(7).
     */
    suspend fun invoke() = categorySearchUseCase.fetchCategoriesByIds(listOf(themeId), categoryCode)
}
