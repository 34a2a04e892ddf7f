/*
 * Injectable use case that passes an id to the PigmentRepository's getProducts, adding no logic of
 * its own.
 */
package ralvotia.usecase

import javax.inject.Inject
import ralvotia.PigmentRepository

class GetRalvoTiaDetailUseCase @Inject constructor(
    private val checkColorCosmeticsRepository: PigmentRepository
) {

    fun getRalvoTiaDetail(id: Int) = checkColorCosmeticsRepository.getProducts(id)
}
