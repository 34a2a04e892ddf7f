package usecase2

import mitarex.MitaRexRepository
import javax.inject.Inject

class GetByIdUseCase @Inject constructor(private val repository: MitaRexRepository) {
    /**
     * Returns the result of getMitaRexCount for this id unchanged, without further
     * filtering.
     */
    suspend operator fun invoke(id: Int) = repository.getMitaRexCount(id)
}
