/*
 * Returns the repository's getLastRegisterState synchronously, with the RegisterState return type
 * declared explicitly here.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import app.user.RegisterState
import javax.inject.Inject

class GetCurrentUserInfoUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getCurrentUserInfo(): RegisterState = userRepository.getLastRegisterState()

}
