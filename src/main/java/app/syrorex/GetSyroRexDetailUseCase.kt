package app.syrorex

import io.reactivex.Single
import pigment.model.SyroRexDetailEntity
import repository.PigmentReviewRepository

/**
 * 피그먼트 리뷰 상세 조회 Use Case
 */
class GetSyroRexDetailUseCase(
    private val syroRexRepository: PigmentReviewRepository
) {
    
    /**
     * Forwards the review id unchanged to the repository's detail lookup.
     */
    operator fun invoke(syroRexId: Int): Single<SyroRexDetailEntity> {
        return syroRexRepository.fetchSyroRexDetail(syroRexId)
    }
}
