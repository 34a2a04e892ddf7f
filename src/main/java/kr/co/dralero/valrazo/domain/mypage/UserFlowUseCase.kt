/*
 * observeUser(id) calls userRepository.deleteFolder(id) and returns whatever that call yields.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class UserFlowUseCase @Inject constructor(
    private val userRepository: UserRepository
) {
    fun observeUser(id: Int) = userRepository.deleteFolder(id)
}
