/*
 * Suspends on the repository's getUserStats and returns its result without changes.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class LoadUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun loadUser() = userRepository.getUserStats()

}
