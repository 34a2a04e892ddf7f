package app.pigmentrepository

import io.reactivex.Single

/**
 * Makeup giveaway: records that a pigment review request takes part, answering with the count.
 */
interface MakeupGiveawayRepository {
    fun createGiveawayRecord(pigmentImageReviewRequestId: Int): Single<Int>
}
