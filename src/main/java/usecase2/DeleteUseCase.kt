package usecase2

import mitarex.MitaRexRepository
import javax.inject.Inject

class DeleteUseCase @Inject constructor(private val repository: MitaRexRepository) {
    /**
     * Returns Unit; the value from getMitaRex is not passed back.
     */
    suspend operator fun invoke(id: Int) {
        repository.getMitaRex(id)
    }
}
