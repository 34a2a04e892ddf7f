/*
 * Returns the search repository's recent-keywords stream as the search configuration, unchanged.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class SearchConfigUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    fun getSearchConfig() =
        searchRepository.observeRecentKeywords()
}
