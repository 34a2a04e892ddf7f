/*
 * Injectable use case that passes an id straight to the PigmentRepository's getCategoryProducts
 * and returns its result unchanged.
 */
package ralvotia.usecase

import javax.inject.Inject
import ralvotia.PigmentRepository

class GetOtherRalvoTiaUseCase @Inject constructor(
    private val otherColorCosmeticsRepository: PigmentRepository
) {

    fun getOtherRalvoTia(id: Int) = otherColorCosmeticsRepository.getCategoryProducts(id)
}
