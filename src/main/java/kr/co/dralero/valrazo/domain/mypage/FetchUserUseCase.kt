package kr.co.dralero.valrazo.domain.mypage


import javax.inject.Inject
import app.remote.UserRepository

class FetchUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    /**
     * Suspends for the repository fetch; failures propagate to the caller uncaught.
     */
    suspend fun fetchUser() = userRepository.isEventBenefitPopupSkipped()
}
