/*
 * Suspends on the repository's getUserOptionalPolicies, which takes no arguments, and returns its
 * result.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class RefreshUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun refreshUser() = userRepository.getUserOptionalPolicies()
}
