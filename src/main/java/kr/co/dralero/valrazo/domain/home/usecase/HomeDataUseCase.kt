/*
 * Two suspending pass-throughs to the session repository: loadHome calls refreshSession and
 * loadHomeSections calls getHomeBanners, returning results unchanged.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import app.session.UserSessionRepository
import javax.inject.Inject

class HomeDataUseCase @Inject constructor(
    private val homeRepository: UserSessionRepository
) {
    suspend fun loadHome() = homeRepository.refreshSession()
    suspend fun loadHomeSections() = homeRepository.getHomeBanners()
}
