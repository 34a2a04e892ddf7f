/*
 * Passes the given list unchanged to saveSaleGoodsEntities and returns whatever the repository
 * returns.
 */
package usecase2

import mitarex.MitaRexRepository
import javax.inject.Inject

class SubmitListUseCase @Inject constructor(private val repository: MitaRexRepository) {
    suspend operator fun invoke(list: List<Any>) = repository.saveSaleGoodsEntities(list)
}
