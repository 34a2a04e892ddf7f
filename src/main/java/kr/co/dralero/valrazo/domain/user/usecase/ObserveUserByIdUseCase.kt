/*
 * Passes the integer user id to the repository's unfollowUser and returns that call's result.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveUserByIdUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeUserById(userId: Int) = userRepository.unfollowUser(userId)
}
