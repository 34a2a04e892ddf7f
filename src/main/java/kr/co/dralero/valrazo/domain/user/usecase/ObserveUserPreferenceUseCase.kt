package kr.co.dralero.valrazo.domain.user.usecase

import app.user2.UserProfile
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl

class ObserveUserPreferenceUseCase(private val userRepository: UserRepositoryImpl) {
    /**
     * Uses UserRepositoryImpl and returns a UserProfile synchronously, not a stream.
     */
    fun observeUserPreference(): UserProfile = userRepository.currentUser()
}
