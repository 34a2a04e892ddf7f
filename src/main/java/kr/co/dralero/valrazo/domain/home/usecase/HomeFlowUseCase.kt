/*
 * Returns the repository's observeSession result unchanged; ShortcutsUseCase uses its first value
 * as a shortcut fallback.
 */
package kr.co.dralero.valrazo.domain.home.usecase

import javax.inject.Inject
import app.session.UserSessionRepository

class HomeFlowUseCase @Inject constructor(
    private val homeRepository: UserSessionRepository
) {
    fun getHomeFlow() = homeRepository.observeSession()
}
