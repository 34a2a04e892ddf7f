package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository

class FetchUserIdUseCase(private val userRepository: UserRepository) {
    /**
     * Suspending fetch; errors from the repository reach the caller unchanged.
     */
    suspend fun fetchUserId() = userRepository.getMyInfoWithVisitTime()
}
