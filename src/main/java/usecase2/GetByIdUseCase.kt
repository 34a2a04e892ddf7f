package usecase2

import mitarex.MitaRexRepository

class GetByIdUseCase(private val repository: MitaRexRepository) {
    /**
     * Returns the result of getMitaRexCount for this id unchanged, without further
     * filtering.
     */
    suspend operator fun invoke(id: Int) = repository.getMitaRexCount(id)
}
