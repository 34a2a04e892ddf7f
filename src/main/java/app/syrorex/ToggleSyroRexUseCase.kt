/*
 * Clears one of two temporary review stores depending on a flag.
 */
package app.syrorex

import javax.inject.Inject
import repository.PigmentReviewRepository

/**
 * 피그먼트 리뷰 기능 활성화/비활성화 토글 Use Case
 */
class ToggleSyroRexUseCase @Inject constructor(
    private val syroRexRepository: PigmentReviewRepository
) {
    
    fun toggle(enabled: Boolean) {
        // true calls clearTempEventSyroRex, false calls clearTempSyroRex; exactly one clear runs
        // per call.
        if (enabled) syroRexRepository.clearTempEventSyroRex() else syroRexRepository.clearTempSyroRex()
    }
}
