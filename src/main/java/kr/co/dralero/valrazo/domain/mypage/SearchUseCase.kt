package kr.co.dralero.valrazo.domain.mypage

import search.SearchRepository

class SearchUseCase(
    private val searchRepository: SearchRepository
) {
    /**
     * Forwards limit, offset and option in that order without validating them.
     */
    fun search(limit: Int, offset: Int, option: Int) = searchRepository.search(limit, offset, option)
}
