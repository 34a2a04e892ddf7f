/*
 * Suspends on the repository's updateOptionalPolicy with the flag name and boolean, in that order,
 * unchanged.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class SetUserOptionalFlagUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun setOptionalFlag(flagName: String, isActive: Boolean) =
        userRepository.updateOptionalPolicy(flagName, isActive)
}
