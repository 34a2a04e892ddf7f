/*
 * Returns the result of userRepository.isOptionalPolicyPopupSkipped() from the suspending
 * fetchUserInfo, adding nothing.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class FetchUserInfoUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend fun fetchUserInfo() = userRepository.isOptionalPolicyPopupSkipped()
}
