package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository

class SaveUserTokenUseCase(private val userRepository: UserRepository) {
    /**
     * Suspends until saved; the String userId is forwarded without checks.
     */
    suspend fun saveUserToken(userId: String) = userRepository.saveUserToken(userId)
}
