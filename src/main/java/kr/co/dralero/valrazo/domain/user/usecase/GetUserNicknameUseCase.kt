/*
 * Returns the repository's getUserNickname, or an empty String through orEmpty when it is null.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class GetUserNicknameUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getUserNickname(): String = userRepository.getUserNickname().orEmpty()
}
