/*
 * Returns the repository's agreeEventBenefit result directly, taking no arguments and not
 * suspending.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveCurrentUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeCurrentUser() = userRepository.agreeEventBenefit()

}
