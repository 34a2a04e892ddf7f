package usecase2

import mitarex.MitaRexRepository

class SubmitListUseCase(private val repository: MitaRexRepository) {
    /**
     * The list is typed Any, so elements reach saveSaleGoodsEntities without type checks here.
     */
    suspend operator fun invoke(list: List<Any>) = repository.saveSaleGoodsEntities(list)
}
