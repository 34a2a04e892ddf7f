/*
 * Returns the repository's getFollowers result directly, with no arguments and no suspension.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveUserStateUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeUserState() = userRepository.getFollowers()
}
