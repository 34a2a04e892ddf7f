/*
 * Suspends on the repository's getMyInfoWithVisitTime, taking no arguments, and returns its result
 * unchanged.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class FetchUserIdUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun fetchUserId() = userRepository.getMyInfoWithVisitTime()
}
