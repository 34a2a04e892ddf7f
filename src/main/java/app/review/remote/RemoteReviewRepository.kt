/*
 * Acts as a PagingSource backed by the review web service, mapping a stats response and a
 * per-product list response into domain values. Each call's Single is passed through
 * subscribeOnIoThread before it is returned, and neither method keeps any state.
 */
package app.review.remote

import api.envelope.BaseResponse
import api.service.ReviewWebService
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import pagination.PagingSource
import domain.PigmentTotal
import pigment.history.dto.PigmentHistoryDto
import pigment.history.dto.PigmentHistoryTotalPointDto
import javax.inject.Inject

class RemoteReviewRepository @Inject constructor(
    private val webService: ReviewWebService
) : PagingSource {

    /**
     * If the response has null data, checkNotNull throws IllegalStateException inside map, so the
     * Single fails instead of emitting.
     */
    override fun observeState(): Single<PigmentTotal> {
        return webService.getSyroRexStats()
            .map { response: BaseResponse<PigmentHistoryTotalPointDto> ->
                PigmentHistoryTotalPointDto.toDomain(checkNotNull(response.data))
            }
            .subscribeOnIoThread()
    }

    /**
     * Rebuilds the envelope instead of unwrapping it, so meta and errors pass through unchanged
     * and null data stays null without failing.
     */
    override fun observeItem(id: Int) =
        webService.getPeerVoteRankings(productId = id)
            .map { response: BaseResponse<List<PigmentHistoryDto>> ->
                BaseResponse(
                    meta = response.meta,
                    data = response.data?.let { PigmentHistoryDto.toDomainList(it) },
                    errors = response.errors
                )
            }
            .subscribeOnIoThread()
}
