package app.syrorex

import io.reactivex.Single
import app.pigmentrepository.SyroRexRepository

/**
 * 피그먼트 기능 차트 조회 Use case
 */
class GetSyroRexStatsUseCase(
    private val syroRexRepository: SyroRexRepository
) {
    /**
     * period goes to the repository unchanged; no range is checked here.
     */
    operator fun invoke(period: Int): Single<BaseResponse<SyroRexStatsEntity>> {
        return syroRexRepository.getSyroRexStats(period)
    }
}
