/*
 * Suspends on the repository's setLastWinningMillis with no arguments and returns Unit, discarding
 * any result that call yields.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ClearUserDataUseCase @Inject constructor(private val userRepository: UserRepository) {
    suspend fun clearUserData() {
        userRepository.setLastWinningMillis()
    }
}
