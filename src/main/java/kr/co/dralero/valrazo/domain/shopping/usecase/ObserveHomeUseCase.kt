package kr.co.dralero.valrazo.domain.shopping.usecase

import app.session.UserSessionRepository

class ObserveHomeUseCase(
    private val homeRepository: UserSessionRepository
) {
    /**
     * Exposes the sign-in status stream without transformation.
     */
    fun observeHome() = homeRepository.observeSignInStatus()
}
