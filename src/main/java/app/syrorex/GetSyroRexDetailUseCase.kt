/*
 * Delegates a detail lookup by integer id to the review repository, returning its Single
 * unchanged, without subscribing, mapping or error handling.
 */
package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import pigment.model.SyroRexDetailEntity
import repository.PigmentReviewRepository

/**
 * 피그먼트 리뷰 상세 조회 Use Case
 */
class GetSyroRexDetailUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    
    operator fun invoke(syroRexId: Int): Single<SyroRexDetailEntity> {
        return syroRexRepository.fetchSyroRexDetail(syroRexId)
    }
}
