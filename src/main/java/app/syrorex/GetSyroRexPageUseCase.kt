package app.syrorex

import c9.p_2
import app.pigmentrepository.SyroRexRepository

/**
 * 피그먼트 리뷰 페이징 데이터 조회 Use Case
 */
class GetSyroRexPageUseCase(
    private val syroRexRepository: SyroRexRepository
) {
    
    /**
     * headerOffset defaults to false, so callers that omit it get no header offset.
     */
    operator fun invoke(
        itemsPerPage: Int,
        headerOffset: Boolean = false
    ): p_2<PaginatedList<SyroRexEntity>> {
        return syroRexRepository.getSyroRexPage(itemsPerPage, headerOffset)
    }
}
