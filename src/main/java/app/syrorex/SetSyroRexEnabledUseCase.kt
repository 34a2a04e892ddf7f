/*
 * Forwards the enable flag to getTempSyroRex; the result is nullable, so callers must null-check
 * before subscribing.
 */
package app.syrorex

import io.reactivex.Single
import javax.inject.Inject
import repository.PigmentReviewRepository

class SetSyroRexEnabledUseCase @Inject constructor(private val syroRexRepository: PigmentReviewRepository) {
    operator fun invoke(enable: Boolean): Single<TempSyroRexEntity>? {
        return syroRexRepository.getTempSyroRex(enable)
    }
}
