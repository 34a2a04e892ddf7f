package ralvotia.usecase

import ralvotia.PigmentRepository

/**
 * Pass-through with no arguments that returns the repository's full cosmetics result.
 */
class GetColorCosmeticsUseCase(
    private val checkColorCosmeticsRepository: PigmentRepository
) {

    fun getColorCosmetics() = checkColorCosmeticsRepository.getImageList()
}
