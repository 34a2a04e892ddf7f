/*
 * Forwards id as productHistoryId and subId as productId to the repository's add-to-folder call.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import repository.SearchRepository

class SearchCountUseCase(
    private val searchRepository: SearchRepository
) {    fun fetchSearchCount(id: Int, subId: Int?) =
        searchRepository.addProductToFolder(productHistoryId = id, productId = subId)
}
