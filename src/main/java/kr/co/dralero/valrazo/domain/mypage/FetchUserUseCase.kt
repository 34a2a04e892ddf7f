package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository

class FetchUserUseCase(
    private val userRepository: UserRepository
) {
    /**
     * Suspends for the repository fetch; failures propagate to the caller uncaught.
     */
    suspend fun fetchUser() = userRepository.isEventBenefitPopupSkipped()
}
