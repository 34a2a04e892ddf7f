package kr.co.dralero.valrazo.domain.mypage

import javax.inject.Inject
import repository.SearchRepository

class SearchUseCase @Inject constructor(
    private val searchRepository: SearchRepository
) {
    /**
     * Forwards folderId, skip (the offset) and take (the limit) in that order without validating them.
     */
    fun search(folderId: Int, skip: Int, take: Int) = searchRepository.observeFolderProductsPaged(folderId, skip, take)
}
