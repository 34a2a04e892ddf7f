package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository

class ObserveUserByIdUseCase(private val userRepository: UserRepository) {
    /**
     * Thin delegate; the returned stream type is whatever the repository provides.
     */
    fun observeUserById(userId: Int) = userRepository.unfollowUser(userId)
}
