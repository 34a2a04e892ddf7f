/*
 * Injectable use case that forwards id, keyword and page, in that order, to the
 * PigmentRepository's searchProducts without any checks.
 */
package ralvotia.usecase

import javax.inject.Inject
import ralvotia.PigmentRepository

class SearchColorCosmeticsUseCase @Inject constructor(
    private val checkColorCosmeticsRepository: PigmentRepository
) {
    fun search(id: Int, keyword: String, page: Int) = checkColorCosmeticsRepository.searchProducts(id, keyword, page)
}
