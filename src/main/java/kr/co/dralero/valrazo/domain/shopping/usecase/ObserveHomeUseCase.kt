/*
 * Exposes the session repository's sign-in status stream as is, with no mapping.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import javax.inject.Inject
import app.session.UserSessionRepository

class ObserveHomeUseCase @Inject constructor(
    private val homeRepository: UserSessionRepository
) {
    fun observeHome() = homeRepository.observeSignInStatus()
}
