/*
 * Fetches the ingredient repository's themes for one theme type through a suspending call and
 * returns them unchanged.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.IngredientRepository
import app.product4.IngredientThemeEntity

class SubmitSearchEntryUseCase @Inject constructor(
    private val repository: IngredientRepository
) {
    suspend fun submitSearchEntry(entity: IngredientThemeEntity.ThemeType) =
        repository.getThemesByType(entity)
}
