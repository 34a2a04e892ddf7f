package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class SaveUserTokenUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * Suspends until the policy is read; the code is forwarded without checks.
     */
    suspend fun saveUserToken(optionalPolicyCode: String) = userRepository.getOptionalPolicy(optionalPolicyCode)
}
