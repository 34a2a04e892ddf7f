package app.review.remote

import api.envelope.BaseResponse
import api.service.ReviewWebService
import app.scheduling.subscribeOnIoThread
import c9.p_2
import pagination.PagingSource
import pigment.domain.PigmentTotal
import pigment.history.dto.PigmentHistory
import pigment.history.dto.PigmentHistoryTotalPoint

class RemoteReviewRepository(
    private val webService: ReviewWebService
) : PagingSource {

    /**
     * A response with null data fails the stream through checkNotNull instead of emitting a value.
     */
    override fun observeState(): p_2<PigmentTotal> {
        return webService.getSyroRexStats()
            .s { response: BaseResponse<PigmentHistoryTotalPoint> ->
                PigmentHistoryTotalPoint.toDomain(checkNotNull(response.data))
            }
            .subscribeOnIoThread()
    }

    /**
     * Unlike observeState, null data stays null here, with meta and errors passed through
     * unchanged.
     */
    override fun observeItem(id: Int) =
        webService.getPeerVoteRankings(productId = id)
            .s { response: BaseResponse<List<PigmentHistory>> ->
                BaseResponse(
                    meta = response.meta,
                    data = response.data?.let { PigmentHistory.toDomainList(it) },
                    errors = response.errors
                )
            }
            .subscribeOnIoThread()
}
