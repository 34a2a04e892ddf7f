package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository

class FetchUserProfileUseCase(private val userRepository: UserRepository) {
    /**
     * No caching here; every call goes to the repository again.
     */
    fun fetchUserProfile() = userRepository.checkUserStatus()
}
