/*
 * Injectable use case that passes an id to the PigmentRepository's getImageDetail and returns
 * whatever it produces.
 */
package ralvotia.usecase

import javax.inject.Inject
import ralvotia.PigmentRepository

class GetRalvoTiaUseCase @Inject constructor(
    private val checkColorCosmeticsRepository: PigmentRepository
) {

    fun getRalvoTia(id: Int) = checkColorCosmeticsRepository.getImageDetail(id)
}
