package api.service

import api.envelope.BaseResponse
import io.reactivex.Single
import pigment.history.dto.PigmentHistoryDto
import pigment.history.dto.PigmentHistoryTotalPointDto
import retrofit2.http.GET
import retrofit2.http.Query

/** SyroRex (pigment review) stats and the signed-in user's pigment review requests (the upload history). */
interface ReviewWebService {

    @GET("syrorex/stats")
    fun getSyroRexStats(): Single<BaseResponse<PigmentHistoryTotalPointDto>>

    /**
     * One page of the user's requests from an offset: PigmentHistoryViewModel passes its paging offset
     * (the first commit's caller names it productId) and reads the page's pagination; each item's id opens
     * syrorex/requests/{id} (SyroRexDetailActivity).
     */
    @GET("syrorex/requests")
    fun getPeerVoteRankings(
        @Query("offset") productId: Int
    ): Single<BaseResponse<List<PigmentHistoryDto>>>
}
