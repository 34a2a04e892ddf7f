/*
 * Implements AwardRepository on top of Webservice. Each method calls one endpoint and hands s a
 * lambda that turns the response's data into a domain value. Every call chain then ends with
 * subscribeOnIoThread. Three of the four methods treat missing data as an error, while
 * getPeerVoteMe allows it.
 */
package app.award.repository

import app.makeup2.AwardYearList
import app.makeup2.MakeupPersonalTagEntity
import app.makeup2.PrireTroHistoryEntity
import app.dto2.SkinToneDto
import app.scheduling.subscribeOnIoThread
import api.Webservice
import c9.p_2
import domain.AwardRepository
import remote.AwardListResponseMapper
import remote.AwardYearResponseMapper
import remote.AwardProductRequest
import remote.ProductMapper

class AwardRepositoryImpl(private val webservice: Webservice) : AwardRepository {
    override fun getPeerVoteGroups(): p_2<MakeupPersonalTagEntity> {
        return webservice.getPeerVoteGroups().s {
            // checkNotNull throws IllegalStateException when data is null, so a missing payload
            // fails instead of yielding null.
            checkNotNull(it.data?.let { data ->
                AwardListResponseMapper.toEntity(data)
            })
        }.subscribeOnIoThread()
    }

    override fun submitPeerVote(awardYearId: Int?, awardId: Int, leafAwardId: Int): p_2<Unit> {
        return webservice.submitPeerVote(
            AwardProductRequest(
                awardYearId ?: 1,
                awardId,
                leafAwardId
            )
        ).s {
            // The data is only checked for presence and then discarded, so the result is Unit.
            checkNotNull(it.data)
            Unit
        }.subscribeOnIoThread()
    }

    override fun getPeerVoteRankings(awardYearId: Int): p_2<AwardYearList> {
        return webservice.getPeerVoteRankings(awardYearId).s {
            checkNotNull(it.data?.let { data ->
                AwardYearResponseMapper.toEntity(data)
            })
        }.subscribeOnIoThread()
    }

    override fun getPeerVoteMe(): p_2<PrireTroHistoryEntity?> {
        return webservice.getPeerVoteMe().s {
            // Null data gives a null result here rather than throwing. A missing skinTone likewise
            // stays null, while products are always mapped.
            it.data?.let { data ->
                PrireTroHistoryEntity(
                    skinTone = data.skinTone?.let { skinTone -> SkinToneDto.toEntity(skinTone) },
                    products = ProductMapper.toEntity(data.products)
                )
            }
        }.subscribeOnIoThread()
    }

    companion object
}
