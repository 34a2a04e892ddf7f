/*
 * Injectable use case that takes no arguments and returns the PigmentRepository's getImageList
 * result unchanged.
 */
package ralvotia.usecase

import javax.inject.Inject
import ralvotia.PigmentRepository

class GetColorCosmeticsUseCase @Inject constructor(
    private val checkColorCosmeticsRepository: PigmentRepository
) {

    fun getColorCosmetics() = checkColorCosmeticsRepository.getImageList()
}
