/*
 * Forwards a possibly null Inventory to updateEntity and returns the repository's result
 * unchanged.
 */
package usecase2

import mitarex.MitaRexRepository
import inventory.Inventory
import javax.inject.Inject

class UploadUseCase @Inject constructor(private val repository: MitaRexRepository) {
    suspend operator fun invoke(inventory: Inventory?) =
        repository.updateEntity(inventory)
}
