/*
 * Returns the repository's observeEventBenefit result directly, with no arguments and no
 * suspension.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveLocalUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun observeLocalUser() = userRepository.observeEventBenefit()
}
