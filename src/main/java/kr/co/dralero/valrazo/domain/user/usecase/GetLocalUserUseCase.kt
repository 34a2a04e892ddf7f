/*
 * Returns the repository's fetchMyInfo result directly, without suspending or transforming it.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class GetLocalUserUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getLocalUser() = userRepository.fetchMyInfo()
}
