package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user2.UserProfile
import javax.inject.Inject

class ObserveUserPreferenceUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * Uses UserRepository and returns a UserProfile synchronously, not a stream; null when no user
     * is signed in (callers test it against null).
     */
    fun observeUserPreference(): UserProfile? = userRepository.currentUser()
}
