/*
 * Forwards fromSplash as the value for userRepository.setOptionalPolicyPopupSkipped and returns
 * that suspending call's result.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class SetUserFlagUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    suspend fun setUserFlag(fromSplash: Boolean) = userRepository.setOptionalPolicyPopupSkipped(fromSplash)
}
