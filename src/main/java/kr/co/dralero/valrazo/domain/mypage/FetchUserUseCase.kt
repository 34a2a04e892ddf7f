/*
 * Returns userRepository.isEventBenefitPopupSkipped() from the suspending fetchUser, with no extra
 * logic.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class FetchUserUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend fun fetchUser() = userRepository.isEventBenefitPopupSkipped()
}
