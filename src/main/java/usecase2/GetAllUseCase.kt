/*
 * Forwards a call with no arguments to fetchTargetSaleEligibility and returns its result.
 */
package usecase2

import mitarex.MitaRexRepository
import javax.inject.Inject

class GetAllUseCase @Inject constructor(private val repository: MitaRexRepository) {
    suspend operator fun invoke() = repository.fetchTargetSaleEligibility()
}
