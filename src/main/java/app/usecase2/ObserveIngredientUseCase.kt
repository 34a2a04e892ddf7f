package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 특정 성분에 대한 Flow 감지하는 UseCase Interactor
 */
class ObserveIngredientUseCase @Inject constructor(private val repository: IngredientRepository) {
	/**
	 * The operator lets callers write useCase(id); the repository's result returns unchanged.
	 */
	operator fun invoke(id: Int) = repository.getIngredientNameFlow(id)
}
