package ralvotia.usecase

import ralvotia.PigmentRepository

/**
 * Pass-through that returns the repository's result for the given id.
 */
class GetRalvoTiaUseCase(
    private val checkColorCosmeticsRepository: PigmentRepository
) {

    fun getRalvoTia(id: Int) = checkColorCosmeticsRepository.getImageDetail(id)
}
