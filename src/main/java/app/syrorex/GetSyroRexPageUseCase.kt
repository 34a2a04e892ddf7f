package app.syrorex

import io.reactivex.Single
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
    ): Single<PaginatedList<SyroRexEntity>> {
        return syroRexRepository.getSyroRexPage(itemsPerPage, headerOffset)
    }
}
