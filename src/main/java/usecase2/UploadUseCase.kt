package usecase2

import mitarex.MitaRexRepository
import inventory.Inventory

/**
 * Passes the inventory straight to updateEntity and returns its result unchanged.
 */
class UploadUseCase(private val repository: MitaRexRepository) {
    suspend operator fun invoke(inventory: Inventory?) =
        repository.updateEntity(inventory)
}
