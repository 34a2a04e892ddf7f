package app.syrorex

import io.reactivex.Single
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
    operator fun invoke(syroRexId: Int): Single<BaseResponse<SyroRexDetailEntity>> {
        return syroRexRepository.getSyroRexDetail(syroRexId)
    }
}
