/*
 * Passes the UserEntity to the repository's saveUserToDao and returns that call's result directly.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.UserEntity
import javax.inject.Inject

class UpdateUserOnboardingUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun updateUserOnboarding(user: UserEntity) = userRepository.saveUserToDao(user)
}
