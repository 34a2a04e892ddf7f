package app.usecase2

import javax.inject.Inject
import repository.IngredientRepository

/**
 * 전체 성분에 대한 페이징 단일 조회 UseCase Interactor
 */
class GetIngredientPageUseCase @Inject constructor(
	private val ingredientRepository: IngredientRepository
) {
	/**
	 * size and a nullable page go to the repository unchecked; null page is forwarded as null.
	 */
	operator fun invoke(size: Int, page: Int?) = ingredientRepository.getProductIngredientNames(size, page)
}
