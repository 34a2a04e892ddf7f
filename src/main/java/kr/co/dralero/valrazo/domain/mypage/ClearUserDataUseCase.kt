/*
 * Exposes userRepository.setLastWinningMillis(), called with no arguments, as the suspending
 * clearUserData.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class ClearUserDataUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend fun clearUserData() = userRepository.setLastWinningMillis()
}
