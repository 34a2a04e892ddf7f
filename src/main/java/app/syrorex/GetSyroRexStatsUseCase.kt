/*
 * Passes period to fetchProductInfo and hands back its Single of SyroRexGuideEntity, the guide
 * texts, unchanged and unsubscribed.
 */
package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import repository.PigmentReviewRepository

/**
 * 피그먼트 기능 차트 조회 Use case
 */
class GetSyroRexStatsUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    operator fun invoke(period: Int): Single<SyroRexGuideEntity> {
        return syroRexRepository.fetchProductInfo(period)
    }
}
