package app.syrorex

import io.reactivex.Single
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
    operator fun invoke(productId: Int): Single<BaseResponse<SyroRexSummaryEntity>> {
        return syroRexRepository.getSyroRexSummary(productId)
    }
}
