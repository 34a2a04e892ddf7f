/*
 * Loads one ranking page by passing the index straight to PouchRepository.fetchRankingPage.
 */
package app.pouch

import javax.inject.Inject

class PouchItemLoader @Inject constructor(
    private val repository: PouchRepository
) {
    fun fetchItem(index: Int) = repository.fetchRankingPage(index)
}
