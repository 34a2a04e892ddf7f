/*
 * Requests aggregated summary data for one product id and returns the response envelope without
 * unwrapping it.
 */
package app.syrorex

import io.reactivex.Single
import api.envelope.BaseResponse
import javax.inject.Inject
import repository.PigmentReviewRepository

/**
 * 제품별 집계정보 조회 Use Case
 */
class GetSyroRexSummaryUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    /**
     * Callers get the BaseResponse and must read the entity out of it themselves.
     */
    operator fun invoke(productId: Int): Single<BaseResponse<SyroRexSummaryEntity>> {
        return syroRexRepository.getSyroRexSummary(productId)
    }
}
