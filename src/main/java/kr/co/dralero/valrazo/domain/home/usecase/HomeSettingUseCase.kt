/*
 * Loads the home setting by suspending on the session repository's getReviewPicks and returning
 * its result unchanged.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository
import javax.inject.Inject

class HomeSettingUseCase @Inject constructor(
    private val homeRepository: UserSessionRepository
) {
    suspend fun loadHomeSetting() = homeRepository.getReviewPicks()
}
