/*
 * Exposes the ingredient repository's theme flow for one theme id without transforming it.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.IngredientRepository

class ObserveSearchItemUseCase @Inject constructor(
    private val repository: IngredientRepository
) {
    fun observeSearchItem(themeId: Int) = repository.getThemeFlow(themeId)
}
