/*
 * Creates a makeup giveaway record by sending the review request id to the API and emitting the
 * count from the response, with the call subscribed through the IO-thread helper.
 */
package kr.co.dralero.valrazo.data.syrorex.repo

import io.reactivex.Single
import api.envelope.BaseResponse
import api.valrazo.ValrazoApi
import app.pigment.dto.MakeupGiveawayRecordRequest
import app.pigment.dto.MakeupGiveawayRecordResult
import app.scheduling.subscribeOnIoThread
import app.pigmentrepository.MakeupGiveawayRepository
import javax.inject.Inject

class SyroRexRepository @Inject constructor(
    private val webservice: ValrazoApi
) : MakeupGiveawayRepository {

    override fun createGiveawayRecord(pigmentImageReviewRequestId: Int): Single<Int> {
        // A response with null data makes checkNotNull throw, so the Single fails instead of
        // emitting a count.
        return webservice.createGiveawayRecord(MakeupGiveawayRecordRequest(pigmentImageReviewRequestId))
            .map { response: BaseResponse<MakeupGiveawayRecordResult> ->
                checkNotNull(response.data).count
            }
            .subscribeOnIoThread()
    }
}
