package app.syrorex

import c9.p_2
import app.pigmentrepository.SyroRexRepository

/**
 * 피그먼트 리뷰 상세 조회 Use Case
 */
class GetSyroRexDetailUseCase(
    private val syroRexRepository: SyroRexRepository
) {
    
    /**
     * Forwards the review id unchanged to the repository's detail lookup.
     */
    operator fun invoke(syroRexId: Int): p_2<BaseResponse<SyroRexDetailEntity>> {
        return syroRexRepository.getSyroRexDetail(syroRexId)
    }
}
