package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 특정 성분에 대한 상세 페이지 호출 UseCase
 */
class GetIngredientDetailUseCase @Inject constructor(
    private val ingredientRepository: IngredientRepository
) {
    /**
     * No range check on ingredientId here; any Int reaches the repository unchanged.
     */
    operator fun invoke(ingredientId: Int) = ingredientRepository.postIngredientHistory(ingredientId)
}
