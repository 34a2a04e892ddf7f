package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 전체 성분에 대해 Flow를 감지하는 UseCase Interactor
 */
class ObserveIngredientsUseCase @Inject constructor(private val ingredientRepository: IngredientRepository) {
	/**
	 * Called as useCase(); adds no filtering over the repository's stream.
	 */
	operator fun invoke() = ingredientRepository.getIngredientHistory()
}
