/*
 * Passes limit straight to createGiveawayRecord and returns its Single of Int unchanged; nothing
 * subscribes to it here.
 */
package app.syrorex

import io.reactivex.Single
import app.pigmentrepository.MakeupGiveawayRepository
import javax.inject.Inject

/**
 * 메이크업 기브어웨이 조회 Use Case
 */
class GetMakeupGiveawayUseCase @Inject constructor(
    private val makeupGiveawayRepository: MakeupGiveawayRepository
) {
    operator fun invoke(limit: Int): Single<Int> {
        return makeupGiveawayRepository.createGiveawayRecord(limit)
    }
}
