package kr.co.dralero.valrazo.domain.mypage

import repository.SearchRepository

class SearchUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Forwards folderId, skip (the offset) and take (the limit) in that order without validating them.
     */
    fun search(folderId: Int, skip: Int, take: Int) = searchRepository.observeFolderProductsPaged(folderId, skip, take)
}
