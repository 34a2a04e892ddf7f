/*
 * Passes a keyword search straight to the repository's similar-ingredient lookup.
 */
package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 성분 검색 단일조회 UseCase Interactor
 */
class SearchIngredientsUseCase @Inject constructor(private val ingredientRepository: IngredientRepository) {
	/**
	 * A null limit or keyword is forwarded without checks.
	 */
	operator fun invoke(limit: Int?, searchKeyword: String?) =
		ingredientRepository.getSimilarIngredient(limit, searchKeyword)

}
