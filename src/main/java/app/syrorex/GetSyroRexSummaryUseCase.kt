package app.syrorex

import c9.p_2
import app.pigmentrepository.SyroRexRepository

/**
 * 제품별 집계정보 조회 Use Case
 */
class GetSyroRexSummaryUseCase(
    private val syroRexRepository: SyroRexRepository
) {
    /**
     * productId is forwarded as is to fetch that product's summary.
     */
    operator fun invoke(productId: Int): p_2<BaseResponse<SyroRexSummaryEntity>> {
        return syroRexRepository.getSyroRexSummary(productId)
    }
}
