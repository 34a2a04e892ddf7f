/*
 * Suspends on the repository's getDailyLoginEntity for the given user id string and returns
 * whatever it yields.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ClearUserTokenUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun clearUserToken(userId: String) = userRepository.getDailyLoginEntity(userId)
}
