package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 특정 성분 단일 조회 UseCase Interactor
 */
class GetIngredientUseCase @Inject constructor(private val ingredientRepository: IngredientRepository) {
	/**
	 * Called as useCase(id); id is forwarded without validation or caching here.
	 */
	operator fun invoke(id: Int) = ingredientRepository.getIngredientIds(id)
}
