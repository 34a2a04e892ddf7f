/*
 * Returns the repository's getUserEmail, with null replaced by an empty String through orEmpty.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class GetUserTokenUseCase @Inject constructor(private val userRepository: UserRepository) {
    fun getUserToken(): String = userRepository.getUserEmail().orEmpty()
}
