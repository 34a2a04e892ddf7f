package api.service

import api.envelope.BaseResponse
import io.reactivex.Single
import pigment.history.dto.PigmentHistoryDto
import pigment.history.dto.PigmentHistoryTotalPointDto
import retrofit2.http.GET
import retrofit2.http.Query

/** SyroRex (pigment review) stats and the peer-vote ranking of a product's pigment images. */
interface ReviewWebService {

    @GET("syrorex/stats")
    fun getSyroRexStats(): Single<BaseResponse<PigmentHistoryTotalPointDto>>

    @GET("peer-votes/rankings")
    fun getPeerVoteRankings(
        @Query("product_id") productId: Int
    ): Single<BaseResponse<List<PigmentHistoryDto>>>
}
