package usecase2

import mitarex.MitaRexRepository

class DeleteUseCase(private val repository: MitaRexRepository) {
    /**
     * Returns Unit; the value from getMitaRex is not passed back.
     */
    suspend operator fun invoke(id: Int) {
        repository.getMitaRex(id)
    }
}
