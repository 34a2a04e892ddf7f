package app.syrorex

import c9.p_2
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
    operator fun invoke(period: Int): p_2<BaseResponse<SyroRexStatsEntity>> {
        return syroRexRepository.getSyroRexStats(period)
    }
}
