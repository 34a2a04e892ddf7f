/*
 * Exposes the search repository's folder names as a suspending call, adding no logic of its own.
 */
package kr.co.dralero.valrazo.domain.search.usecase

import javax.inject.Inject
import repository.SearchRepository

class FetchSearchOptionsUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    suspend fun fetchSearchOptions() = searchRepository.observeFolderNames()
}
