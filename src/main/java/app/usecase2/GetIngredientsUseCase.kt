/*
 * Exposes the repository's similar-ingredient hint lookup as a callable use case and returns its
 * result unchanged.
 */
package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 성분 심플 조회 UseCase Interactor
 */
class GetIngredientsUseCase @Inject constructor(private val ingredientRepository: IngredientRepository) {
	operator fun invoke() = ingredientRepository.getSimilarIngredientHints()
}
