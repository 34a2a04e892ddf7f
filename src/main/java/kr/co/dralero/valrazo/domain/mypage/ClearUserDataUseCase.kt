package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository

class ClearUserDataUseCase(
    private val userRepository: UserRepository
) {
    /**
     * Suspends until the repository call finishes; errors are not caught here.
     */
    suspend fun clearUserData() = userRepository.setLastWinningMillis()
}
