package usecase2

import mitarex.MitaRexRepository

class GetAllUseCase(private val repository: MitaRexRepository) {
    /**
     * Takes no arguments and returns the result of fetchTargetSaleEligibility unchanged to
     * callers.
     */
    suspend operator fun invoke() = repository.fetchTargetSaleEligibility()
}
